/*
 * Builds and shows a ShareSDK one-key share dialog for a comic or for the app itself, then turns
 * the platform's result callbacks into toasts. share fills an OnekeyShare from the constructor
 * values. An empty image URL picks the app-wide variant with the launcher icon; otherwise the
 * comic variant uses the remote image. An empty page URL falls back to a fixed site link. The
 * helper registers itself as the callback, and onComplete, onError and onCancel post codes 1, 2
 * and 3 to a ShareResultHandler that shows the toast.
 */
package com.selveto.cartoon.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.selveto.cartoon.R;

import java.util.HashMap;

public final class ShareHelper implements PlatformActionListener {

    public Handler handler;
    /**
     * This field is static, so it is shared by every ShareHelper.
     */
    public static OnekeyShare activeShare = null;
    private String shareName;
    private String imageUrl;
    private String pageUrl;
    private String extraText;
    Context context;
    private int shareState = 0;
    private String shareTitle = "";
    private String shareType = "";

    public ShareHelper(Context context, String shareName, String imageUrl,
            String pageUrl, String extraText) {
        // A Handler built with no arguments binds to the constructing thread's Looper, so the
        // helper must be created on a thread with a Looper. Result toasts then run there.
        handler = new ShareResultHandler(this);
        this.context = context;
        this.shareName = shareName;
        this.imageUrl = imageUrl;
        this.pageUrl = pageUrl;
        this.extraText = extraText;
    }

    public final void share() {
        // When activeShare is set, this call only cancels that share through canceledSDK and opens
        // no new dialog.
        if (activeShare != null) {
            activeShare.canceledSDK();
        } else {
            OnekeyShare oks = new OnekeyShare();
            oks.setNotification(R.drawable.ic_launcher,
                    context.getResources().getString(R.string.app_name));
            // equals is called on imageUrl and pageUrl, so both must be non-null; the empty string
            // selects each fallback.
            if (imageUrl.equals("")) {
                oks.setTitle(context.getResources().getString(R.string.app_name));
                Bitmap bitmap = BitmapFactory.decodeResource(
                        context.getResources(), R.drawable.ic_launcher);
                // The launcher icon is written out through BitmapUtil.saveToFile, and the result
                // is given as the image path, while the comic case passes a remote URL.
                oks.setImagePath(BitmapUtil.saveToFile(bitmap));
                // shareType and shareTitle record the variant chosen: "1" with the app name for
                // the app share, "2" with the comic name for the comic share.
                shareType = "1";
                shareTitle = context.getResources().getString(R.string.app_name);
            } else {
                oks.setTitle(shareName
                        + " "
                        + "在线观看"
                        + " — "
                        + context.getResources().getString(R.string.app_name));
                shareTitle = shareName;
                // shareName is replaced by the comic description from the app_share_comic_desc
                // template, so the share text below is that description. In the app variant the
                // text stays the plain name.
                shareName = String
                        .format(context.getResources().getString(
                                R.string.app_share_comic_desc), shareName);
                oks.setImageUrl(imageUrl);
                shareType = "2";
            }
            oks.setText(shareName);
            if (pageUrl.equals("")) {
                oks.setTitleUrl("http://www.comic-portal.example");
                oks.setUrl("http://www.comic-portal.example");
            } else {
                // The page id is put into the app_share_url template, and the result serves as
                // both the title link and the share link.
                pageUrl = String.format(context.getResources().getString(
                        R.string.app_share_url), pageUrl);
                oks.setTitleUrl(pageUrl);
                oks.setUrl(pageUrl);
            }
            oks.setComment(context.getResources().getString(
                    R.string.app_share_comment));
            oks.setSite(context.getResources().getString(R.string.app_name));
            // The venue name, description and coordinates are constants, the same for every share.
            oks.setVenueName("示例漫画");
            oks.setVenueDescription("This is a beautiful place!");
            oks.setLatitude(23.056082f);
            oks.setLongitude(113.38571f);
            oks.setSilent(false);
            oks.disableSSOWhenAuthorize();
            // Registering this helper routes the platform's results to the three callbacks below.
            oks.setCallback(this);
            oks.show(context);
        }
    }

    @Override
    public final void onCancel(Platform platform, int action) {
        // Codes 1, 2 and 3 mean complete, error and cancel, and must match the cases in
        // ShareResultHandler.
        Message message = new Message();
        message.what = 3;
        handler.sendMessage(message);
    }

    @Override
    public final void onComplete(Platform platform, int action,
            HashMap<String, Object> response) {
        Log.d(this.getClass().getSimpleName(), response.toString());
        Message message = new Message();
        message.what = 1;
        handler.sendMessage(message);
    }

    @Override
    public final void onError(Platform platform, int action, Throwable error) {
        error.printStackTrace();
        Message message = new Message();
        message.what = 2;
        handler.sendMessage(message);
    }
}
