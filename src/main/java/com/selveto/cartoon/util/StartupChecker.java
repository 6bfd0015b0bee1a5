/*
 * A lazily created singleton that checks the network at startup. It shows one toast when there is
 * no connection and a different one when connected but not on Wi-Fi. Then it reports "OK" to the
 * callback, if one is registered.
 */
package com.selveto.cartoon.util;

import android.content.Context;

import com.selveto.cartoon.R;
import com.selveto.cartoon.callback.ResultCallback;
import com.selveto.cartoon.config.DecodeApplication;
import com.selveto.cartoon.ui.WelcomeActivity;

public final class StartupChecker {
    private static StartupChecker instance = null;
    private ResultCallback callback = null;

    private StartupChecker() {
    }

    /**
     * The instance is created on first call, and later calls return the same object, along with
     * any callback stored on it.
     */
    public static StartupChecker getInstance() {
        if (instance == null) {
            instance = new StartupChecker();
        }
        return instance;
    }

    public final void checkStartup(Context context) {
        // The context is cast to WelcomeActivity for both checks, so any other context type throws
        // ClassCastException.
        if (!CartoonUtils.isNetworkConnected((WelcomeActivity) context)) {
            DecodeApplication
                    .showToast(context,
                            context.getString(R.string.welcome_network_setting_warning));
        } else if (!CartoonUtils
                .isWifiConnected((WelcomeActivity) context)) {
            DecodeApplication
                    .showToast(context,
                            context.getString(R.string.welcome_network_setting_info));
        }
        // The result is reported whatever the network state. setCallback must run before
        // checkStartup, or nothing is reported.
        if (callback != null) {
            callback.onResult("OK");
        }
    }

    public final void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

}
