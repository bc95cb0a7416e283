/* Stand-in for the Facebook Android SDK: its share and app events need the Facebook app and servers, which these machines cannot reach. Records the SDK's start. */
package com.facebook;

import android.content.Context;
import android.util.Log;

public final class FacebookSdk {
    public static void sdkInitialize(Context context) {
        Log.i("FacebookSdk", "sdkInitialize " + context.getPackageName());
    }
}
