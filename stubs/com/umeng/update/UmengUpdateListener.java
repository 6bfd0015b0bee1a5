// Stand-in for Umeng update's callback (com.umeng.update.UmengUpdateListener): 0 update, 1 none.
package com.umeng.update;

public interface UmengUpdateListener {
	void onUpdateReturned(int status, UpdateResponse response);
}
