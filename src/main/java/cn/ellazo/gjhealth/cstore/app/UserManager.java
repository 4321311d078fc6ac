package cn.ellazo.gjhealth.cstore.app;

import android.content.Context;
import android.content.SharedPreferences;

import cn.ellazo.gjhealth.cstore.module.mine.login.UserBean;

import com.gjhealth.library.http.utils.Convert;

/**
 * The signed-in user and the business and store they work for, as the login stored them (JSON in the
 * "user" preferences); empty beans before any login.
 */
public class UserManager {
    public static final String PREFERENCES = "user";
    private static UserManager instance;

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public UserBean getUserInfo() {
        return read("user_info", UserBean.class);
    }

    public BusinessInfo getBusinessInfo() {
        return read("business_info", BusinessInfo.class);
    }

    private <T> T read(String key, Class<T> cls) {
        SharedPreferences preferences = BaseApp.getContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        return Convert.fromJson(preferences.getString(key, "{}"), cls);
    }

    /** The business (company) and store the user works in now. */
    public static class BusinessInfo {
        public String curBusinessId;
        public String curBusinessName;
        public String curStoreId;
        public String curStoreName;
        public String curErpCode;

        public String getCurBusinessId() {
            return curBusinessId;
        }

        public String getCurErpCode() {
            return curErpCode;
        }
    }
}
