/*
 * Confirms playback from the hint dialog. It closes the dialog, raises the app-wide pendingCount
 * by one and plays the episode at the stored index.
 */
package com.selveto.cartoon.view;

import android.view.View;

import com.selveto.cartoon.config.DecodeApplication;
import com.selveto.cartoon.util.CartoonUtils;

final class PlayEpisodeClickListener implements View.OnClickListener {
    final DetailEpisodeView episodeView;
    private int networkMode;
    private int episodeIndex;

    public PlayEpisodeClickListener(DetailEpisodeView view, int index, int mode) {
        episodeView = view;
        episodeIndex = index;
        networkMode = mode;
    }

    @Override
    public final void onClick(View v) {
        this.episodeView.hintDialog.dismiss();
        // Mode 2 also saves the alert state one, which switches EpisodeListItemClickListener to
        // its reduced prompting.
        if (this.networkMode == 2) {
            CartoonUtils.saveAlertState(this.episodeView.context, "one");
        }
        DecodeApplication.pendingCount = (1 + DecodeApplication.pendingCount);
        episodeView.playEpisodeAt(this.episodeIndex);
    }
}
