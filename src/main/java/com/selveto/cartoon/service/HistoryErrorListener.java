/*
 * A Volley error callback created with a SendHistoryReceiver and a context. It prints the error
 * and shows a fixed toast through DecodeApplication on that context, without retrying.
 */
package com.selveto.cartoon.service;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selveto.cartoon.config.DecodeApplication;

final class HistoryErrorListener implements Response.ErrorListener {
    final SendHistoryReceiver receiver;
    private final Context context;

    HistoryErrorListener(SendHistoryReceiver receiver, Context context)
    {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public final void onErrorResponse(VolleyError error)
    {
        error.printStackTrace();
        DecodeApplication.showToast(context, "出现错误,未能同步到数据,您可以反馈给我们。");
    }
}
