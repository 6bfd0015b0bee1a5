/*
 * Shows the weekly update schedule as titled sections in a pull-to-refresh list. onCreate puts up
 * dialog 0 before the views are wired, then initView draws any schedule cached under "schedule".
 * When the device is connected, initView also fetches the schedule again through loadSchedule. A
 * pull gesture calls loadSchedule too. Server replies go to ScheduleResponseListener or
 * ScheduleErrorListener, and the ErrorView's retry goes through ScheduleRefreshCallback.
 */
package com.selveto.cartoon.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selveto.cartoon.R;
import com.selveto.cartoon.adapter.GridGroupAdapter;
import com.selveto.cartoon.api.CartoonApi;
import com.selveto.cartoon.api.ResponseParser;
import com.selveto.cartoon.bean.Section;
import com.selveto.cartoon.config.DecodeApplication;
import com.selveto.cartoon.ui.base.BaseActivity;
import com.selveto.cartoon.util.CartoonUtils;
import com.selveto.cartoon.view.ErrorView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 周更新
 * 
 */
public class ScheduleActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener {
    PullToRefreshListView listView;
    ListView list;
    private ErrorView errorView;
    /**
     * One Section per cached entry, each a title plus its parsed episodes; it is replaced by an
     * empty list before every refetch started in initView.
     */
    List schedules;
    List episodeList;
    GridGroupAdapter scheduleAdapter;

    final void loadSchedule() {
        if (!CartoonUtils.isNetworkConnected(ScheduleActivity.this)) {
            DecodeApplication.showToast(this, getResources().getString(R.string.inerrnetenble));
            // Offline pull-to-refresh must be completed here, or the refresh indicator keeps
            // spinning.
            listView.onRefreshComplete();
        } else {
            CartoonApi.loadWeekly(new ScheduleResponseListener(this), new ScheduleErrorListener(this));
        }

    }

    @Override
    protected void findViewById() {
        listView=(PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        listView.setOnRefreshListener(this);
        // The empty view and the adapter go on the inner ListView taken from the pull-to-refresh
        // wrapper, not on the wrapper itself.
        list=(ListView) listView.getRefreshableView();
        findViewById(R.id.back_button).setOnClickListener(this);
        errorView = new ErrorView(ScheduleActivity.this, new ScheduleRefreshCallback(this));
        list.setEmptyView(errorView);
    }

    @Override
    protected void initView() {
        // Offline: the onCreate dialog is dismissed here, and the cache is still shown below.
        if (!CartoonUtils.isNetworkConnected(ScheduleActivity.this)) {
            tryDismissDialog(0);
            DecodeApplication.showToast(this, getResources().getString(R.string.inerrnetenble));
        }
        schedules = new ArrayList();
        // A cached schedule saved under "schedule" is shown first. It is a JSON array of objects
        // with "name" and "obj".
        String json = CartoonUtils.getCellPageId(this , "schedule");
        if (json != null && !json.equals("")) {
            try {
                JSONArray jsonArray = new JSONArray(json);
                for (int i = 0; i < jsonArray.length(); i++) {
                    Section section = new Section();
                    JSONObject object=jsonArray.getJSONObject(i);
                    String title = object.getString("name");
                    JSONArray mJSONArray = object.getJSONArray("obj");
                    // episodeList is overwritten for each section, so after the loop it holds only
                    // the last section's episodes. Example: a cache with "Mon" and "Tue" entries
                    // gives two Sections, and episodeList ends as Tue's list.
                    episodeList = ResponseParser.parseItemList(mJSONArray);
                    section.setTitle(title);
                    section.setEpisodes(episodeList);
                    schedules.add(section);
                }
                scheduleAdapter = new GridGroupAdapter(this, schedules);
                this.list.setAdapter(scheduleAdapter);
                // Reached only when every cached entry parses. If one throws partway, no adapter
                // is set and the partly filled sections are never shown.
                tryDismissDialog(0);
            } catch (JSONException e) {
                // A malformed cache is only logged; the finally block still refetches.
                e.printStackTrace();
            } finally{
                // Runs even after the cache was shown: when online, the schedule is always fetched
                // again, with the dialog up and schedules replaced by an empty list first.
                if (CartoonUtils.isNetworkConnected(ScheduleActivity.this)) {
                    showDialog(0);
                    schedules = new ArrayList();
                    // Dropping the adapter here means a non-null scheduleAdapter no longer tells
                    // whether the cached sections are on screen.
                    scheduleAdapter = null;
                    loadSchedule();
                }
            }
            
        } else {
            // No cache: fetch only when online.
            if (CartoonUtils.isNetworkConnected(ScheduleActivity.this)) {
                loadSchedule();
            }    
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back_button:
            finish();
            break;

        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weekly);
        // The dialog goes up before initView, which may dismiss it when offline or once the cache
        // is drawn; when online, the finally block shows it again before refetching.
        showDialog(0);
        findViewById();
        initView();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Pull-to-refresh reuses loadSchedule, so an offline pull ends at once through
        // onRefreshComplete instead of waiting on a request.
        loadSchedule();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
