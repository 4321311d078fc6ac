/*
 * Small Gson helpers for building, reading and checking JSON trees and text.
 */
package cn.ellazo.gjhealth.cstore.utils.jsonutils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.List;

public final class GsonUtil {
    private static final Gson GSON = new Gson();

    private GsonUtil() {
    }

    /**
     * Each string becomes one array element, in list order.
     */
    public static JsonArray ListToJsonArrary(List<String> list) {
        JsonArray array = new JsonArray();
        for (String item : list) {
            array.add(item);
        }
        return array;
    }

    /** The member's value, or null when the object has no such member. */
    public static JsonElement getKeyValue(JsonObject jsonObject, String key) {
        return jsonObject.get(key);
    }

    /**
     * Throws IllegalStateException when the bean does not serialize to an object, for example a
     * String or null.
     */
    public static JsonObject beanToJsonObject(Object bean) {
        return GSON.toJsonTree(bean).getAsJsonObject();
    }

    /** Whether the text parses as JSON. */
    public static boolean isGoodJson(String json) {
        if (json == null || json.trim().isEmpty()) {
            return false;
        }
        try {
            // Parsed only to see whether it throws; the tree is dropped.
            JsonParser.parseString(json);
            return true;
        } catch (JsonParseException e) {
            return false;
        }
    }

    public static boolean isBadJson(String json) {
        return !isGoodJson(json);
    }

    public static JsonObject getRootJsonObject(String json) {
        // Throws on malformed text and when the root is not an object, such as an array.
        return JsonParser.parseString(json).getAsJsonObject();
    }
}
