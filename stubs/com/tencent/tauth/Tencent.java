// Stand-in for the Tencent QQ sign-in SDK (com.tencent.tauth.Tencent). It signs nobody in by
// itself: a test or a try sets Tencent.login (the login answer, with openid and access_token) and
// Tencent.userInfo (the get_simple_userinfo answer); with no login answer the user cancels.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.open.NetworkUnavailableException;

import org.json.JSONObject;

public class Tencent {
	public static JSONObject login, userInfo;

	private boolean session;

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	/**
	 * Answers at once from the static login with no sign-in screen, where the real SDK opens QQ
	 * sign-in and reports later.
	 */
	public int login(Activity activity, String scope, IUiListener listener) {
		if (login == null) {
			listener.onCancel();
			return 0;
		}
		session = true;
		listener.onComplete(login);
		return 0;
	}

	public boolean isSessionValid() {
		return session;
	}

	public void requestAsync(String graphPath, Bundle params, String httpMethod, IRequestListener listener,
			Object state) {
		if (!session || userInfo == null)
			listener.onNetworkUnavailableException(new NetworkUnavailableException(graphPath), state);
		else
			listener.onComplete(userInfo, state);
	}

	public void logout(Context context) {
		session = false;
	}
}
