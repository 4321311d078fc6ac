/*
 * Shows the app's two-button alert dialog in one call.
 */
package cn.ellazo.gjhealth.cstore.utils;

import android.content.Context;

import cn.ellazo.gjhealth.cstore.view.widget.SweetAlertDialog;

public final class SweetDialogUtils {
    private SweetDialogUtils() {
    }

    /** A dialog that can only be left by its buttons; a null cancelText shows "取消". */
    public static void showAlertDialog(Context context, String title, String message, String cancelText,
                                       String confirmText, SweetAlertDialog.OnDialogClickListener confirmListener,
                                       SweetAlertDialog.OnDialogClickListener cancelListener) {
        // Each listener is handed the shown dialog and the button's which code, and the
        // AlertDialog closes itself after either button's listener runs.
        new SweetAlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(cancelText == null ? "取消" : cancelText, cancelListener)
                .setPositiveButton(confirmText, confirmListener)
                .show();
    }
}
