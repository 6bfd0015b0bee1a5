/*
 * Updates the player's battery indicator from a battery broadcast. It turns the raw level and
 * scale into a percentage and shows the charging icon or the plain battery icon according to the
 * status. It then sizes the level bar as that percentage of the background image's width, using
 * only views held by the activity passed in.
 */
package com.selveto.cartoon.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selveto.cartoon.R;

final class BatteryReceiver extends BroadcastReceiver {
    BatteryReceiver(VideoViewPlayingActivity activity) {
        this.activity = activity;
    }

    public final void onReceive(Context context, Intent intent) {
        StringBuilder text = new StringBuilder();
        int rawlevel = intent.getIntExtra("level", -1);
        int scale = intent.getIntExtra("scale", -1);
        int status = intent.getIntExtra("status", -1);
        int health = intent.getIntExtra("health", -1);
        int level = -1;
        // A percentage is computed only when both extras are present and scale is positive, so a
        // missing extra never divides by zero; for example, raw level 45 of scale 50 gives 90.
        if (rawlevel >= 0 && scale > 0) {
            level = (rawlevel * 100) / scale;
        }
        ImageView batteryImage = (ImageView) activity.findViewById(
                R.id.battery_level_background);
        if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
            activity.chargingIcon.setVisibility(View.VISIBLE);
            activity.batteryIcon.setVisibility(View.GONE);
        } else {
            activity.chargingIcon.setVisibility(View.GONE);
            activity.batteryIcon.setVisibility(View.VISIBLE);
        }
        ViewGroup.LayoutParams layParams = activity.batteryLevelBar
                .getLayoutParams();
        // The bar width is a share of the background image's width, level being a percentage. For
        // example, width 60 and level 50 give 30.
        layParams.width = (batteryImage.getLayoutParams().width * level) / 100;
        activity.batteryLevelBar.setLayoutParams(layParams);

    }

    final VideoViewPlayingActivity activity;
}
