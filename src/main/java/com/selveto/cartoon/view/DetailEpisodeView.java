/*
 * A paged episode grid for one comic that either picks episodes to play (mode "2") or lists
 * episodes already downloaded to local storage (mode "1"). The full constructor inflates the
 * layout, loads watched episodes from DownloadCache, builds the hint and loading dialogs, splits
 * episodes into pages with a Paginator and shows the current page. playEpisodeAt shows the loading
 * dialog and sends a link request; playOrOpenWebView, openPlayer and openWebView later start the
 * player or web activity from urls and episodeUrl. cancelPlaying sets the stopped flag, which
 * openWebView and playOrOpenWebView check before launching.
 */
package com.selveto.cartoon.view;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.selveto.cartoon.R;
import com.selveto.cartoon.adapter.EpisodeAdapter;
import com.selveto.cartoon.adapter.EpisodeSelectAdapter;
import com.selveto.cartoon.api.CartoonApi;
import com.selveto.cartoon.bean.ChoiceReceiver;
import com.selveto.cartoon.bean.Comic;
import com.selveto.cartoon.bean.Episode;
import com.selveto.cartoon.bean.Label;
import com.selveto.cartoon.bean.Paginator;
import com.selveto.cartoon.cache2.DownloadCache;
import com.selveto.cartoon.ui.MovieDetailActivity;
import com.selveto.cartoon.ui.VideoViewPlayingActivity;
import com.selveto.cartoon.ui.WebViewActivity;
import com.selveto.cartoon.util.CartoonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailEpisodeView extends LinearLayout {

	Context context;
	public Dialog hintDialog, loadingDialog;
	public Button confirmButton, cancelButton;
	private String mode; // 1:download 2:common
	private ScrollView scrollView;
	private RelativeLayout pageBar;
	private ImageButton prevButton,nextButton;
	private ImageView coverImage, loadingImage;
	AnimationDrawable loadingAnimation;
	private TextView titleText,subtitleText;
	Comic movie;
	/**
	 * Play addresses handed to the player; it must be set before playOrOpenWebView or openPlayer,
	 * which read its size.
	 */
	List urls;
	
	/**
	 * episodes is the full list, currentEpisodes the slice for the shown page, and watchedEpisodes
	 * this comic's entries from DownloadCache.
	 */
	public List episodes,currentEpisodes,watchedEpisodes;		
	public List downloadedEpisodes;
	Episode currentEpisode = null;
	private int position = 0;
	/**
	 * Page numbers are 1-based: showPage treats 1 as the first page.
	 */
	public int currentIndex = 1;
	
	private List sources;

	private MGridView gridView;
	public EpisodeSelectAdapter gridAdapter;
	public EpisodeAdapter episodeAdapter;
	private int offset = 0;
	/**
	 * The same list is handed to every new EpisodeSelectAdapter, so choices survive page changes.
	 */
	public List<Episode> selected = new ArrayList<Episode>();
	public boolean hidden = false;
	public boolean enabled = true;
	public boolean visible = true;
	/**
	 * Cleared when playback starts in playEpisodeAt and set by cancelPlaying.
	 */
	boolean stopped = false;
	boolean ready;
	
	String episodeUrl;
	// Set while a tile flips in the download picker; taps wait until the flip is done.
	boolean animating;
	public ChoiceReceiver choiceReceiver = null;
	Bundle playBundle;
	TextView titleView = null,hintText; 
	Intent playIntent; 
	
	public DetailEpisodeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		LayoutInflater.from(context).inflate(R.layout.fragment_detail_episode, this);
	}

	DownloadCache database;
	Map cache = new HashMap();

	/**
	 * episodes must hold at least one entry, since the first one's format fills the loading
	 * subtitle; mode must be "1" or "2" for the grid to get a click listener.
	 */
	public DetailEpisodeView(Context context, Comic c, List episodes, String mode,int index) {
		super(context);

		this.context = context;
		this.movie = c;
		this.episodes = episodes;
		this.mode = mode;
		this.currentIndex = index;
		sources = CartoonUtils.getStorageVolumes(context);
		LayoutInflater.from(context).inflate(R.layout.fragment_detail_episode, this);
		database = DownloadCache.getInstance(context);
		// The receiver is registered on the application context, so unregistering it must use that
		// same context.
		if(mode.equals("1")){
			context.getApplicationContext().registerReceiver(downloadReceiver, new IntentFilter(downladedAction));
		}
		watchedEpisodes = database.findEpisodesByCartoon(movie.getId());
		
		scrollView = (ScrollView)findViewById(R.id.detail_episode_scrollView);
		pageBar = (RelativeLayout)findViewById(R.id.detail_episode_page_bar);
		scrollView.smoothScrollTo(0, 0);
		gridView = (MGridView) findViewById(R.id.detail_episode_grid); 
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// Downloaded files are scanned before showPage, because mode "1" hands downloadedEpisodes
		// to its adapter there.
		if(this.mode.equals("1")){
			loadDownloadedEpisodes(); 
			gridView.setOnItemClickListener(new EpisodeListItemClickListener(this));
		}else if(this.mode.equals("2")){
			gridView.setOnItemClickListener(new EpisodeGridItemClickListener(this));
		}
		 
		prevButton = (ImageButton)findViewById(R.id.detail_episode_previous);
		nextButton = (ImageButton) findViewById(R.id.detail_episode_next);

		hintDialog = new Dialog(this.context, R.style.style_dialog);

		loadingDialog = new Dialog(this.context , R.style.style_dialog);
		
		View hint_layout = LayoutInflater.from(context).inflate(R.layout.view_dialog_hint, null);

		View loading_layout = LayoutInflater.from(context).inflate(R.layout.view_dialog_loading, null);
		
		hintDialog.setContentView(hint_layout);

		loadingDialog.setContentView(loading_layout);

		((TextView) hint_layout .findViewById( R.id.dialog_hint_title)).setText("播放提示： ");
		
		hintText = (TextView) hint_layout .findViewById( R.id.dialog_hint_text);
		
		confirmButton = (Button) hint_layout .findViewById( R.id.dialog_hint_confirm);
		
		cancelButton = (Button) hint_layout .findViewById( R.id.dialog_hint_cancel);
			
		coverImage = (ImageView) loading_layout .findViewById( R.id.dialog_loading_cover);
		loadingImage = (ImageView) loading_layout .findViewById( R.id.dialog_loading_animation);	
		loadingAnimation = (AnimationDrawable)loadingImage.getBackground();

		// The cover drawable is looked up by name, built from the comic's subtitle plus "1".
		coverImage.setImageResource(
				getResources().getIdentifier(movie.getSubtitle()+"1", "drawable", this.context.getPackageName()));
		titleText = (TextView) loading_layout .findViewById( R.id.dialog_loading_title);
		titleText.setText(String.format(this.context.getResources().getString( R.string.movie_update_count), movie.getUpdateTime()));
		
		subtitleText= (TextView) loading_layout .findViewById( R.id.dialog_loading_subtitle);

		subtitleText.setText(((Episode) this.episodes.get(0)).getFormat());
		// Pages are read from this Paginator by showPage and by the prev/next listeners.
		this.episodeGroups = new Paginator(this.episodes);		
		showPage(currentIndex); 
	
	}

	public static String downladedAction = "com.selveto.cartoon.ui.detaildownloadedreceive";
	public static String allChoiceAction = "com.selveto.cartoon.ui.allchoicereceive";
	public static String refreshAction = "com.selveto.cartoon.ui.detailrefreshreceive";
	
	/**
	 * Each call builds a new adapter for the page's slice. In mode "2" it also redraws the pager
	 * buttons and gives them new listeners; in mode "1" it only shows the page with downloaded
	 * episodes marked.
	 */
	final void showPage(int pageIndex){	
		this.currentEpisodes = this.episodeGroups.getPageItems(pageIndex);
		if(this.mode.equals("2")){
			this.gridAdapter = new EpisodeSelectAdapter(this.context, this.currentEpisodes, watchedEpisodes);
			this.gridView.setAdapter(gridAdapter);					
			this.gridAdapter.setSelectedEpisodes(this.selected); 					
			this.gridAdapter.notifyDataSetChanged();
			if(this.episodes.size()<=0){
				Toast.makeText(this.context, "暂无剧集数据。", Toast.LENGTH_SHORT).show(); 
			}else{
				// On page 1 the page bar and the ic_star_btn icon appear only when a second page
				// exists; other pages leave the bar as it was and use the _nor icon.
				if(pageIndex==1){			
					if (this.episodeGroups.hasNext()) {					
						pageBar.setVisibility(View.VISIBLE);
						prevButton.setImageResource(R.drawable.ic_star_btn);
					}else{
						pageBar.setVisibility(View.GONE);
						prevButton.setImageResource(R.drawable.ic_star_btn_nor);
					}
				}else{
					prevButton.setImageResource(R.drawable.ic_star_btn_nor);
				}
				// With 3 pages, page 3 shows movie_next and pages 1 and 2 show ic_down_btn.
				if (this.episodeGroups.pageCount == pageIndex) {
					nextButton.setImageResource(R.drawable.movie_next);
				}else{
					nextButton.setImageResource(R.drawable.ic_down_btn);
				}
				// New listeners are made per call so each knows the current page number and the
				// page count.
				prevButton.setOnClickListener(new PreviousEpisodeClickListener(this, pageIndex));
				nextButton.setOnClickListener(new NextEpisodeClickListener(this, pageIndex, this.episodeGroups.pageCount));
			}			 
		}else{
			this.episodeAdapter = new EpisodeAdapter(this.context, this.currentEpisodes,"1");
			this.episodeAdapter.setWatchedEpisodes(downloadedEpisodes);
			this.gridView.setAdapter(episodeAdapter);	
			this.episodeAdapter.notifyDataSetChanged();    
		}
	}
	
	/**
	 * index is a position within the current page, not within the full episode list.
	 */
	void playEpisodeAt(int index){
		currentEpisode = (Episode) currentEpisodes.get(index);
		episodeUrl = currentEpisode.getFormat();
		// A summary containing 暂 marks the episode as unavailable, so only a toast is shown and no
		// request is sent.
		if(currentEpisode.getSummary().indexOf("暂")!=-1){
			Toast.makeText(context, "该剧集暂缺。", Toast.LENGTH_SHORT).show();
		}else{
			stopped = false;
			loadingDialog.show();
			loadingAnimation.start();
			// The dismiss listener is attached on each play attempt.
			loadingDialog.setOnDismissListener(new LoadingDismissListener(this));
			if(!stopped){
				String url = currentEpisode.getFormat();
				// The episode name is stored in the comic's year field, so the bundles built later
				// carry it to the next activity.
				movie.setYear(currentEpisode.getName());
				// sohu links are resolved through the play info request, others through the url parser
				if(url.indexOf("sohu.com/")!=-1){
					CartoonApi.requestString(currentEpisode.getUrl()+"&apptype=android",
							new PlayInfoResponseListener(this), new VolleyErrorListener(this));
				}else{
					CartoonApi.requestJsonArray(CartoonUtils.buildParseUrl(url),
							new FileListResponseListener(this), new VolleyErrorListener(this));
				}
			}else{
				playHandler.sendEmptyMessage(1);
			}
		}
	}
	
	Paginator episodeGroups;
	
	public final void refresh(){
		if(gridAdapter!=null){
			gridAdapter.notifyDataSetChanged();
		}
	}
	
	public BroadcastReceiver downloadReceiver = new DownloadedReceiver(this);
	public Runnable refreshTask = new EpisodeRefreshTask(this);
	
	public Handler handler = new EpisodeHandler(this);
	Handler playHandler = new PlayHandler(this);
	
	/**
	 * Returns a copy of the current page minus watched entries, matched by Episode equality; a
	 * page of 10 with 3 matching watched entries yields 7.
	 */
	public final List getNewEpisodes(){
		List list = new ArrayList();
		list.addAll(currentEpisodes);
				
		boolean removed = false;
		if(this.watchedEpisodes.size()>0){
			
			removed = list.removeAll(watchedEpisodes);
		}
		
		
		return list;
		
	}
	
	
	/**
	 * Scans each storage volume's finished-download folder for this comic and turns every file
	 * other than .png and .json into an Episode. A file named "12_3.mp4" gives mname "12", name
	 * "3" and its full path as url, so file names must contain "_" before the first ".".
	 */
	final List loadDownloadedEpisodes(){
		downloadedEpisodes = new ArrayList();	
		for(int i=0;i<sources.size();i++){
        	Label l = (Label)sources.get(i);
        	String source = l.getLabel();
			String dir = CartoonUtils.getDownloadPath("finish",source)+movie.getId()+"/"; 
			if(new File(dir).exists()){
    			File[] files = CartoonUtils.listFilesIn(dir); 
				for(int j=0;j<files.length;j++){
					String filename = files[j].getName();  
					if(!(filename.endsWith(".png")||filename.endsWith(".json"))){
						String name = filename.substring(0,filename.indexOf(".")); 
						String[] names = name.split("_"); 
						Episode episode = new Episode();
						episode.setMname(names[0]);
						episode.setName(names[1]);
						episode.setUrl(dir+filename);
						downloadedEpisodes.add(episode); 
					}
				}
			}
		} 
		
		return downloadedEpisodes;
		
	}
	
	/**
	 * Does nothing once stopped is set. Otherwise it blanks the shared web view in
	 * MovieDetailActivity, then opens WebViewActivity with the comic and episodeUrl.
	 */
	final void openWebView(){
		if(!stopped){
			loadingDialog.dismiss();
			loadingAnimation.stop();
			MovieDetailActivity.webView.loadUrl("about:blank");
			Intent playIntent = new Intent(context,WebViewActivity.class); 
			Bundle bundle = new Bundle();
			bundle.putSerializable("movie", movie); 
			bundle.putString("url", episodeUrl);
			playIntent.putExtras(bundle);
			context.startActivity(playIntent);
		}
	}
	
	/**
	 * Uses the video player when at least one url is known and play was not cancelled; otherwise
	 * it falls back to openWebView, which checks stopped again.
	 */
	void playOrOpenWebView(){
		if(urls.size()>0&&!stopped){
			loadingDialog.dismiss();
			playIntent = new Intent(context, VideoViewPlayingActivity.class);
			playBundle = new Bundle();
			playBundle.putSerializable("movie", movie);
			playBundle.putParcelableArrayList("list", (ArrayList) episodes);
			playBundle.putStringArrayList("urls", (ArrayList) urls);
			playBundle.putParcelableArrayList("listDownload", (ArrayList) downloadedEpisodes);
			playIntent.putExtras(playBundle);
			context.startActivity(playIntent);
		}else{
			openWebView();
		}
	}
	
	/**
	 * Unlike playOrOpenWebView, this neither checks stopped nor dismisses the loading dialog.
	 */
	void openPlayer(){
		if(urls.size()>0){
			playIntent = new Intent(context, VideoViewPlayingActivity.class);
			playBundle = new Bundle();
			playBundle.putSerializable("movie", movie);
			playBundle.putParcelableArrayList("list", (ArrayList) episodes);
			playBundle.putStringArrayList("urls", (ArrayList) urls);
			playBundle.putParcelableArrayList("listDownload", (ArrayList) downloadedEpisodes);
			playIntent.putExtras(playBundle);
			context.startActivity(playIntent);
		}
	}
	
	/**
	 * Requests already sent keep running; the flag only stops the later launch in openWebView and
	 * playOrOpenWebView.
	 */
	void cancelPlaying(){
		stopped = true;
	}
	
}
