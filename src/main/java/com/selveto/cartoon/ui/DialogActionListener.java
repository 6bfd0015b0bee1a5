/*
 * Handles the tip dialog's buttons: the dialog is always dismissed, then action "1" saves the play
 * position and closes the player, action "2" opens the system Settings screen, and any other
 * action does nothing more.
 */
package com.selveto.cartoon.ui;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

public final class DialogActionListener implements android.view.View.OnClickListener {
    public DialogActionListener(VideoViewPlayingActivity activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    public final void onClick(View view) {
        activity.tipDialog.dismiss();
        if (action.equals("1")) {
            activity.backupPlayTime();
            activity.finish();
        } else if (action.equals("2")) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            activity.startActivity(intent);
        }
    }

    private String action;
    final VideoViewPlayingActivity activity;
}
