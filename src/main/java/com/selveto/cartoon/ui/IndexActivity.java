/*
 * Shows the home list of category groups under a banner header. Both are filled first from cached
 * JSON strings and then reloaded from the network when a connection exists. onCreate shows loading
 * dialog 0, finds the views, and runs initView, which attaches the banner header before loadData
 * may set an adapter. Index data is requested through CartoonApi with response and error listener
 * objects that receive this activity. Pull-to-refresh repeats the banner and index loads.
 */
package com.selveto.cartoon.ui;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selveto.cartoon.R;
import com.selveto.cartoon.adapter.CategoryAdapter;
import com.selveto.cartoon.api.CartoonApi;
import com.selveto.cartoon.api.ResponseParser;
import com.selveto.cartoon.config.DecodeApplication;
import com.selveto.cartoon.ui.base.BaseActivity;
import com.selveto.cartoon.util.CartoonUtils;
import com.selveto.cartoon.view.ErrorView;
import com.selveto.cartoon.view.IndexBannerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 应用主页1
 */
@SuppressLint("HandlerLeak")
public class IndexActivity extends BaseActivity implements
		OnRefreshListener<ListView> {
	public static boolean initialized = false;
	PullToRefreshListView pullListView;
	ListView contentListView;
	List indexList;
	CategoryAdapter adapter;
	private IndexBannerView bannerView;
	/**
	 * Set to true in loadData when a connection is found and never cleared in this class. It
	 * decides the banner load only when no cached banner exists.
	 */
	private boolean networkConnected = false;
	private TextView titleView;
	private ErrorView errorView;

	final void loadData() {
		if (CartoonUtils.isNetworkConnected(this)) {
			this.networkConnected = true;
		} else {
			DecodeApplication.showToast(this, getResources().getString(
					R.string.network_null_tips));
		}

		// A cached banner string is shown at once if it parses. Because the reload sits in
		// finally, the banners are loaded again whenever a connection exists, whether the parse
		// succeeded or not.
		String bannerT = CartoonUtils.getCellPageId(this, "banner");
		if (bannerT != null && !bannerT.equals("")) {
			try {
				JSONArray obj = new JSONArray(bannerT);
				bannerView.setBanners(obj);
			} catch (JSONException e) {
				e.printStackTrace();
			} finally {
				if (CartoonUtils.isNetworkConnected(this)) {
					bannerView.loadBanners();
				}
			}
		} else if (this.networkConnected) {
			bannerView.loadBanners();
		}

		// Cached index groups fill the adapter and close the dialog. The list field then gets a
		// fresh empty list before a network fetch, or a no-network toast is shown instead.
		indexList = new ArrayList();
		String indexT = CartoonUtils.getCellPageId(this, "index");
		if (indexT != null && !indexT.equals("")) {
			try {
				JSONArray obj = new JSONArray(indexT);
				indexList = ResponseParser.parseCategoryGroups(obj);
				adapter = new CategoryAdapter(this, indexList);
				contentListView.setAdapter(adapter);
				tryDismissDialog(0);
			} catch (JSONException e) {
				e.printStackTrace();
			} finally {
				// 缓存数据显示后，有网络时仍重新加载
				if (!CartoonUtils.isNetworkConnected(this)) {
					DecodeApplication.showToast(this, getResources().getString(
							R.string.network_null_tips));
				} else {
					indexList = new ArrayList();
					fetchIndexData();
				}
			}
		} else {
			// With no cache and no connection the dialog is closed here, and the error view set
			// below becomes what the empty list shows. With a connection the dialog is not closed
			// in this method while the fetch runs.
			if (!CartoonUtils.isNetworkConnected(this)) {
				tryDismissDialog(0);
			} else {
				fetchIndexData();
			}
		}
		contentListView.setEmptyView(errorView);
	}

	/**
	 * 设置最后刷新时间
	 * 
	 * @param lastTime
	 *            最后更新时间
	 */
	private void updateRefreshTime(String lastTime) {
		pullListView.setLastUpdatedLabel(lastTime);
	}

	private void fetchIndexData() {
		CartoonApi.loadUpdatePart(new IndexResponseListener(IndexActivity.this),
				new IndexErrorListener(IndexActivity.this));
	}

	@Override
	protected void findViewById() {
		pullListView = (PullToRefreshListView) findViewById(R.id.index_listView);
		contentListView = pullListView.getRefreshableView();
		titleView = (TextView) findViewById(R.id.index_title);
		errorView = new ErrorView(IndexActivity.this, new IndexRefreshListener(
				IndexActivity.this));
	}

	@Override
	protected void initView() {
		bannerView = new IndexBannerView(this);
		pullListView.setOnRefreshListener(this);
		// Pull-to-refresh is turned off below API 11 (Honeycomb).
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			pullListView.setPullToRefreshEnabled(false);
		}

		// The banner is added as a header before loadData may call setAdapter, since older
		// ListView versions reject headers added after an adapter is set.
		this.contentListView.addHeaderView(bannerView);
		loadData();
		// 设置最后更新时间
		long currentTime = System.currentTimeMillis();
		// The label shows the current time, passed to formatTimestamp as a string of milliseconds.
		updateRefreshTime(CartoonUtils.formatTimestamp(String
				.valueOf(currentTime)));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_index);
		showDialog(0);
		findViewById();
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Without a connection the refresh spinner is stopped right away and the loading dialog
		// closed, so the pull does not hang.
		if (!CartoonUtils.isNetworkConnected(this)) {
			DecodeApplication.showToast(this,
					getResources().getString(R.string.network_null_tips));
			pullListView.onRefreshComplete();
			tryDismissDialog(0);
		} else {
			bannerView.loadBanners();
			// 设置最后更新时间
			long currentTime = System.currentTimeMillis();
			updateRefreshTime(CartoonUtils.formatTimestamp(String
					.valueOf(currentTime)));
			fetchIndexData();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
