/* Stand-in for Adbert's tracking (an ad service): records what it is given in the log. */
package com.adbert;

import android.app.Activity;
import android.util.Log;

public class AdbertTrace {
    public static void send(Activity activity, String gameId, String applyId) {
        Log.i("Adbert", "send " + gameId + " " + applyId);
    }
}
