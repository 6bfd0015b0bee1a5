/*
 * Root tab container. It hosts four activities in a TabHost that a RadioGroup switches through
 * TabSwitchListener. At startup it restores the signed-in user into static fields and
 * DecodeApplication.userProfile. It intercepts Back, so a second press within three seconds stops
 * the download service and ShareSDK and ends the process.
 */
package com.selveto.cartoon.ui;

import android.annotation.SuppressLint;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.login.tpl.UserUtil;

import com.selveto.cartoon.R;
import com.selveto.cartoon.bean.Profile;
import com.selveto.cartoon.config.DecodeApplication;
import com.selveto.cartoon.service.DownloadService;
import com.umeng.update.UmengUpdateAgent;

public class TabCutActivity extends TabActivity {

	private RadioGroup tabRadioGroup;
	TabHost tabHost;

	public static final String TAG = TabCutActivity.class
			.getSimpleName();
	/**
	 * Static state shared with other screens; onCreate fills currentUserCode and currentUserId
	 * from the stored value.
	 */
	public static String currentCategory = "0";

	public static String currentUserId;
	public static String currentUserCode;

	@SuppressLint("ParserError")
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the first down event of a Back press is handled here; repeats and up events go to
		// the default dispatch.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getRepeatCount() == 0) {
			// Example: a press 2 s after the last one exits, while a press 4 s later shows the
			// toast and starts a new window. Because lastBackPressTime starts at 0, the first
			// press always shows the toast.
			if (System.currentTimeMillis()
					- lastBackPressTime > 3000) {
				Toast.makeText(this, "再按一次返回键退出",
						Toast.LENGTH_LONG).show();
				lastBackPressTime = System
						.currentTimeMillis();
				return true;
			} else {
				// Shutdown order: finish, stop DownloadService only when its static flag says it
				// is running, stop ShareSDK, then System.exit(0) ends the process, so nothing
				// after it runs.
				finish();
				boolean running = DownloadService.serviceRunning;
				if (running) {
					Intent downloadIntent = new Intent(
							TabCutActivity.this,
							DownloadService.class);
					stopService(downloadIntent);
				}
				ShareSDK.stopSDK(TabCutActivity.this);
				System.exit(0);
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must come before setContentView, because the platform rejects it
		// once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab);

		UmengUpdateAgent.update(TabCutActivity.this);
		tabRadioGroup = (RadioGroup) findViewById(
				R.id.rg_main_tab_gruop);

		tabHost = getTabHost();

		Intent indexIntent = new Intent(
				TabCutActivity.this, IndexActivity.class);
		Intent classifyIntent = new Intent(
				TabCutActivity.this, ChannelActivity.class);
		Intent recommendIntent = new Intent(
				TabCutActivity.this,
				DiscoveryActivity.class);
		Intent userIntent = new Intent(TabCutActivity.this,
				MyActivity.class);

		// The tabs are added in this order, so their indices run from 0 to 3; each tag also serves
		// as its indicator label.
		tabHost.addTab(tabHost
				.newTabSpec("INDEX_ACTIVITY")
				.setIndicator("INDEX_ACTIVITY")
				.setContent(indexIntent));
		tabHost.addTab(tabHost
				.newTabSpec("CHANNEL_ACTIVITY")
				.setIndicator("CHANNEL_ACTIVITY")
				.setContent(classifyIntent));
		tabHost.addTab(tabHost
				.newTabSpec("DISCOVERY_ACTIVITY")
				.setIndicator("DISCOVERY_ACTIVITY")
				.setContent(recommendIntent));
		tabHost.addTab(tabHost
				.newTabSpec("MY_ACTIVITY")
				.setIndicator("MY_ACTIVITY")
				.setContent(userIntent));

		tabRadioGroup
				.setOnCheckedChangeListener(new TabSwitchListener(
						TabCutActivity.this));

		// Restores the signed-in user from the stored "code;id" and profile entries
		String index = UserUtil.getUserId(
				TabCutActivity.this, "userCodeId");
		// "-1" marks a missing entry. The stored value must contain a ';' and the profile entry
		// needs four ';'-separated parts (nickname, id, avatar, gender), otherwise the indexing
		// below throws.
		if (index != null && !index.equals("-1")) {
			String[] infoIndex = index.split(";");
			String content = UserUtil.getUserId(
					TabCutActivity.this, infoIndex[0] + "name");
			if (!index.equals("-1")
					&& !content.equals("-1")) {
				currentUserCode = index.split(";")[0];
				currentUserId = index.split(";")[1];
				String[] info = content.split(";");
				String nickName = info[0];
				String userId = info[1];
				String face = info[2];
				String gender = info[3];
				// The profile is replaced as a whole, and the stored id is set as both the mobile
				// number and the user id.
				DecodeApplication.userProfile = null;
				DecodeApplication.userProfile = new Profile();
				DecodeApplication.userProfile
						.setMobile(userId);
				DecodeApplication.userProfile
						.setUserId(userId);
				DecodeApplication.userProfile
						.setNickname(nickName);
				DecodeApplication.userProfile
						.setGender(gender);
				DecodeApplication.userProfile
						.setAvatar(face);
			}
		}

	}

	private long lastBackPressTime = 0L;
}
