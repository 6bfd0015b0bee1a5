/*
 * Passes the string body of the third-party request made by VideoPrepareHandler to the activity's
 * loadRemoteData.
 */
package com.selveto.cartoon.ui;

import com.android.volley.Response;

final class SohuResponseListener implements Response.Listener<String>{
    SohuResponseListener(VideoPrepareHandler handler) {
        this.handler = handler;
    }
    public void onResponse(String response) {
        String playerUrl = (String) response;
        handler.activity.loadRemoteData(playerUrl);
    }
    final VideoPrepareHandler handler;
}
