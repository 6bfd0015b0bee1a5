/*
 * Starts app initialization when the splash animation ends. launchFlag is cleared before
 * initAppState runs, so a later end callback does not initialize a second time.
 */
package com.selveto.cartoon.ui;

import android.view.animation.Animation;

final class SplashAnimationListener implements Animation.AnimationListener {
	final WelcomeActivity activity;

	SplashAnimationListener(WelcomeActivity welcomeActivity) {
		activity = welcomeActivity;
	}

	public final void onAnimationEnd(Animation animation) {
		if (activity.launchFlag) {
			activity.launchFlag = false;
			activity.initAppState();
		}
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
	}
}
