/*
 * Handles picking an entry in the URL list. If its label differs from the one saved under
 * "setUrl"/"set_url", the label is saved, the list redrawn and a toast shown. The entry's code is
 * then broadcast to SetActivity.urlReceiverAction under the extra "path". Picking the entry
 * already saved only stores it in selectedUrl.
 */
package com.selveto.cartoon.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.selveto.cartoon.bean.Label;
import com.selveto.cartoon.util.CartoonUtils;

final class UrlItemClickListener implements AdapterView.OnItemClickListener {
    final SetURLActivity activity;

    UrlItemClickListener(SetURLActivity activity) {
        this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
		activity.selectedUrl = (Label) activity.urlList.get(i);
		if (!CartoonUtils.getPrefString(activity, "setUrl", "set_url").equals(activity.selectedUrl.getLabel())) {
			CartoonUtils.savePref(activity, "setUrl", "set_url", activity.selectedUrl.getLabel());
			activity.urlAdapter.notifyDataSetChanged();
			Toast.makeText(activity, "将在下次下载生效。", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("path", activity.selectedUrl.getCode());
			intent.putExtras(bundle);
			intent.setAction(SetActivity.urlReceiverAction);
			activity.sendBroadcast(intent);
		}
	}
}
