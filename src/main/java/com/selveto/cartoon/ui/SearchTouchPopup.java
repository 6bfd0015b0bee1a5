/*
 * Gesture listener for SearchActivity that hides the soft keyboard on a single tap or a vertical
 * swipe. Swipes also refill the keyword flow from the static searchResults and animate it out,
 * with argument 2 for up and 1 for down. Each override returns the superclass result.
 */
package com.selveto.cartoon.ui;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.selveto.cartoon.view.SwipeGestureListener;

public final class SearchTouchPopup extends SwipeGestureListener {
	final SearchActivity activity;

	public SearchTouchPopup(SearchActivity theActivity, Context context)
	{
		super(context);
		activity = theActivity;
	}
	@Override
	public boolean onSingleTap() {
		Log.w("yang", "touch...");
		// peekDecorView returns null until the window's decor view exists, so the keyboard is
		// hidden only once a window token is available.
		View v = activity.getWindow().peekDecorView();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
		return super.onSingleTap();
	}
	
	@Override
	public boolean onSwipeUp() {
		activity.keywordsFlow.clearItems();
		// With no earlier results, the flow stays empty after clearItems.
		if (SearchActivity.searchResults != null) {
				SearchActivity.fillKeywords(activity.keywordsFlow, SearchActivity.searchResults);
				activity.keywordsFlow.animateOut(2);
		}
		View v = activity.getWindow().peekDecorView();
		if (v != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
		return super.onSwipeUp();
	}
	@Override
	public boolean onSwipeDown() {
		activity.keywordsFlow.clearItems();
		if (SearchActivity.searchResults != null) {
				SearchActivity.fillKeywords(activity.keywordsFlow, SearchActivity.searchResults);
				activity.keywordsFlow.animateOut(1);
		}
		View v = activity.getWindow().peekDecorView();
		if (v != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
		return super.onSwipeDown();
	}
}
