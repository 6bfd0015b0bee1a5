/*
 * Keeps a category row's title and channel grid so recycled rows skip the view lookups.
 */
package com.selveto.cartoon.adapter;

import android.widget.TextView;

import com.selveto.cartoon.view.MGridView;

final class CategoryGroupHolder {
	final CategoryGroupAdapter owner;

	CategoryGroupHolder(CategoryGroupAdapter owner) {
		this.owner = owner;
	}

	MGridView grid;
	TextView title;
}
