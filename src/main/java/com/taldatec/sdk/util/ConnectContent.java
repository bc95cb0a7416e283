package com.taldatec.sdk.util;

/**
 * The account server's request names, appended to the LK_ACCOUNT_SERVER address.
 */
public class ConnectContent {
	public static final String ACTION_LOGIN = "login";
	public static final String ACTION_VISITOR_LOGIN = "visitorRegister";
	public static final String BIND_ACCOUNT = "bindAccount";
	public static final String FIND_BIND_ACCOUNT = "findBindAccount";
}
