/*
 * Answer to LKSdkPlatform.init, which only ever calls onSuccess.
 */
package com.taldatec.sdk.listener;

public interface LKInitListener extends LKListener {
}
