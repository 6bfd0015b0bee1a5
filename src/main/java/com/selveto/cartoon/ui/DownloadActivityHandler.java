/*
 * Reacts to the download flow's messages. Message 0 starts DownloadService with the movie and
 * resets the episode selection, and message 1 opens DownloadOperateActivity. Messages 2, 3 and 4
 * show the queued-count, missing-SD-card and nothing-selected toasts.
 */
package com.selveto.cartoon.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.selveto.cartoon.R;
import com.selveto.cartoon.service.DownloadService;

class DownloadActivityHandler extends Handler {
	final DownloadActivity activity;
	DownloadActivityHandler(DownloadActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		// 启动下载服务
		if(msg.what == 0){
			Intent serviceIntent = new Intent(activity, DownloadService.class);
			Bundle serviceBundle = new Bundle();
			serviceBundle.putSerializable("movie", activity.movie);
			serviceIntent.putExtras(serviceBundle);
			activity.startService(serviceIntent);
			// 清空本次下载的数据
			activity.episodeView.selected.clear();
			// Adds the episodes DownloadThread just queued to watchedEpisodes before the view
			// refreshes.
			activity.episodeView.watchedEpisodes.addAll(activity.pendingEpisodes);
			activity.episodeView.refresh();
			/*
			 * 重置选中集数
			 */
			String selectStr = String
					.format(activity.getResources().getString(
							R.string.download_selected_count),
							0);
			DownloadActivity.selectedCountView.setText(selectStr);
		}else if(msg.what == 1){
			Intent downloadIntent = new Intent(activity,
					DownloadOperateActivity.class);
			Bundle downloadBundle = new Bundle();
			downloadIntent.putExtras(downloadBundle);
			activity.startActivity(downloadIntent);
		}else if(msg.what == 2){
			// DownloadThread queues message 2 before message 0, so selected still holds the batch
			// when its size is read here; message 0 then clears it.
			Toast.makeText(activity,
					(new StringBuilder()).append(
							activity.episodeView.selected.size()).append(
							"集已加入下载任务...").toString(), Toast.LENGTH_SHORT)
					.show();
		}else if(msg.what == 3){
			Toast.makeText(activity, "下载错误,未检测到SD卡.", Toast.LENGTH_SHORT)
					.show();
		}else if(msg.what == 4){
			Toast.makeText(activity, "未选择下载集数.", Toast.LENGTH_SHORT).show();
		}
	}
}
