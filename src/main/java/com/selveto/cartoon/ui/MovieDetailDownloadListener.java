/*
 * Shares the movie through ShareHelper using its id, its description and the first episode's
 * format, then closes the menu; the episode list must hold at least one entry.
 */
package com.selveto.cartoon.ui;

import android.view.View;

import com.selveto.cartoon.bean.Episode;
import com.selveto.cartoon.util.ShareHelper;

class MovieDetailDownloadListener implements View.OnClickListener {
	final MovieDetailActivity activity;
	MovieDetailDownloadListener(MovieDetailActivity activity){
		this.activity = activity;
	}
	public void onClick(View v) {
		ShareHelper helper = new ShareHelper(activity,activity.movie.getId(), activity.movie.getDescription(), ((Episode) activity.episodes.get(0)).getFormat(),
				activity.movie.getId());
		helper.share();
		activity.menuPopup.dismiss();
	}
}
