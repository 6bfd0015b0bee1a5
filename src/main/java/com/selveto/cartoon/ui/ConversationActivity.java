/*
 * Runs the feedback conversation screen. onCreate gets the default conversation from the feedback
 * agent and builds the message list with a header that starts hidden. It attaches ReplyAdapter
 * plus touch and scroll listeners and starts a sync through ReplySyncListener. An optional
 * "content" extra pre-fills the message input, and the send and close buttons get listeners that
 * are given this activity. When the "editGuide" flag is set, a nickname dialog is built whose save
 * button goes to NicknameSaveListener. Any exception during this setup is printed and the screen
 * finishes.
 */
package com.selveto.cartoon.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selveto.cartoon.R;
import com.selveto.cartoon.ui.base.BaseActivity;
import com.selveto.cartoon.util.PrefsUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;

/**
 * 会话
 */
public class ConversationActivity extends BaseActivity {

    private static final String logTag = ConversationActivity.class.getName();
    FeedbackAgent feedbackAgent;
    Conversation conversation;
    EditText messageInput;
    String draft;
    ReplyAdapter messageAdapter;
    private String initialContent;

    Dialog guideDialog;
    boolean showGuide;
    EditText guideEditFirst;
    EditText guideEditSecond;
    int pendingCount;
    /**
     * 会话列表头部隐藏部分高度
     */
    int headerHeight;
    /**
     * The header's top padding as laid out, read before the negative padding replaces it.
     */
    int headerPaddingTop;
    String pendingText = "";
    /**
     * 发送消息列表
     */
    ListView messageList;
    RelativeLayout headerView;

    /**
     * Empty: all view setup happens in onCreate.
     */
    @Override
    protected void findViewById() {
    }

    @Override
    protected void initView() {
    }

    /**
     * Sync results go to a ReplySyncListener given this activity.
     */
    final void syncConversation() {
        ReplySyncListener listener = new ReplySyncListener(this);
        conversation.sync(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conversation_layout);
        try {
            feedbackAgent = new FeedbackAgent(this);
            conversation = feedbackAgent.getDefaultConversation();
            Bundle messageBundle = getIntent().getExtras();
            if (messageBundle != null) {
                initialContent = messageBundle.getString("content");
                Log.w("dev", initialContent + "   feedback");
            }
            messageList = (ListView) findViewById(R.id.conversation_message_list);
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            // Inflated against the list without attaching it, so it gets layout params from the
            // list for the measuring below.
            headerView = (RelativeLayout) inflater.inflate(R.layout.conversation_header_layout, messageList, false);
            messageList.addHeaderView(headerView);
            // calculate partial height of header view.
            ViewGroup.LayoutParams p = headerView.getLayoutParams();
            // When params are missing, width defaults to match parent and height to wrap content.
            if (p == null) {
                p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
            int childHeightSpec;
            int lpHeight = p.height;
            // A fixed height is measured exactly; otherwise the header is measured unbounded to
            // get its natural height.
            if (lpHeight > 0) {
                childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
            } else {
                childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            }
            headerView.measure(childWidthSpec, childHeightSpec);
            headerHeight = headerView.getMeasuredHeight();
            headerPaddingTop = headerView.getPaddingTop();
            // A top padding of minus the measured height pulls the whole header above the list: a
            // 120 px header gets padding -120 and shows nothing.
            headerView.setPadding(headerView.getPaddingLeft(), -(headerHeight), headerView.getPaddingRight(),
                    headerView.getPaddingBottom());
            messageList.setOnTouchListener(new ReplyListTouchListener(this));
            messageList.setOnScrollListener(new ReplyScrollListener(this));
            messageAdapter = new ReplyAdapter(this, this);
            messageList.setAdapter(messageAdapter);
            syncConversation();

            // Reads the "editGuide" flag from the "flat" preferences; the guide dialog exists only
            // when it is true.
            showGuide = PrefsUtil.getFlag(this, "flat", "editGuide");
            if (showGuide) {
                guideDialog = new Dialog(this, R.style.CommonDialog);
                View guideDialogLayout = LayoutInflater.from(this).inflate(R.layout.nickname_save_dialog_view, null);
                guideDialog.setContentView(guideDialogLayout);
                TextView guideText = (TextView) guideDialogLayout.findViewById(R.id.nickname_hint_message);
                SpannableStringBuilder ssb = new SpannableStringBuilder(guideText.getText().toString());
                // Colors only the first character of the hint text green.
                ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_green_color)), 0, 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                guideText.setText(ssb);
                guideEditFirst = (EditText) guideDialogLayout.findViewById(R.id.nickname_input_first);
                guideEditSecond = (EditText) guideDialogLayout.findViewById(R.id.nickname_input_second);
                guideDialogLayout.findViewById(R.id.nickname_save_button).setOnClickListener(new NicknameSaveListener(this));
            }
            findViewById(R.id.conversation_title_close_button).setOnClickListener(new CloseConversationListener(this));
            messageInput = (EditText) findViewById(R.id.conversation_message_input);
            // isEmpty is true for null, so without the extra the input keeps its layout text.
            if (!TextUtils.isEmpty(initialContent)) {
                messageInput.setText(initialContent);
            }
            findViewById(R.id.conversation_message_send_button).setOnClickListener(new SendReplyListener(this));
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics session timing that onResume begins.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟统计时长
        MobclickAgent.onResume(this);
    }

}
