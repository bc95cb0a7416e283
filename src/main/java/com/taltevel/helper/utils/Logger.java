package com.taltevel.helper.utils;

import android.util.Log;

/**
 * Logs under one tag while the print mode is 1, the default; any other mode is silent.
 */
public class Logger {
    private static final String TAG = "TALTEVEL";
    private static int logMode = 1;

    public static void setLogMode(int mode) {
        logMode = mode;
    }

    public static void d(String msg) {
        if (logMode == 1) {
            Log.d(TAG, msg);
        }
    }

    public static void i(String msg) {
        if (logMode == 1) {
            Log.i(TAG, msg);
        }
    }

    public static void w(String msg) {
        if (logMode == 1) {
            Log.w(TAG, msg);
        }
    }
}
