/*
 * Shows short or long toasts, skipping a null context or an empty message without a word.
 */
package cn.ellazo.gjhealth.cstore.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showToast(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void toastL(Context context, String message) {
        show(context, message, Toast.LENGTH_LONG);
    }

    private static void show(Context context, String message, int duration) {
        if (context != null && !TextUtils.isEmpty(message)) {
            // The application context keeps the toast from holding on to an activity that may
            // close.
            Toast.makeText(context.getApplicationContext(), message, duration).show();
        }
    }
}
