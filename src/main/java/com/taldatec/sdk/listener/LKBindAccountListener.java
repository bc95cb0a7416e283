/*
 * Answer to a bind; LKSdkPlatform relays it to the caller on the UI thread.
 */
package com.taldatec.sdk.listener;

public interface LKBindAccountListener extends LKListener {
}
