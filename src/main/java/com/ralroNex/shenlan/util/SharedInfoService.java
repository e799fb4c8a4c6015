/*
 * Keeps one process-wide handle on a private preferences file; DeliveryUtils stores delivered
 * purchase tokens in it.
 */
package com.ralroNex.shenlan.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's shared preferences, set up once for the whole app.
 */
public class SharedInfoService {
    private static final String PREFS_NAME = "shared_info";
    private static SharedInfoService instance = null;
    private final SharedPreferences preferences;

    private SharedInfoService(Context context) {
        // Using the application context lets the single instance outlive the activity that first
        // asked for it.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SharedInfoService getInstance(Context context) {
        if (instance == null) {
            instance = new SharedInfoService(context);
        }
        return instance;
    }

    public boolean getBoolean(String key) {
        // An unknown key reads as false, so a token that was never recorded counts as not
        // delivered.
        return preferences.getBoolean(key, false);
    }

    public boolean putBoolean(String key, boolean value) {
        // commit writes synchronously and returns whether the write succeeded, which
        // deliverProduct passes on.
        return preferences.edit().putBoolean(key, value).commit();
    }
}
