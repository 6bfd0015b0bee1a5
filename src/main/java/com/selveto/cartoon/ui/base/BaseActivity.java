/*
 * Base screen for the app's activities: it drops the window title, builds the loading dialogs that
 * showDialog asks for, and offers shortcuts for starting other activities. Dialog 0 inflates
 * app_loading and starts its background animation at once. Dialog 3 uses maincustomprogressdialog,
 * shows itself, and ties its animation to show and dismiss through AnimationStopListener.
 * Subclasses supply findViewById and initView to look up and fill their views. tryDismissDialog
 * lets callers close a dialog whether or not it was ever shown.
 */
package com.selveto.cartoon.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selveto.cartoon.R;

public abstract class BaseActivity extends Activity {
    public static final String TAG = BaseActivity.class.getSimpleName();

    /**
     * Id passed to showDialog for the centred app_loading dialog; callers such as ChannelMoreView
     * use the literal 0.
     */
    protected static final int DIALOG_ID_PROGRESS = 0;

    @Override
    protected void onCreate(Bundle icicle) {
        // A window feature has to be requested before any content is added to the window, so this
        // runs before super.onCreate and before a subclass calls setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(icicle);
    }

    public TextView titleView;

    /**
     * The platform calls this once per id from showDialog and keeps the returned dialog for later
     * showDialog calls with that id; ids other than 0 and 3 fall through to the default, which
     * yields null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;

        if (id == 0) {
            dialog = new Dialog(BaseActivity.this, R.style.loading_dialog);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.app_loading, null);
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.app_loading_layout);
            layout.getLayoutParams();
            ImageView img = (ImageView) view.findViewById(R.id.app_loading_img);
            ((AnimationDrawable) img.getBackground()).start();
            // A tap outside the dialog does not close it; the back key still can.
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.setContentView(view);
        } else if (id == 3) {
            dialog = new Dialog(BaseActivity.this, R.style.loading_dialog);
            /* 加载dialog视图 */
            View view = LayoutInflater.from(this).inflate(R.layout.maincustomprogressdialog, null);
            dialog.setContentView(view);
            /* 获取组件 */
            TextView textview = (TextView) view.findViewById(R.id.loading_text);
            ImageView spaceshipImage = (ImageView) view.findViewById(R.id.loading_img);
            // 加载动画
            AnimationDrawable spaceshipAnimation = (AnimationDrawable) spaceshipImage.getBackground();

            textview.setText("正在加载视频...");
            /* 开启动画 */
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog.show();
            // Started after show; the dismiss listener stops it again, and starts it when the kept
            // dialog shows once more.
            spaceshipAnimation.start();
            // 动画结束事件
            dialog.setOnDismissListener(new AnimationStopListener(this, spaceshipAnimation));
            dialog.setOnShowListener(new AnimationStopListener(this, spaceshipAnimation));
        } else {
            dialog = super.onCreateDialog(id);
        }
        return dialog;
    }

    /**
     * Overload with a text argument that only knows id 1, building the same centred, animated
     * app_loading dialog as id 0 and passing every other id to the platform's onCreateDialog.
     * showDialog never reaches it, so a caller must show the returned dialog itself.
     */
    protected Dialog onCreateDialog(int id, String progress) {
        Dialog dialog = null;
        if (id == 1) {
            dialog = new Dialog(BaseActivity.this, R.style.loading_dialog);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.app_loading, null);
            ImageView img = (ImageView) view.findViewById(R.id.app_loading_img);
            ((AnimationDrawable) img.getBackground()).start();
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.setContentView(view);
        } else {
            dialog = super.onCreateDialog(id);
        }
        return dialog;
    }

    /**
     * Finds and stores references to the components that make up the UI.
     */
    protected abstract void findViewById();

    /**
     * Populates the UI components with data and listeners.
     */
    protected abstract void initView();


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {

        super.onStop();
    }

    /**
     * Stores type under the "back" key of the default shared preferences; commit writes
     * synchronously.
     */
    private void saveTrackingMode(int type) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        prefs.edit()
             .putInt("back", type).commit();
    }

    /**
     * dismissDialog throws when no dialog with this id was created through showDialog; the
     * exception is swallowed so callers may dismiss unconditionally.
     */
    public void tryDismissDialog(int id) {
        try {
            dismissDialog(id);
        } catch (Exception ex) {
        }
    }

    /**
     * Starts the given class through an explicit intent and copies extras only when they are
     * non-null; the String overloads build an implicit intent from an action name instead.
     */
    protected void openActivity(Class<?> className, Bundle extras) {
        Intent intent = new Intent(this, className);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }


    protected void openActivity(String actionName, Bundle extras) {
        Intent intent = new Intent(actionName);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    protected void openActivity(String actionName) {
        openActivity(actionName, null);
    }

    protected void openActivity(Class<?> className) {
        openActivity(className, null);
    }

}
