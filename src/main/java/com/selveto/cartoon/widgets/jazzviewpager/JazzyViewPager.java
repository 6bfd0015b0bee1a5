/*
 * A ViewPager that holds the TransitionEffect chosen through setTransitionEffect, Standard unless
 * set; paging itself is left to ViewPager, and applyTransition changes no page.
 */
package com.selveto.cartoon.widgets.jazzviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager with a selectable page transition. Standard, the only effect in use, is the plain
 * slide.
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

	/** Applies the transition to the pages now shown; Standard needs nothing. */
	public void applyTransition() {
	}
}
