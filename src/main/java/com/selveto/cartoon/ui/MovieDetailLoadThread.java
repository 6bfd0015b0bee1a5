/*
 * Downloads the cover from the movie's description URL off the UI thread into the static
 * coverBitmap; nothing here signals completion.
 */
package com.selveto.cartoon.ui;

import com.selveto.cartoon.util.CartoonUtils;

class MovieDetailLoadThread extends Thread {
	final MovieDetailActivity activity;
	MovieDetailLoadThread(MovieDetailActivity activity){
		this.activity = activity;
	}
	public void run() {
		MovieDetailActivity.coverBitmap = CartoonUtils.downloadBitmap(activity.movie
				.getDescription());
	}
}
