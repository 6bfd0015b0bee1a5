/*
 * Storage picker. It lists the volumes from CartoonUtils.getStorageVolumes in an MListView through
 * a CacheSizeAdapter. Item clicks go to UrlItemClickListener and the close button to
 * CloseClickListener, and both listeners receive this activity.
 */
package com.selveto.cartoon.ui;

import android.os.Bundle;
import android.view.View;

import com.selveto.cartoon.R;
import com.selveto.cartoon.adapter.CacheSizeAdapter;
import com.selveto.cartoon.bean.Label;
import com.selveto.cartoon.ui.base.BaseActivity;
import com.selveto.cartoon.util.CartoonUtils;
import com.selveto.cartoon.view.MListView;

import java.util.List;

public class SetURLActivity extends BaseActivity {
	private MListView urlListView;
	List urlList;
	CacheSizeAdapter urlAdapter;
	/**
	 * Package-visible like urlList and urlAdapter, so the listeners that hold this activity can
	 * reach it; this class itself never assigns it.
	 */
	Label selectedUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seturl);

		findViewById();
		initView();
	}

	@Override
	protected void findViewById() {
		urlListView = (MListView) findViewById(
				R.id.lv_url_list);

		View closeBtn = findViewById(R.id.ibtn_url_close);
		closeBtn.setOnClickListener(
				new CloseClickListener(SetURLActivity.this));
	}

	@Override
	protected void initView() {
		urlList = CartoonUtils.getStorageVolumes(
				SetURLActivity.this);

		urlAdapter = new CacheSizeAdapter(
				SetURLActivity.this, urlList);
		urlListView.setAdapter(urlAdapter);

		urlListView.setOnItemClickListener(
				new UrlItemClickListener(
						SetURLActivity.this));
	}

}
