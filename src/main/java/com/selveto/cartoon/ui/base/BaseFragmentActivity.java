/*
 * Hides the window title for fragment-based screens, requesting it before super.onCreate so it
 * comes before any content.
 */
package com.selveto.cartoon.ui.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

public class BaseFragmentActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle icicle) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(icicle);
    }
}
