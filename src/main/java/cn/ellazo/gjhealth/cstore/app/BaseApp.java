package cn.ellazo.gjhealth.cstore.app;

import android.app.Application;
import android.content.Context;

import com.gjhealth.library.http.GHttp;

/**
 * The application: points the HTTP library at the configured hosts and sets up the router.
 */
public class BaseApp extends Application {
    public static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        ApiManager apiManager = ApiManager.getInstance();
        GHttp.init(apiManager.getApiUrl(), apiManager.getMockHost());
        GRouter.init(this);
    }
}
