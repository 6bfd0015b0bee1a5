/*
 * Parses a history response into Comic records and replaces the history table's rows with them. It
 * then stores the server timestamp under its own preferences file and key, separate from the
 * collect listener's. The parsed list is local and is not kept on the activity.
 */
package com.selveto.cartoon.ui;

import android.util.Log;

import com.android.volley.Response;
import com.selveto.cartoon.bean.Comic;
import com.selveto.cartoon.cache2.MovieHistoryDb;
import com.selveto.cartoon.util.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class HistoryResponseListener implements Response.Listener {
	final MyActivity activity;

	HistoryResponseListener(MyActivity outerActivity)
	{
		activity = outerActivity;
	}
	
	@Override
	public void onResponse(Object obj) {
		JSONObject response = (JSONObject)obj;
		try{
			Log.w("yang", response +"     history...");
			// Only an isSuccess of "0" parses the data array. Other values go straight to the
			// finally block.
			if (response.getString("isSuccess").equals("0")) {
					JSONArray array = response.getJSONArray("data");
					final List<Comic> historyList = new ArrayList<>() ;
					Comic comic;
					JSONObject item = null;
					// If any item lacks one of the keys read below, the whole batch is abandoned:
					// the exception is logged and no rows are inserted.
					for(int i = 0; i < array.length(); i++)
					{
						comic = new Comic();
						item = array.getJSONObject(i);
						comic.setAuthor(item.getString("id"));
						comic.setSubtitle(item.getString("icon"));
						comic.setId(item.getString("title"));
						comic.setRegion(item.getString("wdshijian"));
						comic.setUpdateTime(item.getString("from"));
						comic.setDescription(item.getString("pic"));
						comic.setGenre(item.getString("wdwenzi"));
						comic.setYear(item.getString("wdjishu"));
						// Each record's name holds the device time in milliseconds, as text, taken
						// when that item is parsed.
						comic.setName(System.currentTimeMillis()+"");
						historyList.add(comic);
					}
					Log.w("yang", historyList.size() + "  size ....");
					// When clearTable returns -1, the insert is skipped.
					if (MovieHistoryDb.clearTable("TableMovieHistory") != -1) {
						activity.database.insertAll(historyList, "TableMovieHistory");
					}
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		finally{
			// the server timestamp is stored whether or not parsing succeeded
			try {
				String times = response.getString("timestamp");
				PrefsUtil.saveString(activity, "WDHistoryTime", "historyTimes", times);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
	}

}
