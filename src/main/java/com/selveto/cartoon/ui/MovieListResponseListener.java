/*
 * Handles the server reply to a collection list request. It first removes locally stored entries
 * that the server reports as deleted. On success, it then parses the data array into the
 * activity's cachedRecords, using the parser chosen by the list type. Finally it signals the
 * activity's handler with message 1 or 0.
 */
package com.selveto.cartoon.ui;

import android.util.Log;

import com.android.volley.Response;

import com.selveto.cartoon.api.ResponseParser;
import com.selveto.cartoon.cache2.MovieHistoryDb;

import org.json.JSONArray;
import org.json.JSONObject;

final class MovieListResponseListener implements Response.Listener {
	final CollectActivity activity;
	
	private final String listType;

	MovieListResponseListener(CollectActivity collectActivity,
			String type) {
		activity = collectActivity;
		listType = type;
	}

	public final void onResponse(Object obj) {
		JSONObject response = (JSONObject) obj;
		try {
			// The string "0" in isSuccess and delisSuccess marks success. A missing key throws, so
			// the catch block sends 0 and the data is not parsed.
			boolean success = response.getString("isSuccess")
					.equals("0");
			int i = 0;
			StringBuffer ids;
			JSONArray data;
			if (response.getString("delisSuccess").equals("0")) {
				JSONArray deleted = response
						.getJSONArray("deldata");
				if (deleted.length() > 0) {
					ids = new StringBuffer();
					i = 0;
					String idList;
					// Example: ids "7" and "9" build "7,9,", the last comma is removed, and
					// deleteByIds receives ["7","9"] for activity.tableName.
					for (;;) {
						if (i >= deleted.length()) {
							// drop the trailing separator
							idList = ids.delete(
									-1 + ids.length(),
									ids.length()).toString();
							Log.w("yang", "del.."
									+ MovieHistoryDb.deleteByIds(
											idList.split(","), activity.tableName));
							break;
						}
						String id = deleted.getJSONObject(i)
								.getString("id");
						ids.append(id);
						ids.append(",");
						i++;
					}
				}
			}
			if (success) {
				data = response.getJSONArray("data");
				// Only "favlist" and "recordlist" are parsed; for any other type, cachedRecords
				// keeps its previous value.
				if (!listType.equals("favlist")) {
					if (listType.equals("recordlist")) {
						activity.cachedRecords = ResponseParser
								.parseFavoriteItems(data);
					}
				} else {
					activity.cachedRecords = ResponseParser
							.parseItemSummaries(data);
				}
				// A non-empty list is stored (1); an empty one only binds the local table (0).
				if (activity.cachedRecords.size() > 0) {
					Log.w("yang", "list_movie....");
					activity.handler.sendEmptyMessage(1);
				} else {
					activity.handler.sendEmptyMessage(0);
				}
			} else {
				activity.handler.sendEmptyMessage(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(0);
		}
	}
}
