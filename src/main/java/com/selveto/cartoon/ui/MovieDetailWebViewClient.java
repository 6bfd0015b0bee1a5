/*
 * Keeps link navigation inside the same WebView: each requested URL is loaded there, and returning
 * true tells the WebView the load is already handled.
 */
package com.selveto.cartoon.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class MovieDetailWebViewClient extends WebViewClient{
	final MovieDetailActivity activity;
	MovieDetailWebViewClient(MovieDetailActivity activity){
		this.activity = activity;
	}
	public boolean shouldOverrideUrlLoading(WebView view,
			String url) {
		view.loadUrl(url);
		return true;
	}
}
