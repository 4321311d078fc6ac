package cn.ellazo.gjhealth.cstore.app;

import android.content.Context;
import android.os.Looper;

import cn.ellazo.gjhealth.cstore.utils.ToastUtils;

import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;

/**
 * Locations from the Tencent location SDK.
 */
public class GJTencentLocationManager {
    private static final GJTencentLocationManager INSTANCE = new GJTencentLocationManager();

    public static GJTencentLocationManager getInstance() {
        return INSTANCE;
    }

    /**
     * Asks for one fresh location; it reaches the listener on the main thread. When the SDK cannot
     * start the request, the user is told its error code instead.
     */
    public void requestSingleFreshLocation(Context context, TencentLocationListener listener) {
        int error;
        try {
            error = TencentLocationManager.getInstance(context.getApplicationContext())
                    .requestSingleFreshLocation(null, listener, Looper.getMainLooper());
        } catch (RuntimeException | LinkageError e) {
            ToastUtils.showToast(context, "定位服务不可用: " + e);
            return;
        }
        if (error != 0) {
            ToastUtils.showToast(context, "定位失败，错误码 " + error);
        }
    }
}
