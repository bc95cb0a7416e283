/*
 * Gets a GCM registration id for a sender on a new background thread and passes it, or a failure,
 * to the caller's listener. Both callbacks run on that background thread, so a listener that
 * touches views must post its work to the main thread.
 */
package com.lk.sdk.gcm;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

/**
 * Registers this device with Google Cloud Messaging, off the main thread.
 */
public class TWGcmManager {
	private static final TWGcmManager _instance = new TWGcmManager();

	public interface GCMCallBackListener {
		void onRigisterOkCallBack(String registrationId);

		void onInitFailCallBack();
	}

	public static TWGcmManager getInstance() {
		return _instance;
	}

	public void initGcm(final Activity activity, final String senderId, final GCMCallBackListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String registrationId;
				try {
					registrationId = GoogleCloudMessaging.getInstance(activity).register(senderId);
				} catch (IOException e) {
					Log.w("TWGcmManager", "register failed: " + e.getMessage());
					listener.onInitFailCallBack();
					return;
				}
				listener.onRigisterOkCallBack(registrationId);
			}
		}).start();
	}
}
