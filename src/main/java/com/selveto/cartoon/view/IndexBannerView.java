/*
 * A banner carousel made of a JazzyViewPager and a circle indicator over a list filled from
 * CartoonApi. The one- and two-argument constructors inflate the layout, then call initViews
 * before setupViewPager, because setup uses the pager, indicator and handler that initViews finds.
 * setBanners refills the list the adapter holds and notifies both adapter and indicator. The
 * context must be an IndexActivity.
 */
package com.selveto.cartoon.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.selveto.cartoon.R;
import com.selveto.cartoon.adapter.ImagePagerAdapter;
import com.selveto.cartoon.api.CartoonApi;
import com.selveto.cartoon.api.ResponseParser;
import com.selveto.cartoon.ui.IndexActivity;
import com.selveto.cartoon.widgets.jazzviewpager.CirclePageIndicator;
import com.selveto.cartoon.widgets.jazzviewpager.JazzyViewPager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class IndexBannerView extends RelativeLayout {
	
	JazzyViewPager viewPager = null;
    protected Handler scrollHandler = null;
    
	List banners = new ArrayList();
	private ImagePagerAdapter bannerAdapter;

	Context context;

	CirclePageIndicator indicator;
	
	/**
	 * This constructor skips inflation and setup, so the pager, indicator and handler stay null.
	 */
	public IndexBannerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public IndexBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.context = context;
		
		LayoutInflater.from(context).inflate(R.layout.fragment_default, this);
		
		initViews();
		setupViewPager();
	}

	public IndexBannerView(Context context) {
		super(context);
		
		this.context = context;
		
		LayoutInflater.from(context).inflate(R.layout.fragment_default, this);
		
		initViews();
		setupViewPager();
		
	}
	
	private void initViews(){
		viewPager=(JazzyViewPager)findViewById(R.id.default_view);
		indicator= (CirclePageIndicator) findViewById(R.id.default_indicator);

        // The handler runs on the main looper, so its scroll messages touch the pager on the UI
        // thread.
        scrollHandler = new BannerAutoScrollHandler(this, context.getMainLooper());
	}
	
	private void setupViewPager(){

		// The adapter holds this same list object, which is why setBanners changes it in place.
		bannerAdapter = new ImagePagerAdapter((IndexActivity)context, banners);
		viewPager.setCurrentItem(0);
		// Queues the first auto-scroll message, what 1, four seconds out.
		scrollHandler.sendEmptyMessageDelayed(1, 4000L);
		
		viewPager.setAdapter(bannerAdapter);
		
		viewPager.setOnPageChangeListener(new BannerPageChangeListener(this));
	    
		indicator.setViewPager(viewPager);
		
		// The pager's height is one third of screen height: 1920 becomes 1920*100/300 = 640. The
		// cast requires the pager's parent to be a FrameLayout.
		int height=((Activity)context).getWindowManager ().getDefaultDisplay().getHeight();  
		FrameLayout.LayoutParams linearParams =(FrameLayout.LayoutParams) viewPager.getLayoutParams(); 
		linearParams.height= height*100/300;
		viewPager.setLayoutParams(linearParams); 
		
		viewPager.setOnTouchListener(new BannerTouchBlocker(this));
	    
	}
	
	public final void loadBanners(){
		CartoonApi.loadBanner(new BannerResponseListener(this), new BannerErrorListener(this));
	}
	
	public final void setBanners(JSONArray rel){
		// Clearing and refilling keeps the list reference the adapter reads; assigning a new list
		// would leave the adapter showing the old one.
		banners.clear();
		banners.addAll(ResponseParser.parseBannerList(rel));
		bannerAdapter.notifyDataSetChanged();
		indicator.notifyDataSetChanged();
	}
	
}
