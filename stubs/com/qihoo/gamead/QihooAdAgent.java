// Stand-in for the Qihoo ad wall (com.qihoo.gamead.QihooAdAgent): no ads are fetched; loadAd
// only counts that the wall was asked for.
package com.qihoo.gamead;

import android.content.Context;

public class QihooAdAgent {
	public static int adRequests;

	public static void init(Context context) {
	}

	public static void disablePush(Context context) {
	}

	public static void loadAd(Context context) {
		adRequests++;
	}
}
