// Stand-in for ShareSDK's resource helper (cn.sharesdk.framework.utils.R): only the cache folder.
package cn.sharesdk.framework.utils;

import android.content.Context;

import java.io.File;

public class R {
	/** An existing folder under the app cache, ending in "/". */
	public static String getCachePath(Context context, String category) {
		File dir = new File(context.getCacheDir(), category == null ? "ShareSDK" : category);
		dir.mkdirs();
		return dir.getAbsolutePath() + "/";
	}
}
