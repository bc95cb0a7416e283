/*
 * GooglePayMain reports a purchase here: its data, a failure code or a cancel.
 */
package com.taldatec.sdk.googleplay.pay;

public interface LKPayListener {
	void onSuccess(String data);

	void onFailed(int retCode);

	void onCancel(String data);
}
