/* Stand-in for InMobi's analytics (an ad service): records each session start in the log. */
package com.inmobi.analytics;

import android.util.Log;

public class InMobiAnalytics {
    public static void startSessionManually() {
        Log.i("InMobi", "startSessionManually");
    }
}
