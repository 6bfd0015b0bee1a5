/*
 * Caches the views of one download row; they are looked up once when the row is inflated and
 * stored as the row's tag for reuse.
 */
package com.selveto.cartoon.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * item view模型
 */
final class DownloadViewHolder {

	LinearLayout container;
	public ImageView statusIcon;
	public ImageView selectIcon;
	TextView title;
	TextView chapterText;
	TextView sizeText;
	public ProgressBar progress;

}
