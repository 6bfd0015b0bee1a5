/*
 * Receives a playback-history broadcast and switches the detail screen to continue mode: the play
 * button gets the continue label and the "text" extra is shown in historyText.
 */
package com.selveto.cartoon.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selveto.cartoon.R;

class MovieDetailReceiver extends BroadcastReceiver {

	final MovieDetailActivity activity;

	MovieDetailReceiver(MovieDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		String history = bundle.getString("text");
		// The "name" extra becomes currentEpisodeName, which the record listeners pass on as
		// episodeName.
		activity.currentEpisodeName = bundle.getString("name");
		activity.playButton
				.setText(context
						.getString(R.string.movie_detail_continue_play));
		activity.historyText.setText(history);
		activity.historyText.setVisibility(View.VISIBLE);
	}

}
