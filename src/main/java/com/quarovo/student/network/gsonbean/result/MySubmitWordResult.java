/*
 * Submitted-word response: a word list that starts empty, five ints keyed kai_num, xing_num,
 * cao_num, zhuan_num and li_num, and an is_open integer.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.WordInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 我提交的字列表
 *
 */
public class MySubmitWordResult extends CommonResult {
    @SerializedName("font_list")
    public List<WordInfo> wordList = new ArrayList<>();

    @SerializedName("kai_num")
    public int kaiNum;

    @SerializedName("xing_num")
    public int xingNum;

    @SerializedName("cao_num")
    public int caoNum;

    @SerializedName("zhuan_num")
    public int zhuanNum;

    @SerializedName("li_num")
    public int liNum;

    /**
     * An int, not a boolean; it stays 0 when the key is absent.
     */
    @SerializedName("is_open")
    public int isOpen;
}
