package com.selveto.cartoon;

import static org.junit.Assert.*;

import android.content.Intent;
import android.os.Looper;

import com.selveto.cartoon.ui.GuideActivity;
import com.selveto.cartoon.ui.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void launch() {
        ActivityController<WelcomeActivity> c = Robolectric.buildActivity(WelcomeActivity.class).setup();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = Shadows.shadowOf(c.get()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<GuideActivity> g = Robolectric.buildActivity(GuideActivity.class, next).setup();
        assertNotNull(g.get());
    }
}
