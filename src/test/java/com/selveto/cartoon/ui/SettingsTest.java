/*
 * Checks the settings, my and about screens under Robolectric. The settings screen shows the image
 * cache size, toggles push and the prompt mode, clears the cache after confirmation, and reopens
 * showing the stored choices. The my screen checks for updates through UmengUpdateAgent.available
 * and opens the about page. The @After hook resets that static field, so an update offered in one
 * test cannot leak into the next.
 */
package com.selveto.cartoon.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.nostra13.universalimageloader.utils.StorageUtils;
import com.selveto.cartoon.AppTest;
import com.selveto.cartoon.R;
import com.selveto.cartoon.config.DecodeApplication;
import com.selveto.cartoon.util.CartoonUtils;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class SettingsTest extends AppTest {

    @After
    public void noUpdate() {
        UmengUpdateAgent.available = null;
    }

    static SetActivity settings() {
        return Robolectric.buildActivity(SetActivity.class).setup().get();
    }

    @Test
    public void settingsSwitchPushChoosePromptsAndClearTheImageCache() throws Exception {
        // A cover that the image loader keeps in its disk cache.
        File images = StorageUtils.getCacheDirectory(RuntimeEnvironment.getApplication());
        // 300000 bytes is 300000 / 1048576, about 0.286 MB, shown rounded as 0.29MB.
        Files.write(new File(images, "cover").toPath(), new byte[300000]);
        SetActivity settings = settings();
        assertEquals("0.29MB", ((TextView) settings.findViewById(R.id.tv_change_cache)).getText());
        CheckBox push = settings.findViewById(R.id.cb_wifi);
        // Each click on cb_wifi toggles pushAgent and shows a toast with the new state.
        push.performClick();
        assertFalse(DecodeApplication.pushAgent.isEnabled());
        assertEquals("关闭推送", ShadowToast.getTextOfLatestToast());
        push.performClick();
        assertTrue(DecodeApplication.pushAgent.isEnabled());
        assertEquals("打开推送", ShadowToast.getTextOfLatestToast());

        // Choosing the one-time prompt stores "one" and moves the check mark from the every-time
        // row to the one-time row.
        settings.findViewById(R.id.ll_notify_one).performClick();
        assertEquals("one", CartoonUtils.getAlertState(settings));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.iv_notify_one_checked).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.iv_notify_every_checked).getVisibility());

        // Clearing asks for confirmation first; after btn_confirm both the label and getCacheSize
        // read zero.
        settings.findViewById(R.id.rl_change_cache).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_confirm).performClick();
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
        assertEquals("0.00MB", ((TextView) settings.findViewById(R.id.tv_change_cache)).getText());
        assertEquals(0, CartoonUtils.getCacheSize(settings));
    }

    @Test
    public void openingTheSettingsKeepsTheStoredPushStateAndPromptMode() {
        SetActivity settings = settings();
        ((CheckBox) settings.findViewById(R.id.cb_wifi)).performClick();
        settings.findViewById(R.id.ll_notify_one).performClick();
        // Clearing toasts here means the later null check covers only the reopened screen.
        ShadowToast.reset();
        boolean enabled = DecodeApplication.pushAgent.isEnabled();

        // Reopening shows the unchecked box and the stored mode without toggling pushAgent or
        // showing a toast.
        SetActivity again = settings();
        assertFalse(((CheckBox) again.findViewById(R.id.cb_wifi)).isChecked());
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_notify_one_checked).getVisibility());
        assertEquals(enabled, DecodeApplication.pushAgent.isEnabled());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void theMyPageChecksForUpdatesAndOpensTheAboutPage() {
        MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
        // With no update available a toast reports the version is current; once an UpdateResponse
        // is set, a dialog appears instead.
        my.findViewById(R.id.btn_update).performClick();
        assertEquals("已是最新版本，无需更新", ShadowToast.getTextOfLatestToast());
        UmengUpdateAgent.available = new UpdateResponse("9.9");
        my.findViewById(R.id.btn_update).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        my.findViewById(R.id.btn_about).performClick();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(my).getNextStartedActivity()).setup().get();
        // The about page shows DecodeApplication.appToken as its version text, and its back button
        // finishes it.
        assertEquals(DecodeApplication.appToken, ((TextView) about.findViewById(R.id.about_version)).getText().toString());
        about.findViewById(R.id.about_back).performClick();
        assertTrue(about.isFinishing());
    }
}
