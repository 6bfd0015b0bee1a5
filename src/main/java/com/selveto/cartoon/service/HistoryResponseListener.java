/*
 * A Volley success callback that parses the string response as JSON and logs when its isSuccess
 * value is "0" or "2".
 */
package com.selveto.cartoon.service;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class HistoryResponseListener implements Response.Listener<String> {
    final SendHistoryReceiver receiver;

    HistoryResponseListener(SendHistoryReceiver receiver)
    {
        this.receiver = receiver;
    }

    @Override
    public final void onResponse(String response)
    {
        Log.w("debug", response + "  response...  ");
        try
        {
        	JSONObject json = new JSONObject(response);
          // Other isSuccess values pass silently. Invalid JSON or a missing isSuccess key throws
          // JSONException, which is only printed.
          String isSuccess = json.getString("isSuccess");
          if((isSuccess.equals("0")) || (isSuccess.equals("2"))){
              Log.w("debug", isSuccess + "  ok....");
          }
        }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    }
}
