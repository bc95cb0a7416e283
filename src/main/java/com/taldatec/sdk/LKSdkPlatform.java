/*
 * Keeps the account SDK's setup and session wiring in one singleton. init stores the activity,
 * game id and app key, and the key later seeds the encryption used when binding an account. login
 * opens WrapperActivity, which reads the orientation set here and answers the listeners stored in
 * UserInforApplication. onBindAccount shows a form on the init activity and checks its input. It
 * then sends the current and new passwords, encrypted with one shared timestamp, through a
 * ConnectThread, and moves the answer to the UI thread before the bind listener sees it.
 */
package com.taldatec.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.base.Crypto;
import com.lk.sdk.Utils;
import com.taldatec.sdk.listener.LKBindAccountListener;
import com.taldatec.sdk.listener.LKInitListener;
import com.taldatec.sdk.listener.LKLoginListener;
import com.taldatec.sdk.listener.LKSendRegisterListener;
import com.taldatec.sdk.platform.LkAppInfor;
import com.taldatec.sdk.util.ConnectContent;
import com.taldatec.sdk.util.ConnectThread;
import com.taldatec.sdk.util.ResourceManager;
import com.taldatec.sdk.util.TaldaTecUtils;
import com.taldatec.sdk.util.UserInforApplication;
import com.taldatec.sdk.widget.WrapperActivity;
import com.taldatec.util.Base64;

import java.util.Vector;

/**
 * The account SDK's entry: init, the login screen, logout and binding a visitor's account.
 */
public class LKSdkPlatform {
	private static final LKSdkPlatform _instance = new LKSdkPlatform();

	/**
	 * Set only by init; onBindAccount needs it for the dialog, the toasts, the encryption calls
	 * and the UI-thread posts, so init must run first.
	 */
	private Activity mActivity;
	private int mScreenOrientation = 0;
	private LKBindAccountListener mBindAccountListener;

	public static LKSdkPlatform getInstance() {
		return _instance;
	}

	/**
	 * Success is reported at once, on the caller's thread, whatever id and key are passed.
	 */
	public void init(Activity activity, String gameId, String appKey, LKInitListener listener) {
		mActivity = activity;
		LkAppInfor.getInstance().setmAppId(gameId);
		LkAppInfor.getInstance().setmAppKey(appKey);
		listener.onSuccess("init " + gameId);
	}

	/**
	 * 1 portrait, 0 landscape: the values of ActivityInfo's SCREEN_ORIENTATION_PORTRAIT and
	 * SCREEN_ORIENTATION_LANDSCAPE, which WrapperActivity requests.
	 */
	public void setScreenOrientation(int orientation) {
		mScreenOrientation = orientation;
	}

	public int getScreenOrientation() {
		return mScreenOrientation;
	}

	public void setLoginListener(LKLoginListener listener) {
		UserInforApplication.getInstance().setmLoginListener(listener);
	}

	public void setRegisterAccount(LKSendRegisterListener listener) {
		UserInforApplication.getInstance().setmSendRegisterListener(listener);
	}

	public void setBindAccount(LKBindAccountListener listener) {
		mBindAccountListener = listener;
	}

	/**
	 * The login listener must be set before this, because cancelling the login form calls it; the
	 * orientation is read when the screen is created.
	 */
	public void login(Activity activity) {
		activity.startActivity(new Intent(activity, WrapperActivity.class));
	}

	/**
	 * Ends the session; no screen is closed.
	 */
	public void logoutquit(Activity activity, String params) {
		// Only the in-memory session is cleared; the sign-in rows saved through DBManager are not
		// touched here.
		UserInforApplication.getInstance().setmToken(null);
		UserInforApplication.getInstance().setLogin(false);
	}

	/**
	 * Shows, on the activity given to init, the form that binds the current visitor to an e-mail
	 * account and a password.
	 */
	public void onBindAccount() {
		final Dialog form = new Dialog(mActivity, ResourceManager.lk_sdk_dialog_style);
		form.setContentView(ResourceManager.lk_sdk_bind_xml);
		final View view = form.getWindow().getDecorView();
		view.findViewWithTag("lk_bind_ok").setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String email = ((EditText) view.findViewWithTag("lk_bind_email")).getText().toString().trim();
				String password = ((EditText) view.findViewWithTag("lk_bind_password")).getText().toString();
				// The e-mail is trimmed but the password is not, so spaces count in it; a failed
				// check shows the illegal-input hint and leaves the form open.
				if (!TaldaTecUtils.checkEmail(email) || password.isEmpty()) {
					Toast.makeText(mActivity, ResourceManager.lk_sdk_input_illegal_hint, Toast.LENGTH_SHORT).show();
					return;
				}
				bindAccount(form, email, password);
			}
		});
		form.show();
	}

	/**
	 * Builds the request body in a fixed order: passport name, encrypted current password, new
	 * e-mail, encrypted new password, device id. Both passwords use the same time string; for
	 * example, time 1000 and password abc are encrypted as the text 1000:abc.
	 */
	private void bindAccount(final Dialog form, String email, String password) {
		UserInforApplication user = UserInforApplication.getInstance();
		String time = String.valueOf(TaldaTecUtils.getNowTime());
		Vector<Object> params = new Vector<Object>();
		params.add(user.getmPassportName());
		params.add(Base64.encodeBytes(Crypto.generateKey(mActivity, user.getPassword(), time), Base64.DONT_BREAK_LINES));
		params.add(email);
		params.add(Base64.encodeBytes(Crypto.generateKey(mActivity, password, time), Base64.DONT_BREAK_LINES));
		params.add(Utils.id(mActivity));
		new ConnectThread(ConnectContent.BIND_ACCOUNT, params, new LKBindAccountListener() {
			@Override
			public void onSuccess(final String msg) {
				// ConnectThread calls back on its own thread, so the dialog and listener work is
				// posted to the UI thread.
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Clears the visitor flag so that the session now counts as a bound
						// account.
						UserInforApplication.getInstance().setmVisotor(false);
						form.dismiss();
						if (mBindAccountListener != null) {
							mBindAccountListener.onSuccess(msg);
						}
					}
				});
			}

			@Override
			public void onFailed(final int errCode) {
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (mBindAccountListener != null) {
							mBindAccountListener.onFailed(errCode);
						}
					}
				});
			}
		}, mActivity).start();
	}
}
