/*
 * Reads and writes the app's string and boolean session values in one private SharedPreferences
 * file. Each call opens that file from the given context. Writes go through apply(), so later
 * reads in the same process see the new value at once while the disk write is queued.
 */
package com.ralrarix.grocersvendor.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's session values (USER_ID, DEVICE_ID, IS_LOGIN, cart count...), kept in their own file.
 */
public class Preferences {

    /**
     * Every method here uses this one file name, so a value written by any of them is visible to
     * all of them.
     */
    private static final String PREFERENCES_NAME = "grocers_preferences";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static String readString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static void writeString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static boolean readBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void writeBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }
}
