/*
 * Settings screen. It shows the cache size, the chosen storage location, a push checkbox and two
 * mutually exclusive notify options ("every" or "one") that are saved through CartoonUtils. Clicks
 * switch the option, open a confirm dialog for clearing the cache, or open SetURLActivity to pick
 * storage. A PathReceiver is registered for urlReceiverAction from onCreate until onDestroy, and
 * the cache size is recomputed on every onResume.
 */
package com.selveto.cartoon.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.selveto.cartoon.R;
import com.selveto.cartoon.ui.base.BaseActivity;
import com.selveto.cartoon.util.CartoonUtils;
import com.selveto.cartoon.widgets.ConfirmDialog;
import com.umeng.analytics.MobclickAgent;

public class SetActivity extends BaseActivity
		implements View.OnClickListener {
	private TextView everyLabel;
	private TextView oneLabel;
	private ImageButton everyCheck;
	private ImageButton oneCheck;
	private CheckBox notifyCheck;
	TextView cacheSizeText;
	TextView storageText;

	private ConfirmDialog confirmDialog;

	/**
	 * Action that a broadcast must carry to reach urlReceiver, which is registered in onCreate.
	 */
	public static String urlReceiverAction = "com.selveto.cartoon.ui.seturlreceive";
	public BroadcastReceiver urlReceiver = new PathReceiver(
			SetActivity.this);

	@Override
	protected void findViewById() {
		cacheSizeText = (TextView) findViewById(
				R.id.tv_change_cache);
		storageText = (TextView) findViewById(
				R.id.tv_choose_url);

		everyLabel = (TextView) findViewById(
				R.id.tv_notify_every);
		oneLabel = (TextView) findViewById(
				R.id.tv_notify_one);

		everyCheck = (ImageButton) findViewById(
				R.id.iv_notify_every_checked);
		oneCheck = (ImageButton) findViewById(
				R.id.iv_notify_one_checked);

		notifyCheck = (CheckBox) findViewById(
				R.id.cb_wifi);

		// The cache size is read here and again in every onResume, so coming back from another
		// screen shows a fresh value.
		double cacheSize = CartoonUtils
				.getCacheSize(SetActivity.this);
		String cacheFmt = CartoonUtils
				.formatMegabytes(cacheSize);
		cacheSizeText.setText(cacheFmt);

		// The stored path is compared as a string with the external storage directory. An exact
		// match is labeled "手机存储"; any other value is labeled "SD卡".
		String setUrl = CartoonUtils.getPrefString(
				SetActivity.this, "setUrl", "set_url");
		String defaultUrl = Environment
				.getExternalStorageDirectory() + "";
		if (setUrl.equals(defaultUrl)) {
			storageText.setText("手机存储");
		} else {
			storageText.setText("SD卡");
		}
	}

	@Override
	protected void initView() {
		findViewById(R.id.common_list_back).setOnClickListener(
				this);
		findViewById(R.id.ll_notify_every)
				.setOnClickListener(this);
		findViewById(R.id.ll_notify_one)
				.setOnClickListener(this);
		findViewById(R.id.rl_change_cache)
				.setOnClickListener(this);
		findViewById(R.id.rl_choose_url)
				.setOnClickListener(this);

		// A wifi state other than "checked" or "no" leaves the checkbox as the layout sets it.
		String wifiState = CartoonUtils
				.getWifiState(SetActivity.this);
		String state = CartoonUtils
				.getAlertState(SetActivity.this);
		if (wifiState.equals("checked"))
			notifyCheck.setChecked(true);
		else if (wifiState.equals("no"))
			notifyCheck.setChecked(false);
		// The listener is attached after the initial setChecked, so restoring the saved state does
		// not trigger PushSwitchListener.
		notifyCheck.setOnCheckedChangeListener(
				new PushSwitchListener(SetActivity.this));

		// This mirrors the click branches: the chosen row turns orange and shows its check, the
		// other turns gray and hides its check, and the unchanged state is saved again. Any other
		// stored value leaves both rows as laid out.
		if (state.equals("every")) {
			everyLabel.setTextColor(getResources().getColor(
					R.color.text_orange));
			oneLabel.setTextColor(getResources().getColor(
					R.color.gray));
			everyCheck.setVisibility(View.VISIBLE);
			oneCheck.setVisibility(View.GONE);
			CartoonUtils.saveAlertState(SetActivity.this,
					"every");
		} else if (state.equals("one")) {
			oneLabel.setTextColor(getResources().getColor(
					R.color.text_orange));
			everyLabel.setTextColor(getResources().getColor(
					R.color.gray));

			everyCheck.setVisibility(View.GONE);
			oneCheck.setVisibility(View.VISIBLE);
			CartoonUtils.saveAlertState(SetActivity.this,
					"one");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_list_back:
			finish();
			break;

		// The two notify rows exclude each other; each branch highlights itself, grays the other
		// and saves the choice at once.
		case R.id.ll_notify_every:
			everyLabel.setTextColor(getResources().getColor(
					R.color.text_orange));
			oneLabel.setTextColor(getResources().getColor(
					R.color.gray));

			everyCheck.setVisibility(View.VISIBLE);
			oneCheck.setVisibility(View.GONE);
			CartoonUtils.saveAlertState(SetActivity.this,
					"every");
			break;
		case R.id.ll_notify_one:
			oneLabel.setTextColor(getResources().getColor(
					R.color.text_orange));
			everyLabel.setTextColor(getResources().getColor(
					R.color.gray));

			everyCheck.setVisibility(View.GONE);
			oneCheck.setVisibility(View.VISIBLE);
			CartoonUtils.saveAlertState(SetActivity.this,
					"one");
			break;
		case R.id.rl_change_cache:
			// A new ConfirmDialog is built on every click and replaces the previous reference;
			// CacheClearedListener is given this activity as its callback.
			confirmDialog = new ConfirmDialog(
					SetActivity.this);
			confirmDialog.setCallback(
					new CacheClearedListener(
							SetActivity.this));
			confirmDialog.show();
			break;
		case R.id.rl_choose_url:
			Intent openPath = new Intent(SetActivity.this,
					SetURLActivity.class);
			startActivity(openPath);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set);

		// Registered once per instance here and unregistered in onDestroy, so each register has
		// exactly one unregister.
		registerReceiver(urlReceiver,
				new IntentFilter(urlReceiverAction));

		findViewById();
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		unregisterReceiver(urlReceiver);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Analytics pause and resume are paired with this activity's own lifecycle callbacks.
		MobclickAgent.onPause(SetActivity.this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(SetActivity.this);

		double cacheSize = CartoonUtils
				.getCacheSize(SetActivity.this);
		String cacheFmt = CartoonUtils
				.formatMegabytes(cacheSize);
		cacheSizeText.setText(cacheFmt);
	}

}
