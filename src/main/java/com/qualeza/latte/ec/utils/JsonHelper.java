package com.qualeza.latte.ec.utils;

import com.google.gson.Gson;

import java.util.List;

/**
 * Parses JSON text into model objects with Gson. Malformed text throws JsonSyntaxException.
 */
public final class JsonHelper {

    private static final Gson GSON = new Gson();

    private JsonHelper() {
    }

    public static <T> T toObject(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /**
     * A JSON array as an ArrayList of clazz.
     */
    public static <T> List<T> toArray(String json, Class<T> clazz) {
        return GSON.fromJson(json, new GsonTypeTokenListUtils(clazz));
    }
}
