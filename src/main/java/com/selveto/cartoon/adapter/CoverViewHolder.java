/*
 * Holds a cover cell's image and caption views, kept in the cell's tag.
 */
package com.selveto.cartoon.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 视图实例
 */
final class CoverViewHolder {
	ImageView cover;
	TextView title;
}
