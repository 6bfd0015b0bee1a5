/*
 * Handles the QQ login result for a LoginActivity. On completion it copies the openid and access
 * token into the activity and asks it to build the profile, then runs doComplete, which subclasses
 * override. On error or cancel it shows a toast and closes the progress dialog.
 */
package cn.sharesdk.login.tpl;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

class BaseUiListener implements IUiListener {
	final LoginActivity activity;

	BaseUiListener(LoginActivity activity) {
		this.activity = activity;
	}

	protected void doComplete(JSONObject values) {
	}

	@Override
	public void onComplete(JSONObject response) {
		activity.QQjson = response;
		activity.other_client_name = "QQ";
		// Without an openid no field is touched, yet doComplete still runs.
		if (activity.QQjson.has("openid")) {
			try {
				activity.user_id_str = activity.QQjson.getString("openid");
				activity.userToken = activity.QQjson.getString("access_token");
				activity.getUserInfo();
				activity.count++;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		doComplete(response);
	}

	@Override
	public void onError(UiError e) {
		UserUtil.toastMessage(activity, "登录失败: " + e.errorDetail);
		UserUtil.dismissDialog();
		activity.tryDismissDialog(0);
	}

	@Override
	public void onCancel() {
		UserUtil.toastMessage(activity, "取消登录: ");
		UserUtil.dismissDialog();
		activity.tryDismissDialog(0);
	}
}
