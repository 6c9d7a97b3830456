/*
 * Reply for a page of answers plus the cursor to request the next page; the list is null if the
 * key is absent.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.AnswerInfo;

import java.util.ArrayList;

public class AnswerListResult extends CommonResult {

    @SerializedName("cursor")
    public int cursor;
    @SerializedName("answer_list")
    public ArrayList<AnswerInfo> answerList;

}
