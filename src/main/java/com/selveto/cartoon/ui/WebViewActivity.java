/*
 * Web player screen. It reads a URL and a Comic from the intent extras, builds a loading dialog
 * with the comic's poster, name and URL, then configures a JavaScript-enabled WebView with its own
 * clients and loads the URL. WebView pause and resume are called through reflection. On destroy it
 * records the watched episode: a '$'-joined history string is broadcast when online with a
 * signed-in user, and the history is always saved locally. Two further broadcasts notify the
 * detail and collection screens before the WebView is destroyed.
 */
package com.selveto.cartoon.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selveto.cartoon.R;
import com.selveto.cartoon.bean.Comic;
import com.selveto.cartoon.config.DecodeApplication;
import com.selveto.cartoon.cache2.MovieHistoryDb;
import com.selveto.cartoon.ui.base.BaseActivity;
import com.selveto.cartoon.util.CartoonUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewActivity extends BaseActivity
		implements View.OnClickListener {
	WebView webView;
	FrameLayout videoContainer = null;
	LinearLayout webContainer;
	private String url;
	/**
	 * Read from the "movie" extra and used without a null check in findViewById and onDestroy, so
	 * that extra is required.
	 */
	private Comic movie;

	@Override
	protected void findViewById() {
		videoContainer = (FrameLayout) findViewById(
				R.id.fl_video_container);
		webContainer = (LinearLayout) findViewById(
				R.id.ll_web);
		webView = (WebView) findViewById(R.id.wv);

		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			url = bundle.getString("url");
			movie = (Comic) bundle
					.getSerializable("movie");
		}
		findViewById(R.id.iv_close)
				.setOnClickListener(this);

		loadingDialog = new Dialog(WebViewActivity.this,
				R.style.dialog_loading);

		View dialogView = LayoutInflater
				.from(WebViewActivity.this).inflate(
						R.layout.dialog_download_loading,
						null);
		loadingDialog.setContentView(dialogView);

		posterImage = (ImageView) dialogView
				.findViewById(R.id.iv_poster);
		loadingIcon = (ImageView) dialogView
				.findViewById(R.id.iv_loading_icon);
		loadingAnimation = (AnimationDrawable) loadingIcon
				.getBackground();

		// The poster drawable is looked up by name (the subtitle plus "1"); getIdentifier returns
		// 0 when no drawable has that name.
		int imageId = getResources().getIdentifier(
				movie.getSubtitle() + "1", "drawable",
				this.getPackageName());
		posterImage.setImageResource(imageId);
		movieNameText = (TextView) dialogView
				.findViewById(R.id.tv_poster_movie_name);

		// The movie's update time is formatted into the dialog_loading_prompt string resource.
		String movieName = String.format(
				getResources().getString(
						R.string.dialog_loading_prompt),
				movie.getUpdateTime());
		movieNameText.setText(movieName);
		urlText = (TextView) dialogView
				.findViewById(R.id.tv_poster_url);
		urlText.setText(url);
	}

	@Override
	@JavascriptInterface
	protected void initView() {
		// JavaScript, DOM storage, geolocation (its database sits in the app-private "geolocation"
		// directory), plugins and automatic window opening are all enabled;
		// setJavaScriptEnabled(true) is called twice.
		WebSettings ws = webView.getSettings();

		ws.setBuiltInZoomControls(true);
		ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		ws.setUseWideViewPort(true);
		ws.setLoadWithOverviewMode(true);
		ws.setSavePassword(false);
		ws.setSaveFormData(true);
		ws.setJavaScriptEnabled(true);

		ws.setGeolocationEnabled(true);
		ws.setGeolocationDatabasePath(
				getDir("geolocation", MODE_PRIVATE).getPath());
		ws.setDomStorageEnabled(true);

		ws.setJavaScriptEnabled(true);

		ws.setJavaScriptCanOpenWindowsAutomatically(true);

		// enable plugins
		ws.setPluginState(WebSettings.PluginState.ON);

		ws.setSupportZoom(true);
		ws.setPluginsEnabled(true);

		// Both clients are installed before loadUrl, so the first page load already goes through
		// them; the Chrome client is also kept in chromeClient.
		webView.setWebViewClient(
				new LoadingWebViewClient(
						WebViewActivity.this));
		chromeClient = new CustomViewChromeClient(
				WebViewActivity.this);
		this.webView.setWebChromeClient(chromeClient);

		webView.setHorizontalScrollBarEnabled(false);

		webView.loadUrl(url);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		findViewById();
		initView();

		// The saved WebView state is restored after loadUrl has already started loading the intent
		// URL.
		if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		}
	}

	Dialog loadingDialog;
	private ImageView posterImage;
	private TextView movieNameText;
	private TextView urlText;
	private ImageView loadingIcon;
	AnimationDrawable loadingAnimation;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_close:
			// Loading about:blank replaces the current page, so its content stops before the
			// activity closes.
			webView.loadUrl("about:blank");
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// WebView.onPause is called reflectively
		try {
			Method m = webView.getClass()
					.getMethod("onPause");
			m.invoke(webView, null);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Mirrors onPause: the WebView is resumed by reflection and failures are only logged.
		try {
			Method m = webView.getClass()
					.getMethod("onResume");
			m.invoke(webView, null);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
	}

	private WebChromeClient chromeClient = null;
	View customView = null;
	WebChromeClient.CustomViewCallback customViewCallback = null;
	int savedOrientation = 0;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The timestamp and the "观看至第…集" text built from movie.getYear() are shared by the
		// broadcast and the local history row.
		String currentTimeStamp = CartoonUtils.formatTimestamp(System.currentTimeMillis()+"");
		String logDescription = "观看至第" + movie.getYear() + "集";
		
		// The chapter count records connectivity when the screen closes (0 when online, 1 when
		// offline) and is set before the history row is saved.
		if (CartoonUtils
				.isNetworkAvailable(WebViewActivity.this)) {
			movie.setChapterCount(0);

			if (DecodeApplication.userProfile != null) {
				// Field order, separated by '$': author, escaped id, description, 0, escaped
				// progress text, escaped update time, subtitle, year.
				StringBuffer maps = new StringBuffer();
				maps.append(movie.getAuthor());
				maps.append("$");
				maps.append(CartoonUtils
						.toUnicodeEscaped(movie.getId()));
				maps.append("$");
				maps.append(movie.getDescription());
				maps.append("$");
				maps.append(0);
				maps.append("$");
				maps.append(CartoonUtils.toUnicodeEscaped(
						logDescription));
				maps.append("$");
				maps.append(CartoonUtils.toUnicodeEscaped(movie
						.getUpdateTime()));
				maps.append("$");
				maps.append(movie.getSubtitle());
				maps.append("$");
				maps.append(movie.getYear());

				String msg = maps.toString();

				Intent mIntent = new Intent(
						"com.selveto.cartoon.ui.sendhistoryReceiver");
				Bundle mBundle = new Bundle();
				mBundle.putString("str", msg);
				mIntent.putExtras(mBundle);
				sendBroadcast(mIntent, null);
			}
		} else {
			movie.setChapterCount(1);

		}
		// The instance is obtained with this context before the static saveHistory call; the
		// returned object is not kept.
		MovieHistoryDb.getInstance(this);
		MovieHistoryDb.saveHistory(movie,
				logDescription, currentTimeStamp,
				0, movie.getYear());

		// The same text as logDescription is sent with the episode id, taken from the year field,
		// to receivers of MovieDetailActivity.historyAction.
		String episodeDescriptionText = "观看至第"
				+ movie.getYear() + "集";
		String episodeId = movie.getYear();

		Intent lastDescriptionIntent = new Intent();
		Bundle mBundle = new Bundle();
		mBundle.putString("text", episodeDescriptionText);
		mBundle.putString("name", episodeId);
		lastDescriptionIntent.putExtras(mBundle);
		lastDescriptionIntent
				.setAction(MovieDetailActivity.historyAction);
		sendBroadcast(lastDescriptionIntent);

		Intent historyIntent = new Intent();
		historyIntent.setAction(
				CollectActivity.refreshAction);
		sendBroadcast(historyIntent);
		// The WebView is destroyed last, after every use of the movie data and the broadcasts.
		webView.destroy();
	}

}
