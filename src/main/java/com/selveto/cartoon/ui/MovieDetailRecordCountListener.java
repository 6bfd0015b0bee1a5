/*
 * Closes the dialog, adds one to the shared DecodeApplication.pendingCount and opens
 * RecordActivity with the same extras MovieDetailRecordClickListener sends.
 */
package com.selveto.cartoon.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selveto.cartoon.bean.Episode;
import com.selveto.cartoon.config.DecodeApplication;

import java.util.ArrayList;

class MovieDetailRecordCountListener implements View.OnClickListener {
	final MovieDetailActivity activity;
	MovieDetailRecordCountListener(MovieDetailActivity activity){
		this.activity = activity;
	}
	public void onClick(View v) {
		activity.dialog.dismiss();
		// 计数加1
		DecodeApplication.pendingCount++;
		// 跳转到记录填写页面
		Intent recordIntent = new Intent(activity, RecordActivity.class);
		Bundle recordBundle = new Bundle();
		recordBundle.putSerializable("movie", activity.movie);
		// As in the other record listener, episodes must be an ArrayList for this cast to succeed.
		recordBundle.putParcelableArrayList("episode", (ArrayList<Episode>) activity.episodes);
		recordBundle.putString("episodeName", activity.currentEpisodeName);
		recordIntent.putExtras(recordBundle);
		activity.startActivity(recordIntent);
	}
}
