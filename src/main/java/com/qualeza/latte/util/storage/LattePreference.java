/*
 * Reads and writes the app's default SharedPreferences, which each call reaches through Latte's
 * application context, so Latte must hold that context before any method runs. Writes use apply,
 * which updates the in-memory values at once and saves them to disk in the background.
 */
package com.qualeza.latte.util.storage;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.qualeza.latte.app.Latte;

/**
 * 应用的 SharedPreferences：开关（boolean）与自定义字符串
 */
public final class LattePreference {

    private static SharedPreferences getAppPreference() {
        return PreferenceManager.getDefaultSharedPreferences(Latte.getApplicationContext());
    }

    public static void addCustomAppProfile(String key, String val) {
        getAppPreference().edit().putString(key, val).apply();
    }

    /**
     * 没有保存过时返回 ""
     */
    public static String getCustomAppProfile(String key) {
        return getAppPreference().getString(key, "");
    }

    public static void setAppFlag(String key, boolean flag) {
        getAppPreference().edit().putBoolean(key, flag).apply();
    }

    /**
     * A flag that was never saved reads as false.
     */
    public static boolean getAppFlag(String key) {
        return getAppPreference().getBoolean(key, false);
    }
}
