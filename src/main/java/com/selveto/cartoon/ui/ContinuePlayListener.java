/*
 * Closes CollectActivity's network dialog and opens DetailActivity with the history entry's id,
 * the tag "play" and the episode name.
 */
package com.selveto.cartoon.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * "继续观看" on mobile data: plays the history entry's episode through DetailActivity.
 */
final class ContinuePlayListener implements View.OnClickListener {
	final CollectActivity activity;
	private final String movieId;
	private final String episodeName;

	ContinuePlayListener(CollectActivity activity, String movieId, String episodeName) {
		this.activity = activity;
		this.movieId = movieId;
		this.episodeName = episodeName;
	}

	public final void onClick(View v) {
		// The dialog is closed before the new activity starts, so it does not stay open under it.
		activity.networkDialog.dismiss();
		Intent intent = new Intent(activity, DetailActivity.class);
		Bundle bundle = new Bundle();
		// These extra keys must match the ones DetailActivity reads.
		bundle.putString("id", movieId);
		bundle.putString("tag", "play");
		bundle.putString("episodeName", episodeName);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
