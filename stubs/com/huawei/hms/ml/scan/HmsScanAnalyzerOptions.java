/*
 * Stand-in for Huawei HMS Scan Kit's HmsScanAnalyzerOptions (not served here): which code formats to read.
 */
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {
    public final int format;

    private HmsScanAnalyzerOptions(int format) {
        this.format = format;
    }

    public static class Creator {
        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions(HmsScan.ALL_SCAN_TYPE);
        }
    }
}
