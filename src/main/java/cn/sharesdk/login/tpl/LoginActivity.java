/*
 * Signs a user in through WeChat, Sina Weibo or QQ and registers the resulting profile with the
 * app's server. WeChat and Weibo go through ShareSDK's Platform: authorize asks for user info, and
 * the PlatformActionListener callbacks post messages that handleMessage turns into field values
 * and a getUserInfo call. QQ goes through the Tencent SDK: onClickLogin starts login,
 * BaseUiListener stores openid and token, and updateUserInfo fetches name, gender and avatar into
 * the same fields through mHandler. getUserInfo sends the profile to CartoonApi.checkUsername and,
 * on success, fills the global DecodeApplication.userProfile, persists it with UserUtil and
 * finishes.
 */
package cn.sharesdk.login.tpl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selveto.cartoon.R;
import com.selveto.cartoon.api.CartoonApi;
import com.selveto.cartoon.bean.Profile;
import com.selveto.cartoon.config.DecodeApplication;
import com.selveto.cartoon.ui.MyActivity;
import com.selveto.cartoon.ui.TabCutActivity;
import com.selveto.cartoon.ui.base.BaseActivity;
import com.tencent.open.HttpStatusException;
import com.tencent.open.NetworkUnavailableException;
import com.tencent.tauth.IRequestListener;
import com.tencent.tauth.Tencent;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.HashMap;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements Handler.Callback,
		View.OnClickListener, PlatformActionListener {
	/**
	 * Message codes for handleMessage; they arrive through UIHandler with this activity as the
	 * callback.
	 */
	private static final int MSG_AUTH_CANCEL = 13;
	private static final int MSG_AUTH_ERROR = 14;
	private static final int MSG_AUTH_COMPLETE = 15;
	private static final int MSG_LOGIN = 12;
	private static final int MSG_USERID_FOUND = 11;
	private Context ctxContext;
	/**
	 * Defaults kept when a platform gives no name or gender; getUserInfo maps platform gender
	 * codes onto these values.
	 */
	String user_name_str = "未命名";
	String user_sex = "男";
	String user_id_str;
	String user_icon_url_str = "";
	String other_client_name;
	public static String Succeed = "0";
	public static String User_Info = "other_user_info";
	/**
	 * Set to 1 at the start of every login path, in authorize and in onClickLogin.
	 */
	public static int wake_up = 0;
	public static String userInfo = "";
	String userToken;
	/**
	 * Becomes true once the server accepts a profile; the shown code never sets it back to false.
	 */
	public static boolean logined = false;
	/**
	 * The intent's "id" extra, 0 when the extra is absent.
	 */
	private int other_str = 0;
	/**
	 * Last QQ login response, stored by BaseUiListener.
	 */
	JSONObject QQjson;
	/**
	 * Incremented as QQ data arrives: openid, nickname and icon each add one.
	 */
	int count = 0;

	/** 通过第三方平台授权并获取用户信息 **/
	private void authorize(Context context, Platform platform) {
		wake_up = 1;
		MyActivity.loginStatus = "1";
		MyActivity.sharePlatform = platform;
		// The context must also be a PlatformActionListener, such as this activity, or the cast
		// throws.
		platform.setPlatformActionListener((PlatformActionListener) context);
		platform.SSOSetting(true);
		// Requests the current user's info; the outcome comes back through onComplete, onError or
		// onCancel with ACTION_USER_INFOR.
		platform.showUser(null);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		ctxContext = getApplicationContext();
		findViewById();
		initView();
	}

	/**
	 * 获取用户个人资料
	 */
	final void getUserInfo() {
		// Builds the Profile from the current fields and falls back to the default nickname when
		// the name is empty.
		Profile profile = new Profile();
		if (!TextUtils.isEmpty(user_name_str)) {
			profile.setNickname(user_name_str);
		} else {
			profile.setNickname("未命名");
		}
		if (!TextUtils.isEmpty(user_icon_url_str))
			profile.setAvatar(user_icon_url_str);
		if (!TextUtils.isEmpty(user_id_str)) {
			profile.setUserId(user_id_str);
		}
		// For example "m" or "1" becomes 男 and "f" or "2" becomes 女. Any other value, such as an
		// already mapped 男, passes through unchanged. The field itself is rewritten, so later
		// calls see the mapped value.
		if (!TextUtils.isEmpty(user_sex)) {
			if (user_sex.equals("m") || user_sex.equals("1")) {
				user_sex = "男";
			} else if (user_sex.equals("f") || user_sex.equals("2")) {
				user_sex = "女";
			}
			profile.setGender(user_sex);
		}

		/** to login **/
		if (!TextUtils.isEmpty(user_name_str)
				&& !TextUtils.isEmpty(user_icon_url_str)) {
			CartoonApi.checkUsername(profile,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							try {
								// Only isSuccess "0" builds the global profile, saves it and
								// closes the page. Any other answer does nothing more, and the
								// dialog is not dismissed here; a failed request ends as a
								// failed authorization.
								if (response.getString("isSuccess").equals(
										"0")) {
									String nickname = response
											.getString("appnickname");
									String gender = response
											.getString("appsex");
									String icon = response.getString("appicon");
									// The earlier global profile is replaced, not merged.
									DecodeApplication.userProfile = null;
									DecodeApplication.userProfile = new Profile();
									// Mobile holds the platform user id too.
									DecodeApplication.userProfile
											.setMobile(user_id_str);
									DecodeApplication.userProfile
											.setUserId(user_id_str);
									DecodeApplication.userProfile
											.setNickname(nickname);
									DecodeApplication.userProfile
											.setGender(gender);
									DecodeApplication.userProfile
											.setAvatar(icon);
									DecodeApplication.userProfile
											.setPlatform(other_client_name);
									DecodeApplication.userProfile
											.setToken(userToken);
									logined = true;
									// Stores which platform is in use as "code;appId", for QQ "0;"
									// plus its app id, under the key userCodeId.
									UserUtil.saveUserId(
											LoginActivity.this,
											TabCutActivity.currentUserCode + ";"
													+ TabCutActivity.currentUserId,
											"userCodeId");
									// Stores nickname;userId;icon;gender;token under the platform
									// code plus "name", for example "0name" for QQ.
									UserUtil.saveUserId(LoginActivity.this,
											nickname + ";" + user_id_str + ";"
													+ icon + ";" + gender + ";"
													+ userToken, TabCutActivity.currentUserCode
													+ "name");
									tryDismissDialog(0);
									finish();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							error.printStackTrace();
							// A network failure goes to handleMessage as MSG_AUTH_ERROR, which
							// shows a toast and closes the dialog.
							UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, LoginActivity.this);
						}
					});
		}
	}

	/**
	 * 设置其他平台 用户资料
	 **/
	private void setUserBean() {
		getUserInfo();
	}

	/**
	 * Created with the activity, so its messages are handled on the main thread. What 0 stores
	 * nickname and gender, and what 1 runs the profile check.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				JSONObject response = (JSONObject) msg.obj;
				// A response without a nickname leaves the default name and gender in place.
				if (response.has("nickname")) {
					try {
						user_name_str = response.getString("nickname");
						user_sex = response.getString("gender");
						count++;
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} else if (msg.what == 1) {
				getUserInfo();
			}
		}
	};

	/** QQ登录后更新用户信息 **/
	final void updateUserInfo() {
		// Without a valid QQ session nothing is requested and no error is shown.
		if (MyActivity.tencent != null && MyActivity.tencent.isSessionValid()) {
			IRequestListener requestListener = new IRequestListener() {
				// Every failure ends as a failed authorization: the dialog closes and a toast says
				// so.
				@Override
				public void onMalformedURLException(MalformedURLException e,
						Object state) {
					UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, LoginActivity.this);
				}

				@Override
				public void onIOException(IOException e, Object state) {
					UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, LoginActivity.this);
				}

				@Override
				public void onJSONException(JSONException e, Object state) {
					UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, LoginActivity.this);
				}

				@Override
				public void onConnectTimeoutException(
						ConnectTimeoutException e, Object state) {
					UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, LoginActivity.this);
				}

				@Override
				public void onSocketTimeoutException(SocketTimeoutException e,
						Object state) {
					UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, LoginActivity.this);
				}

				@Override
				public void onUnknowException(Exception e, Object state) {
					UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, LoginActivity.this);
				}

				@Override
				public void onHttpStatusException(HttpStatusException e,
						Object state) {
					UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, LoginActivity.this);
				}

				@Override
				public void onNetworkUnavailableException(
						NetworkUnavailableException e, Object state) {
					UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, LoginActivity.this);
				}

				@Override
				public void onComplete(final JSONObject response, Object state) {
					Message msg = new Message();
					msg.obj = response;
					msg.what = 0;
					// Message 0 is queued before the thread starts and message 1 is posted later
					// to the same handler. Because the queue is processed in order, name and
					// gender are set before getUserInfo runs.
					mHandler.sendMessage(msg);

					new Thread() {

						@Override
						public void run() {
							// Without figureurl no message 1 is sent, so getUserInfo is not called
							// from here.
							if (response.has("figureurl")) {
								try {
									// A JSON failure leaves the icon empty, but message 1 still
									// goes out, and getUserInfo then sends no request.
									user_icon_url_str = response
											.getString("figureurl_qq_2");
									count++;
								} catch (JSONException e) {
								}
								Message msg = new Message();
								msg.what = 1;
								mHandler.sendMessage(msg);
							}
						}
					}.start();

				}
			};
			// Fetches the simple user info of the QQ user who just logged in; every outcome
			// arrives in the listener above.
			MyActivity.tencent.requestAsync("user/get_simple_userinfo",
					null, "GET", requestListener, null);
		}
	}

	/** 根据返回值，进行其他平台登录返回调用函数 **/
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_AUTH_CANCEL: {
			// 取消授权
			Toast.makeText(this, R.string.auth_cancel, Toast.LENGTH_SHORT)
					.show();
			tryDismissDialog(0);
		}
			break;
		case MSG_AUTH_ERROR: {
			// 授权失败
			Toast.makeText(this, R.string.auth_error, Toast.LENGTH_SHORT)
					.show();
			tryDismissDialog(0);
		}
			break;
		case MSG_AUTH_COMPLETE: {
			// 授权成功
			Toast.makeText(this, R.string.auth_complete, Toast.LENGTH_SHORT)
					.show();
		}
			// No dialog dismissal here; the MSG_LOGIN message queued right after carries the login
			// forward.
			break;
		case MSG_USERID_FOUND: {
			Toast.makeText(this, R.string.userid_found, Toast.LENGTH_SHORT)
					.show();
			// msg.obj must be a Platform. Its Db supplies every field except gender, which is read
			// from MyActivity.sharePlatform.
			Platform platform = (Platform) msg.obj;
			if (MyActivity.sharePlatform != null) {
				user_name_str = platform.getDb().getUserName();
				user_id_str = platform.getDb().getUserId();
				user_icon_url_str = platform.getDb().getUserIcon();
				other_client_name = platform.getName();
				userToken = platform.getDb().getToken();
				user_sex = MyActivity.sharePlatform.getDb().getUserGender();
				getUserInfo();
			}
		}
			break;
		case MSG_LOGIN: {
			// msg.obj is the platform name passed by login, put into the logining string.
			String text = getString(R.string.logining, msg.obj);
			Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
			if (MyActivity.sharePlatform != null) {
				user_name_str = MyActivity.sharePlatform.getDb().getUserName();
				user_id_str = MyActivity.sharePlatform.getDb().getUserId();
				user_icon_url_str = MyActivity.sharePlatform.getDb().getUserIcon();
				other_client_name = MyActivity.sharePlatform.getName();
				userToken = MyActivity.sharePlatform.getDb().getToken();
				user_sex = MyActivity.sharePlatform.getDb().getUserGender();
				MyActivity.sharePlatform.getDb().getTokenSecret();
				getUserInfo();
			}

		}
			break;
		}
		// Returns false for every code, whether it was handled or not.
		return false;
	}

	@SuppressLint("ParserError")
	void onClickLogin() {
		wake_up = 1;
		MyActivity.loginStatus = "1";
		// A new Tencent instance replaces any earlier one in MyActivity.tencent, which
		// updateUserInfo reads.
		MyActivity.tencent = Tencent.createInstance(AppConstants.TencentQQ_App_ID, ctxContext);
		// The anonymous listener chains updateUserInfo after BaseUiListener has stored the openid
		// and token.
		MyActivity.tencent.login(this, "all", new BaseUiListener(this) {
			@Override
			@SuppressLint("ParserError")
			protected void doComplete(JSONObject values) {
				updateUserInfo();
			}
		});
	}

	protected void initView() {
		other_str = getIntent().getIntExtra("id", 0);

	}

	protected void findViewById() {
		findViewById(R.id.btn_login_back).setOnClickListener(this);
		findViewById(R.id.weixin_login).setOnClickListener(this);
		findViewById(R.id.weibo_login).setOnClickListener(this);
		findViewById(R.id.qq_login).setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login_back:
			finish();
			break;
		case R.id.weixin_login:
			// The progress dialog stays up until a success or failure path calls
			// tryDismissDialog(0).
			showDialog(0);

			// Each platform records its code (WeChat 2, Weibo 1, QQ 0) and its app id before login
			// starts. getUserInfo later uses them to build the storage keys.
			TabCutActivity.currentUserId = AppConstants.WeiXin_App_Id;
			TabCutActivity.currentUserCode = 2 + "";
			authorize(this, new Wechat(ctxContext));
			break;
		case R.id.qq_login:
			showDialog(0);
			TabCutActivity.currentUserId = AppConstants.TencentQQ_App_ID;
			TabCutActivity.currentUserCode = 0 + "";
			onClickLogin();
			break;
		case R.id.weibo_login:
			showDialog(0);
			TabCutActivity.currentUserId = AppConstants.SinaWeibo_App_Key;
			TabCutActivity.currentUserCode = 1 + "";
			authorize(this, new SinaWeibo(ctxContext));
			break;

		default:
			break;
		}
	}

	/**
	 * Of its arguments only plat is used. It is sent as MSG_LOGIN through UIHandler, so context
	 * must implement Handler.Callback.
	 */
	public void login(Context context, String plat, String name,
			HashMap<String, Object> userInfo) {
		Message msg = new Message();
		msg.what = MSG_LOGIN;
		msg.obj = plat;
		UIHandler.sendMessage(msg, (Handler.Callback) context);
	}

	public void onComplete(Platform plat, int action,
			HashMap<String, Object> res) {
		// Callbacks for other actions are ignored. The completion toast and the login message are
		// queued in that order.
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);
			login(this, plat.getName(), plat.getDb().getUserId(), res);
		}

	}

	public void onError(Platform plat, int action, Throwable t) {
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
		}
		// Prints the stack for every action, but only user-info failures show the error toast.
		t.printStackTrace();

	}

	protected void onDestroy() {
		super.onDestroy();
		// The platform stays for sign-out, built on the application; it no longer reports here.
		if (MyActivity.sharePlatform != null)
			MyActivity.sharePlatform.setPlatformActionListener(null);
	}

	public void onCancel(Platform plat, int action) {
		if (action == Platform.ACTION_USER_INFOR) {
			// Only user-info cancels show the cancel toast and close the dialog.
			UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
		}

	}

}
