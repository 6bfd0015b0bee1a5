/*
 * Keeps link navigation inside the WebView. Each requested URL is loaded in the same view, and
 * returning true stops the system from handling it.
 */
package com.selveto.cartoon.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

 final class RecordWebViewClient extends WebViewClient {
	final RecordActivity activity;

	RecordWebViewClient(RecordActivity outerActivity)
	{
		activity = outerActivity;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
