/*
 * Settings-screen receiver that copies the "path" string extra of each received intent into the
 * storage text view.
 */
package com.selveto.cartoon.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

final class PathReceiver extends BroadcastReceiver {
    final SetActivity activity;

    PathReceiver(SetActivity activity) {
        this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		activity.storageText.setText(bundle.getString("path"));
	}
}
