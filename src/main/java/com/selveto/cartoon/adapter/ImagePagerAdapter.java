package com.selveto.cartoon.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.selveto.cartoon.R;
import com.selveto.cartoon.bean.StringPair;
import com.selveto.cartoon.config.ImageLoaderConfig;
import com.selveto.cartoon.widgets.jazzviewpager.OutlineContainer;

import java.util.List;

/**
 * One page per StringPair in the list. The page shows the image for the pair's second value, and
 * the pair's first value goes to a DetailClickListener on the image.
 */
public final class ImagePagerAdapter extends PagerAdapter {

	private List items;
	
	private LayoutInflater inflater;

	Context context;
	
	public ImagePagerAdapter(Context paramContext, List paramList) {
		this.context = paramContext;
		this.items = paramList;
		this.inflater = (LayoutInflater) paramContext
				.getSystemService(paramContext.LAYOUT_INFLATER_SERVICE);
	}

	public final void destroyItem(View paramView, int paramInt,
			Object paramObject) {
		((ViewPager) paramView).removeView((View) paramObject);
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object instantiateItem(View paramView, int paramInt) {
		View view = this.inflater.inflate(R.layout.dialog_image_content, null);
		ImageView imageView = (ImageView) view
				.findViewById(R.id.image_content_image);
		ImageLoaderConfig.imageLoader.displayImage(((StringPair) this.items.get(paramInt)).getSecond(),
				imageView, ImageLoaderConfig.simpleOptions,
				ImageLoaderConfig.loadingListener);
		
		imageView.setOnClickListener(new DetailClickListener(this, ((StringPair) this.items.get(paramInt)).getFirst(), context));
		((ViewPager) paramView).addView(view, -1, -2);
		return view;
	}

	/**
	 * Under an OutlineContainer the page is its first child, so that child is compared instead of
	 * the container.
	 */
	public final boolean isViewFromObject(View paramView, Object paramObject) {
		boolean m = true;
		if ((paramView instanceof OutlineContainer)) {
			m = ((OutlineContainer) paramView).getChildAt(0) == paramObject;
		} else {
			m = paramView == paramObject;
		}
		return m;
	}
}
