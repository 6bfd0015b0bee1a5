/*
 * Caches one partition row's name, check mark, size text and bar views for reuse.
 */
package com.selveto.cartoon.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class CacheViewHolder {
	final CacheSizeAdapter owner;

	CacheViewHolder(CacheSizeAdapter owner) {
		this.owner = owner;
	}

	TextView name;
	ImageView check;
	TextView size;
	ImageView bar;
	
}
