/*
 * Checks connectivity on each connectivity broadcast and posts a warning message to
 * VideoViewPlayingActivity's playbackHandler. The check is skipped while downloadedEpisode is set.
 */
package com.selveto.cartoon.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selveto.cartoon.util.CartoonUtils;

/**
 * Warns while an online episode plays: message 11 when the network is lost, message 10 on mobile
 * data. The sticky broadcast delivered at registration is not a change and is ignored.
 */
final class NetworkChangeReceiver extends BroadcastReceiver {
	final VideoViewPlayingActivity activity;

	NetworkChangeReceiver(VideoViewPlayingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// A non-null downloadedEpisode means a downloaded file is playing, so network changes are
		// ignored.
		if (isInitialStickyBroadcast() || activity.downloadedEpisode != null) {
			return;
		}
		// Lost network is tested first, so with no network only message 11 is sent.
		if (!CartoonUtils.hasActiveNetwork(activity)) {
			activity.playbackHandler.sendEmptyMessage(11);
		} else if (!CartoonUtils.isWifiConnected(activity)) {
			activity.playbackHandler.sendEmptyMessage(10);
		}
	}
}
