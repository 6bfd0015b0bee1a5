/*
 * Caches the TextView of one EpisodeSelectAdapter cell in the view tag so a recycled cell reuses
 * it.
 */
package com.selveto.cartoon.adapter;

import android.widget.TextView;

final class EpisodeSelectHolder {
	final EpisodeSelectAdapter adapter;
	TextView textView;
	
	EpisodeSelectHolder(EpisodeSelectAdapter adapter) {
		this.adapter = adapter;
	}
	
}
