/*
 * Handles control messages: what 0 hides controlsLayout, what 1 calls toggleControls, and any
 * other code is ignored.
 */
package com.selveto.cartoon.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class PlayerHandler extends Handler {
    PlayerHandler(VideoViewPlayingActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message message) {
        if (message.what == 0)
            this.activity.controlsLayout.setVisibility(View.GONE);
        else if (message.what == 1)
            this.activity.toggleControls();
    }

    final VideoViewPlayingActivity activity;
}
