/*
 * Turns a channel-more JSON reply into named tag groups shown in the view's list. Each entry gives
 * one Group, named from "title", with children parsed from "obj". The groups replace moreItems, an
 * adapter is made on first use, and the list height is fixed before the reply is saved under
 * "more".
 */
package com.selveto.cartoon.view;

import android.app.Activity;

import com.android.volley.Response;
import com.selveto.cartoon.adapter.CategoryGroupAdapter;
import com.selveto.cartoon.api.ResponseParser;
import com.selveto.cartoon.bean.Group;
import com.selveto.cartoon.ui.base.BaseActivity;
import com.selveto.cartoon.util.CartoonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ChannelMoreResponseListener
  implements Response.Listener<JSONArray>
{
  final ChannelMoreView view;

  ChannelMoreResponseListener(ChannelMoreView view)
  {
    this.view = view;
  }

  @Override
  public final void onResponse(JSONArray response)
  {
    List groups = new ArrayList<Group>();
    for (int i = 0; i < response.length(); i++)
    {
      // An entry that fails to parse is skipped and its stack trace printed; the other entries
      // still become groups.
      try
      {
        JSONObject entry = response.getJSONObject(i);
        Group group = new Group();
        // view.title and view.channels are overwritten for each entry, so after the loop they hold
        // the last parsed entry's values.
        this.view.title = entry.getString("title");
        JSONArray tags = entry.getJSONArray("obj");
        this.view.channels = ResponseParser.parseTags(tags);
        group.setChildren(this.view.channels);
        group.setName(this.view.title);
        groups.add(group);
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    }
    if (this.view.moreItems == null)
    {
      this.view.moreItems = groups;
    }
    else
    {
      this.view.moreItems.clear();
      this.view.moreItems.addAll(groups);
    }
    if (this.view.adapter == null)
    {
      this.view.adapter = new CategoryGroupAdapter(this.view.context, this.view.moreItems);
      this.view.listView.setAdapter(this.view.adapter);
    }
    this.view.adapter.notifyDataSetChanged();
    ((BaseActivity)this.view.context).tryDismissDialog(0);
    CartoonUtils.fixListViewHeight(this.view.listView);
    CartoonUtils.saveCellPageId((Activity)this.view.context, response.toString(), "more");
  }
}
