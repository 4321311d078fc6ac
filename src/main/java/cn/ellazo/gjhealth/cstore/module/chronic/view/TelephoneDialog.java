/*
 * Shows one centred waiting message as the dialog's whole content; its padding is in raw pixels,
 * so it looks smaller on denser screens.
 */
package cn.ellazo.gjhealth.cstore.module.chronic.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Shown while the call to the patient is being placed.
 */
public class TelephoneDialog extends Dialog {
    public TelephoneDialog(Context context) {
        super(context);
        TextView message = new TextView(context);
        message.setText("正在为您接通患者电话，请留意来电…");
        message.setGravity(Gravity.CENTER);
        message.setPadding(48, 64, 48, 64);
        setContentView(message);
    }
}
