/*
 * Keeps a horizontal tab strip in step with a ViewPager. setViewPager builds one TextView per page
 * into the inner LinearLayout and registers this view as the pager's listener; page selections
 * call select to recolour and centre the tab; every scroll or layout of the strip reports its
 * position to an optional TabScrollListener. setViewPager must come after the pager has its
 * adapter, and it replaces any listener already on the pager.
 */
package com.selveto.cartoon.widgets;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrolling strip of tabs, one per page of the bound pager, labelled with its page titles. A tap
 * selects the page; the selected tab is highlighted and scrolled into view. It takes over the
 * pager's page listener and passes every event on to its own listener.
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
	/**
	 * The scroll view's single child, holding one tab per page in page order; select relies on
	 * child index equalling page index.
	 */
	private final LinearLayout tabs;
	private ViewPager pager;
	private ViewPager.OnPageChangeListener listener;
	private TabScrollListener scrollListener;

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		tabs = new LinearLayout(context);
		addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	public void setViewPager(ViewPager viewPager) {
		pager = viewPager;
		// Replaces the pager's earlier listener; other code gets page events through
		// setOnPageChangeListener instead.
		pager.setOnPageChangeListener(this);
		// Clearing first lets setViewPager be called again, for example after the page count
		// changes, without duplicating tabs.
		tabs.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(24, 0, 24, 0);
			// A final copy of the index is needed because the click listener captures it.
			final int page = i;
			tab.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					pager.setCurrentItem(page);
				}
			});
			tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}
		// Highlights the current page at once, since no onPageSelected arrives for it.
		select(pager.getCurrentItem());
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageListener) {
		listener = pageListener;
	}

	public void setTabScrollListener(TabScrollListener tabScrollListener) {
		scrollListener = tabScrollListener;
		// Reports at once so the new listener learns the present position without waiting for a
		// scroll.
		reportScroll();
	}

	private void select(int page) {
		for (int i = 0; i < tabs.getChildCount(); i++) {
			TextView tab = (TextView) tabs.getChildAt(i);
			tab.setSelected(i == page);
			tab.setTextColor(i == page ? Color.rgb(230, 90, 40) : Color.DKGRAY);
		}
		// getChildAt gives null for a page with no tab, and the scroll is then skipped.
		View tab = tabs.getChildAt(page);
		// Centres the tab: in a 400 px wide view, a 100 px tab at left 500 gives the target 500 -
		// (400 - 100) / 2 = 350; HorizontalScrollView clamps targets below 0 or past the end.
		if (tab != null)
			smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
	}

	private void reportScroll() {
		if (scrollListener == null)
			return;
		// range is how far the strip can scroll: tabs 900 px wide in a 600 px view give 300, so
		// scrollX 0 reports start, 300 end and 150 between; a range of 0 or less means the tabs
		// fit, reported as onNoScroll.
		int range = tabs.getWidth() - getWidth();
		if (range <= 0)
			scrollListener.onNoScroll();
		else if (getScrollX() <= 0)
			scrollListener.onReachStart();
		else if (getScrollX() >= range)
			scrollListener.onReachEnd();
		else
			scrollListener.onScrollBetween();
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		reportScroll();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Layout can change both widths behind range, so the position is reported again after each
		// layout.
		reportScroll();
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null)
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
	}

	public void onPageSelected(int position) {
		select(position);
		if (listener != null)
			listener.onPageSelected(position);
	}

	public void onPageScrollStateChanged(int state) {
		if (listener != null)
			listener.onPageScrollStateChanged(state);
	}
}
