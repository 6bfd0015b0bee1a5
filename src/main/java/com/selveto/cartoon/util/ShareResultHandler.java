/*
 * Turns ShareHelper's result codes into long toasts using the helper's context: 1 from onComplete,
 * 2 from onError, 3 from onCancel. Any other code is ignored.
 */
package com.selveto.cartoon.util;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class ShareResultHandler extends Handler {
    final ShareHelper owner;

    ShareResultHandler(ShareHelper helper) {
        super();
        owner = helper;
    }

    @Override
    public final void handleMessage(Message message) {
        // If the handler thread is interrupted, the message is dropped and no toast is shown.
        if (Thread.currentThread().isInterrupted()) {
            return;
        } else {
            switch (message.what) {
            case 1:
                Toast.makeText(owner.context, "分享成功", Toast.LENGTH_LONG).show();
                break;
            case 2:
                Toast.makeText(owner.context, "分享失败", Toast.LENGTH_LONG).show();
                break;
            case 3:
                Toast.makeText(owner.context, "取消分享", Toast.LENGTH_LONG).show();
                break;
            default:
                break;
            }
        }
    }
}
