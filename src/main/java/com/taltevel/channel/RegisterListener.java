/*
 * Callback for the outcome of a registration: some info text on success, an int error code on
 * failure.
 */
package com.taltevel.channel;

public interface RegisterListener {
	void onSuccess(String info);

	void onFailed(int errCode);
}
