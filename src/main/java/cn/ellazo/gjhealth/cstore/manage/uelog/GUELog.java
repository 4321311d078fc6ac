package cn.ellazo.gjhealth.cstore.manage.uelog;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * User-experience events, recorded through the SensorsData SDK.
 */
public final class GUELog {
    private GUELog() {
    }

    public static void log(EventEnum event) {
        logEvent(event.name());
    }

    /** Records the event with its properties given as name, value, name, value, ... */
    public static void logEvent(String eventName, String... keyValuePairs) {
        JSONObject properties = new JSONObject();
        try {
            for (int i = 0; i + 1 < keyValuePairs.length; i += 2) {
                properties.put(keyValuePairs[i], keyValuePairs[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        SensorsDataAPI.sharedInstance().track(eventName, properties);
    }
}
