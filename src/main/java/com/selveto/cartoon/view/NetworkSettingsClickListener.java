/*
 * Closes the episode view's hint dialog. When built with action "2" it also opens the system
 * settings screen, while action "1" or any other value only closes the dialog.
 */
package com.selveto.cartoon.view;

import android.content.Intent;
import android.view.View;

final class NetworkSettingsClickListener implements View.OnClickListener {
    final DetailEpisodeView episodeView;
    private String action;
    private String tag;

    public NetworkSettingsClickListener(DetailEpisodeView view, String tag, String action) {
        episodeView = view;
        this.tag = tag;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        this.episodeView.hintDialog.dismiss();
        if ((!this.action.equals("1")) && (this.action.equals("2")))
            this.episodeView.context.startActivity(new Intent("android.settings.SETTINGS"));
    }
}
