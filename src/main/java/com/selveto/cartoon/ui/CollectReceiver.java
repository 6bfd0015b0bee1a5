/*
 * Broadcast receiver that reloads the collection screen's records on every broadcast. Broadcasts
 * that arrive before the activity has an adapter are ignored.
 */
package com.selveto.cartoon.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

final class CollectReceiver extends BroadcastReceiver {
    final CollectActivity activity;

    CollectReceiver(CollectActivity activity) {
        this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		Log.w("yang", "rece...");
		if (activity.adapter != null) {
			activity.bindRecords();
		}
	}
}
