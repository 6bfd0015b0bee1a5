/*
 * Keeps the single TextView of an EpisodeAdapter cell in the view tag so a recycled cell reuses
 * it.
 */
package com.selveto.cartoon.adapter;

import android.widget.TextView;

final class EpisodeHolder {
	final EpisodeAdapter adapter;
	TextView textView;
	
	EpisodeHolder(EpisodeAdapter adapter) {
		this.adapter = adapter;
	}
}
