/*
 * Shows a full-screen guide pager of three drawable pages with a circle indicator. On creation it
 * also makes sure a JPEG copy of the launcher icon exists in a cache directory, and publishes that
 * file's path through the static cachePicPath. onCreate must find the views, then do the cache
 * step, then build guideImages, and only then call initView, because initView uses the views and
 * hands the list to the adapter. Touches go first to a GestureDetector whose listener, like the
 * page and touch listeners, is given this activity.
 */
package com.selveto.cartoon.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.selveto.cartoon.R;
import com.selveto.cartoon.adapter.GuidePagerAdapter;
import com.selveto.cartoon.ui.base.BaseActivity;
import com.selveto.cartoon.util.CartoonUtils;
import com.selveto.cartoon.widgets.jazzviewpager.CirclePageIndicator;
import com.selveto.cartoon.widgets.jazzviewpager.JazzyViewPager;
import com.selveto.cartoon.widgets.jazzviewpager.TransitionEffect;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * App引导页
 */
public class GuideActivity extends BaseActivity implements Handler.Callback {
	private JazzyViewPager viewPager = null;
	private CirclePageIndicator pageIndicator;
	List guideImages;
	int pageWidth;
	int position = 0;
	/**
	 * Static, so the cached picture path can be read without an instance. It is null after a
	 * failed write.
	 */
	public static String cachePicPath;
	private GestureDetector gestureDetector;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// When the gesture detector consumes the event, the event is turned into ACTION_CANCEL
		// before normal dispatch, so the views underneath drop the gesture instead of also acting
		// on it.
		if (this.gestureDetector.onTouchEvent(ev)) {
			ev.setAction(MotionEvent.ACTION_CANCEL);
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void findViewById() {
		viewPager = (JazzyViewPager) findViewById(R.id.viewpager);
		pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Returning false reports every message as unhandled.
		return false;
	}

	@Override
	protected void initView() {
		gestureDetector = new GestureDetector(new GuideGestureListener(this));
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// An eighth of the screen width, e.g. a 1080 px wide screen gives 135. It is kept in a
		// package-visible field.
		pageWidth = dm.widthPixels / 8;
		viewPager.setTransitionEffect(TransitionEffect.Standard);
		viewPager.setCurrentItem(0);
		viewPager.setAdapter(new GuidePagerAdapter(GuideActivity.this, guideImages));
		pageIndicator.setViewPager(viewPager);
		pageIndicator.setOnPageChangeListener(new GuidePageListener(this));

		// The cast requires the pager's parent to be a RelativeLayout. The pager is then stretched
		// to the full screen height and width.
		RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
		para.height = CartoonUtils.getScreenHeight(this);
		para.width = CartoonUtils.getScreenWidth(this);
		viewPager.setLayoutParams(para);
		viewPager.setOnTouchListener(new GuideTouchListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_guide);
		findViewById();
		try {
			String filePath = cn.sharesdk.framework.utils.R.getCachePath(GuideActivity.this, null);
			// The file name is appended directly, so the cache path must already end with a
			// separator.
			String imagePath = filePath + "pic_app.jpg";
			cachePicPath = imagePath;
			File file = new File(imagePath);
			// The icon is written only when the file is absent, so later starts reuse the existing
			// file. Quality 100 is the highest JPEG quality.
			if (!file.exists()) {
				file.createNewFile();
				Bitmap pic = BitmapFactory.decodeResource(getResources(),
						R.drawable.ic_launcher);
				FileOutputStream fos = new FileOutputStream(file);
				pic.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.flush();
				fos.close();
			}
		} catch (Throwable t) {
			t.printStackTrace();
			// On any failure the path is cleared, so readers of cachePicPath must handle null. A
			// half-written file goes too, so that the next start writes it again.
			if (cachePicPath != null)
				new File(cachePicPath).delete();
			cachePicPath = null;
		}
		guideImages = new ArrayList();
		guideImages.add(Integer.valueOf(R.drawable.guide_image1));
		guideImages.add(Integer.valueOf(R.drawable.guide_image2));
		guideImages.add(Integer.valueOf(R.drawable.guide_image3));
		initView();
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
}
