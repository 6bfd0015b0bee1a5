/*
 * Routes away from the welcome screen only when the result is "OK", compared ignoring case. The
 * "flat" preference in private file "guid" decides the target: true, which is also the default
 * when absent, opens GuideActivity, and false opens TabCutActivity. The welcome screen then
 * finishes, and any other result does nothing.
 */
package com.selveto.cartoon.ui;

import android.content.Intent;

import com.selveto.cartoon.callback.ResultCallback;

final class GuideRouteCallback implements ResultCallback {
	final WelcomeActivity activity;
	
	GuideRouteCallback(WelcomeActivity welcomeActivity) {
		activity = welcomeActivity;
	}

	public final void onResult(String result) {
		if (result.equalsIgnoreCase("OK")) {
			activity.welcomeShown = activity.getSharedPreferences(
					"guid", 0).getBoolean("flat", true);
			Intent intent = new Intent();
			if (activity.welcomeShown) {
				intent.setClass(activity, GuideActivity.class);
			} else {
				intent.setClass(activity, TabCutActivity.class);
			}
			activity.startActivity(intent);
			activity.finish();
		}
	}
}
