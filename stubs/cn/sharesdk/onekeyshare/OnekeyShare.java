// Stand-in for ShareSDK's one-key share dialog (cn.sharesdk.onekeyshare.OnekeyShare). It keeps
// what is shared in OnekeyShare.last and answers through the callback with OnekeyShare.answer:
// the user's choice a test or a try sets (1 shared, 2 failed, otherwise cancelled).
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

public class OnekeyShare {
	public static int answer = 0;
	public static OnekeyShare last;

	public String title, titleUrl, text, imagePath, imageUrl, url, comment, site;
	private PlatformActionListener callback;

	public void setNotification(int icon, String title) {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public void setVenueName(String venueName) {
	}

	public void setVenueDescription(String venueDescription) {
	}

	public void setLatitude(float latitude) {
	}

	public void setLongitude(float longitude) {
	}

	public void setSilent(boolean silent) {
	}

	public void disableSSOWhenAuthorize() {
	}

	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	/**
	 * No share dialog is shown: the callback fires at once on the caller's thread. The real
	 * OnekeyShare lets the user pick a platform and reports afterwards.
	 */
	public void show(Context context) {
		last = this;
		if (callback == null)
			return;
		if (answer == 1)
			callback.onComplete(null, 9, new HashMap<String, Object>());
		else if (answer == 2)
			callback.onError(null, 9, new Exception("share failed"));
		else
			callback.onCancel(null, 9);
	}

	public void canceledSDK() {
	}
}
