/*
 * Listener for fetching the visitor account; it adds nothing to LKListener.
 */
package com.taldatec.sdk.listener;

public interface LKGetVisitorAccountListener extends LKListener {
}
