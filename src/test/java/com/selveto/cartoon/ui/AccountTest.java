/*
 * Walks the sign-in flow of the "my" tab through the ShareSDK login pages and QQ, with third-party
 * accounts stubbed in Platform.accounts and the Tencent fields. Signing in fills
 * DecodeApplication.userProfile, the account page edits it and sends the new nickname to the
 * server, and signing out clears it. The tab shows each change only after a pause and resume.
 * Favourites and history saved before sign-in reach the server afterwards, and failed or cancelled
 * sign-ins leave no profile.
 */
package com.selveto.cartoon.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.selveto.cartoon.AppTest;
import com.selveto.cartoon.R;
import com.selveto.cartoon.bean.Comic;
import com.selveto.cartoon.cache2.MovieHistoryDb;
import com.selveto.cartoon.config.DecodeApplication;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.login.tpl.LoginActivity;
import cn.sharesdk.login.tpl.UserManageActivity;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

public class AccountTest extends AppTest {

    /**
     * Reads the header's nickname line, which shows 点击登录 while nobody is signed in.
     */
    static String name(MyActivity my) {
        return ((TextView) my.findViewById(R.id.tv_name)).getText().toString();
    }

    /** The page the "my" tab's header opens. */
    static <T extends android.app.Activity> T header(MyActivity my, Class<T> page) {
        // The header opens the sign-in page when signed out and the account page when signed in,
        // and the assert fails if the other page opens.
        my.findViewById(R.id.ll_user).performClick();
        Intent intent = shadowOf(my).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        // The page is built from the captured intent, so it sees the same extras the tab sent.
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /** Signs in with the platform's button on the sign-in page and comes back to the tab. */
    static LoginActivity signIn(ActivityController<MyActivity> tab, int button) {
        LoginActivity login = header(tab.get(), LoginActivity.class);
        // Authorisation and the server call can finish later, so callers await the page's
        // finishing instead of assuming it.
        login.findViewById(button).performClick();
        idle();
        return login;
    }

    @Test
    public void signingInShowsTheNicknameTheAccountPageChangesItAndSigningOutClearsIt() throws Exception {
        ActivityController<MyActivity> tab = Robolectric.buildActivity(MyActivity.class).setup();
        MyActivity my = tab.get();
        assertEquals("点击登录", name(my));
        // A stored weibo account makes the platform stub succeed, and its gender code f appears on
        // the profile as 女.
        Platform.accounts.put(SinaWeibo.NAME, new PlatformDb("wb42", "微博用户", "http://img.cartoon.example/avatar/wb42.png", "f", "t0k"));
        LoginActivity login = signIn(tab, R.id.weibo_login);
        await(login::isFinishing);
        assertEquals("wb42", DecodeApplication.userProfile.getUserId());
        assertEquals("女", DecodeApplication.userProfile.getGender());
        // The tab reads the profile on resume, so the pause and resume is what refreshes the
        // header.
        tab.pause().resume();
        assertEquals("微博用户", name(my));

        UserManageActivity account = header(my, UserManageActivity.class);
        assertEquals("微博用户", ((EditText) account.findViewById(R.id.et_name)).getText().toString());
        ((EditText) account.findViewById(R.id.et_name)).setText("草帽小子");
        ((RadioButton) account.findViewById(R.id.rb_man)).setChecked(true);
        // Commit stores the edited nickname and the gender from the radio buttons in the profile
        // and on the server, then closes the page.
        account.findViewById(R.id.btn_h_commit).performClick();
        await(account::isFinishing);
        assertEquals("草帽小子", DecodeApplication.userProfile.getNickname());
        assertEquals("男", DecodeApplication.userProfile.getGender());
        // The server's username check for user id wb42 now returns the new nickname.
        assertTrue(get("http://app.cartoon.example:999/user/wdapi.asp?act=checkusername&appUserId=wb42").contains("草帽小子"));
        tab.pause().resume();
        assertEquals("草帽小子", name(my));

        account = header(my, UserManageActivity.class);
        // Sign-out asks first, and only the dialog's confirm button clears the profile and closes
        // the page.
        account.findViewById(R.id.btn_exit).performClick();
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_confirm).performClick();
        assertTrue(account.isFinishing());
        assertNull(DecodeApplication.userProfile);
        tab.pause().resume();
        assertEquals("点击登录", name(my));
    }

    @Test
    public void aCancelSignsNobodyInWhileWeChatAndQqSignInAndTheLocalListsGoUpAfterwards() throws Exception {
        // Before anyone signs in, show 1 is favourited and show 2 gets a history row at episode 4
        // with time 75. Both reach the server after the WeChat sign-in.
        MovieDetailActivity detail = DetailTest.detail("1");
        detail.menuPopup.getContentView().findViewById(R.id.dropdown_favorite).performClick();
        Comic watched = new Comic();
        watched.setAuthor("2");
        watched.setId("火影忍者");
        watched.setUpdateTime("优酷");
        MovieHistoryDb.saveHistory(watched, "观看至第4集", "1", 75, "4");
        ActivityController<MyActivity> tab = Robolectric.buildActivity(MyActivity.class).setup();

        // No WeChat account is stored yet, so the login counts as cancelled: a toast appears, the
        // page stays open and no profile is set.
        LoginActivity login = signIn(tab, R.id.weixin_login);
        assertEquals("已取消授权", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(DecodeApplication.userProfile);

        Platform.accounts.put(Wechat.NAME, new PlatformDb("wx7", "微信用户", "http://img.cartoon.example/avatar/wx7.png", "m", "t1"));
        login.findViewById(R.id.weixin_login).performClick();
        await(login::isFinishing);
        tab.pause().resume();
        assertEquals("微信用户", name(tab.get()));
        // The upload runs in the background: wdjishu carries episode 4 and wdshijian carries time
        // 75 from saveHistory.
        await(() -> server("favlist", "wx7").contains("\"title\":\"海贼王\"") && server("recordlist", "wx7").contains("\"wdjishu\":\"4\""));
        assertTrue(server("recordlist", "wx7").contains("\"wdshijian\":\"75\""));

        // logout clears the WeChat user, so the header leads back to the sign-in page for QQ.
        MyActivity.logout(tab.get());
        // QQ sign-in takes the user id from openid and the nickname from the user info answer.
        Tencent.login = new JSONObject().put("openid", "qq9").put("access_token", "t2");
        Tencent.userInfo = new JSONObject().put("nickname", "企鹅用户").put("gender", "女").put("figureurl", "x")
                .put("figureurl_qq_2", "http://img.cartoon.example/avatar/qq9.png");
        tab.pause().resume();
        login = signIn(tab, R.id.qq_login);
        await(login::isFinishing);
        assertEquals("qq9", DecodeApplication.userProfile.getUserId());
        assertEquals("企鹅用户", DecodeApplication.userProfile.getNickname());
        tab.pause().resume();
        assertEquals("企鹅用户", name(tab.get()));
    }

    @Test
    public void aFailedQqProfileOrServerSignInClosesTheDialogAndSaysSo() throws Exception {
        ActivityController<MyActivity> tab = Robolectric.buildActivity(MyActivity.class).setup();
        // Only the login answer is set here, so the profile step fails, the toast says 授权失败 and
        // the progress dialog is closed.
        Tencent.login = new JSONObject().put("openid", "qq9").put("access_token", "t2");
        LoginActivity login = signIn(tab, R.id.qq_login);
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        Platform.accounts.put(SinaWeibo.NAME, new PlatformDb("wb42", "微博用户", "http://img.cartoon.example/avatar/wb42.png", "f", "t0k"));
        // With the test server stopped, the weibo sign-in fails at its server step even though the
        // account is stored.
        server.getClass().getMethod("stop").invoke(server);
        login.findViewById(R.id.weibo_login).performClick();
        await(() -> "授权失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
        assertNull(DecodeApplication.userProfile);
    }

    /**
     * Fetches one of the user's server lists by its act name. An IOException becomes an
     * AssertionError so the call can sit inside await conditions.
     */
    static String server(String list, String user) {
        try {
            return get("http://app.cartoon.example:999/user/wdapi.asp?act=" + list + "&username=" + user);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
