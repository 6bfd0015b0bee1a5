package com.selveto.cartoon.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.provider.Settings;
import android.widget.Toast;

public final class BrightnessModeChecker {
    /**
     * Returns true only when the system brightness mode is automatic. An unreadable setting shows a
     * toast and returns false.
     */
    public static boolean isAutoBrightness(Activity activity) {
        boolean flag = false;
        ContentResolver contentresolver;

        contentresolver = activity.getContentResolver();
        try {
            if (Settings.System.getInt(contentresolver,
                    Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                flag = true;
            }
        } catch (Exception exception) {
            Toast.makeText(activity, "无法获取亮度", Toast.LENGTH_SHORT).show();
        }
        return flag;
    }
}
