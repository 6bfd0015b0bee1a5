/*
 * Updates the favorite control after FavoriteClickListener's result. Message 0 shows the added
 * state and message 1 the removed state; other values are ignored.
 */
package com.selveto.cartoon.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.selveto.cartoon.R;

class MovieDetailHandler extends Handler {
	final MovieDetailActivity activity;
	MovieDetailHandler(MovieDetailActivity activity){
		this.activity = activity;
	}
	public void handleMessage(Message msg)
	  {
	    if (msg.what == 0)
	    {
	      Toast.makeText(activity, "收藏成功", Toast.LENGTH_SHORT).show();
	      activity.favoriteText.setText("取消收藏");
	      activity.favoriteButton.setImageResource(R.drawable.favorite);
	    }
	    else if (msg.what == 1)
	    {
	      Toast.makeText(activity, "取消成功", Toast.LENGTH_SHORT).show();
	      activity.favoriteText.setText("收藏");
	      activity.favoriteButton.setImageResource(R.drawable.unfavorite);
	      // Removing a favorite broadcasts CollectActivity.refreshAction so a listening collection
	      // screen can reload.
	      Intent intent = new Intent();
	      intent.setAction(CollectActivity.refreshAction);
	      activity. sendBroadcast(intent);
	    }
	  }
}
