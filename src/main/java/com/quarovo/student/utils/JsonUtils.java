package com.quarovo.student.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gson helpers for the values kept in preferences. Empty or broken text reads as null (an empty
 * list for fromJsonList, an empty map for toMap).
 */
public class JsonUtils {
    private static final Gson gson = new Gson();

    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, cls);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> List<T> fromJsonList(String json, Class<T> cls) {
        List<T> list = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                list = gson.fromJson(json, TypeToken.getParameterized(ArrayList.class, cls).getType());
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
        return list == null ? new ArrayList<>() : list;
    }

    public static <V> Map<String, V> toMap(String json) {
        Map<String, V> map = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                // Numbers read as Double, text as String.
                map = gson.fromJson(json, new TypeToken<HashMap<String, Object>>() {}.getType());
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
        return map == null ? new HashMap<>() : map;
    }
}
