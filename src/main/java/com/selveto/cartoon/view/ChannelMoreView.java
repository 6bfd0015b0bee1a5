/*
 * Shows the "more" channel groups in a list, filling it first from a cached JSON string and then,
 * when online, from CartoonApi.loadChannelList. The host context must be a BaseActivity; its
 * dialog 0 is shown before the cache is read. The response and error listeners receive this view
 * and take over once the request is sent. An ErrorView whose retry goes through
 * ChannelMoreRefresher serves as the list's empty view.
 */
package com.selveto.cartoon.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.selveto.cartoon.R;
import com.selveto.cartoon.adapter.CategoryGroupAdapter;
import com.selveto.cartoon.api.CartoonApi;
import com.selveto.cartoon.api.ResponseParser;
import com.selveto.cartoon.bean.Group;
import com.selveto.cartoon.ui.base.BaseActivity;
import com.selveto.cartoon.util.CartoonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelMoreView extends RelativeLayout {

    Context         context;
    ListView        listView;
    CategoryGroupAdapter   adapter;
    /**
     * moreItems holds the Group entries given to the adapter; title and channels keep only the
     * values of the last group parsed.
     */
    List moreItems;
    String title;
    List       channels;
    private ErrorView errorView;

    public ChannelMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelMoreView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context)
                      .inflate(R.layout.channel_more, this);
        ((BaseActivity) this.context).showDialog(0);
        listView = (ListView) findViewById(R.id.more_listview);
        errorView = new ErrorView(this.context, new ChannelMoreRefresher(this));
        loadMoreList();
        // errorView is shown whenever the adapter has no rows; it has to sit beside the list.
        addView(errorView);
        listView.setEmptyView(errorView);
    }

    /**
     * Parses the cache stored under "more". Each array element is an object whose "title" names a
     * Group and whose "obj" array becomes its children through ResponseParser.parseTags, so
     * [{"title":"A","obj":[...]}] gives one group named A. A missing or empty cache goes straight
     * to the network.
     */
    final void loadMoreList() {
        moreItems = new ArrayList();
        String cache = CartoonUtils.getCellPageId((Activity) context, "more");
        if (cache != null && !cache.equals("")) {
            try {
                JSONArray array = new JSONArray(cache);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    Group group = new Group();
                    title = object.getString("title");
                    channels = ResponseParser.parseTags(object.getJSONArray("obj"));
                    group.setChildren(channels);
                    group.setName(title);
                    moreItems.add(group);
                }
                adapter = new CategoryGroupAdapter(context, moreItems);
                listView.setAdapter(adapter);
                CartoonUtils.fixListViewHeight(listView);
                ((BaseActivity) context).tryDismissDialog(0);
            } catch (JSONException e) {
                e.printStackTrace();
                // An unreadable cache leaves the error view shown; a network load below shows the
                // dialog again.
                ((BaseActivity) context).tryDismissDialog(0);
            } finally {
                // Runs after both a parsed and an unreadable cache. When online it clears
                // moreItems and the adapter reference before the network load, while the list
                // keeps showing whatever adapter was last set on it.
                if (CartoonUtils.isNetworkConnected((Activity) context)) {
                    ((BaseActivity) context).showDialog(0);
                    moreItems = new ArrayList();
                    adapter = null;
                    loadFromNetwork();
                }
            }
        } else {
            moreItems = new ArrayList();
            loadFromNetwork();
        }
    }

    private void loadFromNetwork() {
        CartoonApi.loadChannelList(new ChannelMoreResponseListener(this), new ChannelMoreErrorListener(this));
    }

}
