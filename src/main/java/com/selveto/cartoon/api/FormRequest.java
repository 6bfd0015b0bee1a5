/*
 * Logs the target URL under the "netlog" tag, then adds a PostRequest carrying the form map to the
 * shared requestQueue; unlike the other helpers, it doesn't call start on the queue.
 */
package com.selveto.cartoon.api;

import android.util.Log;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.selveto.cartoon.bean.PostRequest;
import com.selveto.cartoon.config.DecodeApplication;

import java.util.Map;

public final class FormRequest {
	public FormRequest(String url,Map<String, String> param,Listener<String> listener,
			ErrorListener errorListener){
		Log.w("netlog", url);
		PostRequest request = new PostRequest(url, listener, errorListener,param);
		DecodeApplication.requestQueue.add(request);
	}
}
