package com.selveto.cartoon.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class SohuErrorListener implements Response.ErrorListener {
    SohuErrorListener(VideoPrepareHandler handler) {
        this.handler = handler;
    }

    /**
     * Failures go on as in VideoErrorListener: a retry, or the error dialog of message 11.
     */
    public final void onErrorResponse(VolleyError volleyerror) {
        volleyerror.printStackTrace();
        if (handler.activity.autoPlay) {
            if (!handler.activity.isDestroyed && handler.activity.backPressed == 0) {
                handler.activity.retryCount++;
                handler.sendEmptyMessage(0);
            }
        } else {
            handler.activity.completionFlag = 1;
            handler.activity.playbackHandler.sendEmptyMessage(11);
        }
    }

    final VideoPrepareHandler handler;
}
