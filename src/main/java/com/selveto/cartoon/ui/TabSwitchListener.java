/*
 * Maps each checked radio button to a tab tag of the activity's tab host. The tags here must match
 * those used when the tabs were added. Any other id is ignored.
 */
package com.selveto.cartoon.ui;

import android.widget.RadioGroup;
import com.selveto.cartoon.R;

final class TabSwitchListener implements RadioGroup.OnCheckedChangeListener {
    final TabCutActivity activity;

    TabSwitchListener(TabCutActivity activity) {
        this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup radiogroup, int i) {
		switch (i) {
		case R.id.tabcut_tab_index:
			activity.tabHost.setCurrentTabByTag("INDEX_ACTIVITY");
			break;
		case R.id.tabcut_tab_channel:
			activity.tabHost.setCurrentTabByTag("CHANNEL_ACTIVITY");
			break;
		case R.id.tabcut_tab_discovery:
			activity.tabHost.setCurrentTabByTag("DISCOVERY_ACTIVITY");
			break;
		case R.id.tabcut_tab_my:
			activity.tabHost.setCurrentTabByTag("MY_ACTIVITY");
			break;
		default:
			break;
		}
	}
}
