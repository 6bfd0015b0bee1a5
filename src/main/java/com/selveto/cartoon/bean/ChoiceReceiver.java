/*
 * Broadcast receiver whose onReceive does nothing with any broadcast; its private constructor
 * leaves instance creation to code inside the class.
 */
package com.selveto.cartoon.bean;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ChoiceReceiver extends BroadcastReceiver {
    private static ChoiceReceiver instance = null;
    private Choosable listener;

    private ChoiceReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
