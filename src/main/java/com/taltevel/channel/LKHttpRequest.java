/*
 * Sends one form-encoded POST to the push server address taken from the manifest meta-data, on the
 * caller's thread, and logs the HTTP status. Any I/O failure is thrown to the caller. Reading the
 * response code is what waits for the server's answer before the connection is closed.
 */
package com.taltevel.channel;

import android.app.Activity;

import com.taltevel.helper.utils.Helper;
import com.taltevel.helper.utils.Logger;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class LKHttpRequest {

	/**
	 * Posts the game's userInfo and the GCM registration id to the push server named by the
	 * LK_PUSH_SERVER meta-data.
	 */
	public static void googleGcmByPost(Activity activity, String userInfo, String registerId) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(Helper.getMeteDataByKey(activity, "LK_PUSH_SERVER"))
				.openConnection();
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		// Both values are URL-encoded, so a userInfo that holds & or = still arrives as one field.
		String body = "userInfo=" + URLEncoder.encode(userInfo, "UTF-8") + "&registerId="
				+ URLEncoder.encode(registerId, "UTF-8");
		OutputStream out = conn.getOutputStream();
		out.write(body.getBytes("UTF-8"));
		out.close();
		Logger.i("googleGcmByPost: " + conn.getResponseCode());
		conn.disconnect();
	}
}
