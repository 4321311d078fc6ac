package com.gjhealth.library.utils.log;

import android.util.Log;

/**
 * Log facade over android.util.Log: t(tag) gives a printer for one tag, the static methods use the default tag.
 */
public final class Logger {
    private static final String DEFAULT_TAG = "GJLogger";

    private Logger() {
    }

    public interface Printer {
        void d(String message, Object... args);
    }

    public static Printer t(final String tag) {
        return (message, args) -> Log.d(tag, format(message, args));
    }

    public static void e(String message, Object... args) {
        Log.e(DEFAULT_TAG, format(message, args));
    }

    public static void v(String message, Object... args) {
        Log.v(DEFAULT_TAG, format(message, args));
    }

    private static String format(String message, Object... args) {
        return args == null || args.length == 0 ? String.valueOf(message) : String.format(message, args);
    }
}
