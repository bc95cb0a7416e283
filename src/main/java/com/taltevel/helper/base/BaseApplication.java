package com.taltevel.helper.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.taltevel.helper.exception.CrashHandler;
import com.taltevel.helper.expand.ApplicationObservable;
import com.taltevel.helper.expand.hook.ApplicationHook;
import com.taltevel.helper.utils.Helper;
import com.taltevel.helper.utils.Logger;
import com.taltevel.helper.utils.User;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Defining the application-level variables and methods.
 *
 */
public class BaseApplication extends Application implements ApplicationObservable.ApplicationCreate {

    /**
     * Assigned in onCreate, so getBaseApplication returns null before Application.onCreate has
     * run.
     */
    private static BaseApplication mBaseApplication = null;

    /**
     * Shared across instances and filled by getPrintMode from assets/ok_config.cfg. Keys from an
     * earlier load stay in it.
     */
    public static Properties okconfig = new Properties();

    private boolean mCrashHandlerInit = false;

    public static final BaseApplication getBaseApplication() {
        return mBaseApplication;
    }

    private List<ApplicationHook.ApplicationCreateHook> applicationCreateHooks = new ArrayList<ApplicationHook.ApplicationCreateHook>();

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.i("BaseApplication onCreate !");
        
        // Assigned before the other steps so that code called from this method can already reach
        // getBaseApplication.
        mBaseApplication = this;
        // Configuration log mode.
        Logger.setLogMode(getPrintMode(this));

        // Set the AppId in Application.onCreate().
        User.appId = Helper.getMeteDataByKey(this, "TALTEVEL_APP_ID");

        // Set the channelId in Application.onCreate().
        User.channelId = Helper.getMeteDataByKey(this, "TALTEVEL_CHANNEL_ID");

        // Set the gameid in Application.onCreate().
        User.gameId = Helper.getMeteDataByKey(this, "TALDATEC_GAME_ID");

        // Set the channelVersion in Application.onCreate().
        User.channelVersion = Helper.getMeteDataByKey(this, "TALTEVEL_CHANNEL_VERSION");

         // Read the appKey; the value is not used.
         Helper.getMeteDataByKey(this, "TALTEVEL_APP_KEY");

         if (!mCrashHandlerInit) {
             // Start crash log..
             CrashHandler crashHandler = CrashHandler.getInstance();
             // User.gameId must be read from the meta-data above before this call, because the
             // crash handler receives it.
             crashHandler.init(getApplicationContext(), User.gameId,
                     String.valueOf(300000));
             mCrashHandlerInit = true;
         }
        
        // Notify the registered application-create hooks.
        notifyApplicationCreate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * Getting log environment.
     * 
     * @param any
     *            the context used to open the assets
     * @return the print mode from ok_config.cfg, 1 by default.
     */
    public int getPrintMode(Context any) {
        // Stays 1 when ok_config.cfg is missing or print.mode is absent, empty or not a number.
        int mode = 1;
        try {
            InputStream input = any.getAssets().open("ok_config.cfg");
            okconfig.load(input);
            input.close();
            String printModeString = okconfig.getProperty("print.mode");
            if (!TextUtils.isEmpty(printModeString)) {
                mode = Integer.valueOf(printModeString);
            }
        } catch (IOException | NumberFormatException e) {
            Logger.w("Not exist ok_config.cfg or no numeric print.mode in ok_config.cfg, default is 1.");
        }

        return mode;
    }

    @Override
    public void addApplicationCreate(ApplicationHook.ApplicationCreateHook applicationCreateHook) {
        this.applicationCreateHooks.add(applicationCreateHook);
    }

    @Override
    public void removeApplicationCreate(ApplicationHook.ApplicationCreateHook applicationCreateHook) {
        this.applicationCreateHooks.remove(applicationCreateHook);
    }

    @Override
    public void notifyApplicationCreate(Application application) {
        // A hook that adds or removes hooks during this loop causes a
        // ConcurrentModificationException.
        for (ApplicationHook.ApplicationCreateHook applicationCreateHook : this.applicationCreateHooks) {
            applicationCreateHook.onApplicationCreate(application);
        }
    }
}
