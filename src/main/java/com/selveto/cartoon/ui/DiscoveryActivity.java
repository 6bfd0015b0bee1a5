/*
 * Hub screen that sends taps on its rank, search and schedule entries to their activities, and
 * shows an ad when the ad entry is tapped. onCreate sets up the ad agent in initView before
 * findViewById wires the views; this order works because initView touches no views. Destroying
 * this screen kills the whole app process.
 */
package com.selveto.cartoon.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selveto.cartoon.R;
import com.selveto.cartoon.ui.base.BaseActivity;
import com.qihoo.gamead.QihooAdAgent;
import com.umeng.analytics.MobclickAgent;

public class DiscoveryActivity extends BaseActivity implements OnClickListener{
	RelativeLayout rootLayout = null;
	LayoutInflater inflater = null;
	private EditText searchInput;
	@Override
	protected void findViewById() {
		View headerBar = findViewById(R.id.header);
		TextView tv = (TextView) headerBar.findViewById(R.id.back_text) ;
		tv.setText(getResources().getString(R.string.discover)) ;
		rootLayout =(RelativeLayout) findViewById(R.id.root);
		searchInput = (EditText) findViewById(R.id.search_text) ;
		// The search field acts as a button that opens SearchActivity; text is not entered on this
		// screen.
		searchInput.setOnClickListener(this);
		findViewById(R.id.rank_text).setOnClickListener(this);
		findViewById(R.id.schedu_text).setOnClickListener(this);
		findViewById(R.id.ad_text).setOnClickListener(this);
		
	}

	@Override
	protected void initView() {
		QihooAdAgent.init(DiscoveryActivity.this) ;
		QihooAdAgent.disablePush(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.discovery_activity) ;
		inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		initView() ;
		findViewById() ;
		
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.rank_text :
			Intent it = new Intent();
			it.setClass(DiscoveryActivity.this, RankActivity.class);
			startActivity(it);
			break ;
		case R.id.search_text :
			startActivity(new Intent(DiscoveryActivity.this, SearchActivity.class));
			break ;
		case R.id.schedu_text :
			startActivity(new Intent(DiscoveryActivity.this, ScheduleActivity.class));
			break ;
		case R.id.ad_text :
			// Loads an ad through the agent set up in initView instead of opening a screen.
			QihooAdAgent.loadAd(DiscoveryActivity.this);
			break ;
		}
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
	protected void onDestroy() {
		super.onDestroy();
		// Killing the process's own pid ends everything running in this process, not just this
		// screen, so leaving here closes the app.
		int pid = android.os.Process.myPid();
		//结束当前进程
		android.os.Process.killProcess(pid);
	}
	
	
}
