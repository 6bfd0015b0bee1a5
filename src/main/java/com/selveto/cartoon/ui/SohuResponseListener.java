package com.selveto.cartoon.ui;

import com.android.volley.Response;

final class SohuResponseListener implements Response.Listener<Object>{
    SohuResponseListener(VideoPrepareHandler handler) {
        this.handler = handler;
    }
    /**
     * The response must be a String holding the playable URL.
     */
    public void onResponse(Object response) {
        String playerUrl = (String) response;
        handler.activity.playMovie(playerUrl);
    }
    final VideoPrepareHandler handler;
}
