/*
 * Click handler that closes the URL settings screen by finishing its activity and does nothing
 * else.
 */
package com.selveto.cartoon.ui;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final SetURLActivity activity;

    CloseClickListener(SetURLActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
