/*
 * A single walkthrough with no assertions: it builds WelcomeActivity, advances the main looper
 * 1600 ms, follows each started intent into GuideActivity and TabCutActivity, then for each bottom
 * tab clicks it, starts the tab's activity itself, waits for server answers and prints the visible
 * texts. A missing intent or view fails the run with an exception.
 */
package com.selveto.cartoon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.selveto.cartoon.ui.GuideActivity;
import com.selveto.cartoon.ui.TabCutActivity;
import com.selveto.cartoon.ui.WelcomeActivity;
import com.selveto.cartoon.widgets.jazzviewpager.JazzyViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * Starts the app in its host: WelcomeActivity, the guide, then the four main tabs, against the
 * replacement server, printing what each tab shows. Run it with: mvn -q test -Dtest=StartApp
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // idleFor moves the looper's clock forward and runs what falls due, so a delayed start of
        // the next screen happens here; if none started by then, getNextStartedActivity gives null
        // and the next line fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        Intent guideIntent = shadowOf(welcome).getNextStartedActivity();
        System.out.println("Splash -> " + guideIntent.getComponent().getShortClassName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        JazzyViewPager pager = guide.findViewById(R.id.viewpager);
        // Moves to index 2, the third guide page.
        pager.setCurrentItem(2);
        idle();
        // Instead of assuming which child holds that page, every child is checked and only one
        // whose disclaimer container is visible has its button clicked.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.id_guide_tab_cut);
            if (pager.getChildAt(i).findViewById(R.id.id_guide_disclaimer_container).getVisibility() == View.VISIBLE)
                button.performClick();
        }
        Intent tabsIntent = shadowOf(guide).getNextStartedActivity();
        System.out.println("Guide (3 pages) -> " + tabsIntent.getComponent().getShortClassName());
        // Built from the intent the guide started, as the system would start it.
        TabCutActivity tabs = Robolectric.buildActivity(TabCutActivity.class, tabsIntent).setup().get();
        TabHost host = tabs.getTabHost();
        int[] buttons = { R.id.tabcut_tab_index, R.id.tabcut_tab_channel, R.id.tabcut_tab_discovery, R.id.tabcut_tab_my };
        for (int button : buttons) {
            tabs.findViewById(button).performClick();
            // The host's tab widget is a stand-in that only switches tabs, so the tab's own
            // activity is started here as the tab host would start it.
            Intent content = shadowOf(shadowOf(host).getCurrentTabSpec()).getContentAsIntent();
            Activity tab = Robolectric.buildActivity(
                    Class.forName(content.getComponent().getClassName()).asSubclass(Activity.class), content).setup().get();
            // Unlike await this has no condition: it always runs the looper for about 3000 ms, so
            // answers arriving later are not printed.
            waitForServer();
            StringBuilder text = new StringBuilder();
            collect(tab.getWindow().getDecorView(), text);
            // Prints the button label and the host's current tab tag above that tab's texts.
            System.out.println("\n[" + ((TextView) tabs.findViewById(button)).getText() + "] " + host.getCurrentTabTag());
            System.out.println(text.toString().trim());
        }
    }

    private static void waitForServer() {
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early rather than failing the run.
                return;
            }
        }
    }

    /** The texts of the visible views, one line per list row or grid cell. */
    private static void collect(View view, StringBuilder out) {
        // A view that is not visible is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE)
            return;
        // Texts are separated by two spaces; empty ones are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.append(((TextView) view).getText()).append("  ");
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
                collect(group.getChildAt(i), out);
            // One newline follows only after all of an AbsListView's children have been collected.
            if (group instanceof android.widget.AbsListView)
                out.append('\n');
        }
    }
}
