package com.quarovo.student.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 对字的评价：字的id和评价类型，随 CommentWordParams 发送。
 */
public class SimpleWordInfo {

    @Expose
    @SerializedName("font_id")
    public String id;
    @Expose
    @SerializedName("comment_type")
    public int commentType;//1：好，2：一般

    public SimpleWordInfo(String id, int commentType) {
        this.id = id;
        this.commentType = commentType;
    }
}
