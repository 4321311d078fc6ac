package cn.ellazo.gjhealth.cstore.utils.jsonutils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Builds a JSON object member by member; toString gives its text.
 */
public class JsonObjectBuilder {
    private static final Gson GSON = new Gson();
    private final JsonObject json = new JsonObject();

    public JsonObjectBuilder append(String key, Object value) {
        json.add(key, GSON.toJsonTree(value));
        return this;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
