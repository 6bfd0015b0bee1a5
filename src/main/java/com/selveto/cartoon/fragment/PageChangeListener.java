/*
 * Page-change listener that records the selected page in the fragment's currentPage and toggles
 * the prev and next buttons; the scroll callbacks do nothing.
 */
package com.selveto.cartoon.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

final class PageChangeListener implements ViewPager.OnPageChangeListener {

	PageChangeListener(DetailEpisodesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
		fragment.currentPage = position;
		// Prev shows on any page after the first and hides on page 0. Next hides on the last
		// label's page and shows on the other pages past 0; on page 0 it is left unchanged.
		if (position > 0) {
			fragment.prevButton.setVisibility(View.VISIBLE);
			if (position == fragment.labels.size() - 1) {
				fragment.nextButton.setVisibility(View.GONE);
			} else {
				fragment.nextButton.setVisibility(View.VISIBLE);
			}
		} else if (position == 0) {
			fragment.prevButton.setVisibility(View.GONE);
		}

	}

	final DetailEpisodesFragment fragment;

}
