package com.selveto.cartoon.ui;

import android.util.Log;

import com.android.volley.Response;

import com.selveto.cartoon.util.CartoonUtils;

import org.json.JSONArray;

final class DetailArrayResponseListener implements Response.Listener {
	final DetailActivity activity;
	private final String tag;

	DetailArrayResponseListener(DetailActivity paramDetailActivity, String tag) {
		activity = paramDetailActivity;
		this.tag = tag;
	}

	/**
	 * The response must be a JSONArray. It is parsed before being cached under "detail" + tag,
	 * and only then is openTargetActivity called.
	 */
	public final void onResponse(Object paramObject) {
		JSONArray localJSONArray = (JSONArray) paramObject;
		Log.w("yang", "  onResponse");
		activity.parseDetail(localJSONArray);
		CartoonUtils.saveCellPageId(activity, localJSONArray.toString(),
				"detail" + tag);
		activity.openTargetActivity();
	}
}
