/*
 * Tracks touches on the controls: a press (ACTION_DOWN, 0) clears controlsShown, and a release
 * (ACTION_UP, 1) sets it and restarts the 8-second hide message for ControlsHideHandler.
 */
package com.selveto.cartoon.ui;

import android.view.MotionEvent;
import android.view.View;

final class ControlTouchListener implements View.OnTouchListener {
    ControlTouchListener(VideoViewPlayingActivity activity) {
        this.activity = activity;
    }

    public final boolean onTouch(View view, MotionEvent motionevent) {
        if (motionevent.getAction() == 0)
            activity.controlsShown = false;
        else if (motionevent.getAction() == 1) {
            activity.controlsShown = true;
            activity.controlsHideHandler.removeMessages(0);
            activity.controlsHideHandler.sendEmptyMessageDelayed(0, 8000L);
        }
        // Returning false leaves the event unconsumed, so the touched view still handles it.
        return false;
    }

    final VideoViewPlayingActivity activity;
}
