/*
 * Settings switch that enables or disables the push agent and stores the choice through
 * CartoonUtils.saveWifiState, then confirms it with a toast. The stored value is always "checked"
 * when switched on and "no" when switched off.
 */
package com.selveto.cartoon.ui;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.selveto.cartoon.config.DecodeApplication;
import com.selveto.cartoon.util.CartoonUtils;

final class PushSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SetActivity activity;

    PushSwitchListener(SetActivity activity) {
        this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
		if (flag) {
			DecodeApplication.pushAgent.enable();
			CartoonUtils.saveWifiState(activity, "checked");
			Toast.makeText(activity, "打开推送", Toast.LENGTH_SHORT).show();
		} else {
			DecodeApplication.pushAgent.disable();
			CartoonUtils.saveWifiState(activity, "no");
			Toast.makeText(activity, "关闭推送", Toast.LENGTH_SHORT).show();
		}
	}
}
