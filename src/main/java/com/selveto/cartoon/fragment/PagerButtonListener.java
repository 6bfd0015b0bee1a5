/*
 * TabPageIndicator scroll callbacks that show or hide the fragment's prev and next buttons as the
 * tab strip reaches either end.
 */
package com.selveto.cartoon.fragment;

import android.view.View;

import com.selveto.cartoon.widgets.TabScrollListener;

final class PagerButtonListener implements TabScrollListener {

	PagerButtonListener(DetailEpisodesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onReachEnd() {
		fragment.nextButton.setVisibility(View.INVISIBLE);
	}

	@Override
	public final void onReachStart() {
		fragment.prevButton.setVisibility(View.INVISIBLE);
	}

	@Override
	public final void onScrollBetween() {
		fragment.nextButton.setVisibility(View.VISIBLE);
		fragment.prevButton.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onNoScroll() {
		fragment.nextButton.setVisibility(View.INVISIBLE);
	}

	final DetailEpisodesFragment fragment;

}
