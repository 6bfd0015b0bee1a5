/*
 * Turns a search response array into Comic results. When there are more than ten, it stores them
 * in the static searchResults, caches the raw array under "search" and refills the keyword flow.
 */
package com.selveto.cartoon.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.selveto.cartoon.api.ResponseParser;
import com.selveto.cartoon.bean.Comic;
import com.selveto.cartoon.util.CartoonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

final class SearchResponseListener implements Response.Listener {
	final SearchActivity activity;

	SearchResponseListener(SearchActivity outerActivity)
	{
		activity = outerActivity;
	}
	
	@Override
	public void onResponse(Object obj) {
		List<Comic> data = null;
		JSONArray array = (JSONArray)obj;
		for(int i = 0; i < array.length(); i++)
		{
			try {
				// A null or empty-string element gives an empty list and a toast saying no
				// matching cartoon was found. Otherwise the whole array is parsed into titles.
				if (array.get(i) == null||array.get(i).equals("")) {
					data = new ArrayList<Comic>();
					Toast.makeText(activity, "没能搜索到符合您需要的动漫", Toast.LENGTH_SHORT).show();
				}else{
					data = ResponseParser.parseItemTitles(array);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Ten results or fewer, including an empty response where data stays null, leave
		// searchResults and the keyword flow unchanged.
		if (data != null && data.size() > 10) {
			if (SearchActivity.searchResults == null) {
				SearchActivity.searchResults = data;
			}else{
				// Once searchResults exists, it is refilled in place, so the same list object is
				// kept.
				SearchActivity.searchResults.clear();
				SearchActivity.searchResults.addAll(data);
			}
		
			CartoonUtils.saveCellPageId(activity, array.toString(), "search");
				activity.keywordsFlow.clearItems();
				SearchActivity.fillKeywords(activity.keywordsFlow, SearchActivity.searchResults);
				activity.keywordsFlow.animateOut(1);
		}
	}
}
