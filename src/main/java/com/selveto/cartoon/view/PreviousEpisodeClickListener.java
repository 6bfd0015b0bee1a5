/*
 * Steps the episode view back one page per click, stopping at index 1.
 */
package com.selveto.cartoon.view;

import android.view.View;

final class PreviousEpisodeClickListener implements View.OnClickListener {
    final DetailEpisodeView episodeView;
    private int episodeIndex;

    public PreviousEpisodeClickListener(DetailEpisodeView view, int index) {
        episodeView = view;
        episodeIndex = index;
    }

    @Override
    public final void onClick(View v) {
        episodeView.visible = false;
        // For example, built with 3, two clicks show pages 2 and 1, and later clicks leave
        // currentIndex at 1. The visible flag is cleared on every click.
        if (episodeIndex != 1) {
            this.episodeIndex = (-1 + this.episodeIndex);
            episodeView.showPage(this.episodeIndex);
        }
        episodeView.currentIndex = this.episodeIndex;
    }
}
