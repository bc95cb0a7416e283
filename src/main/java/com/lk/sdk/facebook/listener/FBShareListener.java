/*
 * Outcome of a Facebook share; FBClient calls onShareFailed on both cancel and error.
 */
package com.lk.sdk.facebook.listener;

public interface FBShareListener {
	void onShareSuccess();

	void onShareFailed();
}
