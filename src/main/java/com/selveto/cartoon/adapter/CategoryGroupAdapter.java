/*
 * Shows one row per Group: the group's name above a grid of its child channels. Every bind builds
 * a fresh ChannelTitleAdapter and CategoryItemClickListener from that group's children, so a
 * recycled row shows and opens the channels of the group it is now bound to.
 */
package com.selveto.cartoon.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selveto.cartoon.R;
import com.selveto.cartoon.bean.Group;
import com.selveto.cartoon.view.MGridView;

import java.util.List;

/**
 * 创建分组Grid adapter
 */
public final class CategoryGroupAdapter extends BaseAdapter {
	Context context;
	private LayoutInflater inflater;
	List groups;
	/**
	 * Holds the child list from the latest getView call only; each row's grid adapter and listener
	 * receive their own list reference, so reassigning this field does not change rows already
	 * bound.
	 */
	private List channels;

	public CategoryGroupAdapter(Context context, List groups) {
		this.context = context;
		this.groups = groups;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public final int getCount() {
		return this.groups.size();
	}

	public final Object getItem(int position) {
		return this.groups.get(position);
	}

	public final long getItemId(int arg0) {
		return arg0;
	}
	
	/**
	 * 显示View 
	 *
	 * @return View
	 */
	public final View getView(int position, View view, ViewGroup parent) {
		CategoryGroupHolder holder = null;

		if (view == null) {
			view = inflater.inflate(R.layout.fragment_category_gridview, null);
			holder = new CategoryGroupHolder(this);
			holder.title = (TextView) view.findViewById(R.id.titleView);
			holder.grid = (MGridView) view.findViewById(R.id.titleGrid);
			// A transparent selector hides the grid's default press highlight; it is set once,
			// when the row is inflated.
			holder.grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
			view.setTag(holder);
		} else {
			holder = (CategoryGroupHolder) view.getTag();
		}

		holder.title.setText(String.valueOf(((Group) groups.get(position)).getName()));

		channels = ((Group) groups.get(position)).getChildren();
		holder.grid.setAdapter(new ChannelTitleAdapter(context, channels));
		holder.grid.setOnItemClickListener(new CategoryItemClickListener(this, context, channels));

		return view;
	}
}
