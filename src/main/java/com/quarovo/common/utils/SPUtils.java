/*
 * Stores and reads lists in a private SharedPreferences file as JSON strings, using the file name
 * given to the constructor or "last_login_user" by default. saveList serializes the list with
 * JsonUtils and writes it under a key; getList reads that key back and parses it into a list of
 * the given element class.
 */
package com.quarovo.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

/**
 * SharedPreferences键值对存取辅助类.
 */
public class SPUtils {
    private static final String TAG = SPUtils.class.getSimpleName();

    private Context context;
    private String prefsName;

    public SPUtils(Context c) {
        context = c;
        prefsName = "last_login_user";
    }

    public SPUtils(Context c, String name) {
        context = c;
        prefsName = name;
    }

    public void saveList(String key, List list) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        // 转换成json数据，再保存
        String objectsJson = "";
        try {
            objectsJson = JsonUtils.toJson(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If serialization threw, the empty string is written here and replaces any earlier value
        // under the key.
        editor.putString(key, objectsJson);
        // commit() writes synchronously and blocks the calling thread until the write finishes.
        editor.commit();
    }

    public <T> List<T> getList(String key, Class<T> cls) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // A missing key reads as the empty string, the same value saveList writes when
        // serialization fails.
        String objectsJson = sharedPreferences.getString(key, "");
        // 转换
        return JsonUtils.parseList(objectsJson, cls);
    }
}
