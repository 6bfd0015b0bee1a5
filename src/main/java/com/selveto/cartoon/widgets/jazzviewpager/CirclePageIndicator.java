/*
 * Draws a row of dots for a ViewPager, with the selected page held in current. setViewPager
 * registers this view as the pager's listener and reads the pager's page; page selections and
 * setCurrentPage update current and invalidate, and onDraw reads the page count from the adapter
 * on every draw, so a new count only shows after a redraw.
 */
package com.selveto.cartoon.widgets.jazzviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot per page of the bound pager, the current page's dot filled. It takes over the pager's
 * page listener and passes every event on to its own listener.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager pager;
	private ViewPager.OnPageChangeListener listener;
	private int current;

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setViewPager(ViewPager viewPager) {
		pager = viewPager;
		pager.setOnPageChangeListener(this);
		current = pager.getCurrentItem();
		invalidate();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageListener) {
		listener = pageListener;
	}

	public void setCurrentPage(int page) {
		current = page;
		// Without a bound pager only the dot moves.
		if (pager != null)
			pager.setCurrentItem(page);
		invalidate();
	}

	/** Redraws after the page count changed. */
	public void notifyDataSetChanged() {
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// With no pager or no adapter the count is 0 and nothing is drawn.
		int count = pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
		// A radius of a quarter of the height makes each dot half as tall as the view.
		float radius = getHeight() / 4f;
		// Dot centres lie 6 radii apart; for 3 dots in a 200 by 40 view, radius 10, the span term
		// is (9 - 1) * 20 = 160, so the first centre sits at (200 - 160) / 2 + 10 = 30 and the
		// others at 90 and 150.
		float left = (getWidth() - (count * 3 - 1) * radius * 2) / 2 + radius;
		for (int i = 0; i < count; i++) {
			paint.setStyle(i == current ? Paint.Style.FILL : Paint.Style.STROKE);
			paint.setColor(i == current ? Color.WHITE : Color.LTGRAY);
			canvas.drawCircle(left + i * radius * 6, getHeight() / 2f, radius, paint);
		}
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null)
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
	}

	public void onPageSelected(int position) {
		// current changes before the listener is told, so the redraw already shows the new page.
		current = position;
		invalidate();
		if (listener != null)
			listener.onPageSelected(position);
	}

	public void onPageScrollStateChanged(int state) {
		if (listener != null)
			listener.onPageScrollStateChanged(state);
	}
}
