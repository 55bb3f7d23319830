/*
 * Adds one to a launch counter kept in the app's shared preferences on each call and logs the new
 * value.
 */
package com.mivonia.sinfrontera.util;

import android.content.Context;

import com.mivonia.sinfrontera.RadioInit;

/**
 * Counts the app's launches in the preferences.
 */
public class AppLaunchCountManager {
    private static final String TAG = "AppLaunchCountManager";
    /**
     * Public so other code, such as the main screen test, can read the same preference key.
     */
    public static final String LAUNCH_COUNT = "launch_count";

    public static void app_launched(Context context) {
        // A missing key counts as 0, so the first call stores 1. Log here is this package's Log,
        // not android.util.Log.
        long launch_count = RadioInit.getPref().getLong(LAUNCH_COUNT, 0) + 1;
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        RadioInit.getPref().edit().putLong(LAUNCH_COUNT, launch_count).apply();
        Log.d(TAG, "launch_count : " + launch_count);
    }
}
