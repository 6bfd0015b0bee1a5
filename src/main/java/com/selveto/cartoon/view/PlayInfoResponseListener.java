/*
 * Second step of fetching an episode's play data: the play-info body, trimmed, becomes the URL of
 * a JSON-array request whose result goes to FileListResponseListener and whose failure goes to
 * VolleyErrorListener, both on the same view.
 */
package com.selveto.cartoon.view;

import com.android.volley.Response;
import com.selveto.cartoon.api.CartoonApi;

/**
 * The play-info answer is the URL of the episode's file list, which is fetched next.
 */
final class PlayInfoResponseListener implements Response.Listener<String> {
    final DetailEpisodeView episodeView;

    PlayInfoResponseListener(DetailEpisodeView episodeView) {
        this.episodeView = episodeView;
    }

    @Override
    public final void onResponse(String response) {
        CartoonApi.requestJsonArray(response.trim(), new FileListResponseListener(episodeView),
                new VolleyErrorListener(episodeView));
    }
}
