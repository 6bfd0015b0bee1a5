/*
 * Binds a list of channel Items to grid cells that show each Item's value as text.
 */
package com.selveto.cartoon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selveto.cartoon.R;
import com.selveto.cartoon.bean.Item;

import java.util.List;

public final class ChannelTitleAdapter extends BaseAdapter {
	Context context;
	private LayoutInflater inflater;
	private List items;

	public ChannelTitleAdapter(Context context, List infos) {
		this.context = context;
		this.items = infos;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
	 * 初始化频道标题视图
	 *
	 * @return View 相应的视图
	 */
	public final View getView(int position, View view,
			ViewGroup parent) {
		TitleViewHolder holder = null;
		 
		if (view == null) {
			// The inflated layout's root must itself be a TextView, because it is cast and stored
			// as the holder's text view; the holder is kept in the view's tag so recycled cells
			// skip the cast.
			view = inflater.inflate(R.layout.fragment_category_item, null);
			holder = new TitleViewHolder(this);
			holder.text = (TextView) view;
			view.setTag(holder);
		} else {
			holder = (TitleViewHolder) view.getTag();
		}

		// Casts each element to Item, so the list given to the constructor must hold only Items.
		holder.text.setText(((Item) (items.get(position))).getValue());
		return view;
	}
}
