/*
 * Tests app start: WelcomeActivity hands off after a delay to GuideActivity on the first launch
 * and to TabCutActivity afterwards. The guide's three pages share, open the disclaimer and lead to
 * the tabs, and a left fling on the last page leads there too. StartupChecker toasts a network
 * message yet still reports OK. launch is the shared step that runs the welcome delay and returns
 * the intent it started; the first test depends on the guide saving its completion before the
 * second launch.
 */
package com.selveto.cartoon.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.selveto.cartoon.AppTest;
import com.selveto.cartoon.R;
import com.selveto.cartoon.callback.ResultCallback;
import com.selveto.cartoon.util.StartupChecker;
import com.selveto.cartoon.widgets.jazzviewpager.JazzyViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class LaunchTest extends AppTest {

    private Intent launch() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Advancing the main looper 1.6 seconds runs the welcome screen's delayed hand-off, after
        // which the welcome screen must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertTrue(welcome.isFinishing());
        return shadowOf(welcome).getNextStartedActivity();
    }

    /** The guide page at the given index, among the pages the pager holds. */
    private static View page(JazzyViewPager pager, boolean last) {
        // The pager's children are only the pages it holds, so they are told apart by what they
        // show: last picks the one whose disclaimer is visible, and the tab-cut button must be
        // visible either way.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            boolean disclaimer = page.findViewById(R.id.id_guide_disclaimer_container).getVisibility() == View.VISIBLE;
            if (disclaimer == last && page.findViewById(R.id.id_guide_tab_cut).getVisibility() == View.VISIBLE)
                return page;
        }
        throw new AssertionError("page not held");
    }

    @Test
    public void firstLaunchGoesThroughTheGuideAndLaterLaunchesGoStraightToTheTabs() {
        Intent intent = launch();
        assertEquals(GuideActivity.class.getName(), intent.getComponent().getClassName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
        JazzyViewPager pager = guide.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());

        pager.setCurrentItem(1);
        idle();
        // On a middle page the tab-cut button shares instead of leaving; the share text, read back
        // from OnekeyShare.last, is the dialog_share_body string, and the share ends with the
        // cancel toast.
        page(pager, false).findViewById(R.id.id_guide_tab_cut).performClick();
        idle();
        assertEquals(guide.getString(R.string.dialog_share_body), OnekeyShare.last.text);
        assertEquals("取消分享", ShadowToast.getTextOfLatestToast());

        pager.setCurrentItem(2);
        idle();
        page(pager, true).findViewById(R.id.id_guide_disclaimer).performClick();
        Intent disclaimerIntent = shadowOf(guide).getNextStartedActivity();
        DisclaimerActivity disclaimer = Robolectric.buildActivity(DisclaimerActivity.class, disclaimerIntent).setup().get();
        disclaimer.findViewById(R.id.disclaimer_ib_back).performClick();
        assertTrue(disclaimer.isFinishing());

        // On the last page the same button opens the tabs and finishes the guide.
        page(pager, true).findViewById(R.id.id_guide_tab_cut).performClick();
        assertEquals(TabCutActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());

        // A second launch skips the guide because finishing it was saved.
        assertEquals(TabCutActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void theTabButtonsSwitchTabs() {
        TabCutActivity tabs = Robolectric.buildActivity(TabCutActivity.class).setup().get();
        TabHost host = tabs.getTabHost();
        assertEquals("INDEX_ACTIVITY", host.getCurrentTabTag());
        // Buttons and expected tags pair by index; the last click returns to the index tab, which
        // is where the host starts.
        int[] buttons = { R.id.tabcut_tab_channel, R.id.tabcut_tab_discovery, R.id.tabcut_tab_my, R.id.tabcut_tab_index };
        String[] tags = { "CHANNEL_ACTIVITY", "DISCOVERY_ACTIVITY", "MY_ACTIVITY", "INDEX_ACTIVITY" };
        for (int i = 0; i < buttons.length; i++) {
            tabs.findViewById(buttons[i]).performClick();
            idle();
            assertEquals(tags[i], host.getCurrentTabTag());
        }
    }

    @Test
    public void aLeftFlingOnTheLastGuidePageOpensTheTabsAndOthersDoNot() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // The listener is called directly with synthetic events one pixel past the page width each
        // way: down at x 600, up at 599 minus pageWidth for a left fling and 601 plus pageWidth
        // for a right one.
        GuideGestureListener fling = new GuideGestureListener(guide);
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 600, 300, 0);
        MotionEvent left = MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 600 - guide.pageWidth - 1, 300, 0);
        MotionEvent right = MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 600 + guide.pageWidth + 1, 300, 0);
        // On page 1 a left fling is not handled; on page 2 a right fling is not either, and the
        // flat preference in guid keeps its default true.
        guide.position = 1;
        assertFalse(fling.onFling(down, left, -2000, 0));
        guide.position = 2;
        assertFalse(fling.onFling(down, right, 2000, 0));
        assertTrue(guide.getSharedPreferences("guid", 0).getBoolean("flat", true));
        // Only a left fling on page 2, the last, is handled: it stores false under flat and starts
        // the tabs.
        assertTrue(fling.onFling(down, left, -2000, 0));
        assertFalse(guide.getSharedPreferences("guid", 0).getBoolean("flat", true));
        assertEquals(TabCutActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startupWarnsWithoutNetworkOrWifiAndGoesOnEither() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).create().get();
        // A one-element array lets the lambda record the callback's result.
        String[] results = new String[1];
        ResultCallback callback = result -> results[0] = result;
        StartupChecker.getInstance().setCallback(callback);
        // With no network the warning string is toasted and the callback still gets OK, so startup
        // goes on; on mobile data the info string is toasted instead.
        network(-1);
        StartupChecker.getInstance().checkStartup(welcome);
        assertEquals(welcome.getString(R.string.welcome_network_setting_warning), ShadowToast.getTextOfLatestToast());
        assertEquals("OK", results[0]);
        results[0] = null;
        network(ConnectivityManager.TYPE_MOBILE);
        StartupChecker.getInstance().checkStartup(welcome);
        assertEquals(welcome.getString(R.string.welcome_network_setting_info), ShadowToast.getTextOfLatestToast());
        assertEquals("OK", results[0]);
    }
}
