/*
 * Drives sharing from a show's detail screen and the WeChat return path under Robolectric.
 * OnekeyShare.answer picks what the stubbed share dialog reports, OnekeyShare.last keeps what the
 * app handed to it, and the latest toast shows what the user was told. WXEntryActivity is then
 * started with the extras that the WechatHandlerActivity stub reads: req is either get or show.
 */
package com.selveto.cartoon.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.selveto.cartoon.AppTest;
import com.selveto.cartoon.R;
import com.selveto.cartoon.ui.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.onekeyshare.OnekeyShare;

public class ShareTest extends AppTest {

    @Test
    public void aShowIsSharedWithItsPageAndTheAnswerIsToldAndWeChatComesBackToTheApp() {
        MovieDetailActivity detail = DetailTest.detail("3");
        // 1 makes the stub report completion, so the success toast follows.
        OnekeyShare.answer = 1;
        detail.menuPopup.getContentView().findViewById(R.id.dropdown_share).performClick();
        idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertEquals("推荐动漫《名侦探柯南》，一起来看吧！", OnekeyShare.last.text);
        assertEquals("http://img.cartoon.example/cover/3.png", OnekeyShare.last.imageUrl);
        assertEquals("http://www.comic-portal.example/share?page=http://www.iqiyi.com/s3/e1.html", OnekeyShare.last.url);
        // 2 makes the stub report an error on the next share from the same menu item.
        OnekeyShare.answer = 2;
        detail.menuPopup.getContentView().findViewById(R.id.dropdown_share).performClick();
        idle();
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());

        // req=get makes the app start WelcomeActivity, which is read back as the next started
        // activity.
        WXEntryActivity fromWeChat = Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra("req", "get")).setup().get();
        assertEquals(WelcomeActivity.class.getName(), shadowOf(fromWeChat).getNextStartedActivity().getComponent().getClassName());
        // req=show passes extInfo 3 to the app, which toasts it unchanged.
        Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra("req", "show").putExtra("extInfo", "3")).setup();
        assertEquals("3", ShadowToast.getTextOfLatestToast());
    }
}
