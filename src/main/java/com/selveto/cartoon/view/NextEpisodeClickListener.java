/*
 * Advances the episode view one page per click until the last index is reached, and records the
 * index as current every time.
 */
package com.selveto.cartoon.view;

import android.view.View;

final class NextEpisodeClickListener implements View.OnClickListener {
    final DetailEpisodeView episodeView;
    private int lastEpisode;
    private int currentEpisode;

    public NextEpisodeClickListener(DetailEpisodeView view, int current, int last) {
        episodeView = view;
        episodeView.visible = false;
        currentEpisode = current;
        lastEpisode = last;
    }

    @Override
    public final void onClick(View v) {
        // For example, built with 3 and 5, two clicks show pages 4 and 5, and later clicks only
        // keep currentIndex at 5.
        if (currentEpisode != lastEpisode) {
            this.currentEpisode = (1 + this.currentEpisode);
            episodeView.showPage(this.currentEpisode);
        }
        episodeView.currentIndex = this.currentEpisode;
    }
}
