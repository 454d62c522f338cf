/*
 * Wraps one private SharedPreferences file chosen by name, writing strings and ints and reading
 * them back.
 */
package com.jf.utile;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in one named SharedPreferences file.
 */
public class PreferencesHelper {
    private final SharedPreferences sp;

    public PreferencesHelper(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void setValue(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        sp.edit().putString(key, value).apply();
    }

    public void setValue(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    /**
     * null when nothing is stored under key.
     */
    public String getValue(String key) {
        return sp.getString(key, null);
    }

    public int getValueInt(String key, int defValue) {
        // A key must keep one type: reading an int from a key that holds a String throws
        // ClassCastException.
        return sp.getInt(key, defValue);
    }
}
