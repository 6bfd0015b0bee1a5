/*
 * Shows the disclaimer layout. initView wires its back button to DisclaimerClickListener, and
 * findViewById has nothing to look up.
 */
package com.selveto.cartoon.ui;

import android.os.Bundle;

import com.selveto.cartoon.R;
import com.selveto.cartoon.ui.base.BaseActivity;

/**
 * 免责声明页面
 */
public class DisclaimerActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_disclaimer);
		findViewById();
		initView();
	}

	@Override
	protected void findViewById() {
	}

	@Override
	protected void initView() {
		// initView runs after setContentView, so the button exists.
		findViewById(R.id.disclaimer_ib_back).setOnClickListener(new DisclaimerClickListener(this));
	}
}
