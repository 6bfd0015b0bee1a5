/*
 * Keeps the TextView of one channel title cell in the cell's tag.
 */
package com.selveto.cartoon.adapter;

import android.widget.TextView;

final class TitleViewHolder {
	final ChannelTitleAdapter owner;

	TitleViewHolder(ChannelTitleAdapter owner) {
		this.owner = owner;
	}

	TextView text;
}
