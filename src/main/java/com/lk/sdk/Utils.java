/*
 * Returns the id that OKApplication.getAndroidId gives for this context; callers use it as the
 * device id.
 */
package com.lk.sdk;

import android.content.Context;

import com.taltevel.helper.OKApplication;

public class Utils {
	/**
	 * This device's id.
	 */
	public static String id(Context context) {
		return OKApplication.getAndroidId(context);
	}
}
