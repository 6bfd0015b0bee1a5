/*
 * Previous-episode button. It shows loading dialog 0 and switches, with mode "1", to the first
 * episode named current number minus one; for example, "1" searches for "0". A match returns at
 * once. Leaving the loop without one, including when the list is null, shows a toast and closes
 * the dialog.
 */
package com.selveto.cartoon.ui;

import android.view.View;
import android.widget.Toast;

import com.selveto.cartoon.bean.Episode;

final class PrevEpisodeClickListener implements View.OnClickListener {
    final VideoViewPlayingActivity activity;

    PrevEpisodeClickListener(VideoViewPlayingActivity activity) {
        this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.showDialog(0);
		if (activity.episodes != null) {
			int i = Integer.parseInt(activity.movie.getYear()) - 1;
			for (int j = 0; j < activity.episodes.size(); j++) {
				if (!((Episode) activity.episodes.get(j)).getName().equals(String.valueOf(i))) {
					continue;
				}
				activity.switchEpisode(((Episode) activity.episodes.get(j)).getUrl(), "1", j);
				return;
			}

		}
		Toast.makeText(activity, "没有上一集", Toast.LENGTH_SHORT).show();
		activity.tryDismissDialog(0);
	}
}
