package com.quarovo.student.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.quarovo.student.App;
import com.quarovo.student.model.WordInfo;

import java.util.List;

/**
 * The latest-words cards kept between visits, per user: the cards not yet swiped away and the id
 * of the newest word already fetched.
 */
public class WordManager {

    private SharedPreferences getPreferences(Context context) {
        String userId = App.getInstance().getServiceManager().getUserId();
        return context.getSharedPreferences("latest_word_" + userId, Context.MODE_PRIVATE);
    }

    public List<WordInfo> getCachedWordList(Context context) {
        return JsonUtils.fromJsonList(getPreferences(context).getString("word_list", null), WordInfo.class);
    }

    public void saveCachedWordList(Context context, List<WordInfo> wordList) {
        getPreferences(context).edit().putString("word_list", JsonUtils.toJson(wordList)).apply();
    }

    public String getCachedWordId(Context context) {
        return getPreferences(context).getString("word_id", "");
    }

    public void saveCachedWordId(Context context, String wordId) {
        getPreferences(context).edit().putString("word_id", wordId).apply();
    }

    public String format(Context context, int wordType) {
        return new WordTypeFormatter().format(context, wordType);
    }
}
