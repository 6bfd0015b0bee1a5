/*
 * Screen with two download tabs and shared edit controls. onCreate loads the comics and the
 * unfinished episodes from DownloadCache and keeps the episodes whose source url equals a comic's
 * id. Only then does it call initView, which gives that list to the DownloadPagerAdapter behind
 * the JazzyViewPager and the tab indicator. DownloadService is started when its serviceRunning
 * flag is false. The edit button broadcasts an edit action for the visible tab, and onDestroy
 * unregisters the receivers held by the adapter, its download views and the memory view.
 */
package com.selveto.cartoon.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selveto.cartoon.R;
import com.selveto.cartoon.adapter.DownloadPagerAdapter;
import com.selveto.cartoon.bean.Comic;
import com.selveto.cartoon.bean.Episode;
import com.selveto.cartoon.cache2.DownloadCache;
import com.selveto.cartoon.service.DownloadService;
import com.selveto.cartoon.ui.base.BaseActivity;
import com.selveto.cartoon.view.DownloadView;
import com.selveto.cartoon.view.DownloadedListView;
import com.selveto.cartoon.view.MemoryView;
import com.selveto.cartoon.widgets.TabPageIndicator;
import com.selveto.cartoon.widgets.jazzviewpager.JazzyViewPager;
import com.selveto.cartoon.widgets.jazzviewpager.TransitionEffect;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class DownloadOperateActivity extends BaseActivity implements
		OnClickListener {

	/**
	 * Starts at 0; only 0 and 1 map to an edit action in onClick.
	 */
	int currentTab = 0;
	/**
	 * Public static views that other classes can reach; each new instance overwrites them in
	 * findViewById.
	 */
	public static ImageButton editButton ;
	public static TextView editTitleView ;
	public static LinearLayout editBar ;
	private JazzyViewPager viewPager;
	private TabPageIndicator tabIndicator;
	private DownloadPagerAdapter pagerAdapter;
	public static boolean editMode = false;
	public static int selectedCount =0 ;
	LinearLayout headerBar ;
	private MemoryView memoryView;
	ImageButton selectAllButton;
	boolean selectAll = false; //用来标志全选还是不全选
	DownloadCache downloadStore ;
	@Override
	protected void findViewById() {
		((TextView) findViewById(R.id.operate_top_title)).setText("\u6211\u7684\u4e0b\u8f7d") ;
		tabIndicator = (TabPageIndicator) findViewById(R.id.eposide_tabindicator);
		viewPager = (JazzyViewPager) findViewById(R.id.eposides_viewpager);
		memoryView = new MemoryView(DownloadOperateActivity.this,"tag") ;
		((LinearLayout) findViewById(R.id.top_bar)).addView(memoryView) ;
		headerBar = (LinearLayout) findViewById(R.id.edit_bar) ;
		findViewById(R.id.operate_back_layout).setOnClickListener(this);
		
		selectAllButton = (ImageButton) findViewById(R.id.select_all_image) ;
		selectAllButton.setImageResource(R.drawable.selector_cancel_all) ;
		selectAllButton.setOnClickListener(this);
		
		findViewById(R.id.operate_edit_text).setOnClickListener(this);
		editBar = (LinearLayout) findViewById(R.id.operate_bottom_bar) ;
		editButton = (ImageButton) editBar.findViewById(R.id.operate_delete_button) ;
		editTitleView = (TextView) editBar.findViewById(R.id.operate_select_all) ;
	}

	private List movies = null;
	EpisodeSaveThread deleteTask  ;
	private List matchedEpisodes = new ArrayList(); // 与影片匹配到的未完成集数
	private List tabEpisodes = new ArrayList();
	Handler handler = new DownloadOperateHandler(this);

	@SuppressLint("NewApi")
	@Override
	protected void initView() {
		// Two tab titles are passed to the pager adapter together with the matched episode list.
		List titleList = new ArrayList();
		titleList.add("\u6b63\u5728\u4e0b\u8f7d");
		titleList.add("\u5b8c\u6210\u4e0b\u8f7d");

		pagerAdapter = new DownloadPagerAdapter(DownloadOperateActivity.this,
				titleList, matchedEpisodes);
		viewPager.setTransitionEffect(TransitionEffect.Standard);
		viewPager.setAdapter(pagerAdapter);
		viewPager.applyTransition();
		tabIndicator.setViewPager(viewPager);
		tabIndicator
				.setOnPageChangeListener(new DownloadOperatePageListener(DownloadOperateActivity.this));
		

	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.operate_back_layout:
			finish();
			break;
		case R.id.select_all_image:
			
			// Each press flips selectAll and starts an EpisodeSaveThread on a fresh unfinished list
			// read from the store.
			List tasks = downloadStore.listUnfinished() ;
			
			if(selectAll){
				selectAll = false ;
			}else
				selectAll = true ;
			deleteTask = new EpisodeSaveThread(DownloadOperateActivity.this, tasks);
			deleteTask.start();
			break ;
		case R.id.operate_edit_text:
			String mediaId = null ;
			Bundle bundle = new Bundle();
			Intent intent = new Intent();
			bundle.putInt("tag", currentTab);
			// Tab 0 uses DownloadView's action and tab 1 uses DownloadedListView's; any other tab
			// value leaves the action null.
			if (currentTab == 0) {
				mediaId = DownloadView.editAction;
			} else if (currentTab == 1) {
				mediaId = DownloadedListView.EDIT_FINISH_ACTION;
			}
			
			
			intent.setAction(mediaId);
			sendBroadcast(intent);
			
			break;
		
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.decode_download_operate_list_activity);
		// Dialog 0 covers the synchronous loading below and is dismissed at the end of onCreate.
		showDialog(0);
		downloadStore = DownloadCache.getInstance(this) ;
		findViewById();
		movies = downloadStore.listCartoons() ;
		
		/**
		 * 匹配取得最后集合
		 */
		for(int i = 0 ; i < movies.size();i++){
			Log.w("DownloadOperate", ((Comic) movies.get(i)).getId()+"        name .  .  . . ");
		}
		
		List episodes = downloadStore.listUnfinished(); 
		// Unfinished episodes are matched to comics by id (the stored mId) equal to sourceUrl. An episode
		// matching several comics is added once per match; one matching none is left out.
		for(int i = 0 ; i < movies.size();i++){
			// Every comic is compared with every unfinished episode, so 3 comics and 10 episodes
			// make 30 comparisons.
			for(int j = 0 ;j < episodes.size();j++){
				Log.w("DownloadOperate", ((Episode) episodes.get(j)).getDownloadTmp()+"    ccccx..");
				if(((Comic) movies.get(i)).getId().equals(((Episode) episodes.get(j)).getSourceUrl()))
				matchedEpisodes.add((Episode) episodes.get(j)) ;
			}
		}
		// Must follow the matching, because the adapter receives matchedEpisodes as built above.
		initView();
		
		// Starting only when the flag is false avoids a second startService call while the service
		// reports itself running.
		if(!DownloadService.serviceRunning){
			startService(new Intent(DownloadOperateActivity.this, DownloadService.class)) ;
			Log.w("DownloadOperate", "startService") ;
		}
		
		tryDismissDialog(0) ;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each adapter receiver is unregistered only if it exists, since unregisterReceiver throws
		// IllegalArgumentException for a receiver that is not registered.
		if(pagerAdapter.pauseReceiver != null)
			unregisterReceiver(pagerAdapter.pauseReceiver) ;
		if(pagerAdapter.resumeReceiver != null)
			unregisterReceiver(pagerAdapter.resumeReceiver) ;
		if(pagerAdapter.finishReceiver != null)
			unregisterReceiver(pagerAdapter.finishReceiver) ;
		if(pagerAdapter.chapterFinishReceiver != null)
			unregisterReceiver(pagerAdapter.chapterFinishReceiver) ;
		if(pagerAdapter.cancelReceiver != null)
			unregisterReceiver(pagerAdapter.cancelReceiver) ;
		if(pagerAdapter.chapterPauseReceiver != null)
			unregisterReceiver(pagerAdapter.chapterPauseReceiver) ;
		// Each DownloadView held in the adapter's downloadViews map has its stateReceiver
		// unregistered here.
		for (Object view : pagerAdapter.downloadViews.values())
			unregisterReceiver(((DownloadView) view).stateReceiver) ;
		if(memoryView != null && memoryView.updateReceiver !=null)
			unregisterReceiver(memoryView.updateReceiver) ;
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
	
	@Override
	protected void onStop(){
		super.onStop() ;
		// Leaving the screen resets the static edit flags of both tab view classes, so they are
		// not still in edit mode when the screen returns.
		DownloadView.editMode = false ;
		DownloadedListView.editMode = false ;
	}

}
