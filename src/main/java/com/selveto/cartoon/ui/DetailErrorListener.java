/*
 * Handles a failed detail request. It first signals the activity's handler. With tag "play" and
 * both an episode and a movie present, it opens the player straight away. Otherwise it rebuilds
 * the detail from cached JSON stored under "detail" plus the key and opens the target screen, or
 * shows a toast when there is no cache. The activity is finished on every path.
 */
package com.selveto.cartoon.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.selveto.cartoon.config.DecodeApplication;
import com.selveto.cartoon.util.CartoonUtils;

import org.json.JSONArray;

final class DetailErrorListener
		implements com.android.volley.Response.ErrorListener {
	final DetailActivity activity;
	private final String detailKey;

	DetailErrorListener(DetailActivity activity, String detailKey) {
		this.activity = activity;
		this.detailKey = detailKey;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		// Message 0 is sent before any branching, so the handler gets it on every error path.
		activity.handler.sendEmptyMessage(0);
		error.printStackTrace();

		if (activity.tag.equals("play") && activity.downloadEpisode != null
				&& activity.movie != null) {
			Intent intent = new Intent(
					activity,
					VideoViewPlayingActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("download",
					activity.downloadEpisode);
			// The movie's year field is overwritten with the episode name before the movie is
			// serialized, so the player receives that value in it.
			activity.movie
					.setYear(activity.downloadEpisode
							.getName());
			bundle.putSerializable("movie",
					activity.movie);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		} else {
			// Falls back to the cached detail data
			activity.json = CartoonUtils.getCellPageId(
					activity,
					"detail" + detailKey);
			// A null or empty cache string skips parsing and shows the toast; a parse failure is
			// only logged, and the activity still finishes below.
			if (!TextUtils.isEmpty(activity.json)) {
				try {
					JSONArray jsonArray = new JSONArray(
							activity.json);
					activity.parseDetail(jsonArray);

					activity.openTargetActivity();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				DecodeApplication.showToast(
						activity, "数据维护中");
			}
		}

		activity.finish();
	}
}
