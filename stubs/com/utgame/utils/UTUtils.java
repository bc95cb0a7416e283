/* Stand-in for the UTGame utilities library (not served here): the device's id is its ANDROID_ID. */
package com.utgame.utils;

import android.content.Context;
import android.provider.Settings;

public class UTUtils {
    public static String getDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
