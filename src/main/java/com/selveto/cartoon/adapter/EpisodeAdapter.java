/*
 * Binds Episode objects to plain TextView cells that show getSummary, with the look chosen by
 * mode. Mode "1" inflates the episode layout and marks cached episodes; mode "2" inflates the
 * history layout and highlights selectedIndex. After that, any episode whose name appears in
 * watchedEpisodes is restyled: in mode "2" it looks played if selected and viewed otherwise, and
 * in other modes it turns grey. Callers set selectedIndex and watchedEpisodes and fill the public
 * cachedEpisodes directly. None of these setters calls notifyDataSetChanged, so the caller must
 * trigger a rebind.
 */
package com.selveto.cartoon.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selveto.cartoon.R;
import com.selveto.cartoon.bean.Episode;

import java.util.ArrayList;
import java.util.List;

public final class EpisodeAdapter extends BaseAdapter {

	Context context;
	private List episodes;

	/**
	 * Matched against each row by getName, not by object identity.
	 */
	public List cachedEpisodes;
	public List watchedEpisodes;
	private LayoutInflater inflater;

	/**
	 * Starts at 0, so the first row shows as selected in mode "2" until the caller changes it.
	 */
	private int selectedIndex;

	/**
	 * Compared with equals against "1" and "2". Only those two values inflate a layout, so mode
	 * must be one of them.
	 */
	private String mode;

	public EpisodeAdapter(Context context, List episodes, String mode) {
		this.selectedIndex = 0;
		this.cachedEpisodes = new ArrayList();
		this.watchedEpisodes = new ArrayList();
		this.context = context;
		this.episodes = episodes;
		this.mode = mode;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public final void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	public final void setWatchedEpisodes(List watchedEpisodes) {
		this.watchedEpisodes = watchedEpisodes;
	}

	public final int getCount() {
		return episodes.size();
	}

	public final Object getItem(int position) {
		return episodes.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "ResourceAsColor" })
	public final View getView(int position, View convertView, ViewGroup parent) {
		EpisodeHolder holder;
		if (convertView == null) {
			if (mode.equals("1")) {
				convertView = inflater.inflate(R.layout.text_detail_episode, null);
			} else if (mode.equals("2")) {
				convertView = inflater.inflate(R.layout.text_detail_history, null);
			}
			holder = new EpisodeHolder(this);
			// The root of both layouts must itself be a TextView for this cast to work.
			holder.textView = ((TextView) convertView);
			convertView.setTag(holder);
		} else {
			holder = (EpisodeHolder) convertView.getTag();
		}

		holder.textView.setText(((Episode) episodes.get(position))
				.getSummary());
		if (mode.equals("2")) {
			if (this.selectedIndex == position)
				holder.textView
						.setBackgroundResource(R.drawable.bg_detail_tab_focus);
			else {
				holder.textView
						.setBackgroundResource(R.drawable.bg_cartoon_text);
			}
		} else if (mode.equals("1")) {
			// Cached episodes are matched by name rather than identity, and the first match wins.
			// A recycled row starts from the plain background.
			holder.textView.setBackgroundResource(R.drawable.btn_normal_shape);
			if (this.cachedEpisodes.size() > 0) {
				for (int i = 0; i < this.cachedEpisodes.size(); i++)
					if (((Episode) cachedEpisodes.get(i)).getName()
							.equals(((Episode) episodes.get(position))
									.getName())) {
						holder.textView.setBackgroundResource(
								R.drawable.btn_red_shape);
						break;
					}
			} else {
				holder.textView
						.setBackgroundResource(R.drawable.btn_normal_shape);
			}
		}

		// The first name match returns at once, and the style it sets overrides the cached or
		// selected background chosen above. Example in mode "2" with selectedIndex 3: a watched
		// row 3 gets bg_detail_tab_play, and a watched row 4 gets bg_detail_tab_viewed.
		if (this.watchedEpisodes.size() > 0) {
			for (int j = 0; j < this.watchedEpisodes.size(); j++)
				if (((Episode) watchedEpisodes.get(j)).getName().equals(
						((Episode) episodes.get(position)).getName()))
					if (mode.equals("2")) {
						if (selectedIndex == position) {
							holder.textView
									.setBackgroundResource(R.drawable.bg_detail_tab_play);
							return convertView;
						}
						holder.textView
								.setBackgroundResource(R.drawable.bg_detail_tab_viewed);
						return convertView;
					} else {
						holder.textView
								.setBackgroundResource(R.drawable.btn_grey_shape);
						return convertView;
					}
		}
		return convertView;
	}
}
