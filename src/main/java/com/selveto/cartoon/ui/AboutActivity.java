/*
 * Shows the about screen: onCreate sets the layout, then findViewById wires the back button and
 * initView fills the version text from DecodeApplication.appToken.
 */
package com.selveto.cartoon.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selveto.cartoon.R;
import com.selveto.cartoon.config.DecodeApplication;
import com.selveto.cartoon.ui.base.BaseActivity;

/**
 * 关于页面：应用名称和版本
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		findViewById();
		initView();
	}

	/**
	 * BaseActivity's no-argument hook, called after setContentView so the views exist.
	 */
	@Override
	protected void findViewById() {
		findViewById(R.id.about_back).setOnClickListener(this);
	}

	@Override
	protected void initView() {
		((TextView) findViewById(R.id.about_version)).setText(DecodeApplication.appToken);
	}

	@Override
	public void onClick(View v) {
		// about_back is the only view wired to this listener, so any click closes the screen.
		finish();
	}
}
