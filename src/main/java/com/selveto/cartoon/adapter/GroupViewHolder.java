/*
 * Holds a section row's container, title and episode grid views, kept in the row's tag.
 */
package com.selveto.cartoon.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selveto.cartoon.view.MGridView;

/**
 * 分组实例
 */
final class GroupViewHolder {
	RelativeLayout container;
	MGridView grid;
	TextView title;
}
