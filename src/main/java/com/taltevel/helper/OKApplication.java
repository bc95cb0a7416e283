/*
 * Starts the Facebook and AppsFlyer SDKs when the app process starts, after the base application
 * setup has run. AppsFlyer receives the device's Android ID and a key read from manifest metadata.
 * Any exception from this SDK setup is caught, so app creation still finishes.
 */
package com.taltevel.helper;

import android.content.Context;
import android.provider.Settings;

import com.appsflyer.AppsFlyerLib;
import com.facebook.FacebookSdk;
import com.taltevel.helper.base.BaseApplication;
import com.taltevel.helper.utils.Helper;
import com.taltevel.helper.utils.Logger;

public class OKApplication extends BaseApplication{
    @Override
    public void onCreate() {
        // Runs first so the base class can set the log mode and fill User's fields before anything
        // here logs or runs.
        super.onCreate();
        Logger.d("OKApplication onCreate！");
        try {
            //Facebook init
            FacebookSdk.sdkInitialize(getApplicationContext());
            //AppsFlyer init
            final String Uid = getAndroidId(this);
            // The Android ID is set before tracking starts, so tracking begins with it already in
            // place.
            AppsFlyerLib.getInstance().setAndroidIdData(Uid);
            AppsFlyerLib.getInstance().startTracking(this, Helper.getMeteDataByKey(getApplicationContext(), "AppFlayerKey"));
        }catch(Exception e){
            e.getStackTrace();
        }

    }

    /**
     * Reads ANDROID_ID from secure settings; if the read throws, logs a warning and returns an
     * empty string.
     */
    public static String getAndroidId(Context ctx) {
        String at;
        try {
            at = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            Logger.w( "Acquire ANDROID_ID failed.");
            at = "";
        }
        return at;
    }
}
