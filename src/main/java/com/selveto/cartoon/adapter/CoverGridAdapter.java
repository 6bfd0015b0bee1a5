/*
 * Fills a grid of comic covers: each cell shows the Comic's id as its caption and loads an image
 * from the string its getDescription returns, through the shared ImageLoaderConfig loader and
 * options. Cell height is derived from the screen width, so the context must be an Activity.
 */
package com.selveto.cartoon.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selveto.cartoon.R;
import com.selveto.cartoon.bean.Comic;
import com.selveto.cartoon.config.ImageLoaderConfig;
import com.selveto.cartoon.util.CartoonUtils;

import java.util.List;

/**
 * Grid adapter
 */
public final class CoverGridAdapter extends BaseAdapter {
	Context context;
	private int itemHeight;
	private int itemWidth;
	private List covers;
	private LayoutInflater inflater;

	public CoverGridAdapter(Context context, List infos) {
		this.context = context;
		this.covers = infos;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public final int getCount() {
		return this.covers.size();
	}

	public final Object getItem(int position) {
		return this.covers.get(position);
	}

	public final long getItemId(int arg0) {
		return arg0;
	}

	/**
	 * 初始化详情封面
	 * 
	 * @param position 初始化坐标
	 *
	 * @return 封面视图 View
	 */
	public final View getView(int position, View view,
			ViewGroup parent) {
		CoverViewHolder holder = null;
		
		// Width of one of three columns minus 30 px, e.g. 1080 / 3 − 30 = 330 with integer
		// division; recomputed on every call but applied only to newly inflated cells.
		itemWidth = (CartoonUtils.getScreenWidth((Activity) context)/3) - 30;
		itemHeight = CartoonUtils.scaleSize(160+40, itemWidth);
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_detail_gridview, null);
			holder = new CoverViewHolder();
			holder.cover = (ImageView) view.findViewById(R.id.detail_cover);
			holder.cover.measure(0, 0);
			ViewGroup.LayoutParams params = holder.cover.getLayoutParams();
			holder.title = (TextView) view.findViewById(R.id.detail_cover_title);
			
			//重置layout layoutparams
			params.height = itemHeight;
			holder.cover.setLayoutParams(params);
			view.setTag(holder);
		} else {
			holder = (CoverViewHolder) view.getTag();
		}

		if (covers.size() > 0) {
			holder.title.setText(((Comic)covers.get(position)).getId());
			// Loading starts on every bind with the holder's image view as target, so a recycled
			// cell gets the cover for its current position.
			ImageLoaderConfig.imageLoader.displayImage(((Comic) covers.get(position)).getDescription(), holder.cover,
				ImageLoaderConfig.options, ImageLoaderConfig.loadingListener);
		}
		return view;
	}
}
