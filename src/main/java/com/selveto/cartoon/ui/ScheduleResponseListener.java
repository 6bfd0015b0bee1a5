/*
 * Turns a JSON array of schedule days into Section objects, each titled by the day's name and
 * holding its parsed episodes. It then binds them to ScheduleActivity's list, caches the raw
 * response under "schedule" and ends the refresh.
 */
package com.selveto.cartoon.ui;

import com.android.volley.Response;
import com.selveto.cartoon.adapter.GridGroupAdapter;
import com.selveto.cartoon.api.ResponseParser;
import com.selveto.cartoon.bean.Section;
import com.selveto.cartoon.util.CartoonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ScheduleResponseListener implements Response.Listener {
	
	final ScheduleActivity activity;

	ScheduleResponseListener(ScheduleActivity outerActivity)
	{
		activity = outerActivity;
	}
	
	@Override
	public void onResponse(Object obj) {
		JSONArray response = (JSONArray)obj;
		JSONObject jsonDay;
		String scheduleDay;
		JSONArray scheduleComics;
		
		List<Section> data2 = new ArrayList<Section>();
		for(int i = 0; i < response.length(); i++)
		{
			// Each day is parsed on its own, so a day missing name or obj is logged and skipped
			// while the other days are still shown.
			try {
				jsonDay = response.getJSONObject(i);
				Section section = new Section();
				scheduleDay = jsonDay.getString("name");
				scheduleComics = jsonDay.getJSONArray("obj");
				// episodeList is overwritten for each day, so after the loop it holds the episodes
				// of the last day parsed.
				activity.episodeList = ResponseParser.parseItemList(scheduleComics);
				section.setTitle(scheduleDay);
				section.setEpisodes(activity.episodeList);
				data2.add(section);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		activity.tryDismissDialog(0);
		// An existing list is refilled in place, and an adapter already bound to it is told of the
		// new days.
		if (activity.schedules == null) {
			activity.schedules = data2;
		}else{
			activity.schedules.clear();
			activity.schedules.addAll(data2);
		}
		// The adapter is created and attached only once. Later responses only notify it, which
		// works because schedules is refilled in place above.
		if (activity.scheduleAdapter == null) {
			activity.scheduleAdapter = new GridGroupAdapter(activity, activity.schedules);
			activity.list.setAdapter(activity.scheduleAdapter);
		} else {
			activity.scheduleAdapter.notifyDataSetChanged();
		}
		CartoonUtils.saveCellPageId(activity, response.toString(), "schedule");
		activity.listView.onRefreshComplete();
	}

}
