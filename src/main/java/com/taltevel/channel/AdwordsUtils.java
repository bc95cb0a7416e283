package com.taltevel.channel;

import android.app.Activity;

import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.taltevel.helper.utils.Helper;

public class AdwordsUtils {

	/**
	 * Reports the enter-game conversion with the ids from the manifest meta-data.
	 */
	public static void googleEnterGame(Activity activity) {
		AdWordsConversionReporter.reportWithConversionId(activity.getApplicationContext(),
				Helper.getMeteDataByKey(activity, "AdWords_ConversionId"),
				Helper.getMeteDataByKey(activity, "AdWords_EnterGameLabel"), "0.00", true);
	}
}
