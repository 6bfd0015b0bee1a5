/*
 * Redraws on its looper's thread by pushing downloadedEpisodes into episodeAdapter and calling
 * refresh. The message fields are not read, so any message redraws.
 */
package com.selveto.cartoon.view;

import android.os.Handler;
import android.os.Message;

/**
 * Redraws the episode list after the downloaded episodes changed.
 */
final class EpisodeHandler extends Handler {
    final DetailEpisodeView episodeView;

    EpisodeHandler(DetailEpisodeView episodeView) {
        this.episodeView = episodeView;
    }

    @Override
    public final void handleMessage(Message msg) {
        // The adapter may not exist yet; refresh still runs in that case.
        if (episodeView.episodeAdapter != null) {
            episodeView.episodeAdapter.setWatchedEpisodes(episodeView.downloadedEpisodes);
            episodeView.episodeAdapter.notifyDataSetChanged();
        }
        episodeView.refresh();
    }
}
