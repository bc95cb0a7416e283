package com.taldatec.sdk.googleplay.pay;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.android.vending.billing.PlayStore;

import org.json.JSONObject;

/**
 * Google Play in-app purchases: starts the store's purchase screen for a product, then consumes
 * what was bought and reports the result.
 */
public class GooglePayMain {
	private static final String TAG = "GooglePayMain";
	static final int RC_REQUEST = 10001;

	private static final GooglePayMain _instance = new GooglePayMain();

	private Activity mActivity;
	private PlayStore mStore;
	private LKPayListener mListener;

	public static GooglePayMain getInstance() {
		return _instance;
	}

	public void initGooglePlay(Activity activity) {
		mActivity = activity;
		mStore = PlayStore.connect(activity);
	}

	/**
	 * The game's order fields travel with the purchase as its developer payload.
	 */
	public void pay(String productId, String channelUserId, String serverId, String gameId, String roleId,
			String productName, String extra, String customInfo, String productDesc, LKPayListener listener) {
		mListener = listener;
		try {
			JSONObject payload = new JSONObject();
			payload.put("channelUserId", channelUserId);
			payload.put("serverId", serverId);
			payload.put("gameId", gameId);
			payload.put("roleId", roleId);
			payload.put("productName", productName);
			payload.put("extra", extra);
			payload.put("customInfo", customInfo);
			payload.put("productDesc", productDesc);
			mActivity.startActivityForResult(mStore.getBuyIntent(productId, payload.toString()), RC_REQUEST);
		} catch (Exception e) {
			Log.e(TAG, "pay", e);
			listener.onFailed(PlayStore.RESULT_ERROR);
		}
	}

	/**
	 * Takes only the answer to this class's own purchase request.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != RC_REQUEST || mListener == null) {
			return;
		}
		LKPayListener listener = mListener;
		mListener = null;
		// Leaving the store screen without an answer counts as the buyer cancelling.
		int response = data != null ? data.getIntExtra(PlayStore.RESPONSE_CODE, PlayStore.RESULT_ERROR)
				: resultCode == Activity.RESULT_CANCELED ? PlayStore.RESULT_USER_CANCELED : PlayStore.RESULT_ERROR;
		if (resultCode == Activity.RESULT_OK && response == PlayStore.RESULT_OK) {
			String purchase = data.getStringExtra(PlayStore.INAPP_PURCHASE_DATA);
			try {
				int consumed = mStore.consume(new JSONObject(purchase).getString("purchaseToken"));
				if (consumed == PlayStore.RESULT_OK) {
					listener.onSuccess(purchase);
				} else {
					listener.onFailed(consumed);
				}
			} catch (Exception e) {
				Log.e(TAG, "consume", e);
				listener.onFailed(PlayStore.RESULT_ERROR);
			}
		} else if (response == PlayStore.RESULT_USER_CANCELED) {
			listener.onCancel("user cancelled");
		} else {
			listener.onFailed(response);
		}
	}

	public void dispose(Activity activity) {
		if (mStore != null) {
			mStore.disconnect();
			mStore = null;
		}
	}
}
