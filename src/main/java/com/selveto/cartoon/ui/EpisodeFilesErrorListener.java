/*
 * Error handler for the file-list request that EpisodeInfoListener chains. It ends the same way as
 * EpisodeErrorListener: it dismisses dialog 0 and posts message 13 so PlaybackHandler shows a
 * toast.
 */
package com.selveto.cartoon.ui;

import com.android.volley.VolleyError;

final class EpisodeFilesErrorListener implements com.android.volley.Response.ErrorListener {
    final EpisodeInfoListener parent;

    EpisodeFilesErrorListener(EpisodeInfoListener parent) {
        this.parent = parent;
	}

	@Override
	public final void onErrorResponse(VolleyError volleyerror) {
		volleyerror.printStackTrace();
		parent.activity.tryDismissDialog(0);
		parent.activity.playbackHandler.sendEmptyMessage(13);
	}
}
