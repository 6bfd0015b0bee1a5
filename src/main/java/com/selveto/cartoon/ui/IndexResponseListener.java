/*
 * Turns the index JSON array into category groups, shows them through a new CategoryAdapter, saves
 * the raw JSON under "index" and ends the refresh.
 */
package com.selveto.cartoon.ui;

import com.android.volley.Response;
import com.selveto.cartoon.adapter.CategoryAdapter;
import com.selveto.cartoon.api.ResponseParser;
import com.selveto.cartoon.util.CartoonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

class IndexResponseListener implements Response.Listener {
	final IndexActivity activity;
	IndexResponseListener(IndexActivity activity){
		this.activity = activity;
	}
	public void onResponse(Object obj) {
		JSONArray arr = (JSONArray) obj;

		activity.tryDismissDialog(0);

		List cacheList = new ArrayList();
		// 解析响应结果
		cacheList = ResponseParser.parseCategoryGroups(arr);
		
		// An existing indexList is refilled in place rather than replaced, so any other reference
		// to that list sees the new groups.
		if(activity.indexList == null){
			activity.indexList = cacheList ;
		}else{
			activity.indexList.clear();
			activity.indexList.addAll(cacheList);
		}

		
		// A fresh adapter is built and set on each response.
		activity.adapter = new CategoryAdapter(activity, activity.indexList);
		activity.contentListView.setAdapter(activity.adapter);
		activity.adapter.notifyDataSetChanged();
		
		// 保存返回的json
		CartoonUtils.saveCellPageId(activity, arr.toString(), "index");
		activity.pullListView.onRefreshComplete();
	}
}
