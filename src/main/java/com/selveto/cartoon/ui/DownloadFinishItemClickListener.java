/*
 * Handles taps on finished downloads. In the static editMode it toggles the tapped episode's
 * choice flag, its status icon and the static selectedCount. Otherwise it opens DetailActivity to
 * play that episode. Nothing happens when the activity's episode list is empty.
 */
package com.selveto.cartoon.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.selveto.cartoon.R;
import com.selveto.cartoon.bean.Episode;

class DownloadFinishItemClickListener implements AdapterView.OnItemClickListener {

	final DownloadFinishActivity activity;

	DownloadFinishItemClickListener(DownloadFinishActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (activity.episodes.size() > 0) {
			if (DownloadFinishActivity.editMode) {
				/*
				 * 点击视频图片
				 */
				ImageView choiceImage = (ImageView) view
						.findViewById(R.id.episode_status_image);
				// Selecting adds one to selectedCount and deselecting subtracts one, so the count
				// moves with the choice flags.
				if (!activity.episodes.get(position).isChoice()) {
					choiceImage.setImageResource(R.drawable.ic_down_selected);
					activity.episodes.get(position).setChoice(true);
					DownloadFinishActivity.selectedCount++;
				} else {
					choiceImage.setImageResource(R.drawable.ic_down_unselected);
					activity.episodes.get(position).setChoice(false);
					DownloadFinishActivity.selectedCount--;
				}
			} else {
				// 跳到详细页面同时自动播放此视频
				Episode playEpisode = activity.episodes.get(position);
				// The movie's year field is overwritten with the episode name before the movie is
				// put in the extras.
				activity.movie.setYear(playEpisode.getName());
				Log.w("devlog", playEpisode.getName()+"    id   ."+activity.movie.getId());
				Intent movieIntent = new Intent(activity,
						DetailActivity.class);
				Bundle b = new Bundle();
				// The "id" extra carries movie.getAuthor(), not getId(); "tag" is "play" and the
				// episode goes under "download".
				b.putString("id", activity.movie.getAuthor());
				b.putSerializable("movie", activity.movie);
				b.putString("tag", "play");
				b.putSerializable("download", playEpisode);
				b.putString("episodeName", playEpisode.getName());
				movieIntent.putExtras(b);
				activity.startActivity(movieIntent);
			}
		}
	}

}
