/*
 * Register listener that LKSdkPlatform stores in UserInforApplication; it adds no methods.
 */
package com.taldatec.sdk.listener;

public interface LKSendRegisterListener extends LKListener {
}
