/*
 * Volley error handler for an episode request. It logs the failure, closes loading dialog 0 and
 * posts message 13, which PlaybackHandler turns into a toast.
 */
package com.selveto.cartoon.ui;

import com.android.volley.VolleyError;

final class EpisodeErrorListener implements com.android.volley.Response.ErrorListener{
    final VideoViewPlayingActivity activity;

    EpisodeErrorListener(VideoViewPlayingActivity activity) {
        this.activity = activity;
	}

	@Override
	public final void onErrorResponse(VolleyError volleyerror) {
		volleyerror.printStackTrace();
		activity.tryDismissDialog(0);
		activity.playbackHandler.sendEmptyMessage(13);
	}
}
