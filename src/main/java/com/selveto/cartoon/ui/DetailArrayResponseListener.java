package com.selveto.cartoon.ui;

import android.util.Log;

import com.android.volley.Response;

import com.selveto.cartoon.util.CartoonUtils;

import org.json.JSONArray;

final class DetailArrayResponseListener implements Response.Listener {
	final DetailActivity activity;
	private final String tag;

	DetailArrayResponseListener(DetailActivity detailActivity, String tag) {
		activity = detailActivity;
		this.tag = tag;
	}

	/**
	 * The response must be a JSONArray. It is parsed before being cached under "detail" + tag,
	 * and only then is openTargetActivity called.
	 */
	public final void onResponse(Object obj) {
		JSONArray response = (JSONArray) obj;
		Log.w("yang", "  onResponse");
		activity.parseDetail(response);
		CartoonUtils.saveCellPageId(activity, response.toString(),
				"detail" + tag);
		activity.openTargetActivity();
	}
}
