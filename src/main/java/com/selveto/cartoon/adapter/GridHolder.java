/*
 * Caches the views of one GridAdapter cell. rankIcon and rankText are filled only for view type 3
 * and stay null otherwise.
 */
package com.selveto.cartoon.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class GridHolder {
	final GridAdapter owner;

	ImageView cover;

	TextView title;

	TextView subtitle;

	ImageView rankIcon;

	TextView rankText;

	GridHolder(GridAdapter adapter) {
		this.owner = adapter;
	}
}
