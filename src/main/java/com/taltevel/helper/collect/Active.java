/*
 * Records in private preferences, once per game id, that this install was activated, and logs it
 * the first time.
 */
package com.taltevel.helper.collect;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.taltevel.helper.utils.Logger;

/**
 * Marks this install as activated for a game, once.
 */
public class Active {
    private static final String PREFS = "taltevel_active";

    public static void check(Activity activity, String gameId) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String key = "active_" + gameId;
        // The key includes the game id, so each game is marked on its own. A later call for the
        // same id finds true and does nothing. commit writes synchronously before the log line.
        if (!prefs.getBoolean(key, false)) {
            prefs.edit().putBoolean(key, true).commit();
            Logger.i("activated for game " + gameId);
        }
    }
}
