package com.selveto.cartoon.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class SohuErrorListener implements Response.ErrorListener {
    SohuErrorListener(VideoPrepareHandler handler) {
        this.handler = handler;
    }

    /**
     * Failures go on as the parse lookup's do: a retry, or the error dialog of message 11.
     */
    public final void onErrorResponse(VolleyError volleyerror) {
        new VideoErrorListener(handler.activity).onErrorResponse(volleyerror);
    }

    final VideoPrepareHandler handler;
}
