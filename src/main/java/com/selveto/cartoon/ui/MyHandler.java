package com.selveto.cartoon.ui;

import android.os.Handler;
import android.os.Message;

import com.selveto.cartoon.config.DecodeApplication;

  class MyHandler extends Handler {

	  final MyActivity activity;
	  
	  MyHandler(MyActivity activity){
		  this.activity = activity;
	  }
	  
    /**
     * Message 1 refreshes user info, message 2 pulls the server lists and message 3 shows a sync
     * error toast; other values are ignored.
     */
    public void handleMessage(Message msg) {
      if (msg.what == 1) {
        activity.refreshUserInfo();
      } else if (msg.what == 2) {
        activity.loadUserLists();
      } else if(msg.what == 3){
        DecodeApplication.showToast(activity,
            "出现错误,未能同步到数据,您可以反馈给我们。");
      }
    }
  }
