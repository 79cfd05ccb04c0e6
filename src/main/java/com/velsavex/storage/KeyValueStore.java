package com.velsavex.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.velsavex.jni.JniBridge;

/**
 * Strings kept across runs in SharedPreferences, through the Context the game handed JniBridge.
 */
public class KeyValueStore {
    private static SharedPreferences prefs() {
        return JniBridge.getContext().getSharedPreferences("velsavex", Context.MODE_PRIVATE);
    }

    /**
     * "" for a key never stored.
     */
    public static String get(String key) {
        return prefs().getString(key, "");
    }

    public static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
