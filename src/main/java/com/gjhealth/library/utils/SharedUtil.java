/*
 * Reads and writes booleans in the private gj_shared preferences file. The file is opened through
 * the application context, so a passed Activity is not held. Each instance call builds a new
 * wrapper over that same file.
 */
package com.gjhealth.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value settings, kept in one SharedPreferences file.
 */
public class SharedUtil {
    private static final String FILE_NAME = "gj_shared";

    private final SharedPreferences preferences;

    private SharedUtil(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static SharedUtil instance(Context context) {
        return new SharedUtil(context);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void saveBoolean(String key, boolean value) {
        // apply writes to disk in the background, while the new value can be read at once within
        // this process.
        preferences.edit().putBoolean(key, value).apply();
    }
}
