/*
 * Singleton holding the game id and key set by LKSdkPlatform.init; Crypto reads the key to build
 * its cipher, so init must run before anything is encrypted.
 */
package com.taldatec.sdk.platform;

/**
 * The game's app id (numeric) and key, given by LKSdkPlatform.init.
 */
public class LkAppInfor {
	private static final LkAppInfor _instance = new LkAppInfor();

	private String mAppId;
	private String mAppKey;

	public static LkAppInfor getInstance() {
		return _instance;
	}

	public String getmAppId() {
		return mAppId;
	}

	public void setmAppId(String mAppId) {
		this.mAppId = mAppId;
	}

	public String getmAppKey() {
		return mAppKey;
	}

	public void setmAppKey(String mAppKey) {
		this.mAppKey = mAppKey;
	}
}
