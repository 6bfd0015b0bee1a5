/*
 * Fills a list where each row shows a category name above a grid of its comics. getView inflates
 * category_item2 once per row and keeps the row's views in a RankCategoryHolder tag. On each bind
 * it gives the grid a GridAdapter over the category's items. A header click goes to
 * RankCategoryClickListener, which opens CategoryActivity, and a grid click goes to
 * RankComicItemClickListener, which opens DetailActivity. Both listeners index the same item list
 * that the grid shows.
 */
package com.selveto.cartoon.adapter;

import android.annotation.SuppressLint;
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
import com.selveto.cartoon.bean.Category;
import com.selveto.cartoon.bean.Item;
import com.selveto.cartoon.view.MGridView;

import java.util.List;

/**
 * 排行榜分类adapter
 */
@SuppressLint("HandlerLeak")
public final class RankCategoryAdapter extends BaseAdapter {

	/**
	 * Context
	 */
	Context context;
	/**
	 * 模板填充器
	 */
	private LayoutInflater inflater;
	/**
	 * category列表
	 */
	private List categories;
	
	
	/**
	 * 构造方法
	 * @param context
	 * @param categories
	 */
	public RankCategoryAdapter(Context context, List categories){
		this.context = context;
	    // The list is kept by reference, and entries must be Category objects for getView's cast.
	    this.categories = categories;
	    
	    // Rows are inflated with no parent, so layout params on the root of category_item2 are not
	    // applied.
	    inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * 获取total
	 */
	@Override
	public final int getCount() {
		// Reads the list directly, so it must not be null. An empty list gives zero rows.
		return categories.size();
	}
	
	/**
	 * 获取item
	 */
	@Override
	public final Object getItem(int position){
		// Returns the raw Category; callers cast it.
		return categories.get(position);
	}
	
	/**
	 * 获取item id
	 */
	@Override
	public final long getItemId(int position){
		// The id is the position itself, so ids shift whenever the categories change order.
		return position;
	}
	
	/**
	 * 获取view
	 */
    @SuppressLint("NewApi")
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
    	RankCategoryHolder holder;
		// Only a freshly inflated row looks up its views; a recycled row reuses the holder stored
		// in its tag.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.category_item2, null);
			
			// The holder keeps a reference to this adapter along with the row's views.
			holder = new RankCategoryHolder(this);
			holder.container = (RelativeLayout)convertView.findViewById(R.id.category_rl);
			holder.title = (TextView)convertView.findViewById(R.id.category_tv);
			holder.grid = (MGridView)convertView.findViewById(R.id.category_grid);
			
			convertView.setTag(holder);
		}else{
			holder = (RankCategoryHolder)convertView.getTag();
		}
		
		// The grid adapter and both listeners are rebuilt on every bind, so a recycled row never
		// keeps the previous category's items or click target.
		if(this.categories.size() > 0){
			// The cast assumes every entry in categories is a Category.
			Category category = (Category)categories.get(position);
			// The channel item carries the category id and name to CategoryActivity when the
			// header is clicked.
			Item channle = new Item();
		    channle.setKey(category.getCategoryId());
		    channle.setValue(category.getCategoryName());
			holder.title.setText(category.getCategoryName());
		    holder.grid.setSelector(new ColorDrawable(Color.TRANSPARENT)); // 去掉点击时的背景   
			// A fresh GridAdapter on every bind, built from category.getItems().
			holder.grid.setAdapter(new GridAdapter(this.context, category.getItems(), 3));
			holder.container.setOnClickListener(new RankCategoryClickListener(this, channle, this.context));
			// Given the same getItems() list as the grid adapter, so a clicked grid position maps
			// to the same Comic.
			holder.grid.setOnItemClickListener(new RankComicItemClickListener(this, category.getItems()));
		}
		
		return convertView;
	}
    
}
