/*
 * Handles taps on rows of the collection list and picks one of three paths. In edit mode, a tap
 * toggles the row's favorite flag as a selection mark and keeps a running count that sets the
 * action button image. With listType 3, it opens a locally found episode or falls back to
 * playEpisode. Otherwise it opens DetailActivity for the item.
 */
package com.selveto.cartoon.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.selveto.cartoon.R;
import com.selveto.cartoon.bean.Comic;
import com.selveto.cartoon.bean.Episode;

final class CollectItemClickListener implements AdapterView.OnItemClickListener {
	final CollectActivity activity;
	
	CollectItemClickListener(CollectActivity collectActivity) {
		activity = collectActivity;
	}

	public final void onItemClick(AdapterView parent, View v, int position,
			long id) {
		// With no records, taps are ignored. Rows map to records at position - 1, so position 1
		// reads records index 0.
		if (activity.records.size() > 0) {
			// editMode and selectedCount are static fields of CollectActivity, so they are shared
			// by every instance rather than held per screen.
			if (CollectActivity.editMode) {
				ImageView icon = (ImageView) v
						.findViewById(R.id.id_movie_item_favorite);
				if (!((Comic) activity.records.get(position - 1))
						.isFavorite()) {
					icon
							.setImageResource(R.drawable.icon_favorite_top);
					((Comic) activity.records.get(position - 1))
							.setFavorite(true);
					CollectActivity.selectedCount = CollectActivity.selectedCount + 1;
				} else {
					icon
							.setImageResource(R.drawable.icon_is_favorite);
					((Comic) activity.records.get(position - 1))
							.setFavorite(false);
					CollectActivity.selectedCount = CollectActivity.selectedCount - 1;
				}
				// Example: selecting two rows and then deselecting one leaves selectedCount at 1,
				// so the confirm image stays. Deselecting the last one drops it to 0 and shows the
				// gray delete image.
				if (CollectActivity.selectedCount > 0) {
					activity.actionButton
							.setImageResource(R.drawable.my_edit_confirm);
					return;
				}
				activity.actionButton
						.setImageResource(R.drawable.my_edit_delete_gray);
				return;
			} else if (activity.listType == 3) {
				Comic movie = (Comic) activity.records
						.get(position - 1);
				// The lookup uses the item's id and year, and the same year value is passed on as
				// episodeName.
				Episode episode = CollectActivity.findLocalEpisode(
						activity, movie.getId(),
						movie.getYear());
				if (episode != null) {
					Intent intent = new Intent(
							activity, DetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("id",
							movie.getAuthor());
					bundle.putString("tag", "play");
					bundle.putSerializable("download",
							episode);
					bundle.putSerializable("movie",
							movie);
					bundle.putString("episodeName",
							movie.getYear());
					intent.putExtras(bundle);
					activity.startActivity(intent);
					return;
				}
				// If no local episode is found, playEpisode is called instead of opening
				// DetailActivity.
				CollectActivity.playEpisode(activity,
						movie.getAuthor(), movie.getYear());
				return;
			} else {
				Intent intent = new Intent(activity,
						DetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("id",
						((Comic) activity.records.get(position - 1))
								.getAuthor());
				intent.putExtras(bundle);
				activity.startActivity(intent);
				return;
			}
		}
	}
}
