/*
 * Wraps AlertDialog behind a builder whose button listeners receive the shown dialog; show builds
 * and shows it and returns a holder whose getDialog gives it back.
 */
package cn.ellazo.gjhealth.cstore.view.widget;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's alert dialog: title, message and up to two buttons, built with a Builder.
 */
public class SweetAlertDialog {
    private final Dialog dialog;

    public interface OnDialogClickListener {
        void onClick(Dialog dialog, int which);
    }

    private SweetAlertDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public static class Builder {
        private final AlertDialog.Builder builder;
        /**
         * Set only by show; the button lambdas read it at click time, when it already holds the
         * shown dialog.
         */
        private AlertDialog dialog;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder setTitle(String title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setMessage(String message) {
            builder.setMessage(message);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        public Builder setNegativeButton(String text, OnDialogClickListener listener) {
            // Clicks reach the listener with DialogInterface.BUTTON_NEGATIVE as which.
            builder.setNegativeButton(text, (d, which) -> listener.onClick(dialog, which));
            return this;
        }

        public Builder setPositiveButton(String text, OnDialogClickListener listener) {
            // Clicks reach the listener with DialogInterface.BUTTON_POSITIVE as which.
            builder.setPositiveButton(text, (d, which) -> listener.onClick(dialog, which));
            return this;
        }

        public SweetAlertDialog show() {
            dialog = builder.show();
            return new SweetAlertDialog(dialog);
        }
    }
}
