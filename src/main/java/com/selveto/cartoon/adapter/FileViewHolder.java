/*
 * Caches one downloaded-comic row's cover, name, size label and status icon, along with the
 * FileListAdapter that created it.
 */
package com.selveto.cartoon.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 已下载漫画列表adapter view模型
 */
final class FileViewHolder {
	
	final FileListAdapter adapter;
	ImageView cover;
	TextView name;
	TextView sizeText;
	ImageView statusIcon;
	
	/**
	 * 构造方法
	 */
	FileViewHolder(FileListAdapter fileListAdapter) {
		this.adapter = fileListAdapter;
	}
	
}
