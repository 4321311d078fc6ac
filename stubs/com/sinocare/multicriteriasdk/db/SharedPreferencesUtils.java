/*
 * Stand-in for the Sinocare multi-criteria device SDK's SharedPreferencesUtils (not served here): the
 * SDK keeps its settings in this static SharedPreferences, which its host app sets.
 */
package com.sinocare.multicriteriasdk.db;

import android.content.SharedPreferences;

public class SharedPreferencesUtils {
    public static SharedPreferences sharedPreferences;
}
