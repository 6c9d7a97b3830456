/*
 * Resolves category ids to ClassifyInfo records and display names, using a category list cached as
 * JSON in PrefsStore. The static saveClassifies writes that JSON and getCachedClassifies reads it
 * back. Each instance loads the cache once, in its constructor, into a map keyed by the id's
 * string form, so categories saved after construction are not seen by that instance. Depending on
 * the method, a failed lookup returns null, an empty string or the localized default name.
 */
package com.quarovo.student.utils;

import android.content.Context;
import android.text.TextUtils;

import com.quarovo.student.R;
import com.quarovo.student.model.ClassifyInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassifyManager {
    private static final String TAG = "ClassifyManager";

    private Context context;
    /**
     * Keyed by String.valueOf(id), so every lookup converts its int id the same way; id 7 is
     * stored and found under "7".
     */
    private Map<String, ClassifyInfo> categoryMap = new HashMap<>();

    public ClassifyManager(Context context) {
        this.context = context;

        loadCategories();
    }

    private void loadCategories() {
        List<ClassifyInfo> cateList = getCachedClassifies(context);
        // If the cached list holds the same id twice, the later entry replaces the earlier one.
        if (cateList != null && cateList.size() > 0) {
            for (ClassifyInfo info : cateList) {
                categoryMap.put(String.valueOf(info.id), info);
            }
        }
    }

    public static List<ClassifyInfo> getCachedClassifies(Context context) {
        String strJson = PrefsStore.getInstance(context).getClassifyJson();
        // An empty or absent cache yields null rather than an empty list, so callers must
        // null-check the result.
        if (!TextUtils.isEmpty(strJson)) {
            return JsonUtils.fromJsonList(strJson, ClassifyInfo.class);
        }
        return null;
    }

    public static void saveClassifies(Context context, List<ClassifyInfo> list) {
        String strJson = JsonUtils.toJson(list);
        PrefsStore.getInstance(context).setClassifyJson(strJson);
    }

    public ClassifyInfo getClassifyInfo(int categoryId) {
        if (categoryMap != null && categoryMap.size() > 0) {
            ClassifyInfo cateInfo = categoryMap.get(String.valueOf(categoryId));
            if (cateInfo != null) {
                return cateInfo;
            }
        }
        return null;
    }

    public String getClassifyName(int categoryId) {
        if (categoryMap != null && categoryMap.size() > 0) {
            ClassifyInfo cateInfo = categoryMap.get(String.valueOf(categoryId));
            if (cateInfo != null) {
                return cateInfo.name;
            } else {
                AppLog.error(TAG, "----->error find in map for categoryId: " + categoryId);
                return context.getString(R.string.category_default);
            }
        }

        // An empty map (nothing cached) gives "", while a map that only lacks this id gives the
        // default category name.
        return "";
    }

    public String getClassifyNames(List<Integer> categoryIds) {
        String ret = "";
        if (categoryIds == null || categoryIds.size() <= 0) {
            return ret;
        }

        if (categoryMap == null || categoryMap.size() <= 0) {
            return ret;
        }

        // Names are joined with the ideographic comma 、, with none after the last item. Unknown
        // ids still add the default name, so ids [3, 99] with only 3 known give "name of 3、default
        // name".
        for (int i = 0; i < categoryIds.size(); i++) {
            int categoryId = categoryIds.get(i);
            ClassifyInfo cateInfo = categoryMap.get(String.valueOf(categoryId));
            if (cateInfo != null) {
                if (i == categoryIds.size() - 1) {
                    ret += cateInfo.name;
                } else {
                    ret += cateInfo.name + "、";
                }
            } else {
                AppLog.error(TAG, "----->error find in map for categoryId: " + categoryId);
                if (i == categoryIds.size() - 1) {
                    ret += context.getString(R.string.category_default);
                } else {
                    ret += context.getString(R.string.category_default) + "、";
                }
            }
        }

        return ret;
    }

    /**
     * Returns a new list, possibly empty but never null, in the same order as the input.
     */
    public static ArrayList<Integer> getClassifyIds(ArrayList<ClassifyInfo> cateList) {
        ArrayList<Integer> classIds = new ArrayList<>();
        if (cateList != null && cateList.size() > 0) {
            for (ClassifyInfo info : cateList) {
                classIds.add(info.id);
            }
        }

        return classIds;
    }
}
