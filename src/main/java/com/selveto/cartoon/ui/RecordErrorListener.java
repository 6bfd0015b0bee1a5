/*
 * Volley error callback for RecordActivity: it logs the error, shows a long toast saying the data
 * is under maintenance and dismisses the loading dialog.
 */
package com.selveto.cartoon.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class RecordErrorListener implements Response.ErrorListener {
	final RecordActivity activity;

	RecordErrorListener(RecordActivity outerActivity)
	{
		activity = outerActivity;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		error.printStackTrace();
		Toast.makeText(activity, "数据维护中。。", Toast.LENGTH_LONG).show();
		activity.loadingDialog.dismiss();
	}

}
