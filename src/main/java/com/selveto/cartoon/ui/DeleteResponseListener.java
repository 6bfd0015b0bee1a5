/*
 * Parses the server's reply to a delete request as JSON and logs success when its isSuccess field
 * is "0" or "2"; other values are ignored, and a malformed body or missing field only prints the
 * exception.
 */
package com.selveto.cartoon.ui;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class DeleteResponseListener implements Response.Listener<String> {
    DeleteResponseListener(CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        Log.w("debug", response + "  response...  ");
        try {
            JSONObject delJSONObject = new JSONObject(response);
            String isError = delJSONObject.getString("isSuccess");
            if (isError.equals("0") || isError.equals("2")) {
                Log.w("debug", "del ok");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    final CollectActivity activity;
}
