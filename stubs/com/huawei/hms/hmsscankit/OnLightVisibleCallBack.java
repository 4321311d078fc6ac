/*
 * Stand-in for Huawei HMS Scan Kit's OnLightVisibleCallBack (not served here).
 */
package com.huawei.hms.hmsscankit;

public interface OnLightVisibleCallBack {
    void onVisibleChanged(boolean visible);
}
