/*
 * Runs the "My" page: it shows the signed-in user's name and avatar, sends each button tap to
 * another screen, and uploads local favorites and watch history after a login change. onCreate
 * binds the views, wires the listeners and opens the history database, in that order. onResume
 * reads the shared static loginStatus together with DecodeApplication.userProfile. When
 * loginStatus is "1", it resets the flag, redraws the user area and, if a user is signed in and
 * the network is up, posts the local favorites and then the local history to the server. logout
 * clears the profile and the stored user id, then sets loginStatus to "1", so the next onResume
 * shows the logged-out state.
 */
package com.selveto.cartoon.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.login.tpl.LoginActivity;
import cn.sharesdk.login.tpl.UserManageActivity;
import cn.sharesdk.login.tpl.UserUtil;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.selveto.cartoon.R;
import com.selveto.cartoon.api.CartoonApi;
import com.selveto.cartoon.bean.Comic;
import com.selveto.cartoon.cache2.MovieHistoryDb;
import com.selveto.cartoon.config.DecodeApplication;
import com.selveto.cartoon.ui.base.BaseActivity;
import com.selveto.cartoon.util.CartoonUtils;
import com.tencent.tauth.Tencent;
import com.umeng.update.UmengUpdateAgent;

import java.util.List;

/**
 * "我的"页面
 * 
 */
public class MyActivity extends BaseActivity implements View.OnClickListener {
    private ImageView avatarView;
    private TextView nameView;
    private TextView versionView;
    private LinearLayout userLayout;

    /**
     * Rows read from the local tables in onResume and syncHistory. Each row is cast to Comic.
     */
    private List collectList;
    List movieList;
    private List historyList;

    public static String loginStatus = "0"; // 1：登录状态已变化，需刷新；0：无变化
    /**
     * Kept static so that logout, which has only a Context, can remove the third-party account or
     * end the QQ session.
     */
    public static Platform sharePlatform;
    public static Tencent tencent;
    Handler handler = new MyHandler(this);
    MovieHistoryDb database;

    @Override
    protected void findViewById() {
        View titleLayout = findViewById(R.id.title);
        TextView title = (TextView) titleLayout.findViewById(R.id.text_title);
        title.setText(getResources().getString(R.string.my));

        userLayout = (LinearLayout) findViewById(R.id.ll_user);
        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        nameView = (TextView) findViewById(R.id.tv_name);

        versionView = (TextView) findViewById(R.id.tv_version);
        // The version label is filled with DecodeApplication.appToken at the time the views are
        // bound.
        versionView.setText(DecodeApplication.appToken);

    }

    @Override
    protected void initView() {
        userLayout.setOnClickListener(this);

        findViewById(R.id.btn_collect).setOnClickListener(this);
        findViewById(R.id.btn_history).setOnClickListener(this);
        findViewById(R.id.btn_offline).setOnClickListener(this);
        findViewById(R.id.btn_about).setOnClickListener(this);
        findViewById(R.id.btn_update).setOnClickListener(this);
        findViewById(R.id.btn_set).setOnClickListener(this);
        findViewById(R.id.btn_feedback).setOnClickListener(this);
        TabCutActivity.currentCategory = UserUtil.getUserId(this,
                TabCutActivity.currentCategory);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
        // Both login and account management need the network. A non-null profile means a user is
        // already signed in, so the tap opens management instead of login.
        case R.id.ll_user:
            if (CartoonUtils.isNetworkAvailable(this)) {
                if (DecodeApplication.userProfile != null) {
                    startActivity(new Intent(this, UserManageActivity.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
            } else {
                DecodeApplication.showToast(this, "未检测到网络。");
            }
            break;

        // Favorites and history both open CollectActivity. Only the "tag" extra differs: 2 here, 3
        // for history.
        case R.id.btn_collect:
            Intent it1 = new Intent();
            Bundle data1 = new Bundle();
            data1.putInt("tag", 2);
            it1.putExtras(data1);
            it1.setClass(this, CollectActivity.class);
            startActivity(it1);
            break;

        case R.id.btn_history:
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("tag", 3);
            intent.putExtras(bundle);
            intent.setClass(this, CollectActivity.class);
            startActivity(intent);
            break;

        case R.id.btn_offline:
            startActivity(new Intent(this, DownloadOperateActivity.class));
            break;

        case R.id.btn_about:
            Intent it4 = new Intent();
            it4.setClass(this, AboutActivity.class);
            startActivity(it4);
            break;

        // Turns off the automatic update dialog so the result goes to UpdateListener, then asks
        // for an update check right away.
        case R.id.btn_update:
            UmengUpdateAgent.setUpdateAutoPopup(false);
            UmengUpdateAgent.setUpdateListener(new UpdateListener(this));
            UmengUpdateAgent.forceUpdate(this);
            break;

        case R.id.btn_set:
            startActivity(new Intent(this, SetActivity.class));
            break;

        case R.id.btn_feedback:
            Intent intentSend = new Intent(this, ConversationActivity.class);
            startActivity(intentSend);
            break;

        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before findViewById, because the lookups need the inflated views.
        // initView then sets listeners on the fields that findViewById filled.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user);
        findViewById();
        initView();
        database = MovieHistoryDb.getInstance(this);
    }

    @Override
    protected void onResume() {
        Log.w("dev", "  onResume......   ");
        super.onResume();
        // When loginStatus is "1", the block below already calls refreshUserInfo. Excluding that
        // case here stops the user area from being drawn twice.
        if (DecodeApplication.userProfile != null && !loginStatus.equals("1")) {
            Log.w("dev", "  not null...");
            refreshUserInfo();
        }
        if (loginStatus.equals("1")) {
            Log.w("dev", "  login......   ");
            // The flag is reset first, so the upload runs once per login change and not on every
            // later resume.
            loginStatus = "0";
            refreshUserInfo();
            // After logout the profile is null, so only the redraw to the default avatar runs and
            // nothing is uploaded.
            if (DecodeApplication.userProfile != null && CartoonUtils.isNetworkAvailable(this)) {
                collectList = MovieHistoryDb.queryTable("TableMovieCollect");
                if (collectList.size() > 0) {
                    // Each favorite is written as author$id$description$thumbnail$link, and
                    // records are joined by "$$". Only id, thumbnail and link go through
                    // toUnicodeEscaped.
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < collectList.size(); i++) {
                        Comic bean = (Comic) collectList.get(i);
                        sb.append(bean.getAuthor());
                        sb.append("$");
                        sb.append(CartoonUtils.toUnicodeEscaped(bean.getId()));
                        sb.append("$");
                        sb.append(bean.getDescription());
                        sb.append("$");
                        sb.append(CartoonUtils.toUnicodeEscaped(bean.getThumbnail()));
                        sb.append("$");
                        sb.append(CartoonUtils.toUnicodeEscaped(bean.getLink()));
                        sb.append("$$");
                    }
                    // Drops the trailing "$$" left after the last record. For one record,
                    // "A$7$D$T$L$$" becomes "A$7$D$T$L". The size check above ensures there is at
                    // least one "$$" to remove.
                    sb.delete(sb.length() - 2, sb.length());
                    Log.w("dev", sb + "   sb...." + DecodeApplication.userProfile.getUserId());
                    CartoonApi.postUserAction("favorite",
                            DecodeApplication.userProfile.getUserId(), sb.toString(),
                            new LoginResponseListener(this), new LoginErrorListener(this));
                } else {
                    // With no local favorites, nothing is posted and the handler gets message 2.
                    handler.sendEmptyMessage(2);
                }
                // History upload starts right after the favorites request is issued, not after its
                // response, and it runs even when there were no favorites.
                syncHistory();
            }
        }
    }

    /**
     * Posts local watch history as action "addrecord" with eight fields per record:
     * author$id$description$region$genre$updateTime$subtitle$year. Records are separated by "$$".
     * The profile is dereferenced without a check, so callers must make sure a user is signed in,
     * as onResume does.
     */
    void syncHistory() {
        historyList = MovieHistoryDb.queryTable("TableMovieHistory");
        if (historyList.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < historyList.size(); i++) {
                Comic bean = (Comic) historyList.get(i);
                sb.append(bean.getAuthor());
                sb.append("$");
                sb.append(CartoonUtils.toUnicodeEscaped(bean.getId()));
                sb.append("$");
                sb.append(bean.getDescription());
                sb.append("$");
                sb.append(bean.getRegion());
                sb.append("$");
                sb.append(CartoonUtils.toUnicodeEscaped(bean.getGenre()));
                sb.append("$");
                sb.append(CartoonUtils.toUnicodeEscaped(bean.getUpdateTime()));
                sb.append("$");
                sb.append(bean.getSubtitle());
                sb.append("$");
                sb.append(bean.getYear());
                sb.append("$$");
            }
            // Removes the final "$$" separator. This is possible only because the list is
            // non-empty, so at least one record was appended.
            sb.delete(sb.length() - 2, sb.length());
            Log.w("dev", sb + "   sb...." + DecodeApplication.userProfile.getUserId());
            CartoonApi.postUserAction("addrecord",
                    DecodeApplication.userProfile.getUserId(), sb.toString(),
                    new HistoryStateListener(this), new HistoryErrorListener(this));
        } else {
            // An empty history table sends message 2 instead of a request, as an empty favorites
            // table does.
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * 从服务器拉取收藏列表和观看记录
     */
    void loadUserLists() {
        // Sends two independent requests, "favlist" and "recordlist", each with its own pair of
        // listeners. Offline it does nothing. A signed-in profile is required, because its user id
        // is read directly.
        if (CartoonUtils.isNetworkAvailable(this)) {
            CartoonApi.postUserTime("favlist", DecodeApplication.userProfile.getUserId(), "",
                    new CollectResponseListener(this), new MyErrorListener(this));
            CartoonApi.postUserTime("recordlist", DecodeApplication.userProfile.getUserId(), "",
                    new HistoryResponseListener(this), new MainErrorListener(this));
        }
    }

    /**
     * Needs a signed-in profile, because the toast reads its nickname before the profile is
     * cleared. The context must be an Activity, because it is cast for saveUserId.
     */
    public static void logout(Context context) {
        Toast.makeText(context, DecodeApplication.userProfile.getNickname() + "已退出", Toast.LENGTH_SHORT).show();
        if (sharePlatform != null) {
            sharePlatform.removeAccount();
        }
        if (tencent != null && tencent.isSessionValid()) {
            tencent.logout(context);
        }
        DecodeApplication.userProfile = null;
        // "1" tells the next onResume of this page to redraw the user area.
        loginStatus = "1";
        // Stores "-1" as the user id under the key "userCodeId".
        UserUtil.saveUserId((Activity) context, "-1", "userCodeId");
    }

    /**
     * With a profile, it resets LoginActivity.wake_up to 0 and sets the name and avatar. A null
     * nickname leaves the previous text in place. Without a profile, it shows the default avatar
     * and the "点击登录" prompt.
     */
    final void refreshUserInfo() {
        Log.w("dev", "    coooo......");
        if (DecodeApplication.userProfile != null) {

            Log.w("dev", "    userBean......");
            LoginActivity.wake_up = 0;

            if (DecodeApplication.userProfile != null && DecodeApplication.userProfile.getNickname() != null) {
                nameView.setText(DecodeApplication.userProfile.getNickname());
            }
            // The avatar is loaded only when its value is non-null and is not just "/" or "\".
            if (DecodeApplication.userProfile != null && DecodeApplication.userProfile.getAvatar() != null
                    && (!DecodeApplication.userProfile.getAvatar().equals("/") && !DecodeApplication.userProfile.getAvatar().equals(
                            "\\"))) {
                // The default avatar is shown while the image loads. Passing 0 as the error image
                // leaves it in place if the load fails.
                ImageListener listener = ImageLoader.getImageListener(avatarView, R.drawable.img_avatar_default, 0);
                DecodeApplication.imageLoader.get(DecodeApplication.userProfile.getAvatar(), listener);
            }
        } else {
            avatarView.setImageResource(R.drawable.img_avatar_default);
            nameView.setText("点击登录");
        }
    }
}
