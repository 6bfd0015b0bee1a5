package com.selveto.cartoon.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Stores the selected page in the fragment and toggles the arrows with GONE. INVISIBLE, used in
 * PagerButtonListener, would keep the layout space.
 */
final class PageChangeListener implements ViewPager.OnPageChangeListener {

	PageChangeListener(DetailEpisodesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPageScrollStateChanged(int paramInt) {
	}

	@Override
	public final void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
	}

	@Override
	public final void onPageSelected(int paramInt) {
		fragment.currentPage = paramInt;
		// The last page index is labels.size() - 1. On page 0 only prevButton changes; nextButton
		// keeps its state.
		if (paramInt > 0) {
			fragment.prevButton.setVisibility(View.VISIBLE);
			if (paramInt == fragment.labels.size() - 1) {
				fragment.nextButton.setVisibility(View.GONE);
			} else {
				fragment.nextButton.setVisibility(View.VISIBLE);
			}
		} else if (paramInt == 0) {
			fragment.prevButton.setVisibility(View.GONE);
		}

	}

	final DetailEpisodesFragment fragment;

}
