package com.taldatec.sdk.util;

import android.app.Activity;
import android.util.Log;

import com.taldatec.sdk.listener.LKListener;
import com.taltevel.helper.utils.Helper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sends one request to the account server named by the LK_ACCOUNT_SERVER meta-data, the params as
 * a JSON array, and answers the listener on this thread: onSuccess with the server's result text,
 * onFailed with its code, or -202 when the server cannot be reached.
 */
public class ConnectThread extends Thread {
	public static final int NETWORK_ERROR = -202;

	private final String mRequest;
	private final Vector<Object> mParams;
	private final LKListener mListener;
	private final Activity mActivity;

	public ConnectThread(String request, Vector<Object> params, LKListener listener, Activity activity) {
		mRequest = request;
		mParams = params;
		mListener = listener;
		mActivity = activity;
	}

	@Override
	public void run() {
		JSONObject answer;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(
					Helper.getMeteDataByKey(mActivity, "LK_ACCOUNT_SERVER") + mRequest).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json");
			OutputStream out = conn.getOutputStream();
			out.write(new JSONArray(mParams).toString().getBytes("UTF-8"));
			out.close();
			Scanner in = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A");
			answer = new JSONObject(in.hasNext() ? in.next() : "");
			in.close();
		} catch (Exception e) {
			Log.w("lk_sdk", mRequest + " failed: " + e);
			mListener.onFailed(NETWORK_ERROR);
			return;
		}
		int code = answer.optInt("code", NETWORK_ERROR);
		if (code == 0) {
			mListener.onSuccess(answer.optString("result"));
		} else {
			mListener.onFailed(code);
		}
	}
}
