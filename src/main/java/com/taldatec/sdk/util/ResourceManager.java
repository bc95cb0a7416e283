/*
 * Looks up, by name in the host app's package, the resource ids that the SDK's dialogs and toasts
 * use, and keeps them in static fields. init must run before any screen reads these fields,
 * because until then each of them is 0. A later init call overwrites them with the ids from the
 * new activity's resources.
 */
package com.taldatec.sdk.util;

import android.app.Activity;
import android.content.res.Resources;

/**
 * Looks up by name the style, layouts and strings of the SDK's screens.
 */
public class ResourceManager {
	public static int lk_sdk_dialog_style;
	public static int lk_sdk_logining_dialog_xml;
	public static int lk_sdk_login_xml;
	public static int lk_sdk_bind_xml;
	public static int lk_sdk_account_password_not_match;
	public static int lk_sdk_input_illegal_hint;
	public static int lk_sdk_account_logout;
	public static int lk_sdk_account_no_exist;
	public static int lk_sdk_login_fail;

	public static void init(Activity activity) {
		Resources res = activity.getResources();
		String pkg = activity.getPackageName();
		// getIdentifier returns 0 for a missing name, so a resource left out of the app only shows
		// up when a screen tries to use it.
		lk_sdk_dialog_style = res.getIdentifier("lk_sdk_dialog_style", "style", pkg);
		lk_sdk_logining_dialog_xml = res.getIdentifier("lk_sdk_logining_dialog", "layout", pkg);
		lk_sdk_login_xml = res.getIdentifier("lk_sdk_login", "layout", pkg);
		lk_sdk_bind_xml = res.getIdentifier("lk_sdk_bind", "layout", pkg);
		lk_sdk_account_password_not_match = res.getIdentifier("lk_sdk_account_password_not_match", "string", pkg);
		lk_sdk_input_illegal_hint = res.getIdentifier("lk_sdk_input_illegal_hint", "string", pkg);
		lk_sdk_account_logout = res.getIdentifier("lk_sdk_account_logout", "string", pkg);
		lk_sdk_account_no_exist = res.getIdentifier("lk_sdk_account_no_exist", "string", pkg);
		lk_sdk_login_fail = res.getIdentifier("lk_sdk_login_fail", "string", pkg);
	}
}
