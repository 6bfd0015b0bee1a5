/*
 * Exactly one of the four is reported after every scroll, layout or listener change.
 */
package com.selveto.cartoon.widgets;

/**
 * Told where a TabPageIndicator's strip has scrolled to.
 */
public interface TabScrollListener {
	void onReachStart();

	void onReachEnd();

	void onScrollBetween();

	void onNoScroll();
}
