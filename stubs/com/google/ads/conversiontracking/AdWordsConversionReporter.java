/* Stand-in for Google's AdWords conversion tracking (an ad service): each conversion is written
 * to the log under the tag "AdWordsConversion" instead of being sent. */
package com.google.ads.conversiontracking;

import android.content.Context;
import android.util.Log;

public class AdWordsConversionReporter {
    public static void reportWithConversionId(Context context, String conversionId, String label, String value,
            boolean isRepeatable) {
        Log.i("AdWordsConversion", conversionId + " " + label + " " + value + " " + isRepeatable);
    }
}
