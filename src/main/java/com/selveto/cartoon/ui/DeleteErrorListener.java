/*
 * Logs a failed delete request's stack trace and a warning under tag "yang", and changes nothing
 * on screen.
 */
package com.selveto.cartoon.ui;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class DeleteErrorListener implements Response.ErrorListener {
	final CollectActivity activity;

	DeleteErrorListener(CollectActivity collectActivity) {
		activity = collectActivity;
	}

	public final void onErrorResponse(VolleyError error) {
		error.printStackTrace();
		Log.w("yang", "del error");
	}
}
