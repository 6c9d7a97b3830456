package com.quarovo.common.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson转换
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Empty or invalid json gives an empty list.
     */
    public static <T> List<T> parseList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        try {
            for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
                list.add(GSON.fromJson(element, cls));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
