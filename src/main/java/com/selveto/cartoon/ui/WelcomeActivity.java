/*
 * Splash screen. It enables or disables push according to the stored wifi state, starts the
 * analytics config and ShareSDK, fades the welcome layout in over 1.5 s, and leaves the next step
 * to SplashAnimationListener. initAppState sets the app token from the version name, pauses all
 * downloads when the download cache database exists, and runs StartupChecker with
 * GuideRouteCallback; onRestart calls it here.
 */
package com.selveto.cartoon.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.sharesdk.framework.ShareSDK;

import com.selveto.cartoon.R;
import com.selveto.cartoon.config.DecodeApplication;
import com.selveto.cartoon.cache2.DownloadCache;
import com.selveto.cartoon.ui.base.BaseActivity;
import com.selveto.cartoon.util.CartoonUtils;
import com.selveto.cartoon.util.StartupChecker;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.io.File;

/**
 * 欢迎页页面
 */
public class WelcomeActivity extends BaseActivity {

	public Boolean launchFlag = true;

	private String movieId = "";
	boolean welcomeShown;

	private final String downloadCacheDbPath = "downloadcache.db";
	private PushAgent pushAgent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String networkState = CartoonUtils.getWifiState(
				WelcomeActivity.this);
		pushAgent = PushAgent
				.getInstance(WelcomeActivity.this);
		// Only the exact value "no" disables push; any other stored state enables it.
		if (networkState.equals("no")) {
			pushAgent.disable();
		} else
			pushAgent.enable();

		MobclickAgent.updateOnlineConfig(
				WelcomeActivity.this);

		ShareSDK.initSDK(WelcomeActivity.this);

		// findViewById here only reads the "id" extra and touches no views, so it can run before
		// setContentView.
		findViewById();

		View view = View.inflate(this,
				R.layout.activity_welcome, null);
		setContentView(view);

		// Fades from 10% to full opacity over 1500 ms.
		AlphaAnimation aa = new AlphaAnimation(0.1f, 1.0f);
		aa.setDuration(1500);
		view.startAnimation(aa);

		// The listener is attached in the same call as startAnimation, before the animation's
		// first frame runs.
		aa.setAnimationListener(
				new SplashAnimationListener(
						WelcomeActivity.this));

	}

	@Override
	protected void findViewById() {
		Bundle bundle = this.getIntent().getExtras();
		if (null != bundle) {
			movieId = bundle.getString("id");
		}

	}

	@Override
	protected void initView() {
	}

	final void initAppState() {
		try {
			PackageManager manager = this
					.getPackageManager();
			PackageInfo info = manager
					.getPackageInfo(getPackageName(),
							0);
			// The token is "V" plus the version name, so version x.y gives "Vx.y"; a lookup
			// failure is only logged and leaves the token as it was.
			DecodeApplication.appToken = "V"
					+ info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}

		File file = getDatabasePath(downloadCacheDbPath);
		// DownloadCache is only touched when its database file already exists, and then every
		// download is paused.
		boolean exists = file.exists();
		if (exists) {
			DownloadCache mDownloadCache = DownloadCache
					.getInstance(getApplicationContext());
			mDownloadCache.pauseAll();
		}

		// The callback is set before checkStartup so that the check's outcome can reach
		// GuideRouteCallback.
		StartupChecker.getInstance().setCallback(
				new GuideRouteCallback(
						WelcomeActivity.this));
		StartupChecker.getInstance().checkStartup(
				WelcomeActivity.this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		initAppState();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(WelcomeActivity.this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(WelcomeActivity.this);
	}

}
