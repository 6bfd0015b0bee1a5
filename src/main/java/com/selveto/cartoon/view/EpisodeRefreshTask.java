/*
 * Loads the downloaded episodes and then sends message 0, so the redraw happens on the handler's
 * thread.
 */
package com.selveto.cartoon.view;

/**
 * Reloads the downloaded episodes from storage and redraws the list.
 */
final class EpisodeRefreshTask implements Runnable {
    final DetailEpisodeView episodeView;

    EpisodeRefreshTask(DetailEpisodeView episodeView) {
        this.episodeView = episodeView;
    }

    @Override
    public final void run() {
        episodeView.loadDownloadedEpisodes();
        // Sent only after loading, so the handler sees the new list.
        episodeView.handler.sendEmptyMessage(0);
    }
}
