package com.mivonia.sinfrontera;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.mivonia.sinfrontera.util.Log;
import com.mivonia.sinfrontera.util.TypeFaceHelper;
import com.mivonia.sinfrontera.util.Util;

/**
 * Application class: keeps the application context and the app's preferences for the static
 * helpers, checks the connection once at start and sets the default font.
 */
public class RadioInit extends Application {
    private static final String TAG = "RadioInit";
    private static RadioInit instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Config.IS_ONLINE = Util.isNetDisponible();
        Log.d(TAG, "IS_ONLINE : " + Config.IS_ONLINE);
        TypeFaceHelper.getTypeFacePathId("font_base");
        TypeFaceHelper.setDefaultFont();
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static SharedPreferences getPref() {
        return PreferenceManager.getDefaultSharedPreferences(getContext());
    }
}
