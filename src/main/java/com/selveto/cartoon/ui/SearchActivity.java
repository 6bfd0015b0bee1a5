/*
 * Search screen. It fills a floating keyword flow from the cached "search" JSON, then requests
 * recommendations through CartoonApi with listeners that hold this activity. The search button
 * runs a search on the edit text, or, while labeled "取消", closes the dropdown or the activity. On
 * first use a full-screen guide popup is built and handed to a runnable posted on the handler.
 * Pending runnables are removed in onDestroy.
 */
package com.selveto.cartoon.ui;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selveto.cartoon.R;
import com.selveto.cartoon.api.CartoonApi;
import com.selveto.cartoon.api.ResponseParser;
import com.selveto.cartoon.bean.Comic;
import com.selveto.cartoon.ui.base.BaseActivity;
import com.selveto.cartoon.util.CartoonUtils;
import com.selveto.cartoon.util.PrefsUtil;
import com.selveto.cartoon.view.DeEditText;
import com.selveto.cartoon.view.KeywordsFlow;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SearchActivity extends BaseActivity
		implements View.OnClickListener {
	public static TextView searchButton;
	private DeEditText searchEditText;
	/**
	 * Static, so it outlives this activity and is shared by every instance; onCreate assigns it
	 * from the cached JSON.
	 */
	public static List searchResults;
	KeywordsFlow keywordsFlow;
	/**
	 * Static cursor into the keyword list, kept across calls and instances, so each refill
	 * continues where the previous one stopped.
	 */
	private static int keywordIndex = 0;
	private boolean showGuide;
	PopupWindow guidePopup;
	RelativeLayout rl_search = null;
	Handler handler = new Handler();
	private Runnable leftToTop = new SearchGuideRunnable(
			SearchActivity.this);

	/**
	 * Returns searchResults as it stands when the request is issued; the response is delivered to
	 * the listeners, and onCreate ignores this return value.
	 */
	private List loadKeywords() {
		CartoonApi.loadRecommended(
				new SearchResponseListener(this),
				new SearchErrorListener(this));

		return searchResults;
	}

	// Adds the next ten keywords to the flow, wrapping around the list
	static void fillKeywords(KeywordsFlow keywordsFlow,
			List results) {
		// Example: with 12 results and keywordIndex at 8, items 8 to 11 and then 0 to 5 are added,
		// leaving the index at 6. The wrap check runs before each get, so an empty list still
		// reaches get(0).
		for (int i = 0; i < 10; i++) {
			if (keywordIndex > results.size() - 1) {
				keywordIndex = 0;
			}
			keywordsFlow.addItem((Comic) results
					.get(keywordIndex));
			keywordIndex++;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_search);

		findViewById();

		String content = CartoonUtils
				.getCellPageId(this, "search");
		// The network request sits in finally, so it runs whether or not the cache parsed, but
		// only when a network is available; with no cache it runs without that check.
		if (content != null && !content.equals("")) {
			try {
				searchResults = ResponseParser
						.parseItemTitles(new JSONArray(content));

				fillKeywords(keywordsFlow, searchResults);
				keywordsFlow
						.animateOut(1);
			} catch (JSONException e) {
				e.printStackTrace();
			} finally {
				if (CartoonUtils
						.isNetworkAvailable(SearchActivity.this)) {
					loadKeywords();
				}
			}
		} else {
			loadKeywords();
		}

		initView();

		showGuide = PrefsUtil.getFlag(this, "search",
				"search_guide");
		// The flag read from preferences decides whether the guide is built; the popup is only
		// prepared here, and leftToTop is posted 100 ms later.
		if (showGuide) {
			View mView = LayoutInflater.from(this).inflate(R.layout.popup_search, null);

			View iv = mView.findViewById(R.id.iv_guide);
			iv.setBackgroundResource(R.drawable.search_guide);

			guidePopup = new PopupWindow(mView);
			guidePopup.setFocusable(true);
			guidePopup.setWidth(LayoutParams.MATCH_PARENT);
			guidePopup.setHeight(LayoutParams.MATCH_PARENT);
			// A background drawable is set because PopupWindow needs one to react to outside
			// touches, which setOutsideTouchable relies on.
			guidePopup.setBackgroundDrawable(new BitmapDrawable());
			guidePopup.setOutsideTouchable(true);

			mView.setOnClickListener(
					new SearchDismissClickListener(this));

			handler.postDelayed(leftToTop, 100);
		}
	}

	@Override
	protected void findViewById() {
		rl_search = (RelativeLayout) findViewById(
				R.id.rl_search);

		searchEditText = (DeEditText) findViewById(
				R.id.res_search_multi);
		searchEditText.setParentLayout(rl_search);
		searchButton = (TextView) findViewById(R.id.search_button);

		keywordsFlow = (KeywordsFlow) findViewById(
				R.id.keywordsFlow);

		keywordsFlow.resetDuration();
		keywordsFlow.setClickListener(
				new SearchItemClickListener(this));
	}

	@Override
	protected void initView() {
		searchButton.setOnClickListener(this);

		keywordsFlow.setLongClickable(true);
		keywordsFlow.setOnTouchListener(new SearchTouchPopup(
				this, this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_button:
			// The button's current text decides the action: the label "取消" means cancel, and any
			// other text means search.
			if (searchButton.getText().equals("取消")) {
				if (searchEditText.isDropdownShowing()) {
					searchEditText.setDropdownEnabled(false);
					searchEditText.setText("");
				} else {
					finish();
				}
			} else {
				searchEditText.showResults(""
						+ searchEditText.getText());
			}
			break;

		default:
			break;
		}
	}

	Runnable flowRunnable = new SearchDismissRunnable(
			SearchActivity.this);

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The removal is guarded by the same flag that posted leftToTop, so pending guide
		// runnables cannot run after the activity is gone.
		if (showGuide) {
			handler.removeCallbacks(leftToTop);
			handler.removeCallbacks(flowRunnable);
		}
	}

}
