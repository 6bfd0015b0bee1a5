/*
 * Edits the contact detail kept by the feedback agent. onCreate looks up its views and fills the
 * input with the saved "plain" contact. If a save time exists, it is shown after the
 * contact_lastupdate text. When no contact is saved, the input takes focus and the soft keyboard
 * is forced open. The back and submit buttons get ContactSubmitListener and ContactSaveListener,
 * each given this activity, and exitWithAnimation finishes with a slide transition.
 */
package com.selveto.cartoon.ui;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selveto.cartoon.R;
import com.selveto.cartoon.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 联系人
 */
public class ContactActivity extends BaseActivity {

    FeedbackAgent feedbackAgent;
    EditText contactInput;
    private ImageView backButton;
    private ImageView submitButton;
    private TextView lastUpdateText;

    @SuppressLint("NewApi")
    final void exitWithAnimation() {
        finish();
        if (Build.VERSION.SDK_INT > 4) {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    /**
     * Empty: onCreate looks up its views itself.
     */
    @Override
    protected void findViewById() {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_layout);
        feedbackAgent = new FeedbackAgent(this);
        backButton = (ImageView) findViewById(R.id.contact_title_back_button);
        submitButton = (ImageView) findViewById(R.id.contact_title_submit_button);
        contactInput = (EditText) findViewById(R.id.contact_input);
        lastUpdateText = (TextView) findViewById(R.id.contact_last_update_text);
        // 加载本地已保存的联系信息
        try {
            // A first-time user has no saved user info, and so no contact.
            String c = feedbackAgent.getUserInfo() == null ? null
                    : feedbackAgent.getUserInfo().getContact().get("plain");
            contactInput.setText(c);
            // A value of 0 or less means no save time is known, so the label is hidden.
            long lastUpdation = feedbackAgent.getUserInfoLastUpdateAt();
            if (lastUpdation > 0) {
                String lastUpdateInfo = getResources().getString(R.string.contact_lastupdate);
                Date d = new Date(lastUpdation);
                // Formatted with the device's default locale and time zone.
                String time = SimpleDateFormat.getDateTimeInstance().format(d);
                lastUpdateText.setText(lastUpdateInfo + time);
                lastUpdateText.setVisibility(View.VISIBLE);
            } else {
                lastUpdateText.setVisibility(View.GONE);
            }
            // isEmpty treats null as empty, so a first-time user also gets the focus and keyboard.
            if (TextUtils.isEmpty(c)) {
                contactInput.requestFocus();
                // 弹起软键盘
                InputMethodManager manager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
                if (manager != null) {
                    manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        backButton.setOnClickListener(new ContactSubmitListener(this));
        submitButton.setOnClickListener(new ContactSaveListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟统计时长
        MobclickAgent.onResume(this);
    }
}
