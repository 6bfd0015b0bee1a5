/*
 * Error handler for a video request. In autoPlay mode it counts a retry and posts message 0 to
 * videoPrepareHandler, but only while the activity is not destroyed and back has not been pressed.
 * Otherwise it sets completionFlag and posts message 11, the network-error dialog.
 */
package com.selveto.cartoon.ui;

import com.android.volley.VolleyError;

final class VideoErrorListener implements com.android.volley.Response.ErrorListener{
    final VideoViewPlayingActivity activity;

    VideoErrorListener(VideoViewPlayingActivity activity) {
        this.activity = activity;
	}

	@Override
	public final void onErrorResponse(VolleyError volleyerror) {
		volleyerror.printStackTrace();
		if (activity.autoPlay) {
			if (!activity.isDestroyed && activity.backPressed == 0) {
				activity.retryCount++;
				activity.videoPrepareHandler.sendEmptyMessage(0);
			}
		} else {
			activity.completionFlag = 1;
			activity.playbackHandler.sendEmptyMessage(11);
		}
	}
}
