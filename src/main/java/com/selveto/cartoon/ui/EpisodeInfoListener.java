/*
 * First step of an episode switch. The string reply is passed to CartoonApi.requestJsonArray. The
 * episode name and grid index travel on to EpisodeFilesListener, which needs them to update the
 * screen, and failures go to EpisodeFilesErrorListener.
 */
package com.selveto.cartoon.ui;

import com.selveto.cartoon.api.CartoonApi;

final class EpisodeInfoListener implements com.android.volley.Response.Listener<String>{
    private final String episode;
    private final int index;
    final VideoViewPlayingActivity activity;

    EpisodeInfoListener(VideoViewPlayingActivity activity, String episode, int index) {
        this.activity = activity;
        this.episode = episode;
        this.index = index;
    }

	@Override
	public final void onResponse(String s) {
		CartoonApi.requestJsonArray(s,
				new EpisodeFilesListener(this, episode, index),
				new EpisodeFilesErrorListener(this));
	}
}
