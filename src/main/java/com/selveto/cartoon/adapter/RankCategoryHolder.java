/*
 * Keeps one ranking row's container, title and grid views, so getView looks them up only once per
 * inflated row.
 */
package com.selveto.cartoon.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selveto.cartoon.view.MGridView;

/**
 * item view模型
 */
final class RankCategoryHolder{
	
	final RankCategoryAdapter adapter;
	/**
	 * These three fields are filled by RankCategoryAdapter.getView right after construction.
	 */
	RelativeLayout container;
	TextView title;
	MGridView grid;
	
	/**
	 * 构造方法
	 * @param categoryAdapter2
	 */
	RankCategoryHolder(RankCategoryAdapter adapter) {
		// Created once per inflated row and kept as that row's tag.
		this.adapter = adapter;
	}

}
