/*
 * Bridges a game's plugin layer to the LK account SDK, Google Play billing, Facebook sharing and
 * events, AppsFlyer tracking and GCM push through one shared instance. init must run first: it
 * stores the activity and init listener that pay, logout, invokeGCM, onOpenWebView and the
 * AppsFlyer helpers read later, and it creates the Facebook event logger used by login and
 * purchase tracking. Most SDK work is posted to the UI thread, and results go both to the caller's
 * listener and to PluginInterface. The lifecycle methods forward resume, pause, activity results
 * and destruction to the Facebook and billing clients.
 */
package com.taltevel.channel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.adbert.AdbertTrace;
import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.inmobi.analytics.InMobiAnalytics;
import com.inmobi.commons.InMobi;
import com.taldatec.sdk.LKSdkPlatform;
import com.taldatec.sdk.googleplay.pay.GooglePayMain;
import com.taldatec.sdk.googleplay.pay.LKPayListener;
import com.taldatec.sdk.listener.LKBindAccountListener;
import com.taldatec.sdk.listener.LKInitListener;
import com.taldatec.sdk.listener.LKLoginListener;
import com.taldatec.sdk.listener.LKSendRegisterListener;
import com.taldatec.sdk.util.ResourceManager;
import com.lk.sdk.facebook.FBClient;
import com.lk.sdk.facebook.listener.FBShareListener;
import com.lk.sdk.gcm.TWGcmManager;
import com.taltevel.helper.Listener;
import com.taltevel.helper.PluginInterface;
import com.taltevel.helper.callback.AuthInfo;
import com.taltevel.helper.callback.InitInfo;
import com.taltevel.helper.callback.PayInfo;
import com.taltevel.helper.utils.Helper;
import com.taltevel.helper.utils.Logger;
import com.taltevel.helper.utils.User;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformState {

	private String TAG = "LK_Platform";
	
	/**
	 * Set only by init; calls that use it instead of their own activity argument need init to have
	 * run, or they throw a NullPointerException.
	 */
	private Activity mActivity;
	/**
	 * Kept from init so logout can report onLogoutSuccess; when it is null, logout tells the
	 * caller nothing.
	 */
	private Listener.InitListener mInitListener;
	
	/**
	 * Created inside init's UI-thread task, so the login and purchase callbacks that log events
	 * depend on that task having run.
	 */
	private AppEventsLogger logger;
	
	private String adid; 
	
	/**
	 * Bind and register results from the LK SDK are forwarded to these listeners only when they
	 * are non-null.
	 */
	private BindAccountListener mBindAccountListener;
	private RegisterListener mRegisterListener;

	
	/**
	 * Built eagerly at class load, so every caller shares the same fields.
	 */
	private static final PlatformState _instance = new PlatformState();
	
	public static PlatformState getInstance(){
		return _instance;
	}
	
	/**
	 * Records the activity and listener at once, then does all SDK setup on the UI thread in this
	 * order: resources, billing, Facebook, event logger, LK SDK init, orientation and the bind and
	 * register hooks.
	 */
	public void init(final Activity activity, Listener.InitListener listener) {
		Log.i(TAG, "lk_sdk_init");
		mInitListener = listener;
		mActivity = activity;
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				
				ResourceManager.init(activity);
				GooglePayMain.getInstance().initGooglePlay(mActivity);
				FBClient.getInstance().init(activity);
				
				logger = AppEventsLogger.newLogger(activity);
				
				// The outcome only reaches the log; the caller's listener is not told about it.
				LKSdkPlatform.getInstance().init(activity, User.gameId, Helper.getMeteDataByKey(activity, "TALDATEC_APPKEY"), new LKInitListener() {
					
					@Override
					public void onSuccess(String msg) {
						
						Logger.i("lk_sdk_init_finish");
						Log.i(TAG, "onSuccess" + msg);
						
					}
					
					@Override
					public void onFailed(int errCode) {
						Log.i(TAG, "onFailed" + errCode);
						
					}
				});
				
				// Any value other than exactly "portrait", including "Portrait", selects
				// landscape.
				if(Helper.getMeteDataByKey(activity, "LK_Orientation").equals("portrait")){
					
					LKSdkPlatform.getInstance().setScreenOrientation(1);//竖屏
				}else{
					LKSdkPlatform.getInstance().setScreenOrientation(0);//横屏
				}
				
				LKSdkPlatform.getInstance().setBindAccount(new LKBindAccountListener(){
					
					@Override
					public void onSuccess(String info) {
						Log.i(TAG, "lk_sdk_register_finish:" + info);
						if(mBindAccountListener != null){ 
							mBindAccountListener.onSuccess(info);
						}
					}
					
					@Override
					public void onFailed(int errCode) {
						if(mBindAccountListener != null){ 
							// The SDK error code is dropped; the bind listener always receives -1.
							mBindAccountListener.onFailed(-1);
						}
					}
				});
				
				LKSdkPlatform.getInstance().setRegisterAccount(new LKSendRegisterListener(){
					
					@Override
					public void onSuccess(String msg) {

						
						if(mRegisterListener != null){ 
							// Registration success reaches the listener as an empty string, not
							// the SDK message.
							mRegisterListener.onSuccess("");
						}
						
						// The AppsFlyer registration event is sent even when no register listener
						// is set.
						appflyerTrackEventRegister();

					}
					
					@Override
					public void onFailed(int errCode) {
						if(mRegisterListener != null){ 
							mRegisterListener.onFailed(-1);
						}
					}
				});
				
				// Success is reported as soon as the setup calls return, whichever LKInitListener
				// callback fires later; both InitInfo flags are false.
				if(listener != null){
					InitInfo info = new InitInfo(false,false);
					listener.onInitSuccess(info);
				}
				
			}
			
		});
		
	}

	private void initAdForTaiwan(Activity activity){
		String adbert_gameid = Helper.getMeteDataByKey(activity, "ADBERT_GameId");
		String adbert_applyid = Helper.getMeteDataByKey(activity,"ADBERT_ApplyId");
		AdbertTrace.send(activity, adbert_gameid,adbert_applyid );
		FBClient.getInstance().init(activity);
	}
	
	private void initAd(Activity activity) {
		boolean appmaChannel = Boolean.parseBoolean(Helper.getMeteDataByKey(activity, "appma"));
		boolean inmobiChannel = Boolean.parseBoolean(Helper.getMeteDataByKey(activity, "inmobi"));
		boolean chartChannel = Boolean.parseBoolean(Helper.getMeteDataByKey(activity, "charsboost"));
		
		Log.d(TAG, "appmaChannel=" + appmaChannel);
		Log.d(TAG, "inmobiChannel=" + inmobiChannel);
		Log.d(TAG, "chartChannel=" + chartChannel);
		
		adid = Helper.getMeteDataByKey(activity,"ADID");
		Logger.i("adid:"+adid);
		
		InMobi.initialize(activity, Helper.getMeteDataByKey(activity, "InMobi_Id"));
		
		String chartAppid = Helper.getMeteDataByKey(activity, "charsboost_appid");
		String chartAppkey = Helper.getMeteDataByKey(activity, "charsboost_appkey");
		Logger.i(chartAppid);
		Logger.i(chartAppkey);
		
		FBClient.getInstance().init(activity);
	}
	
	/**
	 * Installs a fresh LK login listener on each call, replacing the previous one, so results
	 * reach only this call's listener. The LK message is JSON; missing uid, userType or token keys
	 * become empty strings through optString.
	 */
	public void login(final Activity activity, final Listener.LoginListener listener) {
		
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				Log.i(TAG, "begin_login!");
				LKSdkPlatform.getInstance().setLoginListener(new LKLoginListener(){

					@Override
					public void onSuccess(String msg) {
						Log.i(TAG, "lk_sdk_login_finish");
						try{
							// Unparsable JSON jumps to the outer catch and is reported as a login
							// failure carrying the parser's message.
							JSONObject obj = new JSONObject(msg);
							String uid = obj.optString("uid");

							String userType = obj.optString("userType");
							String token = obj.optString("token");

							// Exceptions from the caller's listener or from the notifications are
							// only printed, so the AppsFlyer login event below is still sent.
							try {
								AuthInfo t = new AuthInfo(uid, token);
								t.setUserType(userType);
								
								listener.onLoginSuccess(t);
								Logger.d("authInfo:"+t.toString());
								logger.logEvent("login success");
								PluginInterface.getInstance().notifyLoginSuccess(t);

								Logger.d("login success");
							} catch (Exception e) {
								
								e.printStackTrace();
							}
							
							appflyerTrackEventLogin();
							
						}catch(Exception e){
							listener.onloginFailed(e.getMessage());
							logger.logEvent("login faile");
							PluginInterface.getInstance().notifyLoginFailed(e.getMessage());
							Logger.d("onloginFailed");
							e.printStackTrace();
						}	
						
					}
					
					@Override
					public void onFailed(int code) {
						// Any LK failure code is reported to the caller as a cancel, while
						// PluginInterface is told of a failure.
						listener.onLoginCancel();
						logger.logEvent("login cancel");
						PluginInterface.getInstance().notifyLoginFailed("Login cancle!");
						Logger.d("onLoginCancel");
					}});
				// The listener is set before login starts, so any result of this call reaches it.
				LKSdkPlatform.getInstance().login(activity);
			}
		});
		
	}

	public void pay(final Activity activity, final String amount, final String productName, 
	final String gameCustomInfo, final String productDesc, final String productId, final Listener.PayListener listener) {
		
		
		// Posts to mActivity, not the passed activity, so init must have run. The purchase uses
		// productId plus the ids held in User; amount only feeds the PayInfo and the tracking
		// events.
		mActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				Logger.i("lk_sdk_pay_amount:"+ amount);
				Logger.i("lk_sdk_productName:"+ productName);
				Logger.i("lk_sdk_customInfo:"+ gameCustomInfo);
				Logger.i("lk_sdk_productDesc:"+ productDesc);
				Logger.i("lk_sdk_productId:"+ productId);
				
				GooglePayMain.getInstance().pay(productId, User.channelUserId, User.serverId,
						User.gameId, User.roleId, productName, "", gameCustomInfo, productDesc, new LKPayListener(){

							@Override
							public void onSuccess(String data) {
								
								if(listener != null){
									Logger.d("pay success...");
									// The last two PayInfo fields are left empty.
									PayInfo info = new PayInfo(amount, productId, productName, "", "");
									listener.onPaySuccess(info);
									PluginInterface.getInstance().notifyPaySuccess(info);
								}
								
								// Tracking runs even when no listener is set; the AppsFlyer step
								// swallows its own errors, the Facebook step does not.
								appflyerTrackEventPay(amount, productName , productId);

								facebookTrackEventPay(amount, productName , productId);
							}

							@Override
							public void onFailed(int retCode) {
								Logger.d("pay Failed...");
								if(listener != null){
									listener.onPayFailed(retCode+"");
									PluginInterface.getInstance().notifyPayFailed(retCode+"");
								}
							}

							@Override
							public void onCancel(String data) {
								Logger.d("pay onCancel...");

								if(listener != null){
									listener.onPayCancel();
									// A cancel reaches PluginInterface through the failure path,
									// with the text "pay cancel".
									PluginInterface.getInstance().notifyPayFailed("pay cancel");
								}
							}});
			}
		});
		
	}

	/**
	 * Ends the LK session and releases the Facebook client; both logout notifications happen only
	 * if init was given a listener.
	 */
	public void logout(final Activity activity) {
		
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				LKSdkPlatform.getInstance().logoutquit(activity, null);
				FBClient.getInstance().release();
				
				if(mInitListener != null){
					mInitListener.onLogoutSuccess();
					PluginInterface.getInstance().notifyLogout();
				}
				
			}
		});
		
	}
	
	/**
	 * Reports exit at once on the calling thread without touching any SDK; listener must not be
	 * null.
	 */
	public void exit(final Activity activity, final Listener.ExitListener listener) {
		Logger.d("exit...");
		listener.onExitSuccess();
	}
	


	/**
	 * Returns null when the file cannot be opened or read, or when closing fails; BitmapFactory
	 * also yields null for data it cannot decode. Closing the buffered stream closes the file
	 * stream too, so the second close has no further effect.
	 */
	private Bitmap getBitmapFromSD(String path) {
		FileInputStream fis = null;
		Bitmap bitmap = null;
		BufferedInputStream bis = null;
		try {
			//图片文件到输入流
			fis = new FileInputStream(path);
			bis=new BufferedInputStream(fis);
			//把流解析成Bitmap
			bitmap = BitmapFactory.decodeStream(bis);
		} catch (IOException e) {
			bitmap = null;
		}
		finally{
			try {
				if (bis!=null) {
					bis.close();
				}
				if (fis!=null) {
					fis.close();
				}
			} catch (IOException e) {
				bitmap = null;
			}
			
		}
		return bitmap;
	}

	/**
	 * Expects JSON with linkUrl, imageUrl, shareTitle and shareContent; a missing key becomes an
	 * empty string. Null or empty input, or invalid JSON, leaves the listener uncalled.
	 */
	public void fbShareLink(final Activity activity , final String shareInfo , final FBShareListener listener){
		Logger.i("fbShareLink shareInfo:"+shareInfo);
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				
				if(!TextUtils.isEmpty(shareInfo)){
					try {
						JSONObject obj = new JSONObject(shareInfo);
						FBClient.getInstance().share(activity, obj.optString("linkUrl"),obj.optString("imageUrl"), 
								obj.optString("shareTitle"), obj.optString("shareContent"), new FBShareListener(){
							
							@Override
							public void onShareSuccess() {
								Log.i(TAG, "onShareSuccess");
								listener.onShareSuccess();
							}
							
							@Override
							public void onShareFailed() {
								Log.i(TAG, "onShareFailed");
								listener.onShareFailed();
							}
						});
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
			}
		});
		
	}
	
	/**
	 * Unlike fbShareLink, this runs on the caller's thread. The imagePath key names a local file;
	 * if it cannot be loaded, a null bitmap is passed to the share call. Empty input or invalid
	 * JSON never calls the listener.
	 */
	public void fbSharePicture(final Activity activity , final String shareInfo , final FBShareListener listener){
		Logger.i("fbSharePicture shareInfo:"+shareInfo);

		if(!TextUtils.isEmpty(shareInfo)){
			try {
				JSONObject obj = new JSONObject(shareInfo);
				FBClient.getInstance().share(activity, getBitmapFromSD(obj.optString("imagePath")), new FBShareListener(){
					
					@Override
					public void onShareSuccess() {
						Logger.i("fbSharePicture onShareSuccess");
						listener.onShareSuccess();
					}
					
					@Override
					public void onShareFailed() {
						Logger.i("fbSharePicture onShareFailed");
						listener.onShareFailed();
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * amount must parse as a decimal number; for example, "30" is logged as 30.0 TWD. Anything
	 * else makes Double.valueOf throw out of the pay success callback.
	 */
	private void facebookTrackEventPay(String amount , String product, String productId){
		Bundle parameters = new Bundle(); 
		parameters.putString("fb_currency", "TWD");
		parameters.putString("af_content_type", product);
		parameters.putString("fb_content_type", productId);
		logger.logEvent("fb_mobile_purchase",  Double.valueOf(amount) , parameters);
	}
	

	public interface BackKeyListener {
		boolean onBackKey();
	}
	
	/**
	 * The sender id is read through mActivity, so init must have run first. On registration, the
	 * id is posted with userInfo only when userInfo is non-empty; errors are printed and a failed
	 * GCM init is ignored.
	 */
	public void invokeGCM(final Activity activity, final String userInfo){
		Logger.i("invokeGCM userInfo:"+userInfo);
		
		TWGcmManager.getInstance().initGcm(activity, Helper.getMeteDataByKey(mActivity, "GcmSenderId"), new TWGcmManager.GCMCallBackListener(){
			@Override
			public void onRigisterOkCallBack(String registerId) {
				try{
				if(!TextUtils.isEmpty(userInfo)){
					
					try{
						Logger.i("onRigisterOkCallBack:"+registerId);
						LKHttpRequest.googleGcmByPost(activity, userInfo, registerId);
					}catch(Exception e){
						e.printStackTrace();
					}
				}
				}catch(Exception e){
					e.printStackTrace();
				}
			}

			@Override
			public void onInitFailCallBack() {
				
			}
		
		});
	}
	
	public void bindAccount(final Activity activity){
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				Log.i(TAG, "bindAccount");
				LKSdkPlatform.getInstance().onBindAccount();
			}
		});


	}
	
	public void onStart(Activity activity) {

		Logger.d("onStart...");
	
	}

	public void onStop(Activity activity) {
		Logger.d("onStop...");
	}

	
	public void onResume(Activity activity) {
		Logger.d("onResume...");
		
		// The guard checks that init ran, but the Facebook client receives the activity passed in.
		if(mActivity != null){
			try {
				
				FBClient.getInstance().onResume(activity);
				InMobiAnalytics.startSessionManually();
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
	}

	public void onPause(Activity activity) {
		Logger.d("onPause...");
		
		// Here the passed activity itself is checked, not whether init ran.
		if(activity != null){
			try {
				FBClient.getInstance().onPause(activity);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
	}

	/**
	 * Opens url with the system VIEW action from mActivity; startActivity throws
	 * ActivityNotFoundException when no installed app handles it.
	 */
	public void onOpenWebView(final String url , final String ext){
		
		mActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				 
				Intent intent = new Intent(); 
				intent.setAction("android.intent.action.VIEW");    
				Uri content_url = Uri.parse(url);   
				intent.setData(content_url);  
				mActivity.startActivity(intent);
			}
		});
		

	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.d("onActivityResult...");
		
		// Both handlers share one try, so an exception from the billing handler keeps the result
		// from reaching the Facebook client.
		try {
			GooglePayMain.getInstance().onActivityResult(requestCode, resultCode, data);
			FBClient.getInstance().onActivityResult(requestCode, resultCode, data);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void onDestory(Activity activity) {
		Logger.d("onDestory...");

		// The same shared try means that if release throws, billing is not disposed.
		try {
			
			FBClient.getInstance().release();
			GooglePayMain.getInstance().dispose(activity);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}
	
	
	/**
	 * 埋入自定义事件统计
	 */
	private void appflyerTrackEventPay(String amount , String product, String productId){
		
		// Revenue is sent as the raw amount string with currency TWD; any failure is printed and
		// swallowed.
		try{
			Map<String, Object> eventValue = new HashMap<String, Object>();
			eventValue.put("af_revenue", amount);
			eventValue.put("af_content_type", product);
			eventValue.put("af_content_id", productId);
			eventValue.put("af_currency", "TWD");
			AppsFlyerLib.getInstance().trackEvent(mActivity, "af_purchase", eventValue);
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Sends af_login with an empty parameter map, using mActivity as context.
	 */
	private void appflyerTrackEventLogin(){
		try{
			Map<String, Object> eventValue = new HashMap<String, Object>();
			AppsFlyerLib.getInstance().trackEvent(mActivity, "af_login", eventValue);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Runs after every LK registration success, with the method fixed to "playfun".
	 */
	private void appflyerTrackEventRegister(){
		try{
			Map<String, Object> eventValue = new HashMap<String, Object>();
			eventValue.put("af_registration_method", "playfun");
			AppsFlyerLib.getInstance().trackEvent(mActivity, "af_complete_registration", eventValue);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
}
