/*
 * Wraps one Gson instance shared by every call. The Type overload takes generic types, such as a
 * Gson TypeToken's type, which a Class cannot express.
 */
package com.gjhealth.library.http.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON conversion with one shared Gson.
 */
public final class Convert {
    private static final Gson GSON = new Gson();

    private Convert() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
