/*
 * Lists downloaded comics, one row per Comic. Each row shows a cover loaded from a local image
 * file, the comic's id as its title, a file count across its chapter paths, and a selection icon
 * that is visible only in DownloadedListView's edit mode. Rows are recycled through
 * FileViewHolder, and the cover frame's width is recomputed from the screen width on every bind.
 */
package com.selveto.cartoon.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selveto.cartoon.R;
import com.selveto.cartoon.bean.Comic;
import com.selveto.cartoon.util.CartoonUtils;
import com.selveto.cartoon.view.DownloadedListView;

import java.io.File;
import java.util.List;

/**
 * 已下载漫画列表adapter
 */
@SuppressLint("HandlerLeak")
public final class FileListAdapter extends BaseAdapter {

	/**
	 * context
	 */
	Context context;
	/**
	 * 文件列表
	 */
	List files;
	/**
	 * 模板填充器
	 */
	private LayoutInflater inflater;
	
	
	/**
	 * The context must be an Activity, because getView casts it to one to read the screen width.
	 */
	public FileListAdapter(Context context, List files){
		this.context = context;
	    this.files = files;
	    
	    inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	

	/**
	 * Set new file list
	 *
	 * @param files
	 */
	public final void setFiles(List files) {
		// Keeps the given list itself, then rebinds every row.
		this.files = files;
		this.notifyDataSetChanged();
	}
	
	@Override
	public final int getCount() {
		return files.size();
	}

	@Override
	public final Object getItem(int position){
		return files.get(position);
	}

	@Override
	public final long getItemId(int position){
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		FileViewHolder holder;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.download_item3, null);
			
			holder = new FileViewHolder(this);
			holder.cover = (ImageView)convertView.findViewById(R.id.comic_cover);
			holder.name = (TextView)convertView.findViewById(R.id.title);
			holder.sizeText = (TextView)convertView.findViewById(R.id.size_text);
			holder.statusIcon = (ImageView)convertView.findViewById(R.id.status_icon);
			
			convertView.setTag(holder);
		}else{
			holder = (FileViewHolder)convertView.getTag();
		}
		
		// The cover frame is not cached in the holder, so it is looked up again on every bind.
		FrameLayout cover_fl = (FrameLayout)convertView.findViewById(R.id.comic_cover_fl);
        RelativeLayout.LayoutParams cover_fl_lp = (RelativeLayout.LayoutParams) cover_fl.getLayoutParams();
        // Width is a fifth of the screen minus 10 px in integer maths; a 1080 px screen gives
        // 108000 / 500 - 10 = 206.
        cover_fl_lp.width = (CartoonUtils.getScreenWidth((Activity) context) * 100) / 500 - 10;
        cover_fl.setLayoutParams(cover_fl_lp);
        
		if(files.size() > 0){
			Comic comic = (Comic) files.get(position);
			// The description field is used as a local cover image path. A blank path or a missing
			// file shows no cover, rather than the one a recycled row had.
			if (!TextUtils.isEmpty(comic.getDescription()) && new File(comic.getDescription()).exists()) {
				Bitmap icon = BitmapFactory.decodeFile(comic.getDescription());
				holder.cover.setImageBitmap(icon);
			} else {
				holder.cover.setImageDrawable(null);
			}
			// The row title is the comic's id, not a separate name field.
			holder.name.setText(comic.getId());
			
			// Sums CartoonUtils.countNonImageFiles over every chapter path; two chapters counting
			// 3 and 5 show "8个文件". No chapters shows 0.
			int count = 0;
			List fileList = comic.getChapters();
			for (int i = 0; i < fileList.size(); i++) {
				count += CartoonUtils.countNonImageFiles((String) fileList.get(i));
			}
			holder.sizeText.setText(count + "个文件");
			// The favorite flag selects between the selected and unselected icon images.
			if (comic.isFavorite()) {
				holder.statusIcon.setImageResource(R.drawable.ic_down_selected);
			} else {
				holder.statusIcon.setImageResource(R.drawable.ic_down_unselected);
			}
			
			if (DownloadedListView.editMode) {//编辑mode，显示编辑标识
				holder.statusIcon.setVisibility(View.VISIBLE);
			} else {
				holder.statusIcon.setVisibility(View.GONE);
			}
		}
		
		return convertView;
	}

}
