/*
 * Drives a modal logging-in dialog that, 1.5 seconds after creation, starts one network request on
 * a background ConnectThread: an account login, a visitor registration followed by a visitor
 * login, a stored-visitor login, or a bound-account lookup. Each listener turns its result into a
 * Message for myMessageHandler, so UI changes, SDK state updates and database writes happen on the
 * handler's thread. Failure codes travel separately through the shared mReturnMsg field, which a
 * listener writes just before sending. isVisitorLogin, set while the path is chosen, later decides
 * which flags, login type and password the success case stores, and mLastDialog is reshown after a
 * bound account is confirmed.
 */
package com.taldatec.sdk.playfun.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.base.Crypto;
import com.taldatec.sdk.LKSdkPlatform;
import com.taldatec.sdk.db.DBManager;
import com.taldatec.sdk.db.UserHistory;
import com.taldatec.sdk.listener.LKBindAccountListener;
import com.taldatec.sdk.listener.LKGetVisitorAccountListener;
import com.taldatec.sdk.listener.LKLoginListener;
import com.taldatec.sdk.listener.LKVisitorRegisterListener;
import com.taldatec.sdk.platform.LkAppInfor;
import com.taldatec.sdk.util.ConnectContent;
import com.taldatec.sdk.util.ConnectThread;
import com.taldatec.sdk.util.TaldaTecUtils;
import com.taldatec.sdk.util.ResourceManager;
import com.taldatec.sdk.util.UserInforApplication;
import com.taldatec.sdk.widget.WrapperActivity;
import com.taldatec.util.Base64;
import com.taldatec.util.MD5;
import com.lk.sdk.Utils;

import java.security.NoSuchAlgorithmException;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayFunLoginingDialog 
extends Dialog
{
	private String TAG = "lk_sdk_taiwan";
	private Activity mWrapperActivity;
	
	protected static int SDK_NOT_INIT = 1 << 16 | 1; 	//sdk 尚未初始化
	protected static int LOGIN_CANCEL = 2; 				//用戶取消登錄
	
	/**
	 * Message codes for myMessageHandler; each listener callback sends one of them and the
	 * handler's switch dispatches on it.
	 */
	protected static final int GUI_STOP_FAILE = -1;	
	protected static final int GUI_STOP_START_DIALOG = 1;
	protected static final int GET_BIND_ACCOUNT_SUCCESS = 3;	
	
	protected static final int VISITOR_REGISTER_FAIL = 6;
	protected static final int VISITOR_REGISTER_SUCCESS = 7;
	
	protected static final int VISITOR_GET_ACCOUNT_SUCCESS = 8;
	protected static final int VISITOR_GET_ACCOUNT_FAIL = 9;
	private ProgressBar mProgressBar;
	private TextView mTextView;
	protected final int GET_BIND_ACCOUNT_FAIL = 2;

	/**
	 * Server result codes compared with mReturnMsg in the GUI_STOP_FAILE case to choose a toast
	 * text; any other code except ConnectThread.NETWORK_ERROR gets the generic login-failure
	 * message.
	 */
	protected final int ACCOUNT_IS_NOT_LEGAL = -100;//帳號不合法
	/**
	 * 密碼與帳號不匹配
	 */
	protected final int PASSWORD_NOT_MATCH_ACCOUNT = -1402;
	
	/**
	 * 用戶不存在
	 */
	protected final int ACCOUNT_NO_EXIST = -1201;
	
	/**
	 * 帳號已註銷
	 */
	protected final int ACCOUNT_IS_LOGOUT = -1100;	
	/**
	 * Set by trialLogin before its reply can be handled; on success it selects the visitor flags,
	 * marks the history row as visitor and forces the password to be stored.
	 */
	private boolean isVisitorLogin = false;
	/**
	 * Fixed at construction; makes onCreate call trialLogin instead of login and hides the account
	 * name in the greeting.
	 */
	private boolean mIsTrial = false;
	
	/**
	 * Last code passed to any listener's onFailed, written on the network thread just before the
	 * matching message is sent and read by that message's case.
	 */
	private int mReturnMsg = 0;
	/**
	 * 登録回調
	 */
	LKLoginListener mListener = new LKLoginListener() {

		@Override
		public void onSuccess(String msg) {
			// The token is stored before posting so the success case can read it back when it
			// builds the JSON for the registered login listener.
			UserInforApplication.getInstance().setmToken(msg);// token
			Message message = new Message();
			message.what = GUI_STOP_START_DIALOG;
			myMessageHandler.sendMessage(message);
		}

		@Override
		public void onFailed(int msg) {
			mReturnMsg = msg;
			Message message = new Message();
			message.what = GUI_STOP_FAILE;
			myMessageHandler.sendMessage(message);

		}
	};
	/**
	 * 遊客註冊回調
	 */
	LKVisitorRegisterListener mLkVisitorListener = new LKVisitorRegisterListener() {
		@Override
		public void onSuccess(String msg) {
			Message message = new Message();
			message.what = VISITOR_REGISTER_SUCCESS;
			// The raw registration response travels in message.obj; the handler parses
			// passportName and a Base64 password from it.
			message.obj = msg;
			myMessageHandler.sendMessage(message);

		}

		@Override
		public void onFailed(int msg) {
			mReturnMsg = msg;
			Message message = new Message();
			message.what = VISITOR_REGISTER_FAIL;
			myMessageHandler.sendMessage(message);

		}
	};
	
	LKBindAccountListener lkBindAccountListener = new LKBindAccountListener() {
		
		// Bound-account results: success forwards the raw JSON text, failure only the code kept in
		// mReturnMsg.
		@Override
		public void onSuccess(String msg) {
			Message message = new Message();
			message.what = GET_BIND_ACCOUNT_SUCCESS;
			message.obj = msg;
			myMessageHandler.sendMessage(message);

		}
		
		@Override
		public void onFailed(int msg) {
			mReturnMsg = msg;
			Message message = new Message();
			message.what = GET_BIND_ACCOUNT_FAIL;
			myMessageHandler.sendMessage(message);
		}
	};
	
	LKGetVisitorAccountListener lkGetVisitorAccountListener = new LKGetVisitorAccountListener() {
		
		@Override
		public void onSuccess(String msg) {
			Log.i(TAG,"success:" + msg);
			Message message = new Message();
			message.what = VISITOR_GET_ACCOUNT_SUCCESS;
			message.obj = msg;
			myMessageHandler.sendMessage(message);

		}
		
		@Override
		public void onFailed(int msg) {
			mReturnMsg = msg;
			Message message = new Message();
			message.what = VISITOR_GET_ACCOUNT_FAIL;
			message.obj = msg;
			myMessageHandler.sendMessage(message);
		}
	};

	/**
	 * This form leaves mIsTrial false and mLastDialog null, so onCreate runs login() and the
	 * bound-account alert has no dialog to reshow; the cast requires the Activity to be a
	 * WrapperActivity.
	 */
	@SuppressWarnings("deprecation")
	public PlayFunLoginingDialog(Activity context) 
	{
		super(context, ResourceManager.lk_sdk_dialog_style);
		mWrapperActivity = (WrapperActivity) context;
	}

	/**
	 * lastdialog is reshown when the user confirms the bound-account alert; isTrial selects the
	 * trial path in onCreate.
	 */
	public PlayFunLoginingDialog(Activity context,Dialog lastdialog,boolean isTrial) 
	{
		super(context, ResourceManager.lk_sdk_dialog_style);
		mIsTrial = isTrial;
		mWrapperActivity = context;
		mLastDialog = lastdialog;
	}


	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);		
		// Views are looked up by tag, not by id, so the layout must carry the tags
		// lk_playfun_progressbar and lk_playfun_account.
		View view = getLayoutInflater().inflate(ResourceManager.lk_sdk_logining_dialog_xml, null);
		setContentView(view);
		mProgressBar = (ProgressBar) view.findViewWithTag("lk_playfun_progressbar");
		mTextView = (TextView)view.findViewWithTag("lk_playfun_account");
		String account = UserInforApplication.getInstance().getmPassportName();
		// The stored name is shown only if it passes the email check and this is not a trial
		// login; otherwise a generic greeting appears, and an empty name leaves the layout's own
		// text.
		if(!TextUtils.isEmpty(account)){
		if(TaldaTecUtils.checkEmail(account) && !mIsTrial){
		mTextView.setText(account);
		}else{
			mTextView.setText("親愛的用戶您好");
		}
		}
		Log.i("lk_sdk", "playfun logining:" + mIsTrial);
        // The Runnable runs 1.5 s later on the thread that ran onCreate, so the dialog is already
        // on screen when the request starts.
        new Handler().postDelayed(new Runnable() 
        {
          public void run() 
          {
        	  if(mIsTrial){
        		  trialLogin();
        	  }else{
        		  login();
        	  }
          }
        }
        , 1500L);
	}
	/**
	 * 遊客使用lk註冊
	 * 有號碼遊客登入
	 */
	private void trialLogin() {
		// The visitor record is read twice through one DBManager, and the connection is closed
		// before any request is sent.
		DBManager dbMan = new DBManager(mWrapperActivity);
		String visitorAccount = dbMan.queryVisitor().getUsername();
		String visitorPassword = dbMan.queryVisitor().getPassword();
		dbMan.closeDB();
		boolean isVisitor = UserInforApplication.getInstance().ismVisotor();
		// A visitor with no saved username registers first, a visitor with one reuses the stored
		// credentials, and a non-visitor only looks up the bound account, never logging in on this
		// path.
		if (isVisitor) {
			if (TextUtils.isEmpty(visitorAccount)) {
				Log.i(TAG, "visitor first login");
				visitorFirstLogin();
				// Setting the flag after the thread starts still comes before the reply is
				// handled: this code runs inside the posted Runnable, and when the dialog is built
				// and shown on that same thread, the reply's message waits until the Runnable
				// returns.
				isVisitorLogin = true;
			} else {
				// get account to fast login
				 UserInforApplication.getInstance().setmPassportName(visitorAccount);
				 		 // The password was saved with Base64.encodeObject, so decodeToObject
				 		 // followed by toString restores the plain string that visitorLogin passes
				 		 // to Crypto.generateKey.
				 		 UserInforApplication.getInstance()
						.setPassword(Base64.decodeToObject(visitorPassword)
								.toString());
				 		 Log.i(TAG, UserInforApplication.getInstance()
									.getmPassportName());
				isVisitorLogin = true;
				visitorLogin();
			}
		}else{
			isVisitorLogin = false;
			findBindAccout();
		}
	}
	private void findBindAccout(){
		// Parameters are added in the order device id, numeric app id, phone IP, then a Base64 key
		// built from the device id and the current time.
		Vector<Object> params = new Vector<Object>();// 查找绑定帐号参数
		params.add(Utils.id(mWrapperActivity));
		// Integer.parseInt throws NumberFormatException when the configured app id is not numeric,
		// so no request is started in that case.
		params.add(Integer.parseInt(LkAppInfor.getInstance().getmAppId()));
		// An empty phone IP is replaced by a fixed fallback address, as in every request this
		// class builds.
		if (TaldaTecUtils.getPhoneIp(mWrapperActivity).equals("")) {
			params.addElement("203.0.113.50");
		} else {
			params.addElement(TaldaTecUtils.getPhoneIp(mWrapperActivity));
		}					
		params.addElement(Base64.encodeBytes(Crypto.generateKey(mWrapperActivity, Utils.id(mWrapperActivity),  
				String.valueOf(System.currentTimeMillis())),Base64.DONT_BREAK_LINES));
		ConnectThread cThread = new ConnectThread(ConnectContent.FIND_BIND_ACCOUNT, params,
				lkBindAccountListener,mWrapperActivity);
		cThread.start();
	}

	/**
	 * 遊客登入
	 */
	private void visitorLogin() {
		// Sends ACTION_LOGIN with login type 2 through the same mListener as an account login, so
		// a visitor login also ends in GUI_STOP_START_DIALOG or GUI_STOP_FAILE; the two keys come
		// from the stored password and from the passport name, each combined with the current
		// time.
		String name = UserInforApplication.getInstance().getmPassportName();
		Vector<Object> params = new Vector<Object>();
		params.addElement(name);
		byte[] data = Crypto.generateKey(mWrapperActivity,
				UserInforApplication.getInstance().getPassword(),
				TaldaTecUtils.getNowTime() + "");
		params.addElement(Base64.encodeBytes(data, Base64.DONT_BREAK_LINES));
		params.addElement(2);
		if (TaldaTecUtils.getPhoneIp(mWrapperActivity).equals("")) {
			params.addElement("203.0.113.50");
		} else {
			Log.i("lk_sdk_userip", TaldaTecUtils.getPhoneIp(mWrapperActivity));
			params.addElement(TaldaTecUtils.getPhoneIp(mWrapperActivity));
		}
		byte[] param4Data = Crypto.generateKey(
				mWrapperActivity,
				UserInforApplication.getInstance().getmPassportName(),
				TaldaTecUtils.getNowTime() + "");
		params.addElement(Base64.encodeBytes(param4Data, Base64.DONT_BREAK_LINES));
		ConnectThread cThread = new ConnectThread(ConnectContent.ACTION_LOGIN,
				params, mListener,mWrapperActivity);
		cThread.start();
	}

	/**
	 * 遊客第一次登入
	 */
	private void visitorFirstLogin() {
		// Registration request: the fixed name, a key from its MD5, type 2, app id, device id, IP,
		// and a key from the name and time. If the MD5 or key step throws, the password element is
		// never added, so every later element moves up one position.
		int type = 2;
		Vector<Object> params = new Vector<Object>();
		params.addElement("taldatec");
		try {
			String password = Base64.encodeBytes(Crypto.generateKey(mWrapperActivity,
					MD5.getMD5("taldatec"), System.currentTimeMillis() + ""),
					Base64.DONT_BREAK_LINES);
			params.addElement(password);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		params.addElement(type);
		params.addElement(Integer.parseInt(LkAppInfor.getInstance().getmAppId()));
		params.addElement(Utils.id(mWrapperActivity));

		if (TaldaTecUtils.getPhoneIp(mWrapperActivity).equals("")) {
			params.addElement("203.0.113.50");
		} else {
			Log.i(TAG, TaldaTecUtils.getPhoneIp(mWrapperActivity));
			params.addElement(TaldaTecUtils.getPhoneIp(mWrapperActivity));
		}
		byte[] data = Crypto.generateKey(mWrapperActivity, "taldatec", System.currentTimeMillis()
				+ "");
		params.addElement(Base64.encodeBytes(data, Base64.DONT_BREAK_LINES));
		Log.i("lk_sdk_params", params.toString());
		ConnectThread cThread = new ConnectThread(
				ConnectContent.ACTION_VISITOR_LOGIN, params,
				mLkVisitorListener,mWrapperActivity);
		cThread.start();
	}

	/**
	 * Created while the dialog is constructed, so it handles messages on that thread's Looper even
	 * though the listeners call it from ConnectThread.
	 */
	Handler myMessageHandler = new Handler() 
	{
		public void handleMessage(Message message) 
		{
			super.handleMessage(message);
			switch (message.what) 
			{
				case GUI_STOP_START_DIALOG:
					try {
					// The dialog is dismissed and the host activity finished first, then the
					// listener is notified and the history is written; all of this is in one try,
					// so an exception from the listener's onSuccess skips the database write.
					dismiss();
					if (!isVisitorLogin) {
						// A visitor login marks the user as a visitor and explicitly not logged
						// in; an account login only sets the logged-in flag.
						UserInforApplication.getInstance().setLogin(true);
					} else {
						UserInforApplication.getInstance().setmVisotor(true);
						UserInforApplication.getInstance().setLogin(false);
					}
					mProgressBar.setVisibility(View.INVISIBLE);
					mWrapperActivity.finish();
					//傳送登入情報
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("token", UserInforApplication.getInstance().getmToken());
					jsonObject.put("userName", UserInforApplication.getInstance().getmPassportName());
					// uid and userName both carry the passport name.
					jsonObject.put("uid", UserInforApplication.getInstance().getmPassportName());
					jsonObject.put("userType", "playfun");
					UserInforApplication.getInstance().getmLoginListener().onSuccess(jsonObject.toString());
					//存儲登入資訊
					DBManager userManager = new DBManager(mWrapperActivity);
					UserHistory userHistory = new UserHistory();
					userHistory.setUsername(UserInforApplication.getInstance().getmPassportName());
					userHistory.setLastLoginTime(TaldaTecUtils.getNowTime());
					// 1:為成功
					userHistory.setStatus(1);
					// 1 if is visitor
					if (isVisitorLogin) {
						userHistory.setVistor(1);
					} else {
						userHistory.setVistor(0);
					}
					SharedPreferences spf = mWrapperActivity
							.getSharedPreferences("lk_sdk_configuration",
									Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = spf.edit();
					// Records which path succeeded, visitor or lklogin, under loginType in the
					// lk_sdk_configuration preferences.
					if (isVisitorLogin) {
						editor.putString("loginType", "visitor");
						editor.commit();
					} else {
						editor.putString("loginType", "lklogin");
						editor.commit();
					}

					// The password is kept when "rember" is 1 (a missing key reads as 2) and always
					// for a visitor, whose next trial login reads it back.
					if (isVisitorLogin || spf.getInt("rember", 2) == 1) {
						userHistory.setPassword(Base64
								.encodeObject(UserInforApplication
										.getInstance().getPassword()));
					} else {
						userHistory.setPassword("");
					}
					// isExist decides whether the row is updated in place or added as a new one.
					if (userManager.isExist(userHistory)) {
						userManager.updateUserHistory(userHistory);
					} else {
						userManager.add(userHistory);
					}
					userManager.closeDB();
				} catch (Exception e) {
					e.printStackTrace();
				} 
					break;
					
				case GUI_STOP_FAILE:
					try {
					mProgressBar.setVisibility(View.INVISIBLE);
					// Known server codes get specific texts, NETWORK_ERROR gets a fixed network
					// message, and any other value gets the generic login failure.
					if (mReturnMsg == PASSWORD_NOT_MATCH_ACCOUNT) {
						Toast.makeText(
								mWrapperActivity,
								mWrapperActivity.getResources().getString(
										ResourceManager.lk_sdk_account_password_not_match),
								Toast.LENGTH_SHORT).show();

					} else if (mReturnMsg == ACCOUNT_IS_NOT_LEGAL) {
						Toast.makeText(
								mWrapperActivity,
								mWrapperActivity.getResources().getString(
										ResourceManager.lk_sdk_input_illegal_hint),
								Toast.LENGTH_SHORT).show();
					} else if (mReturnMsg == ACCOUNT_IS_LOGOUT) {
						Toast.makeText(
								mWrapperActivity,
								mWrapperActivity.getResources().getString(
										ResourceManager.lk_sdk_account_logout),
								Toast.LENGTH_SHORT).show();
					} else if (mReturnMsg == ACCOUNT_NO_EXIST) {
						Toast.makeText(
								mWrapperActivity,
								mWrapperActivity.getResources().getString(
										ResourceManager.lk_sdk_account_no_exist),
								Toast.LENGTH_SHORT).show();
					} else if (mReturnMsg == ConnectThread.NETWORK_ERROR) {
						Toast.makeText(
								mWrapperActivity,
								"網路連接異常,請重新登入",
								Toast.LENGTH_SHORT).show();
					}else {
						Toast.makeText(
								mWrapperActivity,
								mWrapperActivity.getResources().getString(
										ResourceManager.lk_sdk_login_fail),
								Toast.LENGTH_SHORT).show();
					}
					// After the toast the dialog closes and LKSdkPlatform.logoutquit runs with the
					// host activity.
					dismiss();
					LKSdkPlatform.getInstance().logoutquit(mWrapperActivity, null);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
				
				case VISITOR_REGISTER_SUCCESS:
					try {
					// optString turns a missing field into an empty string; the decoded password
					// is kept in memory, saved as a visitor record and then used by the
					// visitorLogin that follows.
					JSONObject object = new JSONObject(message.obj.toString());
					UserInforApplication.getInstance().setmPassportName(object.optString("passportName"));
					UserInforApplication.getInstance().setPassword(new String( Base64.decode(object.optString("password"))));
				    Log.i(TAG, "password：" + Base64.decode(object.optString("password")));
					// savevisitor runs before visitorLogin, so the next trialLogin finds a stored
					// visitor even if this login fails; the register listener, when set, is told
					// of success as soon as the login request has started, not after it finishes.
					savevisitor();
					visitorLogin();
					if(UserInforApplication.getInstance().getmSendRegisterListener()!=null){
						UserInforApplication.getInstance().getmSendRegisterListener().onSuccess("");
					}				
				} catch (Exception e) {
					e.printStackTrace();
				}
					break;
				case VISITOR_REGISTER_FAIL:
						try {
						// Registration failure reports -1 to the login listener whatever code the
						// server returned, and does so as well when showing the toast throws.
						dismiss();
						if (mReturnMsg == ConnectThread.NETWORK_ERROR) {
							Toast.makeText(
									mWrapperActivity,
									"網路連接異常,請重新登入",
									Toast.LENGTH_SHORT).show();
						}else {
							Toast.makeText(
									mWrapperActivity,
									"登陸失敗！",
									Toast.LENGTH_SHORT).show();
						}
						mProgressBar.setVisibility(ProgressBar.INVISIBLE);
						UserInforApplication.getInstance().getmLoginListener().onFailed(-1);
					} catch (Exception e) {
						e.printStackTrace();
						UserInforApplication.getInstance().getmLoginListener().onFailed(-1);
					}
					break;
				
				case GET_BIND_ACCOUNT_SUCCESS:
					try {
						
					String data =(String) message.obj;
					
					JSONObject object = new JSONObject(data);
					String account = object.optString("bindPassportName");
					mProgressBar.setVisibility(View.GONE);
					// An absent bindPassportName and the literal text null both count as no bound
					// account: only a toast is shown and no listener is called.
					if(TextUtils.isEmpty(account) || account.equals("null")){
						Toast.makeText(
								mWrapperActivity,
								"登陸失敗",
								Toast.LENGTH_SHORT).show();
						dismiss();
					}else{
						showDialog(account);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
					break;
				case GET_BIND_ACCOUNT_FAIL:
					// Lookup failure only shows a toast and closes the dialog; the login listener
					// is not told.
					mProgressBar.setVisibility(View.GONE);
					if (mReturnMsg == ConnectThread.NETWORK_ERROR) {
						Toast.makeText(
								mWrapperActivity,
								"網路連接異常,請重新登入",
								Toast.LENGTH_SHORT).show();
					}else {
						Toast.makeText(
								mWrapperActivity,
								"登陸失敗！",
								Toast.LENGTH_SHORT).show();
					}
					dismiss();
					break;
				default:
					break;
			}
		}
	};
	private Dialog mLastDialog = null;

	/**
	 * The alert cannot be cancelled, so its button is the only way out; pressing it dismisses this
	 * dialog and shows mLastDialog when one was given.
	 */
	private void showDialog(String account) {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					mWrapperActivity);
			builder.setMessage(account).setCancelable(
					false).setTitle("您已綁定賬號")
					.setPositiveButton("確定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									PlayFunLoginingDialog.this.dismiss();
									if(mLastDialog!=null){
										mLastDialog.show();
									}
								}
							});
			AlertDialog alert = builder.create();
			alert.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Account login sends ACTION_LOGIN with the passport name, a key from the MD5 of name, a space
	 * and the password, login type 1, the IP, and a key from the name and time; the result comes
	 * back through mListener.
	 */
	private void login() {
		String playFunId = UserInforApplication.getInstance().getmPassportName();
		Vector<Object> params = new Vector<Object>();
		params.addElement(playFunId);
		String newPassword = null;
		int runCount = 0;
			// Key generation is retried while it yields null or an empty string, for example after
			// a caught exception, up to five tries; if every try fails, null is added as the
			// second parameter.
			do {
				try {
					newPassword = Base64.encodeBytes(Crypto.generateKey(
							mWrapperActivity,
							MD5.getMD5(playFunId + " "
									+ UserInforApplication.getInstance().getPassword()),
									System.currentTimeMillis() + ""), Base64.DONT_BREAK_LINES);
				} catch (NoSuchAlgorithmException e) {
					Log.e(TAG, "NoSuchAlgorithmException");
				} catch (NullPointerException e) {
					Log.e(TAG, "NullPointerException");	
				}			
				runCount ++;
				Log.i(TAG, "run time count : " + runCount);
			} while((newPassword == null || newPassword.equals("")) && runCount < 5);
		params.addElement(newPassword);
		params.addElement(1);
		if (TaldaTecUtils.getPhoneIp(mWrapperActivity).equals("")) {
			params.addElement("203.0.113.50");
		} else {
			params.addElement(TaldaTecUtils.getPhoneIp(mWrapperActivity));
		}
		byte[] param4Data = Crypto.generateKey(
				mWrapperActivity,
				UserInforApplication.getInstance().getmPassportName(),
				TaldaTecUtils.getNowTime() + "");
		
		if(param4Data != null && !param4Data.equals("")){
			Log.i(TAG, "data not null ; " + param4Data);
		}
		String base64_data = null;
		runCount = 0;
		// The same five-try limit applies to Base64-encoding the second key.
		do {
			base64_data = Base64.encodeBytes(param4Data, Base64.DONT_BREAK_LINES);
			runCount ++;
			Log.i(TAG, "run time count : " + runCount);
		} while((base64_data == null || base64_data.equals("")) && runCount < 5);
		Log.i(TAG, "base64_data : " + base64_data);
		params.addElement(base64_data);
		ConnectThread cThread = new ConnectThread(ConnectContent.ACTION_LOGIN,
				params, mListener,mWrapperActivity);
		cThread.start();
	}
	
	/**
	 * Writes the newly registered visitor as a successful visitor row, with the password encoded
	 * by Base64.encodeObject so that trialLogin can restore it with decodeToObject; an existing
	 * row is updated, otherwise a new one is added.
	 */
	private void savevisitor(){
		UserHistory historyVisitor = new UserHistory();
		historyVisitor.setLastLoginTime(TaldaTecUtils
				.getNowTime());
		historyVisitor.setPassword(Base64
				.encodeObject(UserInforApplication
						.getInstance().getPassword()));
		historyVisitor.setStatus(1);
		historyVisitor.setVistor(1);
		historyVisitor.setUsername(UserInforApplication
				.getInstance().getmPassportName());
		DBManager visitorMan = new DBManager(mWrapperActivity);
		if (visitorMan.isExist(historyVisitor)) {
			visitorMan.updateUserHistory(historyVisitor);
		} else {
			visitorMan.add(historyVisitor);
		}
		visitorMan.closeDB();
	}
}
