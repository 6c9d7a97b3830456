/*
 * Keeps read counters and unsent drafts in a SharedPreferences file whose name the caller chooses.
 * Instances with different prefsName values keep separate values, while instances with the same
 * name share one file. Counts are plain ints, per-topic counts and comment drafts are maps stored
 * as JSON, and the news draft is a JSON-encoded NewsInfo that can be cleared on its own. Every
 * write applies asynchronously.
 */
package com.quarovo.student.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.quarovo.student.model.NewsInfo;

import java.util.Map;

public class ReadStateStore {
    private SharedPreferences preferences;
    private Context context;
    private String prefsName;

    public ReadStateStore(Context context, String prefsName) {
        this.context = context;
        this.prefsName = prefsName;

        preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public int getLastReadFansCount() {
        // Counts default to 0 when nothing is stored.
        return preferences.getInt("last_read_fans_cnt", 0);
    }

    public void setLastReadFansCount(int fansCount) {
        SharedPreferences.Editor e = preferences.edit();
        e.putInt("last_read_fans_cnt", fansCount);
        e.apply();
    }

    public int getLastReadTopicContentCount() {
        return preferences.getInt("last_read_attention_topic_total_content_cnt", 0);
    }

    public void setLastReadTopicContentCount(int count) {
        SharedPreferences.Editor e = preferences.edit();
        e.putInt("last_read_attention_topic_total_content_cnt", count);
        e.apply();
    }

    /**
     * Values are typed as Double, so callers holding int counts must convert before comparing; a
     * stored 5 comes back as 5.0.
     */
    public Map<String, Double> getLastReadSingleTopicContentCounts() {
        String strJson = preferences.getString("last_read_attention_single_topic_content_cnt", null);
        return JsonUtils.toMap(strJson);
    }

    public void setLastReadSingleTopicContentCounts(Map<String, Double> mapSingleTopicCounts) {
        SharedPreferences.Editor e = preferences.edit();
        String strJson = JsonUtils.toJson(mapSingleTopicCounts);
        e.putString("last_read_attention_single_topic_content_cnt", strJson);
        e.apply();
    }

    public Map<String, String> getLastEditCommentContent() {
        // A missing key passes null to JsonUtils.toMap.
        String strJson = preferences.getString("last_edit_comment_content", null);
        return JsonUtils.toMap(strJson);
    }

    public void setLastEditCommentContent(Map<String, String> comment) {
        SharedPreferences.Editor e = preferences.edit();
        String strJson = JsonUtils.toJson(comment);
        e.putString("last_edit_comment_content", strJson);
        e.apply();
    }

    public NewsInfo getLastEditNewsContent() {
        // Unlike the map getters, this one passes "" rather than null when nothing is saved.
        String strJson = preferences.getString("last_edit_news_content", "");
        return JsonUtils.fromJson(strJson, NewsInfo.class);
    }

    public void setLastEditNewsContent(NewsInfo newsInfo) {
        SharedPreferences.Editor e = preferences.edit();
        String strJson = JsonUtils.toJson(newsInfo);
        e.putString("last_edit_news_content", strJson);
        e.apply();
    }

    /**
     * Removes only the news draft; comment drafts and counters stay in place.
     */
    public void clearLastEditNewsContent() {
        SharedPreferences.Editor e = preferences.edit();
        e.remove("last_edit_news_content");
        e.apply();
    }

}
