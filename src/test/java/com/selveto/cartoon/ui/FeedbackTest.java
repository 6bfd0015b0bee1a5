/*
 * Tests the feedback flow: ConversationActivity, reached from MyActivity, sends messages, and the
 * first message opens a nickname dialog whose two fields become the contact stored through
 * FeedbackAgent. ContactActivity later shows that contact and replaces it. send is the shared step
 * that fills the input and taps send.
 */
package com.selveto.cartoon.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import com.selveto.cartoon.AppTest;
import com.selveto.cartoon.R;
import com.umeng.fb.FeedbackAgent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FeedbackTest extends AppTest {

    static void send(ConversationActivity feedback, String text) {
        feedback.messageInput.setText(text);
        feedback.findViewById(R.id.conversation_message_send_button).performClick();
    }

    /**
     * The steps share one test because each depends on what the previous one saved: first no
     * contact, then the contact from the dialog, then its replacement.
     */
    @Test
    public void theFirstMessageAsksForANicknameWhichBecomesTheContactAndLaterOnesGoStraight() {
        // With no contact saved yet, the contact page opens ready for typing.
        ContactActivity first = Robolectric.buildActivity(ContactActivity.class).setup().get();
        assertTrue(first.contactInput.isFocused());
        assertTrue(shadowOf((InputMethodManager) first.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());

        MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
        my.findViewById(R.id.btn_feedback).performClick();
        ConversationActivity feedback = Robolectric.buildActivity(ConversationActivity.class,
                shadowOf(my).getNextStartedActivity()).setup().get();
        ListView list = feedback.findViewById(R.id.conversation_message_list);
        // Text of spaces only counts as empty and is refused with a toast.
        send(feedback, "   ");
        assertEquals("发送内容不能为空。", ShadowToast.getTextOfLatestToast());

        send(feedback, "第5集没有声音");
        // The first real message opens the guide dialog, and saving it with empty fields is
        // refused.
        assertTrue(feedback.guideDialog.isShowing());
        feedback.guideDialog.findViewById(R.id.nickname_save_button).performClick();
        assertEquals("昵称必需填写", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.guideDialog.findViewById(R.id.nickname_input_first)).setText("小明");
        ((EditText) feedback.guideDialog.findViewById(R.id.nickname_input_second)).setText("qq 12345");
        feedback.guideDialog.findViewById(R.id.nickname_save_button).performClick();
        assertFalse(feedback.guideDialog.isShowing());
        // The two fields are joined with " : " into the plain contact, as the expected string
        // shows.
        assertEquals("小明 : qq 12345", new FeedbackAgent(feedback).getUserInfo().getContact().get("plain"));

        send(feedback, "谢谢");
        assertFalse(feedback.guideDialog.isShowing());
        // The message adapter holds the two sent messages, while the list reports 3 entries, one
        // more than the adapter; the input is cleared after each send.
        assertEquals(2, feedback.messageAdapter.getCount());
        assertEquals("", feedback.messageInput.getText().toString());
        assertEquals(3, list.getAdapter().getCount());

        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class).setup().get();
        assertEquals("小明 : qq 12345", contact.contactInput.getText().toString());
        // With a contact saved, the last-update line is visible.
        assertEquals(View.VISIBLE, contact.findViewById(R.id.contact_last_update_text).getVisibility());
        contact.contactInput.setText("邮箱 ming@example.com");
        contact.findViewById(R.id.contact_title_submit_button).performClick();
        assertTrue(contact.isFinishing());
        assertEquals("邮箱 ming@example.com", new FeedbackAgent(feedback).getUserInfo().getContact().get("plain"));
    }
}
