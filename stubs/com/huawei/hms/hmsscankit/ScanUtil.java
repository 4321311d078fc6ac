/*
 * Stand-in for Huawei HMS Scan Kit's ScanUtil (not served here): startScan opens the kit's scanning
 * screen (ScanKitActivity), which returns the first decoded code's text in the RESULT extra.
 */
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public class ScanUtil {
    public static final String RESULT = "SCAN_RESULT";

    public static int startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        activity.startActivityForResult(new Intent(activity, ScanKitActivity.class)
                .putExtra("format", options.format), requestCode);
        return 0;
    }
}
