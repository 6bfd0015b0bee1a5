/*
 * Holds a MultiTypeAdapter row's views; mode 1 rows set only the title, mode 2 rows set all three.
 */
package com.selveto.cartoon.adapter;

import android.widget.TextView;

import com.selveto.cartoon.view.DeImgView;

final class MultiTypeHolder {
	final MultiTypeAdapter owner;

	MultiTypeHolder(MultiTypeAdapter owner) {
		this.owner = owner;
	}
	DeImgView image;
	TextView subtitle;
	TextView title;
}
