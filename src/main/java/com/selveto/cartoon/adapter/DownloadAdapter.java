/*
 * Lists episodes being downloaded, each row showing a title, chapter number, status icon, progress
 * bar and size label. getView builds each row from an Episode and from the size of its .tmp file
 * on disk. updateItemProgress patches one visible row in place from a progress report and writes
 * the numbers back into the Episode, so later binds start from them. setListView must be called
 * before updateItemProgress, because that method reads the list's visible range. updateReceiver
 * rebinds every row on any broadcast it receives.
 */
package com.selveto.cartoon.adapter;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selveto.cartoon.R;
import com.selveto.cartoon.bean.Episode;
import com.selveto.cartoon.cache2.DownloadCache;
import com.selveto.cartoon.util.CartoonUtils;
import com.selveto.cartoon.view.DownloadView;
import com.selveto.cartoon.view.MListView;

import java.io.File;
import java.util.List;

@SuppressLint("HandlerLeak")
public final class DownloadAdapter extends BaseAdapter {

	public static boolean finishFlag = false;

	/**
	 * 广播更新标记
	 */
	public static String UPDATE_ACTION = "com.selveto.cartoon.ui.updateReceive";
	/**
	 * 广播完成标记
	 */
	public static String FINISH_ACTION = "com.selveto.cartoon.ui.finishReceive";
	/**
	 * 广播开始标记
	 */
	public static String BEGIN_ACTION = "com.selveto.cartoon.ui.beginReceive";

	public static boolean selectable = false;

	private MListView listView;

	/**
	 * This adapter never registers the receiver itself; it only calls notifyDataSetChanged when a
	 * broadcast arrives.
	 */
	public BroadcastReceiver updateReceiver = new DownloadUpdateReceiver(this);

	private Handler handler = new DownloadHandler(this);

	Context context;

	private List episodes;

	private LayoutInflater inflater;

	DownloadCache downloadManager;

	public DownloadAdapter(Context context, List episodes) {
		this.context = context;
		this.episodes = episodes;

		this.downloadManager = DownloadCache.getInstance(context);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	
	/**
	 * Synchronized on the adapter. An out-of-range position removes nothing but still notifies,
	 * and an empty list skips both steps.
	 */
	public final synchronized void removeItem(int position) {
		if (episodes.size() > 0) {
			if (position < episodes.size()) {
				episodes.remove(position);
			}

			this.notifyDataSetChanged();
		}
	}
	
	/**
	 * 更新条目下载进度
	 * @param position 下载的条目位置
	 * @param message 下载信息
	 * @param progress 下载进度
	 * @param downloadStatus 下载状态
	 * @param dataSize 下载文件大小
	 */
	public final void updateItemProgress(int position, String message,
			int progress, int downloadStatus, int dataSize) {
		// 从0开始算的
		int first = listView.getFirstVisiblePosition();
		// position不在可见范围之前
		if (position - first >= 0) {
			// 可见范围内对应的条目view
			View downloadItem = listView.getChildAt(position - first);
			// A position past the last visible child gives null, so rows that are off screen are
			// left for getView to bind from the Episode data.
			if (downloadItem == null) {
				return;
			}
			DownloadViewHolder holder = (DownloadViewHolder) downloadItem
					.getTag();

			// -1 means no progress value. The bar uses a 0-100 scale here, while getView scales it
			// in bytes. Stored length is dataSize*progress/100, worked out in long: 2,000,000 at 37
			// gives 740,000.
			if (progress != -1) {
				holder.progress.setMax(100);
				holder.progress.setProgress(progress);
				((Episode) episodes.get(position)).setDownloadLength((int) ((long) dataSize
						* progress / 100));
				((Episode) episodes.get(position)).setTotalLength(dataSize);
			}

			// The message replaces the size label as given, and the status is stored in the
			// Episode so a later getView picks the same icon.
			holder.sizeText.setText(message);
			((Episode) episodes.get(position)).setIndex(downloadStatus);

			// Only statuses 0, 1, 5 and 7 change the icon here; any other status keeps the icon
			// the row already had.
			if (downloadStatus == 0) {
				holder.statusIcon.setImageResource(R.drawable.ic_downloading);
			} else if (downloadStatus == 1) {
				holder.statusIcon.setImageResource(R.drawable.ic_download_pause);
			} else if (downloadStatus == 5) {
				holder.statusIcon.setImageResource(R.drawable.ic_download_error);
			} else if (downloadStatus == 7) {
				holder.statusIcon
						.setImageResource(R.drawable.ic_download_continue);
			}
		}
	}

	

	/**
	 * updateItemProgress reads the visible range from this list, so it must be set before any
	 * progress update arrives.
	 */
	public final void setListView(MListView listView) {
		this.listView = listView;
	}

	/**
	 * Keeps the given list itself rather than a copy, then rebinds every row.
	 */
	public final void setEpisodes(List episodes) {
		this.episodes = episodes;
		this.notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return this.episodes.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.episodes.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		DownloadViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.download_item2, null);

			holder = new DownloadViewHolder();
			holder.container = (LinearLayout) convertView
					.findViewById(R.id.ll_download_item2);
			holder.statusIcon = (ImageView) convertView
					.findViewById(R.id.status_icon3);
			holder.selectIcon = (ImageView) convertView
					.findViewById(R.id.select_icon2);
			holder.title = (TextView) convertView.findViewById(R.id.title3);
			holder.chapterText = (TextView) convertView
					.findViewById(R.id.chapter_id);
			holder.progress = (ProgressBar) convertView
					.findViewById(R.id.progress_bar);
			holder.sizeText = (TextView) convertView.findViewById(R.id.size_text2);

			holder.container.setTag("");

			convertView.setTag(holder);
		} else {
			holder = (DownloadViewHolder) convertView.getTag();
		}

		if (episodes.size() > 0) {
			Episode episode = (Episode) episodes.get(position);

			// The chapter id is the name up to the first '.', e.g. "12.zip" gives "12"; a name
			// without a dot is used whole.
			String name = episode.getName();
			int indexP = name.indexOf(".");
			String id = "";
			if (indexP != -1) {
				id = episode.getName().substring(0, indexP);
			} else {
				id = episode.getName();
			}

			int status = episode.getIndex();

			holder.title.setText(episode.getMname());
			holder.chapterText.setText("第" + id + "集");
			// Writing the stripped id back means the tmp path below uses it, and any later bind
			// finds no dot and keeps the same id.
			episode.setName(id);

			String tmpFilePath = CartoonUtils.getTempDownloadPath(
					episode.getMname(),
					episode.getName() + ".tmp",
					episode.getDownloadTmp());

			File tmpFile = new File(tmpFilePath);
			// File length in bytes, narrowed to int; a missing file has length 0.
			int downloadLength = (int) tmpFile.length();

			// The on-disk length only seeds an episode that has none, so lengths stored by
			// updateItemProgress take precedence.
			if (episode.getDownloadLength() == 0) {
				episode.setDownloadLength(downloadLength);
			}

			// Tags the bar with comic name plus chapter id, e.g. "Foo" and "12" give "Foo12".
			holder.progress.setTag(episode.getMname() + id);

			int totalLength = episode.getTotalLength();
			// Here the bar is scaled in bytes against totalLength, while updateItemProgress
			// rescales it to 0-100.
			holder.progress.setMax(totalLength);

			// Statuses 1 and 4 share the pause icon; 0 and 7 get the icons updateItemProgress gives
			// them. Any other unlisted status leaves the icon unchanged.
			if (status == 0) {
				holder.statusIcon.setImageResource(R.drawable.ic_downloading);
			} else if (status == 7) {
				holder.statusIcon
						.setImageResource(R.drawable.ic_download_continue);
			} else if (status == 2) {
				holder.statusIcon
						.setImageResource(R.drawable.ic_download_wait);
			} else if (status == 1) {
				holder.statusIcon
						.setImageResource(R.drawable.ic_download_pause);
			} else if (status == 4) {
				holder.statusIcon
						.setImageResource(R.drawable.ic_download_pause);
			} else if (status == 5) {
				holder.statusIcon.setImageResource(R.drawable.ic_download_error);
			}

			holder.progress.setProgress(episode.getDownloadLength());// 进度条设置为已下载长度

			// The label uses the on-disk length, not the Episode's stored downloadLength, so the
			// text and the bar can differ.
			holder.sizeText.setText(""
					+ CartoonUtils.formatFileSize(downloadLength) + "/"
					+ CartoonUtils.formatFileSize(totalLength));

			// The static DownloadView.editMode decides whether the selection icon is shown at all;
			// isChoice then picks its image.
			if (DownloadView.editMode) {
				holder.selectIcon.setVisibility(View.VISIBLE);
			} else {
				holder.selectIcon.setVisibility(View.GONE);
			}

			if (episode.isChoice()) {
				holder.selectIcon.setImageResource(R.drawable.ic_down_selected);
			} else {
				holder.selectIcon
						.setImageResource(R.drawable.ic_down_unselected);
			}
		}
		return convertView;
	}

}
