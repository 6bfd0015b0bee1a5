/*
 * Caches the title, size, status and badge views of one episode row, along with the
 * AutoScrollAdapter that created it.
 */
package com.selveto.cartoon.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * item view模型
 */
final class EpisodeViewHolder {

	final AutoScrollAdapter adapter;

	TextView title;
	TextView size;
	ImageView status;
	ImageView badge;

	/**
	 * 构造方法
	 * @param autoScrollAdapter
	 */
	EpisodeViewHolder(AutoScrollAdapter autoScrollAdapter) {
		this.adapter = autoScrollAdapter;
	}

}
