/*
 * Volley request that POSTs the given parameter map as form fields and passes the response body as
 * a String to the success listener. parseNetworkResponse decodes the bytes with the charset named
 * in the response headers and attaches cache metadata from those headers; deliverResponse then
 * hands that String on.
 */
package com.selveto.cartoon.bean;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public final class PostRequest extends Request {
    private Response.Listener listener;
    private Map params;

    public PostRequest(String url, Response.Listener listener, Response.ErrorListener errorListener, Map params) {
        super(Request.Method.POST, url, errorListener);
        this.listener = listener;
        this.params = params;
    }

    @Override
    protected final void deliverResponse(Object response) {
        this.listener.onResponse((String) response);
    }

    @Override
    protected final Map getParams() {
        return this.params;
    }

    @Override
    protected final Response parseNetworkResponse(NetworkResponse networkResponse) {
        try {
            return Response.success(new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers)), HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }
}
