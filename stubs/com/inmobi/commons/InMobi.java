/* Stand-in for the InMobi SDK (an ad service): records its start in the log. */
package com.inmobi.commons;

import android.app.Activity;
import android.util.Log;

public class InMobi {
    public static void initialize(Activity activity, String appId) {
        Log.i("InMobi", "initialize " + appId);
    }
}
