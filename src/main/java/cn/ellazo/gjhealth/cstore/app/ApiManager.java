package cn.ellazo.gjhealth.cstore.app;

import android.content.Context;
import android.content.SharedPreferences;

import cn.ellazo.gjhealth.cstore.R;

/**
 * The hosts the app talks to. Each comes from the "api_settings" preferences when set there, else from
 * the string resource of the same name.
 */
public class ApiManager {
    public static final String SETTINGS = "api_settings";
    private static ApiManager instance;

    public static synchronized ApiManager getInstance() {
        if (instance == null) {
            instance = new ApiManager();
        }
        return instance;
    }

    /** Base url of the REST API; request paths are appended to it. */
    public String getApiUrl() {
        return setting("api_url", R.string.api_url);
    }

    /** Host that requests switched to mock go to. */
    public String getMockHost() {
        return setting("mock_host", R.string.mock_host);
    }

    /** Base url of the app's web pages; page paths are appended to it. */
    public String getWebURL() {
        return setting("web_url", R.string.web_url);
    }

    private String setting(String key, int defaultRes) {
        Context context = BaseApp.getContext();
        SharedPreferences preferences = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
        return preferences.getString(key, context.getString(defaultRes));
    }
}
