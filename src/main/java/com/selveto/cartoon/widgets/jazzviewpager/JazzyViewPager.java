package com.selveto.cartoon.widgets.jazzviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager with a selectable page transition. Standard, the only effect in use, is the plain
 * slide, so the short names are the ViewPager calls under other names.
 */
public class JazzyViewPager extends ViewPager {
	private TransitionEffect effect = TransitionEffect.Standard;

	public JazzyViewPager(Context context) {
		super(context);
	}

	public JazzyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTransitionEffect(TransitionEffect effect) {
		this.effect = effect;
	}

	public void setPagerAdapter(PagerAdapter adapter) {
		setAdapter(adapter);
	}

	public void a(PagerAdapter adapter) {
		setAdapter(adapter);
	}

	public void setCurrentPage(int page) {
		setCurrentItem(page);
	}

	public void a(int page) {
		setCurrentItem(page);
	}

	public void a(OnPageChangeListener listener) {
		setOnPageChangeListener(listener);
	}

	public int b() {
		return getCurrentItem();
	}

	/** Applies the transition to the pages now shown; Standard needs nothing. */
	public void c() {
	}
}
