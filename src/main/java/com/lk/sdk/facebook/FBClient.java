/*
 * Opens Facebook's share dialog for a link post or a single bitmap and reports the outcome to an
 * FBShareListener. Both share overloads build their content and pass it to show. Show creates the
 * CallbackManager if init has not run, registers a callback on a new dialog and shows it. The
 * dialog's answer reaches that callback only when the host activity forwards onActivityResult
 * here. After release the manager is dropped, so the next share creates a new one. onResume and
 * onPause only switch the app-events logger on and off.
 */
package com.lk.sdk.facebook;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.lk.sdk.facebook.listener.FBShareListener;

/**
 * Facebook sharing: a link or a picture through the share dialog.
 */
public class FBClient {
	/**
	 * Built once when the class loads, so every caller shares the one mCallbackManager held here.
	 */
	private static final FBClient _instance = new FBClient();

	/**
	 * Null until init or the first share, and null again after release; onActivityResult forwards
	 * nothing while it is null.
	 */
	private CallbackManager mCallbackManager;

	public static FBClient getInstance() {
		return _instance;
	}

	public void init(Activity activity) {
		mCallbackManager = CallbackManager.Factory.create();
	}

	public void share(Activity activity, String linkUrl, String imageUrl, String title, String content,
			FBShareListener listener) {
		show(activity, new ShareLinkContent.Builder().setContentUrl(Uri.parse(linkUrl))
				.setImageUrl(Uri.parse(imageUrl)).setContentTitle(title).setContentDescription(content).build(),
				listener);
	}

	public void share(Activity activity, Bitmap bitmap, FBShareListener listener) {
		show(activity, new SharePhotoContent.Builder()
				.addPhoto(new SharePhoto.Builder().setBitmap(bitmap).build()).build(), listener);
	}

	/**
	 * Cancel and error both end in onShareFailed, so the listener cannot tell them apart.
	 */
	private void show(Activity activity, ShareContent content, final FBShareListener listener) {
		if (mCallbackManager == null) {
			init(activity);
		}
		ShareDialog dialog = new ShareDialog(activity);
		dialog.registerCallback(mCallbackManager, new FacebookCallback<Sharer.Result>() {
			@Override
			public void onSuccess(Sharer.Result result) {
				listener.onShareSuccess();
			}

			@Override
			public void onCancel() {
				listener.onShareFailed();
			}

			@Override
			public void onError(FacebookException error) {
				listener.onShareFailed();
			}
		});
		dialog.show(content);
	}

	public void onResume(Activity activity) {
		AppEventsLogger.activateApp(activity);
	}

	public void onPause(Activity activity) {
		AppEventsLogger.deactivateApp(activity);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (mCallbackManager != null) {
			mCallbackManager.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void release() {
		mCallbackManager = null;
	}
}
