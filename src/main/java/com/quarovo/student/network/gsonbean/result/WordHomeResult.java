/*
 * Holds the latest and hot word lists, a rank list, a total, the user's own value and five
 * per-bucket counts. None of the lists is initialized, so any missing list stays null.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.HotWordInfo;
import com.quarovo.student.model.WordInfo;
import com.quarovo.student.model.temp.WordRankUserInfo;

import java.util.ArrayList;

public class WordHomeResult extends CommonResult {

    /**
     * A String, unlike the int counts that follow.
     */
    @SerializedName("latest_font_id")
    public String latestWordId;

    @SerializedName("count")
    public int totalCount;

    @SerializedName("latest_font_list")
    public ArrayList<WordInfo> latestWordList;

    @SerializedName("hot_font_list")
    public ArrayList<HotWordInfo> hotWordList;

    /**
     * The my_sn key is read into myRank; the value is used as it arrives.
     */
    @SerializedName("my_sn")
    public int myRank;

    /**
     * zhuan_num, li_num, kai_num, xing_num and cao_num are five separate counts. Nothing here sums
     * them to match totalCount.
     */
    @SerializedName("zhuan_num")
    public int zhuanNum;

    @SerializedName("li_num")
    public int liNum;

    @SerializedName("kai_num")
    public int kaiNum;

    @SerializedName("xing_num")
    public int xingNum;

    @SerializedName("cao_num")
    public int caoNum;

    @SerializedName("user_list")
    public ArrayList<WordRankUserInfo> rankList;
}
