/*
 * Shows one row per Section: its title above a grid of that section's episodes. Each bind builds a
 * new CoverGridAdapter and DetailItemClickListener from the section's episode list, so recycled
 * rows always show and open the episodes of their current section.
 */
package com.selveto.cartoon.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selveto.cartoon.R;
import com.selveto.cartoon.bean.Section;
import com.selveto.cartoon.view.MGridView;

import java.util.List;

/**
 * 创建分组Grid adapter
 */
public final class GridGroupAdapter extends BaseAdapter {
	Context context;
	private LayoutInflater inflater;
	private List groups;
	/**
	 * Points to the grid adapter made by the latest getView only; earlier rows keep their own
	 * instances through their grids.
	 */
	private CoverGridAdapter gridAdapter = null;

	public GridGroupAdapter(Context context, List infos) {
		this.context = context;
		this.groups = infos;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
	 * 初始化分组视图
	 * 
	 * @return View 相应的视图
	 */
	public final View getView(int position, View convertView, ViewGroup parent) {
		GroupViewHolder holder = null;

		// A recycled row returns its GroupViewHolder from the tag, so the lookups below run once
		// per inflated row.
		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.fragment_detail_item, null);
			holder = new GroupViewHolder();
			holder.container = (RelativeLayout) convertView
					.findViewById(R.id.groupContainer);
			holder.title = (TextView) convertView.findViewById(R.id.groupTitle);
			holder.grid = (MGridView) convertView.findViewById(R.id.groupGrid);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}

		List covers = ((Section) groups.get(position)).getEpisodes();
		holder.title.setText(((Section) groups.get(position)).getTitle());
		// The transparent selector removes the grid's press highlight; it is set again on every
		// bind.
		holder.grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridAdapter = new CoverGridAdapter(context, covers);
		holder.grid.setAdapter(gridAdapter);
		gridAdapter.notifyDataSetChanged();
		holder.grid.setOnItemClickListener(new DetailItemClickListener(this,
				covers));

		return convertView;
	}

}
