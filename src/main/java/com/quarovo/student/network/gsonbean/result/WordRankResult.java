/*
 * Holds one overall and five per-bucket groups (zhuan, li, kai, xing and cao). Each group has an
 * _sn value, a _num count and a list of rank entries, all from their own keys. Every list starts
 * empty, and any missing number stays 0.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.temp.WordRankUserInfo;

import java.util.ArrayList;

public class WordRankResult extends CommonResult {

    /**
     * A String read from my_name.
     */
    @SerializedName("my_name")
    public String myWordName;

    /**
     * Each _sn key fills a field named ...Rank, and each _num key fills a field named ...Num. For
     * example, all_sn becomes allRank and all_num becomes allNum.
     */
    @SerializedName("all_sn")
    public int allRank;

    @SerializedName("all_num")
    public int allNum;

    @SerializedName("zhuan_sn")
    public int zhuanRank;

    @SerializedName("zhuan_num")
    public int zhuanNum;

    @SerializedName("li_sn")
    public int liRank;

    @SerializedName("li_num")
    public int liNum;

    @SerializedName("kai_sn")
    public int kaiRank;

    @SerializedName("kai_num")
    public int kaiNum;

    @SerializedName("xing_sn")
    public int xingRank;

    @SerializedName("xing_num")
    public int xingNum;

    @SerializedName("cao_sn")
    public int caoRank;

    @SerializedName("cao_num")
    public int caoNum;

    /**
     * Nothing here ties allList to the five bucket lists that follow. Each list is read
     * independently and defaults to empty.
     */
    @SerializedName("all_list")
    public ArrayList<WordRankUserInfo> allList = new ArrayList<WordRankUserInfo>();

    @SerializedName("zhuan_list")
    public ArrayList<WordRankUserInfo> zhuanList = new ArrayList<WordRankUserInfo>();

    @SerializedName("li_list")
    public ArrayList<WordRankUserInfo> liList = new ArrayList<WordRankUserInfo>();

    @SerializedName("kai_list")
    public ArrayList<WordRankUserInfo> kaiList = new ArrayList<WordRankUserInfo>();

    @SerializedName("xing_list")
    public ArrayList<WordRankUserInfo> xingList = new ArrayList<WordRankUserInfo>();

    @SerializedName("cao_list")
    public ArrayList<WordRankUserInfo> caoList = new ArrayList<WordRankUserInfo>();

}
