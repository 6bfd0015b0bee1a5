/*
 * Caches the header container, title and nested grid of one CategoryAdapter row, so a recycled row
 * view skips its findViewById lookups.
 */
package com.selveto.cartoon.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selveto.cartoon.view.MGridView;

final class CategoryHolder {
    final CategoryAdapter owner;
 
	RelativeLayout container;
	TextView title;
	MGridView grid;
	
	CategoryHolder(CategoryAdapter adapter) {
		this.owner = adapter;
	}
}
