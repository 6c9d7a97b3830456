/*
 * Holds an id and a type read from font_id and is_evaluate, with an explicit constructor for
 * building the object in code.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WordCommentResult extends CommonResult {

    @Expose
    @SerializedName("font_id")
    public String id;

    @Expose
    @SerializedName("is_evaluate")
    public int commentType;

    /**
     * With no no-arg constructor, Gson creates instances without running this constructor when
     * deserializing.
     */
    public WordCommentResult(String id, int commentType) {
        this.id = id;
        this.commentType = commentType;
    }
}
