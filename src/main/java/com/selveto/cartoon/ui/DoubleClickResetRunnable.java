/*
 * Runs after the double-tap wait: while doubleTapPending is still set, it toggles the controls and
 * clears the flag; otherwise it only logs.
 */
package com.selveto.cartoon.ui;

import android.util.Log;

final class DoubleClickResetRunnable implements Runnable {
    DoubleClickResetRunnable(VideoViewPlayingActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (this.activity.doubleTapPending) {
            this.activity.toggleControls();
            this.activity.doubleTapPending = false;
        } else {
            Log.w("debug",
                    "The mTimerForSecondClick has executed, the doubleclick has executed ,so do thing");
        }
    }
    final VideoViewPlayingActivity activity;
}
