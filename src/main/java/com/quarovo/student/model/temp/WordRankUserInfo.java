/*
 * Holds one user's entry in a ranking by word count, filled by Gson: rank, user id and type, name,
 * portrait and the number of words.
 */
package com.quarovo.student.model.temp;

import com.google.gson.annotations.SerializedName;

public class WordRankUserInfo {

    @SerializedName("sn") public int rank;//排名，从1位，1-3常规值显示为前3名，从3开始显示数字.
    @SerializedName("user_id") public String userId;
    @SerializedName("user_type") public int userType;
    @SerializedName("author_name") public String authorName;
    @SerializedName("portrait") public String portrait;
    @SerializedName("font_count") public int wordCount;//字数.
}
