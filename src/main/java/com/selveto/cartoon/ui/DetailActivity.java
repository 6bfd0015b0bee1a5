/*
 * Resolves a comic's detail data and forwards to another screen chosen by the launch tag.
 * findViewById reads the extras. initView then either requests the details over the network or,
 * when offline, parses a cached JSON string for the id. parseDetail fills movie and episodes, and
 * openTargetActivity packs them into the next screen's extras and finishes. When there is neither
 * network nor cache, a "play" launch that carries a download episode goes straight to the player;
 * otherwise a toast is shown, and both paths end the screen. isActive is cleared in onStop and
 * blocks forwarding once the screen has stopped.
 */
package com.selveto.cartoon.ui;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.selveto.cartoon.R;
import com.selveto.cartoon.api.CartoonApi;
import com.selveto.cartoon.api.ResponseParser;
import com.selveto.cartoon.bean.Comic;
import com.selveto.cartoon.bean.Episode;
import com.selveto.cartoon.config.DecodeApplication;
import com.selveto.cartoon.ui.base.BaseActivity;
import com.selveto.cartoon.util.CartoonUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DetailActivity extends BaseActivity {
	private String movieId;
	Comic movie ;
	private List episodes ;
	private String episodeName;
	Episode downloadEpisode ;
	ImageView loadingImage ;
	/**
	 * Stays "" when the extras carry no tag, so the equals checks never see null; any value other
	 * than "add" or "play" leads to MovieDetailActivity.
	 */
	String tag  ="" ;
	public AnimationDrawable loadingAnimation = null;
	private boolean isActive = true  ; 
	String json = null ;
	Handler handler = new DetailHideHandler(this) ; 
	
	
	
	// 根据 tag 跳转到下载、播放记录或详情页
	final void  openTargetActivity(){
		// Skipped after onStop, so a late result does not open a screen from the background.
		if(isActive){
			Intent intent = new Intent();  
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  
			Bundle bundle = new Bundle() ;
			bundle.putSerializable("movie", movie);
			bundle.putParcelableArrayList("episode", (ArrayList) episodes);
			if(tag.equals("play"))
				bundle.putString("episodeName", episodeName);
			intent.putExtras(bundle) ;
			if(tag.equals("add")){
				intent.setClass(DetailActivity.this, DownloadActivity.class);
			}else if(tag.equals("play")){
				intent.setClass(DetailActivity.this, RecordActivity.class);
			}else
				intent.setClass(DetailActivity.this, MovieDetailActivity.class);
			
			startActivity(intent);
			// Finishing here means that going back from the target screen skips this loading
			// screen.
			finish() ;
		}
	}
	
	final void  parseDetail(JSONArray array){
		try{
			movie = ResponseParser.parseItemDetail(array) ;
			// Each pass replaces episodes, so the list from the last array element is the one
			// forwarded; an element without an "obj" array throws, which skips the handler
			// message.
			for(int i = 0 ;i < array.length() ;i++){
				JSONObject obj = array.getJSONObject(i) ;
				JSONArray jsonArray = obj.getJSONArray("obj") ;
				episodes= ResponseParser.parseEpisodes(jsonArray) ;
				
			}
			
			handler.sendEmptyMessage(0) ;
		}catch(Exception ex){
			ex.printStackTrace() ;
		}
	}
	
	@Override
	protected void findViewById() {
		loadingImage = (ImageView) findViewById(R.id.loading_image) ;
		loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
		
		Bundle bundle = this.getIntent().getExtras()  ;
		if(bundle != null){
			movieId = bundle.getString("id") ;
			movie = (Comic) bundle.getSerializable("movie") ; 
			downloadEpisode = (Episode) bundle.getSerializable("download") ;
			episodeName = bundle.getString("episodeName") ;
			String tt = bundle.getString("tag") ;
			if(tt != null)
				tag = tt ;
		}
		
		
	}
	
	
	@Override
	protected void initView() {

		if(CartoonUtils.isNetworkConnected(this)){
			loadingImage.setVisibility(View.VISIBLE) ;
			loadingAnimation.start() ;
			if((!TextUtils.isEmpty(movieId)) && isActive){
				String key = movieId  ; 
				CartoonApi.loadDetail(key, new DetailArrayResponseListener(this,key), new DetailErrorListener(this,key));
			}
		}else{
			// The cache key is "detail" plus the id, so id 42 gives "detail42"; with no id the key
			// ends in "null".
			json = CartoonUtils.getCellPageId(this, "detail"+movieId) ;
			if(!TextUtils.isEmpty(json)){
				try{
					parseDetail(new JSONArray(json)) ;
					openTargetActivity() ;
				}catch(Exception ex){
					ex.printStackTrace() ;
				}
			}else{
				// Offline replay fallback: the downloaded episode's name is stored as the movie's
				// year before the player is opened.
				if(tag.equals("play") && downloadEpisode != null && movie != null){
					Intent intent = new Intent(DetailActivity.this, VideoViewPlayingActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  
					Bundle bundle = new Bundle() ;
					bundle.putSerializable("download", downloadEpisode);
					movie.setYear(downloadEpisode.getName()) ;
					bundle.putSerializable("movie", movie);
					intent.putExtras(bundle) ;
					startActivity(intent);
						
				}else
					DecodeApplication.showToast(DetailActivity.this, getResources().getString(R.string.cannot_connect_net));
				// Reached after either the player launch or the toast, and closes the loading
				// screen that has no data.
				finish() ;
			}
		}
		
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading_activity) ;
		// Must run before initView, which uses loadingImage, movieId and tag set here.
		findViewById() ;
		initView() ;
		
	}
	

	@Override
	public void onPause() {
		super.onPause() ;
		MobclickAgent.onPause(this);        
	}
	
	@Override
	public void onResume() {
		super.onResume() ;
		 MobclickAgent.onResume(this);
	}
	
	
	@Override
	public void onStop(){
		super.onStop() ;
		isActive = false ;
		
		
	}
}
