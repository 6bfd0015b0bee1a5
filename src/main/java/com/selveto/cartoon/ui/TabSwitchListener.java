package com.selveto.cartoon.ui;

import android.widget.RadioGroup;

final class TabSwitchListener implements RadioGroup.OnCheckedChangeListener {
    final TabCutActivity activity;

    TabSwitchListener(TabCutActivity activity) {
        this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup radiogroup, int i) {
		// Maps each radio button id to a tab tag, and ids not listed leave the current tab. The
		// tags must match those registered on tabHost.
		switch (i) {
		case 2131034530:
			activity.tabHost.setCurrentTabByTag("INDEX_ACTIVITY");
			break;
		case 2131034531:
			activity.tabHost.setCurrentTabByTag("CHANNEL_ACTIVITY");
			break;
		case 2131034532:
			activity.tabHost.setCurrentTabByTag("DISCOVERY_ACTIVITY");
			break;
		case 2131034533:
			activity.tabHost.setCurrentTabByTag("MY_ACTIVITY");
			break;
		default:
			break;
		}
	}
}
