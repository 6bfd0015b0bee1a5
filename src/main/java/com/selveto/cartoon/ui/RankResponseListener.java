package com.selveto.cartoon.ui;

import com.android.volley.Response;
import com.selveto.cartoon.adapter.RankCategoryAdapter;
import com.selveto.cartoon.api.ResponseParser;

import org.json.JSONArray;

/**
 * Refills rankList with the parsed array and binds the adapter.
 */
final class RankResponseListener implements Response.Listener {
	final RankActivity activity;

	RankResponseListener(RankActivity outerActivity)
	{
		activity = outerActivity;
	}
	
	@Override
	public void onResponse(Object obj) {
		JSONArray array = (JSONArray)obj;
		// The list is refilled in place, so the adapter built on the first response shows it.
		activity.rankList.clear();
		activity.rankList.addAll(ResponseParser.parseCategories(array));
		if (activity.adapter == null) {
			activity.adapter = new RankCategoryAdapter(activity, activity.rankList);
		}
		activity.adapter.notifyDataSetChanged();
		
		activity.listView.setAdapter(activity.adapter);
		// Dismissal id 0 is shared with the error path, so the dialog closes on either outcome.
		activity.tryDismissDialog(0);
	}

}
