package com.selveto.cartoon.service;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class HistoryResponseListener implements Response.Listener<String> {
    final SendHistoryReceiver receiver;

    HistoryResponseListener(SendHistoryReceiver paramSendHistoryReceiver)
    {
        this.receiver = paramSendHistoryReceiver;
    }

    @Override
    public final void onResponse(String str1)
    {
        Log.w("debug", str1 + "  response...  ");
        try
        {
        	JSONObject localJSONObject = new JSONObject(str1);
          String str2 = localJSONObject.getString("isSuccess");
          // Only "0" and "2" count as success, and even then only a log line follows. A missing
          // key or bad JSON lands in the catch.
          if((str2.equals("0")) || (str2.equals("2"))){
              Log.w("debug", str2 + "  ok....");
          }
        }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
      }
    }
}
