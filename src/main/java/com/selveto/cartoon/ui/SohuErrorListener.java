package com.selveto.cartoon.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class SohuErrorListener implements Response.ErrorListener {
    SohuErrorListener(VideoPrepareHandler handler) {
        this.handler = handler;
    }

    /**
     * Failures are only printed; playback is not started.
     */
    public final void onErrorResponse(VolleyError volleyerror) {
        volleyerror.printStackTrace();
    }

    final VideoPrepareHandler handler;
}
