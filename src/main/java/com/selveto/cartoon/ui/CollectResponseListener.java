/*
 * Parses a JSON object response into Comic records for MyActivity, replaces the activity's
 * movieList with them and rewrites the collect table from that list. It then saves the response's
 * timestamp to preferences.
 */
package com.selveto.cartoon.ui;

import android.util.Log;

import com.android.volley.Response;
import com.selveto.cartoon.bean.Comic;
import com.selveto.cartoon.cache2.MovieHistoryDb;
import com.selveto.cartoon.util.PrefsUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CollectResponseListener implements Response.Listener {
	final MyActivity activity;

	CollectResponseListener(MyActivity myActivity)
	{
		activity = myActivity;
	}
	
	@Override
	public void onResponse(Object obj) {
		JSONObject response = (JSONObject)obj;
	try{
		// Only an isSuccess value equal to the string "0" triggers parsing. Any other value leaves
		// movieList and the table untouched.
		if (response.getString("isSuccess").equals("0")) {
			JSONArray array = response.getJSONArray("data");
			// A new list replaces movieList before the loop. If an item throws partway, the
			// activity keeps only the items read so far.
			activity.movieList = new ArrayList<Comic>();
			Comic comic;
			JSONObject item = null;
			for(int i = 0; i < array.length(); i++)
			{
				comic = new Comic();
				item = array.getJSONObject(i);
				comic.setAuthor(item.getString("id"));
				comic.setId(item.getString("title"));
				comic.setDescription(item.getString("pic"));
				comic.setLink(item.getString("channel"));
				comic.setThumbnail(item.getString("area"));
				activity.movieList.add(comic);
			}
			Log.w("yang", activity.movieList.size() + "  size ....");
			// Rows are inserted only when clearing the table does not return -1. Any JSON or
			// database exception goes to the catch below, where it is only logged.
			if (MovieHistoryDb.clearTable("TableMovieCollect") != -1) {
				activity.database.insertAll(activity.movieList, "TableMovieCollect");
			}
		}
	}catch(Exception e)
	{
		e.printStackTrace();
	}
	finally{
		// the server timestamp is stored whether or not parsing succeeded
		try {
			// If the timestamp key is missing, this throws, the exception is logged and nothing is
			// saved.
			String times = response.getString("timestamp");
			PrefsUtil.saveString(activity, "WDTime", "times", times);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}
	}
}
