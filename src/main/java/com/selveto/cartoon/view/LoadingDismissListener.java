/*
 * Runs whenever the loading dialog is dismissed, by the user or from code. It cancels
 * DetailEpisodeView's play request and stops the loading animation.
 */
package com.selveto.cartoon.view;

import android.content.DialogInterface;

/**
 * Closing the loading dialog cancels the play request it stands for.
 */
final class LoadingDismissListener implements DialogInterface.OnDismissListener {
    final DetailEpisodeView episodeView;

    LoadingDismissListener(DetailEpisodeView episodeView) {
        this.episodeView = episodeView;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        episodeView.cancelPlaying();
        episodeView.loadingAnimation.stop();
    }
}
