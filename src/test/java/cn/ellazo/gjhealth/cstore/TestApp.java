package cn.ellazo.gjhealth.cstore;

import cn.ellazo.gjhealth.cstore.app.BaseApp;
import cn.ellazo.gjhealth.cstore.utils.ActivityManager;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

/**
 * The app as Robolectric starts it for each test. All tests share one JVM, while each gets a new
 * Application: state that a library kept statically from the previous test's application (ARouter's
 * context, the default EventBus, the activity list) is reset here.
 */
public class TestApp extends BaseApp {
    @Override
    public void onCreate() {
        super.onCreate();
        ActivityManager.mActivityManager = null;
        try {
            setStatic(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", this);
            setStatic(EventBus.class, "defaultInstance", null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setStatic(Class<?> cls, String name, Object value) throws ReflectiveOperationException {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
