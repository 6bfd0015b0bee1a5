/*
 * Queues Volley GET requests as a side effect of construction: each constructor builds a URL, adds
 * a JSON array or string request to a shared queue held on DecodeApplication, and starts that
 * queue, so the new object itself holds nothing. Responses and failures reach only the listeners
 * passed in. The two list-taking constructors differ in URL shape: one appends a query string, the
 * other appends a path that ends in ".html".
 */
package com.selveto.cartoon.api;

import android.text.TextUtils;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.selveto.cartoon.config.DecodeApplication;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

public final class ApiRequest {
	public ApiRequest(String url, Listener<JSONArray> listener,
			ErrorListener errorListener) {
		// Only this constructor uses imageRequestQueue; every other one here uses requestQueue.
		DecodeApplication.imageRequestQueue.add(new JsonArrayRequest(url, listener, errorListener));
		DecodeApplication.imageRequestQueue.start();
	}
	// The trailing byte only tells this overload apart from the JSON array one
	public ApiRequest(String url, Listener<String> listener,
			ErrorListener errorListener,byte tag) {
		DecodeApplication.requestQueue.add(new StringRequest(url, listener, errorListener));
		DecodeApplication.requestQueue.start();
	}
	// Builds "?name=value&..." from the non-empty parameters
	public ApiRequest(String url, List<BasicNameValuePair> params, Listener<JSONArray> listener,
			ErrorListener errorListener) {
		// Values are appended as given, with no encoding, so callers encode them first; for
		// example [(action,search),(keyword,""),(page,2)] yields "?action=search&page=2&", trimmed
		// below to "?action=search&page=2".
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("?");
		if (params.size() != 0) {
			for (BasicNameValuePair param : params) {
				if (param.getValue() != null && param.getValue().length() > 0) {
					stringBuffer.append(param.getName());
					stringBuffer.append("=");
					stringBuffer.append(param.getValue());
					stringBuffer.append("&");
				}
			}
			// If every value was empty, the character removed is the "?" itself, so the URL is
			// left bare; an empty list skips this step and the lone "?" stays.
			stringBuffer.delete(stringBuffer.length() - 1,
					stringBuffer.length());
		}
		DecodeApplication.requestQueue.add(new JsonArrayRequest(url + stringBuffer.toString(), listener, errorListener));
		DecodeApplication.requestQueue.start();
	}
	// Builds "part/part/part.html" from the non-empty path parts
	public ApiRequest(String url, List<String> params, Listener<JSONArray> listener,
			ErrorListener errorListener,byte tag) {
		// For ["channel","3",""] the buffer becomes "channel/3/", the trim leaves "channel/3", and
		// the result is "channel/3.html"; TextUtils.isEmpty also skips null parts.
		StringBuffer stringBuffer = new StringBuffer();
		if (params.size() != 0) {
			for (int i = 0;i < params.size(); i++) {
				if (!TextUtils.isEmpty(params.get(i))) {
					stringBuffer.append(params.get(i));
					stringBuffer.append("/");
				}
			}
			stringBuffer.delete(stringBuffer.length() - 1,
					stringBuffer.length());
			stringBuffer.append(".html");
		}
		DecodeApplication.requestQueue.add(new JsonArrayRequest(url + stringBuffer.toString(), listener, errorListener));
		DecodeApplication.requestQueue.start();
	}
}
