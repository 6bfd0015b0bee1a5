/*
 * Fragment that shows a comic's episodes split into pages of 40, with one pager tab per page.
 * newInstance packs the comic, the episodes and the flag into arguments, and onCreate reads them
 * back. onCreateView builds one range label per page and gives the labels and episodes to an
 * EpisodePagerAdapter. It then links the pager to a TabPageIndicator. PageChangeListener and
 * PagerButtonListener read and update currentPage, labels and the prev/next buttons through
 * package-private fields.
 */
package com.selveto.cartoon.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.selveto.cartoon.R;
import com.selveto.cartoon.adapter.EpisodePagerAdapter;
import com.selveto.cartoon.bean.Comic;
import com.selveto.cartoon.bean.Episode;
import com.selveto.cartoon.view.DetailEpisodeView;
import com.selveto.cartoon.widgets.TabPageIndicator;
import com.selveto.cartoon.widgets.jazzviewpager.JazzyViewPager;
import com.selveto.cartoon.widgets.jazzviewpager.TransitionEffect;

import java.util.ArrayList;
import java.util.List;

public final class DetailEpisodesFragment extends Fragment {
	public static DetailEpisodesFragment newInstance(Comic movie, List<Episode> episodes, String flag) {
		DetailEpisodesFragment detailEpisodesFragment = new DetailEpisodesFragment();
		Bundle args = new Bundle();
		args.putSerializable("movie", movie);
		// The cast needs episodes to actually be an ArrayList; any other List type throws
		// ClassCastException.
		args.putParcelableArrayList("episodes", (ArrayList<? extends Parcelable>) episodes);
		args.putString("flag", flag);
		detailEpisodesFragment.setArguments(args);
		return detailEpisodesFragment;
	}

	private Comic movie;
	private List<Episode> episodes;
	private String flag;

	/**
	 * Number of episodes per pager page; with 40 or fewer episodes there is a single page, and the
	 * paging panel is hidden.
	 */
	private final int pageSize = 40;
	int currentPage = 0;
	public DetailEpisodeView episodeView = null;
	private JazzyViewPager pager;
	private TabPageIndicator indicator;
	public EpisodePagerAdapter adapter;
	List<String> labels;
	ImageButton prevButton, nextButton;

	/**
	 * Returns one label per page and also stores the list in labels for PageChangeListener.
	 * Episodes are taken as ascending when the first name is "1" and as descending otherwise. An
	 * empty list throws at get(0).
	 */
	private List<String> buildLabels() {
		labels = new ArrayList<String>();
		double pageRatio;
		int page;
		String lables_order_flag = "unorder";
		if (episodes.get(0).getName().equals("1")) {
			lables_order_flag = "order";
		}
		int size = episodes.size();
		// Single page: one episode is labelled with its own name; otherwise the label is "1-<last
		// name>" when ascending or "<first name>-1" when descending, e.g. 25 episodes starting at
		// "25" give "25-1".
		if (size <= pageSize) {
			if (size == 1) {
				labels.add(episodes.get(0).getName() + "");
				return labels;
			}
			if (lables_order_flag.equals("order")) {
				labels.add("1-" + episodes.get(size - 1).getName());
			} else {
				labels.add(episodes.get(0).getName() + "-1");
			}
			return labels;
		}
		// The page count is rounded up: 95 episodes give 95 / 40 = 2.375, so 3 pages.
		pageRatio = episodes.size() / (double) pageSize;
		page = (int) pageRatio;
		if (pageRatio > page) {
			page = page + 1;
		}
		if (lables_order_flag.equals("order")) {
			// Ascending labels count by position, not by name: 95 episodes give "1-40", "41-80"
			// and "81-95". A last page holding one episode gets just its number, e.g. "81" when
			// there are 81 episodes.
			for (int i = 0; i < page; i++) {
				if (i == (page - 1)) {
					if (i * pageSize + 1 == episodes.size()) {
						labels.add(episodes.size() + "");
					} else {
						labels.add(i * pageSize + 1 + "-" + episodes.size());
					}
					break;
				}
				labels.add(i * pageSize + 1 + "-" + (i + 1) * pageSize);
			}
		} else {
			// Descending labels count down from the size: 95 episodes give "95-56", then "55-16",
			// then "15-1".
			int start = 0;
			for (int i = page; i > 0; i--) {
				if (i == page) {
					start = episodes.size() - pageSize + 1;
					labels.add(episodes.size() + "-" + start);
					continue;
				}
				// Last page: the label runs down to 1, or is the single number when only episode 1
				// remains, e.g. 81 episodes give "81-42", "41-2" and then "1".
				if (start - pageSize <= 0) {
					if (start - 1 == 1) {
						labels.add(--start + "");
						break;
					} else {
						labels.add(--start + "-1");
						break;
					}
				}
				labels.add(start - 1 + "-" + (start - pageSize));
				start = start - pageSize;
			}
		}
		return labels;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			movie = (Comic) args.getSerializable("movie");
			episodes = args.<Episode>getParcelableArrayList("episodes");
			flag = args.getString("flag");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_detail_episodes, null);
		pager = (JazzyViewPager) view.findViewById(R.id.pager);
		indicator = (TabPageIndicator) view.findViewById(R.id.indicator);
		prevButton = (ImageButton) view.findViewById(R.id.prev);
		nextButton = (ImageButton) view.findViewById(R.id.next);
		adapter = new EpisodePagerAdapter(getActivity(), buildLabels(), movie, episodes, flag);
		pager.setTransitionEffect(TransitionEffect.Standard);
		pager.setAdapter(adapter);
		pager.applyTransition();
		indicator.setViewPager(pager);
		indicator.setTabScrollListener(new PagerButtonListener(this));
		indicator.setOnPageChangeListener(new PageChangeListener(this));
		// With a single page, the prev/next panel is hidden altogether.
		if (episodes.size() <= pageSize) {
			view.findViewById(R.id.pager_panel).setVisibility(View.GONE);
		}

		return view;
	}

	@Override
	public void onDestroy() {
		// Removes the refresh task still queued on the adapter's current view if that view is
		// marked hidden, so the task does not run after the fragment is destroyed.
		if (adapter.currentView != null) {
			if (adapter.currentView.hidden) {
				adapter.currentView.handler.removeCallbacks(adapter.currentView.refreshTask);
				adapter.currentView.hidden = false;
			}
		}
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}
