/*
 * Shows the account login form as a dialog over an otherwise bare activity, in the orientation
 * LKSdkPlatform holds. The login button checks that both fields are filled, stores them in the
 * session and opens the logging-in dialog. The visitor button opens that dialog in visitor mode
 * and passes the form along. Cancelling the form reports code 2 to the login listener and finishes
 * the activity, and onDestroy dismisses the form so that its window goes away with the activity.
 */
package com.taldatec.sdk.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.taldatec.sdk.LKSdkPlatform;
import com.taldatec.sdk.playfun.ui.PlayFunLoginingDialog;
import com.taldatec.sdk.util.ResourceManager;
import com.taldatec.sdk.util.UserInforApplication;

/**
 * The SDK's login screen: a form with account, password, a login button and a visitor button.
 */
public class WrapperActivity extends Activity {
	/**
	 * The code the login listener's onFailed receives when the user backs out of the form.
	 */
	private static final int LOGIN_CANCEL = 2;

	private Dialog mForm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(LKSdkPlatform.getInstance().getScreenOrientation());
		mForm = new Dialog(this, ResourceManager.lk_sdk_dialog_style);
		mForm.setContentView(ResourceManager.lk_sdk_login_xml);
		final View view = mForm.getWindow().getDecorView();
		view.findViewWithTag("lk_login").setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String account = ((EditText) view.findViewWithTag("lk_account")).getText().toString().trim();
				// Unlike the account, the password is not trimmed, so spaces around it are kept.
				String password = ((EditText) view.findViewWithTag("lk_password")).getText().toString();
				if (account.isEmpty() || password.isEmpty()) {
					Toast.makeText(WrapperActivity.this, ResourceManager.lk_sdk_input_illegal_hint,
							Toast.LENGTH_SHORT).show();
					return;
				}
				UserInforApplication.getInstance().setmPassportName(account);
				UserInforApplication.getInstance().setPassword(password);
				new PlayFunLoginingDialog(WrapperActivity.this).show();
			}
		});
		view.findViewWithTag("lk_visitor").setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new PlayFunLoginingDialog(WrapperActivity.this, mForm, true).show();
			}
		});
		mForm.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				UserInforApplication.getInstance().getmLoginListener().onFailed(LOGIN_CANCEL);
				finish();
			}
		});
		mForm.show();
	}

	@Override
	protected void onDestroy() {
		mForm.dismiss();
		super.onDestroy();
	}
}
