/*
 * Closes the dialog, saves the alert state "one" and opens RecordActivity with the movie, its
 * episodes and the current episode name.
 */
package com.selveto.cartoon.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selveto.cartoon.bean.Episode;
import com.selveto.cartoon.util.CartoonUtils;

import java.util.ArrayList;

class MovieDetailRecordClickListener implements View.OnClickListener{
	final MovieDetailActivity activity;
	MovieDetailRecordClickListener(MovieDetailActivity activity){
		this.activity = activity;
	}
	public void onClick(View v) {
		activity.dialog.dismiss();
		// 保存此标识
		CartoonUtils.saveAlertState(activity, "one");
		// 跳转到记录填写页面
		Intent recordIntent = new Intent(activity, RecordActivity.class);
		Bundle recordBundle = new Bundle();
		recordBundle.putSerializable("movie", activity.movie);
		// The cast needs the activity's episodes to be an ArrayList, or a ClassCastException is
		// thrown before the activity starts.
		recordBundle.putParcelableArrayList("episode", (ArrayList<Episode>) activity.episodes);
		recordBundle.putString("episodeName", activity.currentEpisodeName);
		recordIntent.putExtras(recordBundle);
		activity.startActivity(recordIntent);
	}
}
