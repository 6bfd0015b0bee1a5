/*
 * Reacts to page changes in the channel pager. When a page is selected, it stores the new index on
 * the owning ChannelActivity and hides that page's title view, which it gets from the activity's
 * pager adapter. The scroll and scroll-state callbacks do nothing.
 */
package com.selveto.cartoon.ui;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

final class ChannelPageListener implements OnPageChangeListener {
	/**
	 * The owning activity; the callback reads its pagerAdapter and writes its currentPage field
	 * directly.
	 */
	final ChannelActivity activity;

	ChannelPageListener(ChannelActivity activity) {
		this.activity = activity;
	}

	/**
	 * This method will be invoked when a new page becomes selected.
	 * 
	 * @param position
	 *            Position index of the new selected page.
	 */
	@Override
	public final void onPageSelected(int position) {
		// This is set before the title lookup, so currentPage already holds the new index even if
		// getTitleView fails.
		activity.currentPage = position;

		// getTitleView must return a view for every selectable position, because the result is
		// used without a null check.
		View currentView = activity.pagerAdapter.getTitleView(position);
		currentView.setVisibility(View.GONE);
	}

	/**
	 * This method will be invoked when the current page is scrolled, either as
	 * part of a programmatically initiated smooth scroll or a user initiated
	 * touch scroll.
	 * 
	 * @param position
	 *            Position index of the first page currently being displayed.
	 *            Page position+1 will be visible if positionOffset is nonzero.
	 * @param positionOffset
	 *            Value from [0, 1) indicating the offset from the page at
	 *            position.
	 * @param positionOffsetPixels
	 *            Value in pixels indicating the offset from position.
	 */
	@Override
	public final void onPageScrolled(int position,
			float positionOffset, int positionOffsetPixels) {

	}

	/**
	 * Called when the scroll state changes. Useful for discovering when the
	 * user begins dragging, when the pager is automatically settling to the
	 * current page, or when it is fully stopped/idle.
	 * 
	 * @param status
	 *            The new scroll state.
	 */
	@Override
	public final void onPageScrollStateChanged(int status) {

	}
}
