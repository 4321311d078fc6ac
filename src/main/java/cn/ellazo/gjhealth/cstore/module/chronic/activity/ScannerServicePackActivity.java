package cn.ellazo.gjhealth.cstore.module.chronic.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * Scans a service pack's code: a link the app can open (a web address or a gjhealth://cstore
 * route) is opened and its text returned to the caller in the "result" extra; other text gets the
 * not-found notice.
 */
public class ScannerServicePackActivity extends ChronicScannerActivity {
    public static void openForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ScannerServicePackActivity.class), requestCode);
    }

    @Override
    protected void onScanned(String code) {
        if (code.startsWith("http://") || code.startsWith("https://") || code.startsWith("gjhealth://cstore/")) {
            getRouter().open(code);
            finishWithResult(code);
        } else {
            showNotice();
        }
    }
}
