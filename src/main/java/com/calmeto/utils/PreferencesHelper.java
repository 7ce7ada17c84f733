package com.calmeto.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * String values kept in the app's SharedPreferences file "preferences_helper".
 */
public class PreferencesHelper {
    private static final String FILE_NAME = "preferences_helper";

    private static SharedPreferences getPreferences() {
        return Utils.getApp().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveData(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    /**
     * The saved value, or "" when the key was never saved or has been cleared.
     */
    public static String getData(String key) {
        return getPreferences().getString(key, "");
    }

    /**
     * Removes every value saved through this helper.
     */
    public static void clear() {
        getPreferences().edit().clear().apply();
    }
}
