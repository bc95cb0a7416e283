/*
 * Forwards the game's login, pay, logout, exit, user-center and activity lifecycle calls to the
 * PlatformState singleton, and adds GCM registration, Facebook sharing and Adwords reports. There
 * is one shared instance, reached through getInstance. onInit keeps the activity that enterGame
 * later needs for its Adwords report. Login and pay first pass their params to the base class's
 * notify hooks, then hand off to PlatformState. Each lifecycle override calls super before
 * forwarding the same event to PlatformState.
 */
package com.taltevel.helper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.lk.sdk.facebook.listener.FBShareListener;
import com.lk.sdk.gcm.TWGcmManager;
import com.taltevel.channel.AdwordsUtils;
import com.taltevel.channel.LKHttpRequest;
import com.taltevel.channel.PlatformState;
import com.taltevel.helper.base.BaseInterface;
import com.taltevel.helper.modle.InitParams;
import com.taltevel.helper.modle.LoginParams;
import com.taltevel.helper.modle.PayParams;
import com.taltevel.helper.utils.Helper;
import com.taltevel.helper.utils.Logger;

import org.json.JSONObject;

public class PluginInterface extends BaseInterface {
    private Activity mActivity;
    public static interface BackKeyListener {
        boolean onBackKey();
    }

    private PluginInterface() {

    }

    /**
     * The holder class is loaded only on the first getInstance call, and class initialization then
     * creates the single instance exactly once, even with concurrent callers.
     */
    private static final class PluginInterfaceHolder {
        private static final PluginInterface INSTANCE = new PluginInterface();
    }

    public static final PluginInterface getInstance() {
        return PluginInterfaceHolder.INSTANCE;
    }


    @Override
    protected void onInit(final Activity context,
                          InitParams params, Listener.InitListener listener) {
        // Kept for enterGame, which receives no activity of its own.
        this.mActivity = context;
        Logger.d("onInit...");
        PlatformState.getInstance().init(context, listener);
    }

    @Override
    public void TALTEVELLogin(final Activity context,
                           LoginParams params, Listener.LoginListener listener) {
        Logger.d("login...");
        // The base hook sees the login params first; PlatformState's login receives only the
        // activity and the listener.
        notifyLoginBefore(params);
        PlatformState.getInstance().login(context, listener);
    }

    @Override
    protected void createRole() {
        super.createRole();
    }

    @Override
    protected void enterGame() {
        Logger.d("enterGame...");
        // If enterGame runs before onInit, mActivity is still null and the Adwords report is
        // skipped.
        if (null != mActivity){
            AdwordsUtils.googleEnterGame(mActivity);
        }
    }

    @Override
    public void TALTEVELLogout(final Activity context,
                            String params, Listener.LogoutListener listener) {
        Logger.d("logout...");
        PlatformState.getInstance().logout(context);
    }

    @Override
    public void TALTEVELExit(final Activity context, Listener.ExitListener listener) {
        Logger.d("exit...");
        PlatformState.getInstance().exit(context, listener);
    }


    @Override
    public void TALTEVELPay(final Activity context, PayParams params, Listener.PayListener listener) {
        Logger.d("pay...");
        notifyPayBefore(params);
        // PayParams fields are handed over in this order: amount, product name, attach, product
        // description, product id.
        PlatformState.getInstance().pay(context, params.getAmount(),
                params.getProductName(), params.getAttach(),
                params.getProductDesc(), params.getProductId(), listener);
    }


    public void onOpenUrl(String url, String ext) {
        Logger.d("url:"+url+";ext:"+ext);
        PlatformState.getInstance().onOpenWebView(url, ext);
    }

    /**
     * This overload passes userInfo to PlatformState, while the two-argument overload below
     * registers with GCM itself.
     */
    public void invokeGCM(Activity context, String objectName, String userInfo) {
        Logger.i("invokeGCM userInfo:" + userInfo);
        PlatformState.getInstance().invokeGCM(context, userInfo);
    }

    public void invokeGCM(final Activity activity, final String userInfo) {
        Logger.i("invokeGCM userInfo:" + userInfo);
        // The sender id comes from the "GcmSenderId" manifest metadata. Registration reports back
        // through the callback, and onInitFailCallBack does nothing on failure.
        TWGcmManager.getInstance().initGcm(activity, Helper.getMeteDataByKey(activity, "GcmSenderId"), new TWGcmManager.GCMCallBackListener() {
            @Override 
            public void onRigisterOkCallBack(String registrationId) {
                try {
                    // With an empty or null userInfo the registration id is only received, and
                    // nothing is sent to the server.
                    if (!TextUtils.isEmpty(userInfo)){
                        try {
                            Logger.i("onRigisterOkCallBack:" + registrationId);
                            LKHttpRequest.googleGcmByPost(activity, userInfo, registrationId);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onInitFailCallBack() {

            }
        });
    }


    public void onBindAccount(Activity context, String platform) {
        Logger.d("onBindAccount...");
        PlatformState.getInstance().bindAccount(context);
    }

    /**
     * If the Facebook app is missing, a toast is posted to the UI thread, but the share below is
     * still attempted.
     */
    public void facebookShare(final Activity activity, String info, FBShareListener listener) {
        //shareType "1" shares a link, anything else shares a picture
        boolean FBappExist = checkApp(activity,"com.facebook.katana");
        if(!FBappExist){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, "請安裝Facebook app", Toast.LENGTH_SHORT).show();
                }
            });
        }
        // Null or empty info shares nothing. JSON that does not parse is caught and also shares
        // nothing. optString returns "" for a missing key, so {"shareType":"1"} shares a link,
        // while {"shareType":2} (read as "2") or an absent shareType shares a picture.
        if (!TextUtils.isEmpty(info)) {
            try {
                JSONObject obj = new JSONObject(info);
                String shareType = obj.optString("shareType");
                if (shareType.equals("1")) {
                    PlatformState.getInstance().fbShareLink(activity, info, listener);
                } else {
                    PlatformState.getInstance().fbSharePicture(activity, info, listener);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    /**
     * Returns false for a null or empty package name. Otherwise returns true only if
     * PackageManager returns info for the package. GET_UNINSTALLED_PACKAGES also counts packages
     * removed with their data kept.
     */
    public boolean checkApp(final Activity activity, String appPackage) {
        if( appPackage == null || "".equals(appPackage) ) {
            return false;
        }
        boolean ok;
        try {
            ApplicationInfo info = activity.getPackageManager().getApplicationInfo(appPackage,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            Logger.i("Call checkApp: info=" + info);
            ok = true;
        } catch(PackageManager.NameNotFoundException e) {
            // NameNotFoundException is the only failure caught here, and it means the package is
            // not known.
            ok = false;
        }
        return ok;
    }

    public void onExitStatistics(final Activity activity, String channel) {
        // Nothing happens here: with a non-null activity the "google" branch has an empty body.
        if( null != activity){
            if ( channel.equals("google") ) {
            }
        }
    }


    @Override
    public void TALTEVELUserCenter(Activity context, String params) {
        super.TALTEVELUserCenter(context, params);
    }


    @Override
    public void onStart(Activity context) {
        super.onStart(context);
        // PlatformState gets each lifecycle event only after the base class has handled it.
        PlatformState.getInstance().onStart(context);
    }


    @Override
    public void onStop(Activity context) {
        super.onStop(context);
        PlatformState.getInstance().onStop(context);
    }

    @Override
    public void onResume(Activity context) {
        super.onResume(context);
        PlatformState.getInstance().onResume(context);
    }


    @Override
    public void onPause(Activity context) {
        super.onPause(context);
        PlatformState.getInstance().onPause(context);
    }


    @Override
    public void onDestroy(Activity context) {
        super.onDestroy(context);
        // PlatformState spells this method onDestory.
        PlatformState.getInstance().onDestory(context);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results go to PlatformState after the base class, so platform SDK login and
        // share results can complete there.
        PlatformState.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Activity context) {
        super.onCreate(context);
        Logger.d("onCreate...");
        // Sends one Adwords conversion report each time the activity is created, with value "0.00"
        // and the repeatable flag set to false.
        AdWordsConversionReporter.reportWithConversionId(context, "YOUR_CONVERSION_ID", "YOUR_CONVERSION_LABEL", "0.00", false);
    }

}
