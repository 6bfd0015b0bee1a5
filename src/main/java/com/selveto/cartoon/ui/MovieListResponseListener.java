package com.selveto.cartoon.ui;

import android.util.Log;

import com.android.volley.Response;

import com.selveto.cartoon.api.ResponseParser;
import com.selveto.cartoon.cache2.MovieHistoryDb;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Removes the ids listed under "deldata" from local storage first, then parses "data" into
 * cachedRecords according to listType.
 */
final class MovieListResponseListener implements Response.Listener {
	final CollectActivity activity;
	
	private final String listType;

	MovieListResponseListener(CollectActivity paramCollectActivity,
			String paramString) {
		activity = paramCollectActivity;
		listType = paramString;
	}

	public final void onResponse(Object paramObject) {
		JSONObject localJSONObject = (JSONObject) paramObject;
		try {
			// "isSuccess" and "delisSuccess" are string flags where "0" means success. A missing
			// key throws, which is caught and sends message 0.
			boolean bool = localJSONObject.getString("isSuccess")
					.equals("0");
			int i = 0;
			StringBuffer localStringBuffer;
			JSONArray localJSONArray2;
			if (localJSONObject.getString("delisSuccess").equals("0")) {
				JSONArray localJSONArray1 = localJSONObject
						.getJSONArray("deldata");
				// This guard keeps the trailing-separator delete from running on an empty buffer,
				// where delete(-1, 0) would throw.
				if (localJSONArray1.length() > 0) {
					localStringBuffer = new StringBuffer();
					i = 0;
					String str1;
					// Builds a comma list, e.g. ids 3 and 7 give "3,7," which is trimmed to "3,7"
					// and split to ["3", "7"].
					for (;;) {
						if (i >= localJSONArray1.length()) {
							// drop the trailing separator
							str1 = localStringBuffer.delete(
									-1 + localStringBuffer.length(),
									localStringBuffer.length()).toString();
							Log.w("yang", "del.."
									+ MovieHistoryDb.deleteByIds(
											str1.split(","), activity.tableName));
							break;
						}
						String str2 = localJSONArray1.getJSONObject(i)
								.getString("id");
						localStringBuffer.append(str2);
						localStringBuffer.append(",");
						i++;
					}
				}
			}
			if (bool) {
				localJSONArray2 = localJSONObject.getJSONArray("data");
				// "favlist" uses parseItemSummaries and "recordlist" uses parseFavoriteItems. Any
				// other type keeps the previous cachedRecords.
				if (!listType.equals("favlist")) {
					if (listType.equals("recordlist")) {
						activity.cachedRecords = ResponseParser
								.parseFavoriteItems(localJSONArray2);
					}
				} else {
					activity.cachedRecords = ResponseParser
							.parseItemSummaries(localJSONArray2);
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
