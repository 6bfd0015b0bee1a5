/*
 * Same next-episode search as NextEpisodeClickListener, but started from the tip dialog. It
 * dismisses that dialog first and passes mode "2" to switchEpisode. The first entry named current
 * number plus one wins; with no match, a toast is shown and loading dialog 0 is closed.
 */
package com.selveto.cartoon.ui;

import android.view.View;
import android.widget.Toast;

import com.selveto.cartoon.bean.Episode;

final class NextEpisodeDialogListener implements View.OnClickListener {
    final VideoViewPlayingActivity activity;

    NextEpisodeDialogListener(VideoViewPlayingActivity activity) {
        this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.tipDialog.dismiss();
		activity.showDialog(0);
		// Cleared before the search so the check after the loop reflects only this click.
		activity.hasNextEpisode = false;
		int i = 1 + Integer.parseInt(activity.movie.getYear());
		for (int j = 0; j < activity.episodes.size(); j++) {
			if (!((Episode) activity.episodes.get(j)).getName().equals(
					String.valueOf(i))) {
				continue;
			}
			activity.hasNextEpisode = true;
			activity.switchEpisode(((Episode) activity.episodes.get(j))
					.getUrl(), "2", j);
			break;
		}
		if (!activity.hasNextEpisode) {
			Toast.makeText(activity, "没有下一集", Toast.LENGTH_SHORT).show();
			activity.tryDismissDialog(0);
		}
	}
}
