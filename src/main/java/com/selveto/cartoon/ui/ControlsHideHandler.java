package com.selveto.cartoon.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ControlsHideHandler extends Handler {
    ControlsHideHandler(VideoViewPlayingActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message message) {
        // While hideAllowed is false during a touch, this message is dropped, not retried.
        if (activity.hideAllowed) {
            activity.volumeLayout.setVisibility(View.GONE);
            activity.brightnessLayout.setVisibility(View.GONE);
            activity.progressLayout.setVisibility(View.GONE);
            activity.closeController();
        }
    }

    final VideoViewPlayingActivity activity;
}
