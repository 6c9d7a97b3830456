/*
 * Wraps one PublishMoreInfo object read from the publish_more key.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.PublishMoreInfo;

/**
 * 发布更多
 *
 */
public class PublishMoreResult extends CommonResult {
    @SerializedName("publish_more")
    public PublishMoreInfo publishMore;
}
