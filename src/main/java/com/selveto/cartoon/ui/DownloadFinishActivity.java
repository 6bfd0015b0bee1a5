/*
 * Lists the downloaded episodes of one comic and lets the user select and delete them. initView
 * scans each chapter directory of the comic passed as "mv" into Episode objects and hands them to
 * an AutoScrollAdapter. The edit and select-all buttons change the choice flags on those episodes.
 * The delete button removes the chosen episodes from the list, from DownloadCache and from disk,
 * and sends a broadcast for each one. The static editMode, selectedCount and bottomBar are public;
 * deletion runs only when selectedCount is above zero.
 */
package com.selveto.cartoon.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selveto.cartoon.R;
import com.selveto.cartoon.adapter.AutoScrollAdapter;
import com.selveto.cartoon.bean.Comic;
import com.selveto.cartoon.bean.Episode;
import com.selveto.cartoon.cache2.DownloadCache;
import com.selveto.cartoon.config.ImageLoaderConfig;
import com.selveto.cartoon.ui.base.BaseActivity;
import com.selveto.cartoon.util.CartoonUtils;
import com.selveto.cartoon.view.DetailEpisodeView;
import com.selveto.cartoon.view.MListView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DownloadFinishActivity extends BaseActivity implements
		OnClickListener {
	Comic movie;
	List<Episode> episodes;
	private MListView listView;
	private List checkedItems;
	/**
	 * Static fields are shared with other classes. onCreate resets editMode, and deleteSelected and
	 * clearSelection reset selectedCount.
	 */
	public static boolean editMode = false;
	/**
	 * Starts true, so the first select-all press chooses every episode and the next press clears
	 * them.
	 */
	private boolean selectAll = true;
	public static int selectedCount = 0;
	public static LinearLayout bottomBar;
	public ImageButton deleteButton;
	private TextView selectAllButton;

	private AutoScrollAdapter adapter;
	private DownloadCache downloadStore;

	@Override
	protected void findViewById() {

		listView = (MListView) findViewById(R.id.grid_record_list);
		bottomBar = (LinearLayout) findViewById(R.id.bottom_bar);
		deleteButton = (ImageButton) bottomBar.findViewById(R.id.delete_button);
		selectAllButton = (TextView) bottomBar.findViewById(R.id.select_all);
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			movie = (Comic) bundle.getSerializable("mv");
			((TextView) findViewById(R.id.top_title)).setText(movie.getId());
		}
	}

	/**
	 * 扫描影片各章节目录，收集已下载的集数
	 */
	private List loadDownloadedEpisodes() {
		episodes = new ArrayList();

		// Each chapter entry is a directory path; playpath is built as chapter plus file name, so
		// these paths are expected to end with a separator.
		List list = movie.getChapters();
		for (int i = 0; i < list.size(); i++) {
			String chapter = (String) list.get(i);
			if (new File(chapter).exists()) { // 目录不存在则略过，不显示
				File[] children = CartoonUtils.listFilesIn(chapter);
				if (children.length > 0) { // 有文件的情况
					for (int c = 0; c < children.length; c++) {

						String child = children[c].getName();
						// Files ending in .json or .png are skipped and the rest become episodes.
						// The name is the text between the first "_" and the first ".", so
						// "3_07.mp4" gives "07". Without "_" the whole part before the dot is
						// kept, and a name with no dot makes substring(0, -1) throw.
						if (!child.endsWith(".json") && !child.endsWith(".png")) {
							String newString = child.substring(0,
									child.indexOf("."));
							String playpath = newString.substring(newString
									.indexOf("_") + 1, newString.length());
							Episode episode = new Episode();
							episode.setMname(movie.getId());
							episode.setName(playpath);
							long total = children[c].length();
							// The byte length is narrowed to int, so sizes above 2147483647 bytes
							// wrap around.
							episode.setTotalLength((int) total);
							episode.setPlaypath(chapter + child);
							episodes.add(episode);
						}
					}
				}
			}
		}
		return episodes;
	}

	/**
	 * 递归删除文件或文件夹
	 */
	private void deleteRecursively(File filed,int i) {
		// Children are removed first because File.delete fails on a directory that is not empty.
		if (filed.isDirectory()) {
			for (File child : filed.listFiles()) {
				deleteRecursively(child,i);
				child.delete();
			}
			filed.delete();
		} else {
			filed.delete();
		}
	}

	/**
	 * 清除所有集数的选中状态
	 */
	private void clearSelection() {
		// The flags and the count are reset together, so selectedCount stays in step with the
		// chosen episodes.
		for (int i = 0; i < episodes.size(); i++) {
			((Episode) episodes.get(i)).setChoice(false);
		}
		selectedCount = 0;
	}

	/**
	 * 删除当前选中的所有内容，必须有个选择项才能删除
	 */
	private void deleteSelected() {
		int checkedSize = episodes.size();
		List pendingDeleteList = new ArrayList();
		List selectedList = new ArrayList();
		// pendingDeleteList receives the episodes that are not chosen and becomes the kept list;
		// selectedList receives the chosen ones.
		for (int i = 0; i < episodes.size(); i++) { // 过滤好文件
			if (!((Episode) episodes.get(i)).isChoice()) {
				pendingDeleteList.add((Episode) episodes.get(i));
			} else {
				selectedList.add((Episode) episodes.get(i));
			}
		}
		// The check uses the shared selectedCount rather than selectedList.
		if (selectedCount > 0) { // 有选中的才删除
			episodes = pendingDeleteList;

			adapter.setItems(episodes); // 设置想要的集合数据

			// For each chosen episode, the store entry is dropped first. A "del" broadcast
			// carrying the episode is then sent on DetailEpisodeView.downladedAction. Finally its
			// file or directory is removed if it still exists.
			for (int i = 0; i < selectedList.size(); i++) { // 删除选择好的文件
				File filed = new File(((Episode) selectedList.get(i))
						.getPlaypath());
				downloadStore.deleteEpisode(((Episode) selectedList.get(i))
						.getName(), ((Episode) selectedList.get(i)).getMname());
				Intent intent = new Intent();
				Bundle bd = new Bundle();
				bd.putString("tag", "del");
				bd.putSerializable("ep", (Serializable) selectedList.get(i));
				intent.putExtras(bd);

				intent.setAction(DetailEpisodeView.downladedAction); // 发送删除完成后刷新事件

				sendBroadcast(intent);
				if (filed.exists()) {
					deleteRecursively(filed,i);
				}
			}
			Toast.makeText(this, "\u5220\u9664\u6210\u529f", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this, "\u6ca1\u6709\u5220\u9664\u7684\u9879", Toast.LENGTH_SHORT).show();
		}
		// Reset on both paths, even when nothing was deleted.
		selectedCount = 0;

	}

	@SuppressLint("NewApi")
	@Override
	protected void initView() {

		findViewById(R.id.finish_back_layout).setOnClickListener(this);
		findViewById(R.id.history_text).setOnClickListener(this);
		findViewById(R.id.edit_text).setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		selectAllButton.setOnClickListener(this);
		// The adapter starts with the episodes scanned from disk; loadDownloadedEpisodes returns
		// the same episodes list that the click handlers later change.
		adapter = new AutoScrollAdapter(DownloadFinishActivity.this,
				loadDownloadedEpisodes(), checkedItems);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new DownloadFinishItemClickListener(
				DownloadFinishActivity.this));
		// The bottom bar's top margin is set to screen height minus status bar height, e.g. 1920 -
		// 75 = 1845 px.
		ImageLoaderConfig.barTopMargin = CartoonUtils
				.getScreenHeight(DownloadFinishActivity.this)
				- CartoonUtils.getStatusBarHeight() ;
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bottomBar.getLayoutParams();
		lp.topMargin = (int) ImageLoaderConfig.barTopMargin;
		bottomBar.setLayoutParams(lp);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.finish_back_layout:
			finish();
			break;
		case R.id.edit_text:
			// Edit mode toggles and the adapter is restarted either way; leaving edit mode also
			// clears every choice.
			if (editMode) {
				editMode = false;
			} else {
				editMode = true;
			}
			
			if (editMode) {
				adapter.start();
				
			} else {
				adapter.start();
				clearSelection();
			}

			break;
		case R.id.history_text:
			Intent it = new Intent(DownloadFinishActivity.this,
					DetailActivity.class);
			Bundle bundle = new Bundle();
			// The comic's author field is passed as the id with tag "add", which DetailActivity
			// routes to DownloadActivity once the details are loaded.
			bundle.putString("id", movie.getAuthor());
			bundle.putString("tag", "add");
			it.putExtras(bundle);
			startActivity(it);
			break;
		case R.id.select_all:
			for (int i = 0; i < episodes.size(); i++) {
				((Episode) episodes.get(i)).setChoice(selectAll);
			}
			if (selectAll) {
				// With 5 episodes, a first press chooses all 5 and sets the count to 5; the next
				// press chooses none and sets it to 0.
				selectedCount = episodes.size() ;
			}else{
				selectedCount = 0 ;
			}
			selectAll = selectAll ? false:true ;
			
			adapter.setItems(episodes);
			break;
		case R.id.delete_button:
			deleteSelected();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.download_finish_list_activity);
		// Static config is reset before initView recomputes barTopMargin.
		ImageLoaderConfig.iconLeftMargin = 0f;
		ImageLoaderConfig.barTopMargin = 0f ;
		DownloadFinishActivity.editMode = false;
		downloadStore = DownloadCache.getInstance(this);
		findViewById();
		initView();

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

}
