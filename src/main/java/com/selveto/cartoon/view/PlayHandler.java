/*
 * Runs the outcome of looking up an episode's play URLs on this handler's thread, turning message
 * codes 0, 1 and 2 into calls on the owning DetailEpisodeView; any other code is ignored.
 */
package com.selveto.cartoon.view;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0: the play URLs could not be found, so the source page opens in the web player.
 * Message 1: playing was cancelled. Message 2: the URLs are ready.
 */
final class PlayHandler extends Handler {
    final DetailEpisodeView episodeView;

    PlayHandler(DetailEpisodeView episodeView) {
        this.episodeView = episodeView;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            episodeView.openWebView();
            break;
        case 1:
            // On cancel only the loading dialog closes; the view's other state is left as it was.
            episodeView.loadingDialog.dismiss();
            break;
        case 2:
            episodeView.playOrOpenWebView();
            break;
        default:
            break;
        }
    }
}
