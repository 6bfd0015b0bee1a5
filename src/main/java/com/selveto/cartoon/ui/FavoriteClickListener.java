/*
 * Toggles the favorite for the detail screen's movie. A successful addCollect sends message 0;
 * otherwise deleteCollect by movie.getAuthor() sends message 1, and a delete that removes no rows
 * shows a failure toast. Server sync runs only while DecodeApplication.userProfile is set.
 */
package com.selveto.cartoon.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.selveto.cartoon.config.DecodeApplication;

class FavoriteClickListener implements View.OnClickListener {
	final MovieDetailActivity activity;
	FavoriteClickListener(MovieDetailActivity activity){
		this.activity = activity;
	}
	public void onClick(View v) {
		// Seconds since the epoch, passed to addCollect as a string.
		int time = (int) (System.currentTimeMillis() / 1000);
		Log.w("devlog", time + "   time... ");
		boolean r = activity.favoriteManager.addCollect(activity.movie,time+"");
		if (r) {
			// 如果用户已经登录，提交用户行为
			if(DecodeApplication.userProfile != null){
				activity.syncFavorite();
				activity.postUserAction("favorite", activity.shareInfo.toString());
			}
			activity.handler.sendEmptyMessage(0);
		} else {
			int count = activity.favoriteManager.deleteCollect(activity.movie.getAuthor());
			if (count > 0) {
				// 如果用户已经登录，提交用户行为
					if(DecodeApplication.userProfile != null){
						activity.postUserAction("delfav", activity.movie.getAuthor());
					}
					activity.handler.sendEmptyMessage(1);
			} else {
				Toast.makeText(activity, "取消失败", Toast.LENGTH_SHORT)
						.show();
			}
		}
		// The menu closes on every path.
		activity.menuPopup.dismiss();
	}
}
