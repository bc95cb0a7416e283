/*
 * Holds process-wide device, account, purchase and server data in static fields that any code can
 * read or change through static getters and setters. As the application class, its onCreate fills
 * in the device model, the device id from UTUtils and the OS version and name when the process
 * starts. Every other field stays at its initial value until some caller sets it.
 */
package com.taldatec.myue;

import android.content.Context;

import com.taltevel.helper.OKApplication;
import com.utgame.utils.UTUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

public class UserInfo extends OKApplication {
	public static String sDeviceID;

	public static String uid = null;
	public static String roleId;
	public static String roleName;
	public static String roleLevel;
	public static int romMega;
	public static String freeMem;
	public static String totalMem;
	public static String adid = null;
	/**
	 * Default value kept until setMac replaces it; getMac returns its own result and never writes
	 * this field.
	 */
	public static String mac = "02:00:00:00:00:00";

	public static String token; // 会话参数
	public static String channelId; // 渠道编号
	public static String accountName; // 渠道账号
	public static String packageName;

	public static String productId;
	public static String platform;
	public static String productName;
	public static String description;
	public static String appKey;
	public static String appSecret;
	public static int amount;
	public static String deviceToken;
	public static String pushToken;
	public static int price;
	
	public static String duration;
	public static String vipLevel;
	public static String ip;
	public static String obbFileName;

	public static String MODEL;
	public static String imei;
	public static String osVersion;
	public static String osName;

	public static String talking_appId = "YOUR_TALKINGDATA_APP_ID";

	public static String gotyeUrl;
	public static String iconUrl = "";
	public static String uploadUrl = "";
	public static String photoIndex = "";


	@Override
	public void onCreate() {
		// Base application setup runs before the device fields are filled.
		super.onCreate();

		MODEL = android.os.Build.MODEL;
		// setMODEL stores the same value again, and the guard skips it when the model string is
		// null or empty.
		if (MODEL != null && !MODEL.equals("")) {
			setMODEL(MODEL);
		}

		// The device id comes from UTUtils.getDeviceID, not from a telephony call here.
		imei = getIMEI(this);

		osVersion = android.os.Build.VERSION.RELEASE;// 系统版本号
		// Concatenation always gives a non-empty string, so the following check always passes and
		// setOsName always runs.
		osName = "Android " + android.os.Build.VERSION.RELEASE; // 系统名称
		if (osName != null && !osName.equals("")) {
			setOsName(osName);
		}

	}

	public static String getGotyeUrl() {
		return gotyeUrl;
	}

	public static void setGotyeUrl(String gotyeUrl) {
		UserInfo.gotyeUrl = gotyeUrl;
	}
	public static String getTotalMem() {
		return totalMem;
	}
	public static void setTotalMem(String totalMem) {
		UserInfo.totalMem = totalMem;
	}
	public static String getFreeMem() {
		return freeMem;
	}
	public static void setFreeMem(String freeMem) {
		UserInfo.freeMem = freeMem;
	}
	
	public static String getPlatform() {
		return platform;
	}
	public static void setPlatform(String platform) {
		UserInfo.platform = platform;
	}
	public static String getDuration() {
		// Requires setDuration to have been called with a non-null value, since equalsIgnoreCase
		// is called on the field; any case-insensitive "0" is returned as "0", other values
		// unchanged.
		if(duration.equalsIgnoreCase("0")||duration==("0"))
			return "0";
		else 
			return duration;
	}
	public static void setDuration(String duration) {
		UserInfo.duration = duration;
	}
	public static String getToken() {
		return token;
	}
	public static void setToken(String token) {
		UserInfo.token = token;
	}

	public static String getChannelId() {
		return channelId;
	}
	public static void setChannelId(String channelId) {
		UserInfo.channelId = channelId;
	}

	public static String getAccountName() {
		return accountName;
	}
	public static void setAccountName(String accountName) {
		UserInfo.accountName = accountName;
	}
	public static String getUid() {
		return uid;
	}
	public static void setUid(String uid) {
		UserInfo.uid = uid;
	}
	public static String getMODEL() {
		return MODEL;
	}
	public static void setMODEL(String mODEL) {
		MODEL = mODEL;
	}
	public static String getOsVersion() {
		return osVersion;
	}
	public static void setOsVersion(String osVersion) {
		UserInfo.osVersion = osVersion;
	}
	public static String getOsName() {
		return osName;
	}
	public static void setOsName(String osName) {
		UserInfo.osName = osName;
	}
	public static void setMac(String mac) {
		UserInfo.mac = mac;
	}

	/**
	 * Delegates to UTUtils.getDeviceID with the given context; called from onCreate with the
	 * application itself.
	 */
	private String getIMEI(Context context) {

		return UTUtils.getDeviceID(context);
	}

	/**
	 * Runs a shell cat on the wlan0 address file, takes its first line, trims it and strips
	 * colons, e.g. "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff". Returns null when the command gives
	 * no line or an IOException occurs.
	 */
	public String getMac() {
		String str = "";
		String macSerial = null;
		try {
			Process pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
			InputStreamReader ir = new InputStreamReader(pp.getInputStream());
			LineNumberReader input = new LineNumberReader(ir);
			// Stops at the first line read; if the first read returns null the loop ends and
			// macSerial stays null.
			for (; null != str;) {
				str = input.readLine();
				if (str != null) {
					macSerial = str.trim().replace(":", "");// 去空格
					break;
				}
			}
			input.close();
			pp.destroy();

		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return macSerial;
	}



}
