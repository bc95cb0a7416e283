package com.taltevel.helper.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Helper {

    /**
     * Returns the application's manifest meta-data value as text ("" when absent), so a numeric
     * value such as 1001 comes back as "1001".
     */
    public static String getMeteDataByKey(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
