/*
 * Hides the gesture views and closes the controller on any message, but only while controlsShown
 * is set, so a press or scroll since the last release, both of which clear the flag, keeps them
 * up.
 */
package com.selveto.cartoon.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ControlsHideHandler extends Handler {
    ControlsHideHandler(VideoViewPlayingActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message message) {
        if (activity.controlsShown) {
            activity.gestureContainer.setVisibility(View.GONE);
            activity.gestureLayout.setVisibility(View.GONE);
            activity.gestureLayout.setVisibility(View.GONE);
            activity.closeController();
        }
    }

    final VideoViewPlayingActivity activity;
}
