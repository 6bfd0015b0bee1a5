/*
 * Error callback for the file-list request started by RecordUrlResponseListener. It reaches
 * RecordActivity through that parent, sends a toast and dismisses the dialog.
 */
package com.selveto.cartoon.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class RecordFilesErrorListener implements Response.ErrorListener {
	final RecordUrlResponseListener parent;

	RecordFilesErrorListener(RecordUrlResponseListener recordUrlResponseListener)
	{
		parent = recordUrlResponseListener;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		parent.activity.sendToast();
		parent.activity.tryDismissDialog(0);
	}

}
