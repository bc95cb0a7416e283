/*
 * Visitor-registration answer type with only LKListener's two methods.
 */
package com.taldatec.sdk.listener;

public interface LKVisitorRegisterListener extends LKListener {
}
