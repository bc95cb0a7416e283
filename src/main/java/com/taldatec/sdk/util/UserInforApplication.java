/*
 * Process-wide session state shared by the login screen, LKSdkPlatform and the bind request.
 * WrapperActivity stores the typed account and password here. bindAccount reads them back to prove
 * the current account and clears the visitor flag when the bind succeeds. logoutquit clears the
 * token and the login flag but keeps the name, password and listeners.
 */
package com.taldatec.sdk.util;

import com.taldatec.sdk.listener.LKLoginListener;
import com.taldatec.sdk.listener.LKSendRegisterListener;

/**
 * The account session: who is signing in, its token and the listeners the login screen answers.
 * A device plays as a visitor until its visitor account is bound.
 */
public class UserInforApplication {
	private static final UserInforApplication _instance = new UserInforApplication();

	private String mPassportName;
	/**
	 * Kept as typed; bindAccount encrypts it only when it builds a request.
	 */
	private String password;
	private String mToken;
	/**
	 * Has no getter, so only this class can read it.
	 */
	private boolean login = false;
	/**
	 * Starts true, so a fresh session counts as a visitor until a bind succeeds.
	 */
	private boolean mVisotor = true;
	private LKLoginListener mLoginListener;
	private LKSendRegisterListener mSendRegisterListener;

	public static UserInforApplication getInstance() {
		return _instance;
	}

	public String getmPassportName() {
		return mPassportName;
	}

	public void setmPassportName(String mPassportName) {
		this.mPassportName = mPassportName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getmToken() {
		return mToken;
	}

	public void setmToken(String mToken) {
		this.mToken = mToken;
	}

	public void setLogin(boolean login) {
		this.login = login;
	}

	public boolean ismVisotor() {
		return mVisotor;
	}

	public void setmVisotor(boolean mVisotor) {
		this.mVisotor = mVisotor;
	}

	public LKLoginListener getmLoginListener() {
		return mLoginListener;
	}

	public void setmLoginListener(LKLoginListener mLoginListener) {
		this.mLoginListener = mLoginListener;
	}

	public LKSendRegisterListener getmSendRegisterListener() {
		return mSendRegisterListener;
	}

	public void setmSendRegisterListener(LKSendRegisterListener mSendRegisterListener) {
		this.mSendRegisterListener = mSendRegisterListener;
	}
}
