// Stand-in for ShareSDK's sign-in platform (cn.sharesdk.framework.Platform). It signs nobody in by
// itself: a test or a try puts the account the platform would answer into Platform.accounts; with
// none, showUser reports a cancel.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public abstract class Platform {
	public static final int ACTION_USER_INFOR = 8;
	/** The account each platform (by name) answers with; empty means the user cancels. */
	public static final Map<String, PlatformDb> accounts = new HashMap<String, PlatformDb>();

	private final String name;
	private PlatformActionListener listener;
	private PlatformDb db = new PlatformDb(null, null, null, null, null);

	protected Platform(Context context, String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public PlatformDb getDb() {
		return db;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void SSOSetting(boolean disabled) {
	}

	/**
	 * Answers at once on the caller's thread from accounts, where the real platform asks its
	 * service for the user and calls back later.
	 */
	public void showUser(String account) {
		PlatformDb answer = accounts.get(name);
		if (answer == null) {
			listener.onCancel(this, ACTION_USER_INFOR);
			return;
		}
		db = answer;
		HashMap<String, Object> res = new HashMap<String, Object>();
		res.put("id", answer.getUserId());
		res.put("nickname", answer.getUserName());
		listener.onComplete(this, ACTION_USER_INFOR, res);
	}

	public void removeAccount() {
		db = new PlatformDb(null, null, null, null, null);
	}
}
