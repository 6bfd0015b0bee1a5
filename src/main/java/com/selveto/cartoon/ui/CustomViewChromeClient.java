/*
 * Swaps the web activity's video container between the page and a full-screen view handed over by
 * the WebView. Showing clears the container and adds that view. Hiding puts the WebView back at
 * index 0 and the web container at index 1. customView serves as the flag that such a view is up.
 */
package com.selveto.cartoon.ui;

import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

public final class CustomViewChromeClient extends WebChromeClient {
	public CustomViewChromeClient(WebViewActivity activity) {
		this.activity = activity;
	}

	public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		return super.onConsoleMessage(consoleMessage);
	}

	public final void onHideCustomView() {
		if (activity.customView != null) {
			activity.videoContainer.removeView(activity.customView);
			activity.videoContainer.removeView(activity.webContainer);
			activity.customView = null;
			activity.videoContainer.addView(activity.webView, 0);
			activity.videoContainer.addView(activity.webContainer, 1);
			activity.customViewCallback.onCustomViewHidden();
		}
	}

	public final void onShowCustomView(View view,
			CustomViewCallback viewcallback) {
		// A second show request while a view is already up is refused by telling its callback at
		// once that the view is hidden.
		if (activity.customView != null) {
			viewcallback.onCustomViewHidden();
		} else {
			activity.videoContainer.removeAllViews();
			activity.videoContainer.addView(view);
			activity.customView = view;
			activity.customViewCallback = viewcallback;
		}
	}

	final WebViewActivity activity;
}
