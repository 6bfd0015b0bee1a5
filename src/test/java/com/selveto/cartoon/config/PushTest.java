/*
 * Drives the push agent's handlers held by DecodeApplication with hand-built messages and checks
 * what each kind of payload does. A custom payload becomes a toast, and a titled one becomes a
 * notification drawn with the app's own layout. A click, or a service start, whose extra carries
 * an id opens DetailActivity for that id. A click whose extra has no id opens nothing.
 */
package com.selveto.cartoon.config;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.selveto.cartoon.AppTest;
import com.selveto.cartoon.R;
import com.selveto.cartoon.service.MyPushIntentService;
import com.selveto.cartoon.ui.DetailActivity;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class PushTest extends AppTest {

    /**
     * Each case is only payload text, which UMessage reads from the JSON object.
     */
    static UMessage message(String json) throws Exception {
        return new UMessage(new JSONObject(json));
    }

    @Test
    public void pushesToastNotifyAndOpenTheShowTheyName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A message with only a custom field is shown as a toast of that text.
        DecodeApplication.pushAgent.getMessageHandler().handleMessage(app, message("{\"custom\":\"海贼王更新了\"}"));
        idle();
        assertEquals("海贼王更新了", ShadowToast.getTextOfLatestToast());

        DecodeApplication.pushAgent.getMessageHandler().handleMessage(app,
                message("{\"title\":\"新番\",\"text\":\"龙珠第6集\",\"builder_id\":1}"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(R.layout.item_notification, notification.contentView.getLayoutId());

        // Only an extra that carries an id opens a screen, and this first click's extra has none.
        DecodeApplication.pushAgent.getNotificationClickHandler().handleMessage(app, message("{\"extra\":{\"from\":\"push\"}}"));
        assertNull(shadowOf(app).getNextStartedActivity());
        DecodeApplication.pushAgent.getNotificationClickHandler().handleMessage(app, message("{\"extra\":{\"id\":\"4\"}}"));
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("4", detail.getStringExtra("id"));

        Intent push = new Intent().putExtra("body", "{\"title\":\"新番\",\"extra\":{\"id\":\"7\"}}");
        // The service takes its payload from the body extra and opens the show asynchronously, so
        // the test polls for the started activity before reading its id.
        Robolectric.buildService(MyPushIntentService.class, push).create().startCommand(0, 1);
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("7", shadowOf(app).getNextStartedActivity().getStringExtra("id"));
    }
}
