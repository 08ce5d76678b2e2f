/*
 * Holds one Gson instance, built once when the class loads, and uses it to parse JSON strings into
 * objects of a given class.
 */
package com.quaremex.smartlock.utils;

import com.google.gson.Gson;

/**
 * One shared Gson for the network layer and the screens that parse saved JSON.
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }

    public static <T> T JSONToObject(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
