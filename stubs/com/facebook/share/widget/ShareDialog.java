/* Stand-in for the Facebook Android SDK's share dialog: no Facebook app or server is reached. A
 * share succeeds when it is given a link or a picture, and fails when it is given none. */
package com.facebook.share.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;

public class ShareDialog {
    private static int posts;
    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    public void show(ShareContent content) {
        boolean given = false;
        if (content instanceof ShareLinkContent) {
            ShareLinkContent link = (ShareLinkContent) content;
            given = link.getContentUrl() != null && !TextUtils.isEmpty(link.getContentUrl().toString());
        } else if (content instanceof SharePhotoContent) {
            for (SharePhoto photo : ((SharePhotoContent) content).getPhotos()) {
                given |= photo.getBitmap() != null;
            }
        }
        Log.i("FacebookShare", "share " + (given ? "posted" : "refused: nothing to share"));
        if (given) {
            callback.onSuccess(new Sharer.Result("post-" + (++posts)));
        } else {
            callback.onError(new FacebookException("nothing to share"));
        }
    }
}
