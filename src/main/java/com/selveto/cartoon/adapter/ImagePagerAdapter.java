/*
 * Pages through a list of StringPair items as images. getSecond is the image URL, loaded with
 * simpleOptions through the shared ImageLoaderConfig loader. getFirst is handed to a
 * DetailClickListener attached to the image. Pages are added in instantiateItem, removed in
 * destroyItem and matched in isViewFromObject, looking through an OutlineContainer to its first
 * child.
 */
package com.selveto.cartoon.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selveto.cartoon.R;
import com.selveto.cartoon.bean.StringPair;
import com.selveto.cartoon.config.ImageLoaderConfig;
import com.selveto.cartoon.widgets.jazzviewpager.OutlineContainer;

import java.util.List;

public final class ImagePagerAdapter extends PagerAdapter {

	private List items;
	
	private LayoutInflater inflater;

	Context context;
	
	public ImagePagerAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public final void destroyItem(View container, int position,
			Object object) {
		((ViewPager) container).removeView((View) object);
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object instantiateItem(View container, int position) {
		View view = this.inflater.inflate(R.layout.dialog_image_content, null);
		ImageView imageView = (ImageView) view
				.findViewById(R.id.image_content_image);
		ImageLoaderConfig.imageLoader.displayImage(((StringPair) this.items.get(position)).getSecond(),
				imageView, ImageLoaderConfig.simpleOptions,
				ImageLoaderConfig.loadingListener);
		
		// The listener gets this adapter, the pair's first value and the adapter's context.
		imageView.setOnClickListener(new DetailClickListener(this, ((StringPair) this.items.get(position)).getFirst(), context));
		((ViewPager) container).addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		return view;
	}

	public final boolean isViewFromObject(View view, Object object) {
		boolean match = true;
		if ((view instanceof OutlineContainer)) {
			match = ((OutlineContainer) view).getChildAt(0) == object;
		} else {
			match = view == object;
		}
		return match;
	}
}
