/*
 * Drives the web activity's loading dialog from page events: a page start shows the dialog and its
 * animation, and a page finish hides them. savedOrientation counts finished pages here, and the
 * tap tip appears only when the first page finishes while the dialog is up. Links load in the same
 * WebView, and any SSL error cancels the load.
 */
package com.selveto.cartoon.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.selveto.cartoon.R;

public final class LoadingWebViewClient extends WebViewClient {
	public LoadingWebViewClient(WebViewActivity activity) {
		this.activity = activity;
	}

	public final void onPageFinished(WebView webview, String url) {
		super.onPageFinished(webview, url);
		activity.savedOrientation += 1;
		if (activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
			activity.loadingAnimation.stop();
			if (activity.savedOrientation == 1)
				Toast.makeText(
						activity,
						activity.getResources().getString(R.string.tip_tap_msg),
						Toast.LENGTH_SHORT).show();
		}
	}

	public final void onPageStarted(WebView webview, String url, Bitmap bitmap) {
		super.onPageStarted(webview, url, bitmap);
		if (!activity.loadingDialog.isShowing()) {
			activity.loadingDialog.show();
			activity.loadingAnimation.start();
		}
	}

	public final void onReceivedSslError(WebView webView,
			SslErrorHandler sslErrorHandler, SslError sslError) {
		sslErrorHandler.cancel();
	}

	@SuppressLint("NewApi")
	public final WebResourceResponse shouldInterceptRequest(WebView webView,
			String url) {
		return super.shouldInterceptRequest(webView, url);
	}

	/**
	 * Returning true after loadUrl keeps navigation inside this WebView instead of passing the
	 * link to another app.
	 */
	public final boolean shouldOverrideUrlLoading(WebView webview, String url) {
		webview.loadUrl(url);
		return true;
	}

	final WebViewActivity activity;
}
