/*
 * Sends a GET whose reply is parsed as a JSON object. It builds the same "?name=value&..." query
 * as ApiRequest's query constructor, logs the full URL under "netlog", then queues the request and
 * starts the queue.
 */
package com.selveto.cartoon.api;

import android.util.Log;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selveto.cartoon.config.DecodeApplication;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public final class LoggingJsonRequest {
	public LoggingJsonRequest(String url,
			List<BasicNameValuePair> params,
			Listener<JSONObject> listener,
			ErrorListener errorListener) {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("?");
		// A null list is accepted here, unlike in ApiRequest, and leaves the URL ending in a bare
		// "?".
		if (params != null && params.size() != 0) {
			for (BasicNameValuePair param : params) {
				if (param.getValue() != null && param.getValue().length() > 0) {
					stringBuffer.append(param.getName());
					stringBuffer.append("=");
					stringBuffer.append(param.getValue());
					stringBuffer.append("&");
				}
			}
			stringBuffer.delete(stringBuffer.length() - 1,
					stringBuffer.length());
		}
		Log.w("netlog", url + stringBuffer.toString()+"    cc");
		// Passing null as the body makes Volley's JsonObjectRequest send a GET.
		DecodeApplication.requestQueue.add(new JsonObjectRequest(url + stringBuffer.toString(),null, listener, errorListener));
		DecodeApplication.requestQueue.start();
	}
}
