/*
 * Reply carrying one count, post_num, read as an int.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;

public class AttentionTopicAllPostCountResult extends CommonResult {

    @SerializedName("post_num")
    public int postNum;

}
