/*
 * Next-episode button. It shows loading dialog 0, then looks for the episode whose name equals the
 * current episode number plus one and switches to it with mode "1". If the list is null or no name
 * matches, hasNextEpisode stays false, so a toast appears and the dialog is closed.
 */
package com.selveto.cartoon.ui;

import android.view.View;
import android.widget.Toast;

import com.selveto.cartoon.bean.Episode;

final class NextEpisodeClickListener implements View.OnClickListener {
    final VideoViewPlayingActivity activity;

    NextEpisodeClickListener(VideoViewPlayingActivity activity) {
        this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.hasNextEpisode = false;
		activity.showDialog(0);
		if (activity.episodes != null) {
			// For example, if getYear() returns "5", the loop looks for the entry named "6". Names
			// are compared as strings, so an entry named "06" would not match.
			int i = 1 + Integer.parseInt(activity.movie.getYear());
			for (int j = 0; j < activity.episodes.size(); j++) {
				if (!((Episode) activity.episodes.get(j)).getName().equals(String.valueOf(i))) {
					continue;
				}
				activity.hasNextEpisode = true;
				activity.switchEpisode(((Episode) activity.episodes.get(j)).getUrl(), "1", j);
				break;
			}

		}
		if (!activity.hasNextEpisode) {
			Toast.makeText(activity, "没有下一集", Toast.LENGTH_SHORT).show();
			activity.tryDismissDialog(0);
		}
	}
}
