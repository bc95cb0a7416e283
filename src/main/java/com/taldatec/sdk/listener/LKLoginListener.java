/*
 * Login outcome; cancelling WrapperActivity's form reports onFailed with code 2.
 */
package com.taldatec.sdk.listener;

public interface LKLoginListener extends LKListener {
}
