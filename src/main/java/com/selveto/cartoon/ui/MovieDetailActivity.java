/*
 * Builds the detail screen for one Comic and its episode list, both passed in the intent extras.
 * It shows header text and images, saved watch history, two tab fragments, and a popup menu whose
 * favorite and share items use listeners built with this activity. Play routes to a matching
 * downloaded file, otherwise to RecordActivity, possibly after a reused hint dialog. A receiver
 * for historyAction lives from onCreate to onDestroy, and a background load thread starts only
 * when connected. Several views and a bitmap sit in public static fields.
 */
package com.selveto.cartoon.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selveto.cartoon.R;
import com.selveto.cartoon.api.CartoonApi;
import com.selveto.cartoon.bean.Comic;
import com.selveto.cartoon.bean.Episode;
import com.selveto.cartoon.bean.Label;
import com.selveto.cartoon.cache2.MovieHistoryDb;
import com.selveto.cartoon.config.DecodeApplication;
import com.selveto.cartoon.config.ImageLoaderConfig;
import com.selveto.cartoon.fragment.DetailEpisodesFragment;
import com.selveto.cartoon.fragment.MovieInfoFragment;
import com.selveto.cartoon.ui.base.BaseFragmentActivity;
import com.selveto.cartoon.util.CartoonUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 剧情详情页面
 */
@SuppressLint("SetJavaScriptEnabled")
public class MovieDetailActivity extends BaseFragmentActivity implements View.OnClickListener, Thread.UncaughtExceptionHandler{
	private int tabIndex = 0;
	private LinearLayout episodesTab;
	private LinearLayout detailTab;
	private DetailEpisodesFragment episodeFragment;
	private MovieInfoFragment detailFragment;
	private ImageButton menuButton;
	private FragmentManager fragmentManager;
	private LinearLayout favoriteItem;
	private LinearLayout shareItem;
	PopupWindow menuPopup;
	ImageButton favoriteButton;
	TextView favoriteText;
	/**
	 * Static, so they hold the views of the most recently created instance and can be read without
	 * one. onStop resets the two layouts.
	 */
	public static WebView webView;
	public static LinearLayout loadingLayout;
	public static LinearLayout playerLayout;
	Comic movie;
	List episodes;
	private List sourceList;
	private List playUrls;
	private List downloadedEpisodes;
	/**
	 * The episode to play: the name saved in watch history when one exists, otherwise the first
	 * episode's name. onClick matches it against the names parsed from downloaded files.
	 */
	String currentEpisodeName;
	TextView historyText;
	TextView playButton;
	/**
	 * A single dialog built in onCreate and reused. Each use in onClick overwrites its message,
	 * button labels and button listeners before showing it.
	 */
	Dialog dialog;
	public Button positiveButton;
	public Button negativeButton;
	private TextView dialogMessage;
	public static Bitmap coverBitmap;
	MovieHistoryDb favoriteManager;
	private TextView downloadView;
	/**
	 * The action string the history receiver is registered for.
	 */
	public static String historyAction = "com.selveto.cartoon.ui.historyReceive";
	public BroadcastReceiver historyReceiver = new MovieDetailReceiver(this);
	Handler handler = new MovieDetailHandler(this);
	/**
	 * Filled by buildShareInfo; it stays null until that method runs.
	 */
	StringBuffer shareInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_detail);
		favoriteManager = MovieHistoryDb.getInstance(this);
		IntentFilter filter = new IntentFilter(historyAction);
		// Registered right after the layout is set and unregistered in onDestroy. Unregistering a
		// receiver that was never registered throws IllegalArgumentException.
		registerReceiver(historyReceiver, filter);
		// Each entry is a Label whose getLabel() is used as a storage root by
		// loadDownloadedEpisodes.
		sourceList = CartoonUtils.getStorageVolumes(this);
		findViewById(R.id.titlebar_back).setOnClickListener(this);
		menuButton = (ImageButton) findViewById(R.id.menu);
		menuButton.setOnClickListener(this);
		loadingLayout = (LinearLayout) findViewById(R.id.loading);
		playerLayout = (LinearLayout) findViewById(R.id.player_default);
		webView = (WebView) findViewById(R.id.shareview);
		webView.setWebViewClient(new MovieDetailWebViewClient(this));
		episodesTab = (LinearLayout) findViewById(R.id.detail_episodes_tab);
		detailTab = (LinearLayout) findViewById(R.id.detail_information_tab);
		fragmentManager = getSupportFragmentManager();
		Bundle extras = getIntent().getExtras();
		// All of the screen's data comes from these extras, and the code after this block reads
		// movie and playButton, which are set only inside it. The activity must therefore be
		// started with the "movie" and "episode" extras.
		if (extras != null) {
			episodes = extras.getParcelableArrayList("episode");
			movie = (Comic) extras.getSerializable("movie");
			TextView movieTitle = (TextView) findViewById(R.id.detail_title);
			movieTitle.setText(movie.getId());
			TextView author = (TextView) findViewById(R.id.detail_author);
			author.setText(movie.getStatus());
			TextView genre = (TextView) findViewById(R.id.detail_genre);
			genre.setText(movie.getLink());
			TextView region = (TextView) findViewById(R.id.detail_region);
			region.setText(movie.getThumbnail());
			TextView description = (TextView) findViewById(R.id.detail_description2);
			description.setText(movie.getUpdateTime());
			// Looks up a drawable whose resource name is the string from getSubtitle().
			// getIdentifier returns 0 when no such drawable exists.
			int drawable = MovieDetailActivity.this.getResources().getIdentifier(movie.getSubtitle(),
					"drawable", MovieDetailActivity.this.getPackageName());
			ImageView labelImage = (ImageView) findViewById(R.id.detail_labels);
			labelImage.setImageResource(drawable);
			ImageView thumbnail = (ImageView) findViewById(R.id.detail_thumbnail);
			ImageLoaderConfig.imageLoader.displayImage(movie.getDescription(), thumbnail, ImageLoaderConfig.options, ImageLoaderConfig.loadingListener);
			// History is keyed by getAuthor(), the same key used for isCollected below. With
			// history, the button shows the resume label and the saved name becomes current.
			// Without it, the first episode is used, so the episode list must not be empty.
			Comic history = favoriteManager.findHistory(movie.getAuthor());
			historyText = (TextView) findViewById(R.id.detail_history);
			playButton = (TextView) findViewById(R.id.detail_play);
			if (history != null) {
				playButton.setText(getResources().getString(R.string.detail_playing));
				historyText.setText(history.getGenre());
				historyText.setVisibility(View.VISIBLE);
				currentEpisodeName = history.getId();
			} else {
				playButton.setText(getResources().getString(R.string.detail_play));
				historyText.setVisibility(View.GONE);
				currentEpisodeName = ((Episode) episodes.get(0)).getName();
			}
			// Must come after movie is assigned, since the download folder name comes from
			// movie.getId().
			this.downloadedEpisodes = loadDownloadedEpisodes();
			dialog = new Dialog(this, R.style.HintDialog);
			LayoutInflater inflater = LayoutInflater.from(this);
			View layout = inflater.inflate(R.layout.dialog_hint, null);
			dialog.setContentView(layout);
			dialogMessage = (TextView) layout.findViewById(R.id.hint_message);
			negativeButton = (Button) layout.findViewById(R.id.hint_negative);
			positiveButton = (Button) layout
					.findViewById(R.id.hint_positive);
			// The background load is skipped entirely when there is no connection.
			if (CartoonUtils.isNetworkConnected(this))
				new MovieDetailLoadThread(this).start();
		}
		episodesTab.setOnClickListener(this);
		detailTab.setOnClickListener(this);
		playButton.setOnClickListener(this);
		this.downloadView = (TextView)findViewById(R.id.detail_download);
		// The download entry appears only when getTags() is exactly the string "true".
		if(!TextUtils.isEmpty(movie.getTags()) && movie.getTags().equals("true")){
			this.downloadView.setOnClickListener(this);
			this.downloadView.setVisibility(View.VISIBLE);
		} else {
			this.downloadView.setVisibility(View.GONE);
		}
		
		selectTab(0);
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dropdownView = inflater.inflate(R.layout.dropdown_item_layout,
				null);
		this.favoriteItem = (LinearLayout) dropdownView
				.findViewById(R.id.dropdown_favorite);
		this.shareItem = (LinearLayout) dropdownView
				.findViewById(R.id.dropdown_share);
		this.favoriteItem.setOnClickListener(this.favoriteClickListener);
		this.shareItem.setOnClickListener(this.shareClickListener);
		this.favoriteButton = (ImageButton) dropdownView
				.findViewById(R.id.dropdown_button);
		this.favoriteText = (TextView) dropdownView
				.findViewById(R.id.dropdown_text);
		// The popup item's label and icon are chosen from the favorite state returned by
		// isCollected.
		if (favoriteManager.isCollected(movie.getAuthor())) {
			this.favoriteText.setText("收藏");
			this.favoriteButton.setImageResource(R.drawable.favor_menu);
		} else {
			this.favoriteText.setText("取消收藏");
			this.favoriteButton.setImageResource(R.drawable.favor_menu_success);
		}
		// Measuring with 0 specs (UNSPECIFIED) gives the view's natural size, which then becomes
		// the popup's fixed width and height.
		dropdownView.measure(0, 0);
		this.menuPopup = new PopupWindow(dropdownView);
		// Being focusable and outside-touchable lets a touch outside the popup close it.
		this.menuPopup.setFocusable(true);
		this.menuPopup.setAnimationStyle(R.style.anim_menu_bottombar);
		this.menuPopup.setWidth(dropdownView.getMeasuredWidth());
		this.menuPopup.setHeight(dropdownView.getMeasuredHeight());
		this.menuPopup.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.background_yellowed));

		this.menuPopup.setOutsideTouchable(true);
	}

	/**
	 * 加载已下载好的剧情
	 */
	private List loadDownloadedEpisodes() {
		// Scans the finished-download folder of every storage volume for this movie, skipping .png
		// and .json files. Each other file name is cut at its first '.' and split on '_'. For
		// example, "Title_05.mp4" gives mname "Title", name "05" and the full path as URL. A name
		// with no '.', or with no '_' before it, throws. The same episode found on two volumes is
		// added twice. The field is reset and returned, so the caller stores the same list.
		downloadedEpisodes = new ArrayList();
		for (int i = 0; i < this.sourceList.size(); i++) {
			Label source = (Label) this.sourceList.get(i);
			String storagePath = source.getLabel();
			String downloadPath = CartoonUtils.getDownloadPath("finish",storagePath);
			String path = downloadPath + movie.getId() + "/";
			if (new File(path).exists()) {
				File[] fileNames = CartoonUtils.listFilesIn(path);
				for (int j = 0; j < fileNames.length; j++) {
					String fileName = fileNames[j].getName();
					if (fileName.endsWith(".png") || fileName.endsWith(".json"))
						continue;
					String[] list = fileName.substring(0,
							fileName.indexOf(".")).split("_");
					Episode downloaded = new Episode();
					downloaded.setMname(list[0]);
					downloaded.setName(list[1]);
					downloaded.setUrl(path + fileName);
					downloadedEpisodes.add(downloaded);
				}
			}
		}
		return downloadedEpisodes;
	}

	@SuppressLint("NewApi") 
	private void selectTab(int index) {
		// Both tabs are first reset to the plain style and both existing fragments hidden. Only
		// the chosen tab is then highlighted and shown.
		episodesTab.setBackgroundResource(R.drawable.tab_title_selected_dark);
		detailTab.setBackgroundResource(R.drawable.tab_title_selected_dark);
		TextView tab1 = (TextView) episodesTab
				.findViewById(R.id.detail_episodes);
		tab1.setTextColor(getResources().getColor(R.color.textcolor));
		TextView tab2 = (TextView) detailTab
				.findViewById(R.id.detail_information);
		tab2.setTextColor(getResources().getColor(R.color.textcolor));
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if (episodeFragment != null)
			transaction.hide(episodeFragment);
		if (detailFragment != null)
			transaction.hide(detailFragment);
		switch (index) {
		case 0:
			episodesTab
					.setBackgroundResource(R.drawable.tab_title_selected_highlight_dark);
			tab1.setTextColor(getResources().getColor(
					R.color.textcolor_highlight));
			// Each fragment is created and added once, then only shown or hidden, so it keeps its
			// state across tab switches. An index other than 0 or 1 leaves both hidden.
			if (episodeFragment == null) {
				episodeFragment = DetailEpisodesFragment.newInstance(movie, episodes,"1");
				transaction.add(R.id.detail_fragment, episodeFragment);
			} else
				transaction.show(episodeFragment);
			break;
		case 1:
			detailTab
					.setBackgroundResource(R.drawable.tab_title_selected_highlight_dark);
			tab2.setTextColor(getResources().getColor(
					R.color.textcolor_highlight));
			if (detailFragment == null) {
				detailFragment = MovieInfoFragment.newInstance(movie);
				transaction.add(R.id.detail_fragment, detailFragment);
			} else
				transaction.show(detailFragment);
			break;
		}
		transaction.commit();
	}

	/**
	 * 收藏状态变化后拼接要同步的收藏信息
	 */
	void syncFavorite() {
		// Only rebuilds shareInfo from the current movie.
		buildShareInfo(this);
	}

	/**
	 * 提交用户行为（收藏或取消收藏）
	 */
	void postUserAction(String action, String param) {
		// Requires DecodeApplication.userProfile to be set. The outcome goes to the favorite
		// response listener or to the error listener.
		CartoonApi.postUserAction(action, DecodeApplication.userProfile.getUserId(), param,
				new FavoriteResponseListener(this), new MovieDetailErrorListener(this));
	}

	/**
	 * 拼接分享信息，以"$"分隔
	 */
	static void buildShareInfo(MovieDetailActivity activity) {
		// Five fields joined by '$' with no trailing '$': author, encoded id, description, encoded
		// thumbnail, encoded channel. Author and description are not escaped, so
		// a '$' inside them would add an extra field.
		activity.shareInfo = new StringBuffer();
		activity.shareInfo.append(activity.movie.getAuthor());
		activity.shareInfo.append("$");
		activity.shareInfo.append(CartoonUtils.toUnicodeEscaped(activity.movie.getId()));
		activity.shareInfo.append("$");
		activity.shareInfo.append(activity.movie.getDescription());
		activity.shareInfo.append("$");
		activity.shareInfo.append(CartoonUtils.toUnicodeEscaped(activity.movie.getThumbnail()));
		activity.shareInfo.append("$");
		activity.shareInfo.append(CartoonUtils.toUnicodeEscaped(activity.movie.getLink()));
	}

	@Override
	public void onClick(View v) {
		// Reset on every click, and set only when a downloaded file matches currentEpisodeName.
		boolean hasDownloaded = false;
		switch (v.getId()) {
		case R.id.titlebar_back:
			this.finish();
			break;
		case R.id.detail_play:
			// The first downloaded entry whose name equals currentEpisodeName wins. Its path
			// becomes the only play URL and its name is stored through movie.setYear.
			if (this.downloadedEpisodes.size() > 0) {
				for (int i = 0; i < downloadedEpisodes.size(); i++) {
					Episode downloaded = (Episode) downloadedEpisodes.get(i);
					if (downloaded.getName().equals(currentEpisodeName)) {
						playUrls = new ArrayList();
						playUrls.add(downloaded.getUrl());
						movie.setYear(downloaded.getName());
						hasDownloaded = true;
						break;
					}
				}
			}
			// With no local file: no network asks whether to open settings, Wi-Fi opens
			// RecordActivity directly, and a mobile network first goes through the mobile-network
			// dialog, whose positive button continues.
			if (!hasDownloaded) {
				if (!CartoonUtils.hasActiveNetwork(this)) {
					dialogMessage.setText("网络连接失败，是否对网络进行设置？");
					this.positiveButton.setText("设置网络");
					this.negativeButton.setText("取消");
					this.positiveButton
							.setOnClickListener(new MovieDetailSettingsListener(this,"2"));
					this.negativeButton
							.setOnClickListener(new MovieDetailCancelListener(this));
					dialog.show();
				} else if (CartoonUtils.isWifiConnected(this)) {
					Intent record = new Intent(this, RecordActivity.class);
					Bundle data = new Bundle();
					data.putSerializable("movie", movie);
					data.putParcelableArrayList("episode", (ArrayList) episodes);
					data.putString("episodeName", currentEpisodeName);
					record.putExtras(data);
					startActivity(record);
				} else {
					dialogMessage.setText(getResources().getString(
							R.string.record_mobile_network_message));
					this.positiveButton.setText("继续观看");
					this.negativeButton.setText("设置网络");
					this.positiveButton
							.setOnClickListener(new MovieDetailRecordCountListener(this));
					this.negativeButton
							.setOnClickListener(new MovieDetailSettingsListener(this, "2"));
					// Under alert state "one", a pendingCount of 0 shows the dialog, 1 opens
					// RecordActivity with no prompt, and any other value does nothing. Otherwise,
					// counts below 5 show the mobile-network dialog and 5 or more replace it with
					// the pending-downloads prompt; e.g. 3 shows the first and 7 the second.
					if (CartoonUtils.getAlertState(this).equals("one")) {
						Log.w("devlog", "00000    count  "+DecodeApplication.pendingCount);
						if (DecodeApplication.pendingCount == 0) {
							dialog.show();
						} else if (DecodeApplication.pendingCount == 1) {
							Log.w("devlog", "ccccccccccccccc");
							Intent record = new Intent(this, RecordActivity.class);
							Bundle data = new Bundle();
							data.putSerializable("movie", movie);
							data.putParcelableArrayList("episode",
									(ArrayList) episodes);
							data.putString("episodeName", currentEpisodeName);
							record.putExtras(data);
							startActivity(record);
						}
					} else {
						if (DecodeApplication.pendingCount < 5) {// 弹出提示框
							dialog.show();
						} else if (DecodeApplication.pendingCount >= 5) {
							dialogMessage
									.setText(getResources()
											.getString(
													R.string.record_pending_downloads_message));
							this.positiveButton.setText("确认");
							this.negativeButton.setText("取消");
							this.positiveButton
									.setOnClickListener(new MovieDetailRecordClickListener(
											this));
							this.negativeButton
									.setOnClickListener(new MovieDetailDismissListener(
											this));
							dialog.show();
						}
					}
				}
			} else {
				// Always true here, since a match adds exactly one URL. The player receives the
				// local path plus both the full and the downloaded episode lists.
				if (playUrls.size() > 0) {
					Intent next = new Intent(this,
							VideoViewPlayingActivity.class);
					Bundle params = new Bundle();
					params.putSerializable("movie", movie);
					params.putParcelableArrayList("list", (ArrayList) episodes);
					params.putStringArrayList("urls", (ArrayList) playUrls);
					params.putParcelableArrayList("listDownload",
							(ArrayList) downloadedEpisodes);
					next.putExtras(params);
					startActivity(next);
				}
			}
			break;
		case R.id.detail_download:
			Intent record = new Intent(this, DownloadActivity.class);
			Bundle data = new Bundle();
			data.putSerializable("movie", movie);
			data.putParcelableArrayList("episode", (ArrayList) episodes);
			record.putExtras(data);
			startActivity(record);
			break;
		case R.id.detail_episodes_tab:
			selectTab(0);
			break;
		case R.id.detail_information_tab:
			selectTab(1);
			break;
		case R.id.menu:
			// Toggles the popup as a dropdown below the menu button.
			if (menuPopup.isShowing()) {
				menuPopup.dismiss();
			} else {
				this.menuPopup.showAsDropDown(this.menuButton, -110, 0);
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(this.historyReceiver);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * The favorite item gets FavoriteClickListener and the share item gets
	 * MovieDetailDownloadListener. Both are built at construction, before onCreate attaches them.
	 */
	private View.OnClickListener favoriteClickListener = new FavoriteClickListener(
			MovieDetailActivity.this);

	private View.OnClickListener shareClickListener = new MovieDetailDownloadListener(this);

	@Override
	protected void onStop() {
		// Runs before super.onStop, so the screen comes back in its loading state with the player
		// hidden.
		playerLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		super.onStop();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// Only prints the stack trace.
		ex.printStackTrace();
	}
}
