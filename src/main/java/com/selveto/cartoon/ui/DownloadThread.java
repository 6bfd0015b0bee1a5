/*
 * Runs off the UI thread to queue the selected episodes for download. It fills in each episode's
 * folder, path, timestamp and movie fields, stores the batch through DownloadCache, then posts
 * message 0. Message 2 marks the start and message 4 the empty-selection case. pendingEpisodes
 * ends up holding the same episode objects that were stored.
 */
package com.selveto.cartoon.ui;

import com.selveto.cartoon.bean.Episode;
import com.selveto.cartoon.cache2.DownloadCache;
import com.selveto.cartoon.util.CartoonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载的线程
 */
class DownloadThread extends Thread {

	final DownloadClickListener listener;

	DownloadThread(DownloadClickListener listener) {
		this.listener = listener;
	}

	public void run() {
		List<Episode> episodes = new ArrayList<Episode>();
		String downloadPath;
		// Reset on every run so pendingEpisodes holds only this batch.
		listener.activity.pendingEpisodes = new ArrayList<Episode>();
		// 如果有待下载的集数
		if (listener.activity.episodeView.selected.size() > 0) {
			// 提示开始下载
			listener.activity.handler.sendEmptyMessage(2);
			// Walks selected from last to first, so episodes is in reverse selection order; with
			// three selected, ids run "2", "1", "0".
			for (int i = listener.activity.episodeView.selected.size() - 1; i >= 0; i--) {
				String nowDate = CartoonUtils.formatTimestamp(System
						.currentTimeMillis()
						+ "");
				Episode episodeBean = listener.activity.episodeView.selected
						.get(i);
				episodeBean.setId((new StringBuilder()).append(i).toString());
				// 文件夹名中的 "/" 替换为 "_"
				String mName = listener.activity.movie.getId();
			    // A slash in the movie id would add a folder level to the path, so "a/b" becomes
			    // the folder name "a_b".
			    if(mName.indexOf("/") != -1){
			    	mName = mName.replaceAll("/", "_");
			    }
				final String movieFolder = mName;
				episodeBean.setMname(movieFolder);
				downloadPath = CartoonUtils.getDownloadPath(
						episodeBean.getName(), movieFolder);
				episodeBean.setPlaypath(downloadPath);
				episodeBean.setCoverUrl((new StringBuilder()).append(i)
						.toString());
				episodeBean.setChoice(true);
				/*
				 * 设置下载集数状态为 2
				 */
				episodeBean.setIndex(2);
				episodeBean.setDownloadLength(0);
				episodeBean.setSubtitle(nowDate);
				episodeBean.setSourceUrl(listener.activity.movie.getAuthor());
				episodeBean.setCacheUrl(listener.activity.movie.getDescription());
				episodeBean.setExtra(listener.activity.movie.getUpdateTime());
				episodeBean.setSortOrder(listener.activity.movie.getSubtitle());
				episodes.add(episodeBean);
				listener.activity.pendingEpisodes.add(episodeBean);
			}
			// 插入待下载集数对象到数据库
			DownloadCache.getInstance(listener.activity).insertEpisodes(
					episodes);
			listener.activity.handler.sendEmptyMessage(0);
		} else {
			listener.activity.handler.sendEmptyMessage(4);
		}
	}

}
