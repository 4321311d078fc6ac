package cn.ellazo.gjhealth.cstore.module.chronic.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * Scans a service pack's code and returns its text to the caller in the "result" extra.
 */
public class ScannerServicePackActivity extends ChronicScannerActivity {
    public static void openForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ScannerServicePackActivity.class), requestCode);
    }
}
