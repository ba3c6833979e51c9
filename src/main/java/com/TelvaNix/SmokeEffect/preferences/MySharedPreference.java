package com.TelvaNix.SmokeEffect.preferences;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads values from the app's default shared preferences.
 */
public class MySharedPreference {

    public static boolean getBooleanPreference(Context context, String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }
}
