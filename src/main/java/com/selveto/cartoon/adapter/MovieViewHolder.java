/*
 * Bundles the views of one collection row (image, info, status, icon, title, subtitle, cover) with
 * the CollectAdapter that created it.
 */
package com.selveto.cartoon.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.selveto.cartoon.view.DeImgView;

final class MovieViewHolder{
	final CollectAdapter adapter;

	MovieViewHolder(CollectAdapter adapter){
		super();
		this.adapter = adapter;
	}
	DeImgView image;
	TextView info;
	TextView status;
	ImageView icon;
	TextView title;
	TextView subtitle;
	ImageView cover;
}
