/*
 * Result of an account bind: info on success or an error code.
 */
package com.taltevel.channel;

public interface BindAccountListener {
	void onSuccess(String info);

	void onFailed(int errCode);
}
