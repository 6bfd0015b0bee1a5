/*
 * Binds Comic items to grid cells, each with a cover image, a title and a status line. View types
 * 1 and 2 share one layout, and type 3 uses a ranked layout with crown icons and 1-based rank
 * numbers. The cover height is recomputed from the screen width on every getView call, but is
 * applied only when a new cell is inflated. Covers load through the shared ImageLoaderConfig
 * loader. CategoryAdapter uses this adapter with type 1 for each nested row grid.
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

public final class GridAdapter extends BaseAdapter {

	Context context;
	
	private List items;
	
	private int viewType;
	
	/**
	 * Both sizes are overwritten at the start of every getView call, so they hold the values from
	 * the latest bind.
	 */
	private int itemWidth;
	
	private int itemHeight;
	
	private LayoutInflater inflater;
	
	public GridAdapter(Context context, List items, int viewType) {
		this.context = context;
		this.items = items;
		this.viewType = viewType;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		
        //每行三个item，宽度按屏幕宽度计算
        itemWidth = CartoonUtils.getScreenWidth((Activity) context)  / 3 - 30;
        //通过计算宽度，确定需要的高度
        itemHeight = CartoonUtils.scaleSize(200, itemWidth);
		GridHolder itemViewHolder;
		if (convertView == null) {
			// Only types 1, 2 and 3 inflate a layout, so viewType must be one of them.
			if (viewType == 1) {
				convertView = inflater.inflate(R.layout.grid_item_s1, null);
			} else if (viewType == 2) {
				convertView = inflater.inflate(R.layout.grid_item_s1, null);
			} else if (viewType == 3) {
				convertView = inflater.inflate(R.layout.grid_item_s2, null);
			}
			itemViewHolder = new GridHolder(this);
			itemViewHolder.cover = ((ImageView) convertView.findViewById(R.id.picturil_id));
			itemViewHolder.cover.measure(0, 0);
			// These params come from the inflated XML. Only the height is replaced, so the width
			// stays as the layout declares it.
			ViewGroup.LayoutParams params = itemViewHolder.cover.getLayoutParams();
			itemViewHolder.title = ((TextView) convertView.findViewById(R.id.title_id));
			itemViewHolder.subtitle = ((TextView) convertView.findViewById(R.id.subtitle_id));
            params.height = itemHeight;
            itemViewHolder.cover.setLayoutParams(params);
			if (viewType == 3) {
				itemViewHolder.rankIcon = ((ImageView) convertView.findViewById(R.id.crown_id));
				itemViewHolder.rankText = ((TextView) convertView.findViewById(R.id.count_id));
			}
			convertView.setTag(itemViewHolder);
		} else {
			itemViewHolder = (GridHolder) convertView.getTag();
		}

		if (items.size() > 0) {
			Comic comic = (Comic)items.get(position);
			
			itemViewHolder.title.setText(comic.getId());
			itemViewHolder.subtitle.setText(comic.getStatus()+"");
			
			// The cover's tag holds the same URL string that is passed to displayImage below.
			itemViewHolder.cover.setTag(comic.getDescription());
			ImageLoaderConfig.imageLoader.displayImage(comic.getDescription(), itemViewHolder.cover, ImageLoaderConfig.options, ImageLoaderConfig.loadingListener);
			
			if (viewType == 3) {
				int crownResId = R.drawable.bg_crown_default;
				
				// Positions 0, 1 and 2 get gold, silver and copper crowns, and every other
				// position gets the default crown. Position 4, for example, shows rank "5".
				switch (position) {
				case 0:
					crownResId = R.drawable.bg_crown_gold;
					break;
				case 1:
					crownResId = R.drawable.bg_crown_silver;
					break;
				case 2:
					crownResId = R.drawable.bg_crown_copper;
					break;
				default:
					break;
				}
				itemViewHolder.rankIcon.setImageResource(crownResId);
				itemViewHolder.rankText.setText((position+1)+"");
			}
		}
		return convertView;
	}
}
