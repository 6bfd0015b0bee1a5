/*
 * Binds Comic entries in one of two layouts picked by mode: mode 1 shows only the id as text, and
 * mode 2 shows a cover cell with an image, the id as title and the status as subtitle. The mode is
 * fixed at construction, so every recycled view matches the layout this adapter inflates.
 */
package com.selveto.cartoon.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selveto.cartoon.R;
import com.selveto.cartoon.bean.Comic;
import com.selveto.cartoon.config.ImageLoaderConfig;
import com.selveto.cartoon.util.CartoonUtils;
import com.selveto.cartoon.view.DeImgView;

import java.util.List;

public final class MultiTypeAdapter extends BaseAdapter {
	Context context;
	private LayoutInflater inflater;
	private List items;
	/**
	 * Selects the layout: 1 for text rows, 2 for cover cells.
	 */
	private int mode;

	public MultiTypeAdapter(Context context, List infos, int mode) {
		this.context = context;
		this.items = infos;
		this.mode = mode;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int position) {
		return this.items.get(position);
	}

	public final long getItemId(int arg0) {
		return arg0;
	}

	/**
	 * 按模式初始化文字或封面视图
	 * 
	 * @return View 相应的视图
	 */
	public final View getView(int position, View view, ViewGroup parent) {
		MultiTypeHolder holder = null;

		if (view == null) {
			holder = new MultiTypeHolder(this);
			if (this.mode == 1){
				view = inflater.inflate(R.layout.fragment_type, null);
				// In mode 1 the layout root itself is the TextView used as the title.
				holder.title = (TextView) view;
				view.setTag(holder);
			}else if(this.mode == 2){
				view = inflater.inflate(R.layout.fragment_gridview, null);
				holder = new MultiTypeHolder(this);
				FrameLayout framelayout = (FrameLayout) view.findViewById(R.id.cover_frame);
				RelativeLayout.LayoutParams clp = (RelativeLayout.LayoutParams) framelayout.getLayoutParams();
				// Cover width is a quarter of the screen minus 10 px, e.g. 1080 × 100 / 400 − 10 =
				// 260; the context must be an Activity for this cast.
				clp.width = CartoonUtils.getScreenWidth((Activity) context) * 100 / 400 - 10;
				framelayout.setLayoutParams(clp);
				holder.image = (DeImgView) view.findViewById(R.id.cover);
				holder.title = (TextView) view.findViewById(R.id.cover_title);
				holder.subtitle = (TextView) view.findViewById(R.id.cover_subtitle);
			}
			view.setTag(holder);
		} else {
			// Recycled views bring back their MultiTypeHolder through the tag.
			holder = (MultiTypeHolder) view.getTag();
		}

		if (items.size() > 0) {
			if (this.mode == 1){
				holder.title.setText(((Comic)items.get(position)).getId());
			}else if(this.mode == 2){
				Comic comic = (Comic) items.get(position);
				// The image loads from the string returned by getDescription into the holder's
				// DeImgView on every bind.
				ImageLoaderConfig.imageLoader.displayImage(((Comic)items.get(position)).getDescription(),
					holder.image, ImageLoaderConfig.options, ImageLoaderConfig.loadingListener);
				holder.title.setText(comic.getId());
				holder.subtitle.setText(comic.getStatus());
			}
		}
		return view;
	}
}
