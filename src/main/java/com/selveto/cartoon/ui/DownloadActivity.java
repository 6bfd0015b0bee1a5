/*
 * Lets the user pick episodes of a comic to download. initView builds a DetailEpisodeView from the
 * "episode" list and the "movie" passed in the extras. The select button toggles every episode on
 * the page currently shown in that view, then refreshes its grid and the count label. selectedKeys
 * remembers which page indices were selected as a whole. selectedCountView is public and static,
 * so it can be reached from outside this instance.
 */
package com.selveto.cartoon.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selveto.cartoon.R;
import com.selveto.cartoon.bean.Comic;
import com.selveto.cartoon.ui.base.BaseActivity;
import com.selveto.cartoon.view.DetailEpisodeView;
import com.selveto.cartoon.view.MemoryView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class DownloadActivity extends BaseActivity implements OnClickListener {

	private List episodeList; // 更新的集数

	Comic movie;
	private TextView selectButton;
	/**
	 * Static, so it always points at the view of the most recently created instance, until that
	 * instance is destroyed.
	 */
	public static TextView selectedCountView; // 选取多少个
	private LinearLayout episodeContainer;
	List selectionCache = new ArrayList();
	DetailEpisodeView episodeView; // 电视剧详情集数选择

	@Override
	protected void findViewById() {

		episodeContainer = (LinearLayout) findViewById(R.id.episode_container);
		
		MemoryView memoryView = new MemoryView(DownloadActivity.this, "");

		((LinearLayout) findViewById(R.id.memory_bar)).addView(memoryView);

		selectButton = (TextView) findViewById(R.id.select_text);
		// Assigned by each new instance, replacing the label of the previous screen.
		selectedCountView = (TextView) findViewById(R.id.selected_text);

		((TextView) findViewById(R.id.view_download_box_text))
				.setOnClickListener(this);
	}

	// 记录已整页选取的页下标
	private List selectedKeys = new ArrayList();

	@SuppressLint("HandlerLeak")
	Handler handler = new DownloadActivityHandler(this);

	@Override
	protected void initView() {
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			episodeList = bundle.getParcelableArrayList("episode");
			movie = (Comic) bundle.getSerializable("movie");
			episodeView = new DetailEpisodeView(DownloadActivity.this, movie,
					episodeList, "2",1);
			episodeContainer.addView(episodeView);
		}
		findViewById(R.id.back_layout).setOnClickListener(this);
		selectButton.setOnClickListener(this);
		selectedCountView
				.setOnClickListener(new DownloadClickListener(DownloadActivity.this));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;
		case R.id.view_download_box_text:
			startActivity(new Intent(DownloadActivity.this,
					DownloadOperateActivity.class));
			break;
		case R.id.select_text:
			List newEpisodes = episodeView.getNewEpisodes();
			// With no keys recorded, contains would be false anyway, so both outer branches add
			// the page; a page already in selectedKeys is removed instead, which makes each press
			// a toggle. For example, pressing twice on page 0 first adds its episodes and then
			// removes them.
			if (selectedKeys.size() > 0) {
				if (selectedKeys.contains(episodeView.currentIndex + ""))	
				{
					episodeView.selected.removeAll(newEpisodes);
					selectedKeys.remove(episodeView.currentIndex + "");
				} else {
					episodeView.selected.addAll(newEpisodes);
					selectedKeys.add(episodeView.currentIndex + "");
				}
			} else {
				episodeView.selected.addAll(newEpisodes);
				selectedKeys.add(episodeView.currentIndex + "");
			}
			
			// The adapter gets the updated selection before refresh, so the grid redraws with it.
			episodeView.gridAdapter.setSelectedEpisodes(episodeView.selected);
			
			episodeView.gridAdapter.refresh();
			// The count is the size of the whole selection across all pages, not only the current
			// page.
			String countText = String.format(getResources().getString(R.string.new_selected),
						episodeView.selected.size());
			selectedCountView.setText(countText);
			
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.download_select_activity);
		findViewById();
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Lets go of this screen's label, unless a newer screen has taken the field.
		if (selectedCountView == findViewById(R.id.selected_text))
			selectedCountView = null;
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	List pendingEpisodes;

}
