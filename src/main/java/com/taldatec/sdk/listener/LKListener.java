package com.taldatec.sdk.listener;

/**
 * What every SDK listener answers, so that one ConnectThread can report to any of them.
 */
public interface LKListener {
	void onSuccess(String msg);

	void onFailed(int errCode);
}
