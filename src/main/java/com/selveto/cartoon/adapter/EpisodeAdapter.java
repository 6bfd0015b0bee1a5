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

/**
 * Episode list whose layout and colouring depend on mode. Mode "1" marks cached episodes and mode
 * "2" highlights selectedIndex. Both modes also mark watched episodes, matched by name.
 */
public final class EpisodeAdapter extends BaseAdapter {

	Context context;
	private List episodes;

	public List cachedEpisodes;
	public List watchedEpisodes;
	private LayoutInflater inflater;

	private int selectedIndex;

	private String mode;

	public EpisodeAdapter(Context context, List episodes, String mode) {
		this.selectedIndex = 0;
		this.cachedEpisodes = new ArrayList();
		this.watchedEpisodes = new ArrayList();
		this.context = context;
		this.episodes = episodes;
		this.mode = mode;
		inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
	}

	public final void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	/**
	 * Only the reference is replaced and nothing is refreshed here, so callers must call
	 * notifyDataSetChanged afterwards.
	 */
	public final void setWatchedEpisodes(List cachedEpisodes) {
		this.watchedEpisodes = cachedEpisodes;
	}

	public final int getCount() {
		return episodes.size();
	}

	public final Object getItem(int paramInt) {
		return episodes.get(paramInt);
	}

	public final long getItemId(int paramInt) {
		return paramInt;
	}

	@SuppressLint({ "ResourceAsColor" })
	public final View getView(int position, View convertView, ViewGroup arg3) {
		EpisodeHolder localEpisodeHolder;
		// mode must be "1" or "2". No layout is inflated for any other value.
		if (convertView == null) {
			if (mode.equals("1")) {
				convertView = inflater.inflate(R.layout.text_detail_episode, null);
			} else if (mode.equals("2")) {
				convertView = inflater.inflate(R.layout.text_detail_history, null);
			}
			localEpisodeHolder = new EpisodeHolder(this);
			localEpisodeHolder.textView = ((TextView) convertView);
			convertView.setTag(localEpisodeHolder);
		} else {
			localEpisodeHolder = (EpisodeHolder) convertView.getTag();
		}

		localEpisodeHolder.textView.setText(((Episode) episodes.get(position))
				.getSummary());
		if (mode.equals("2")) {
			if (this.selectedIndex == position)
				localEpisodeHolder.textView
						.setBackgroundResource(R.drawable.bg_detail_tab_focus);
			else {
				localEpisodeHolder.textView
						.setBackgroundResource(R.drawable.bg_cartoon_text);
			}
		} else if (mode.equals("1")) {
			// Cached episodes are matched by name rather than identity, and the first match wins.
			// A recycled row starts from the plain background.
			localEpisodeHolder.textView.setBackgroundResource(R.drawable.btn_normal_shape);
			if (this.cachedEpisodes.size() > 0) {
				for (int i = 0; i < this.cachedEpisodes.size(); i++)
					if (((Episode) cachedEpisodes.get(i)).getName()
							.equals(((Episode) episodes.get(position))
									.getName())) {
						localEpisodeHolder.textView.setBackgroundResource(
								R.drawable.btn_red_shape);
						break;
					}
			} else {
				localEpisodeHolder.textView
						.setBackgroundResource(R.drawable.btn_normal_shape);
			}
		}

		// Watched state is checked last and returns at the first name match, so it overrides the
		// cached or selected background. In mode "2" the selected watched episode gets the play
		// background instead of the viewed one.
		if (this.watchedEpisodes.size() > 0) {
			for (int j = 0; j < this.watchedEpisodes.size(); j++)
				if (((Episode) watchedEpisodes.get(j)).getName().equals(
						((Episode) episodes.get(position)).getName()))
					if (mode.equals("2")) {
						if (selectedIndex == position) {
							localEpisodeHolder.textView
									.setBackgroundResource(R.drawable.bg_detail_tab_play);
							return convertView;
						}
						localEpisodeHolder.textView
								.setBackgroundResource(R.drawable.bg_detail_tab_viewed);
						return convertView;
					} else {
						localEpisodeHolder.textView
								.setBackgroundResource(R.drawable.btn_grey_shape);
						return convertView;
					}
		}
		return convertView;
	}
}
