/*
 * Handles the messages that drive the collection list. Message 1 writes the activity's
 * cachedRecords into its tableName and then posts message 0. Message 0 dismisses dialog 0 and
 * rebinds the records. Message 2 dismisses the dialog and shows an unknown-sync-error toast. A
 * write is followed by a rebind only for listType 2 or 3; for any other listType, message 1 sends
 * nothing more.
 */
package com.selveto.cartoon.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.selveto.cartoon.config.DecodeApplication;
import com.selveto.cartoon.cache2.MovieHistoryDb;

  /**
   * 主线程的Handler
   */
  @SuppressLint("HandlerLeak") 
class CollectHandler extends Handler {
	  
	  /**
	   * The owning activity, whose handler, db, listType and record fields every case reads.
	   */
	  final CollectActivity activity;
	  
	  CollectHandler(CollectActivity activity){
		  this.activity = activity;
	  }

    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case 0:
        	Log.w("devlog", "comm");
          activity.tryDismissDialog(0);
          activity.bindRecords();
          break;
        case 1:
          // listType 2 adds to the table without clearing it, and message 0 follows whether or not
          // rows were inserted; so it does for listType 3, which replaces the table.
          if (activity.listType == 2) {
            if (activity.db.insertAll(activity.cachedRecords, activity.tableName) > 0) {
              activity.handler.sendEmptyMessage(0);
            }else{
              activity.handler.sendEmptyMessage(0);
            }
          } else if (activity.listType == 3) {
            // The insert runs whichever way clearTable reports, so a table with no rows to remove
            // is still filled.
            if (MovieHistoryDb.clearTable(activity.tableName) > 0) {
              if (activity.db.insertAll(activity.cachedRecords, activity.tableName) > 0) {
                activity.handler.sendEmptyMessage(0);
              }else{
                activity.handler.sendEmptyMessage(0);
              }
            } else {
              if (activity.db.insertAll(activity.cachedRecords, activity.tableName) > 0) {
                activity.handler.sendEmptyMessage(0);
              }else{
                activity.handler.sendEmptyMessage(0);
              }
            }
          }
          break;
        case 2:
          activity.tryDismissDialog(0);
          DecodeApplication.showToast(activity,
              "同步数据出现未知错误,您可以反馈给我们.");
          break;
        default:
          break;
      }
    }
  }
