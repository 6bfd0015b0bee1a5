/*
 * Lets a signed-in user edit nickname and gender, save them on the server, or sign out.
 * findViewById fills the form from the global DecodeApplication.userProfile. hasChange compares
 * the form against that profile and sets the name and sex fields, which save then sends through
 * CartoonApi.editUserInfo. Leaving with changes and signing out both use one shared dialog, whose
 * buttons get fresh ConfirmOnClick and CancelOnClick listeners tagged "save" or "exit" each time
 * it opens.
 */
package cn.sharesdk.login.tpl;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.selveto.cartoon.R;
import com.selveto.cartoon.api.CartoonApi;
import com.selveto.cartoon.bean.Profile;
import com.selveto.cartoon.config.DecodeApplication;
import com.selveto.cartoon.ui.MyActivity;
import com.selveto.cartoon.ui.TabCutActivity;
import com.selveto.cartoon.ui.base.BaseActivity;
import com.selveto.cartoon.view.DefinitionEditText;

import org.json.JSONException;
import org.json.JSONObject;

public class UserManageActivity extends BaseActivity implements View.OnClickListener {

	private RadioButton rb_man;
	private RadioButton rb_woman;
	private ImageView iv_icon;
	private EditText et_name;
	private String name;
	private String sex;

	/**
	 * Also stores the trimmed name and the radio choice in name and sex, which save relies on, so
	 * it must run before save. It expects DecodeApplication.userProfile to be set. For example,
	 * "Tom " against nickname "Tom" with the same gender gives false. An empty name always gives
	 * false, even when the gender changed.
	 */
	private boolean hasChange() {
		name = (et_name.getText() + "").trim();
		if (rb_man.isChecked()) {
			sex = "男";
		} else {
			sex = "女";
		}
		if (!TextUtils.isEmpty(name)
				&& (!name.equals(DecodeApplication.userProfile.getNickname()) || !sex
						.equals(DecodeApplication.userProfile.getGender())))
			return true;
		return false;
	}

	/**
	 * Sends the name and sex from the last hasChange call. On both paths hasChange has already run
	 * from onClick.
	 */
	final void save() {
		showDialog(0);
		Profile profile = new Profile();
		String userId = DecodeApplication.userProfile.getUserId();
		Log.w("yang", name + "   name ....   ");
		profile.setUserId(userId);
		profile.setNickname(name);
		profile.setGender(sex);
		CartoonApi.editUserInfo(profile,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							// The dialog closes as soon as isSuccess is read. If the answer is not
							// "0", the page stays open with no message.
							tryDismissDialog(0);
							if (response.getString("isSuccess").equals("0")) {
								String nickname = response
										.getString("appnickname");
								String gender = response.getString("appsex");
								DecodeApplication.userProfile
										.setNickname(nickname);
								DecodeApplication.userProfile.setGender(gender);
								UserUtil.saveUserId(
										UserManageActivity.this,
										TabCutActivity.currentUserCode + ";" + TabCutActivity.currentUserId,
										"userCodeId");
								// Uses the same key as LoginActivity, but the value is
								// nickname;userId;avatar;gender; with an empty last slot where
								// LoginActivity stores the token.
								UserUtil.saveUserId(
										UserManageActivity.this,
										nickname
												+ ";"
												+ userId
												+ ";"
												+ DecodeApplication.userProfile
														.getAvatar() + ";"
												+ gender + ";",
										TabCutActivity.currentUserCode + "name");
								MyActivity.loginStatus = "save";
								finish();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							tryDismissDialog(0);
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						error.printStackTrace();
						tryDismissDialog(0);
					}
				});
	}

	Dialog dialog;

	/**
	 * Built once in initView. onClick only changes the message, the confirm text and both
	 * listeners before each show.
	 */
	private void setDialog() {
		dialog = new Dialog(this, R.style.AlertDialog);
		View view = LayoutInflater.from(this)
				.inflate(R.layout.dialog_alert, null);
		dialog.setContentView(view);
		TextView title = (TextView) view.findViewById(R.id.title);
		title.setText("提示");
		tv_message = (TextView) view.findViewById(R.id.tv_message);
		btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
		btn_confirm = (Button) view.findViewById(R.id.btn_confirm);
	}

	private TextView tv_message;
	private Button btn_cancel;
	private Button btn_confirm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usmg_activity);
		findViewById();
		initView();
	}

	@Override
	protected void findViewById() {
		iv_icon = (ImageView) findViewById(R.id.iv_icon);
		rb_man = (RadioButton) findViewById(R.id.rb_man);
		rb_woman = (RadioButton) findViewById(R.id.rb_woman);
		et_name = (DefinitionEditText) findViewById(R.id.et_name);
		// Without a global profile the form stays blank and no gender is checked.
		if (DecodeApplication.userProfile != null) {
			if (!TextUtils.isEmpty(DecodeApplication.userProfile.getNickname())) {
				et_name.setText(DecodeApplication.userProfile.getNickname());
			}
			if (!TextUtils.isEmpty(DecodeApplication.userProfile.getAvatar())) {
				// An empty avatar or one of just "/" or "\" is skipped. Otherwise Volley's
				// ImageLoader shows defult_head while loading and sets no error image.
				if (!DecodeApplication.userProfile.getAvatar().equals("/")
						&& !DecodeApplication.userProfile.getAvatar().equals(
								"\\")) {
					ImageListener imageListenerIcon = ImageLoader
							.getImageListener(iv_icon,
									R.drawable.defult_head, 0);
					DecodeApplication.imageLoader.get(
							DecodeApplication.userProfile.getAvatar(),
							imageListenerIcon);
				}
			}
			if (!TextUtils.isEmpty(DecodeApplication.userProfile.getGender())) {
				// 男 or "m" checks man, and any other non-empty value checks woman. An empty gender
				// leaves both unchecked, which hasChange then reads as 女.
				if (DecodeApplication.userProfile.getGender().equals("男")
						|| DecodeApplication.userProfile.getGender().equals("m")) {
					rb_man.setChecked(true);
				} else {
					rb_woman.setChecked(true);
				}
			}
		}
	}

	@Override
	protected void initView() {
		findViewById(R.id.btn_h_commit).setOnClickListener(this);
		findViewById(R.id.btn_h_back).setOnClickListener(this);
		findViewById(R.id.btn_exit).setOnClickListener(this);
		setDialog();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_h_back:
			// Leaving with changes asks first: confirm saves and cancel discards and finishes.
			if (hasChange()) {
				tv_message.setText("是否保存已修改的信息?");
				btn_confirm.setText("保存");
				btn_confirm.setOnClickListener(new ConfirmOnClick("save"));
				btn_cancel.setOnClickListener(new CancelOnClick("save"));
				dialog.show();
			} else {
				finish();
			}
			break;
		case R.id.btn_h_commit:
			// Commit without changes just closes the page, so nothing is sent.
			if (hasChange()) {
				save();
			} else {
				finish();
			}
			break;
		case R.id.btn_exit:
			tv_message.setText("您确定要退出登录吗?");
			btn_confirm.setText("确定");
			btn_confirm.setOnClickListener(new ConfirmOnClick("exit"));
			btn_cancel.setOnClickListener(new CancelOnClick("exit"));
			dialog.show();
			break;
		default:
			break;
		}

	}

	/** 对话框确认按钮：退出登录或保存修改 **/
	class ConfirmOnClick implements View.OnClickListener {
		private String tag;

		public ConfirmOnClick(String tag) {
			this.tag = tag;
		}

		@Override
		public void onClick(View v) {
			// The dialog closes first. Any tag other than "exit" saves.
			dialog.dismiss();
			if (tag.equals("exit")) {
				MyActivity.logout(UserManageActivity.this);
				finish();
			} else {
				save();
			}
		}
	}

	/** 对话框取消按钮：放弃保存时直接关闭页面 **/
	class CancelOnClick implements View.OnClickListener {
		private String tag;

		public CancelOnClick(String tag) {
			this.tag = tag;
		}

		@Override
		public void onClick(View v) {
			dialog.dismiss();
			// For "exit" the dialog only closes and the user stays signed in on this page.
			if (tag.equals("save"))
				finish();
		}
	}

}
