/*
 * On a failed request, it prints the error and sends message 0 to the episode view's play handler,
 * the same message FileListResponseListener sends when the answer cannot be read.
 */
package com.selveto.cartoon.view;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class VolleyErrorListener implements Response.ErrorListener {
    final DetailEpisodeView episodeView;

    VolleyErrorListener(DetailEpisodeView episodeView) {
        this.episodeView = episodeView;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        episodeView.playHandler.sendEmptyMessage(0);
    }
}
