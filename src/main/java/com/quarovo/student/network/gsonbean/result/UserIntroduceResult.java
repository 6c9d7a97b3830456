/*
 * Holds one profile object plus six counts, each read from its own key. A missing count stays 0.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.UserIntroduce;

public class UserIntroduceResult extends CommonResult {

    @SerializedName("user_info")
    public UserIntroduce userIntroduce;

    @SerializedName("works_gallery_count")
    public int worksGalleryCount;

    /**
     * Several names differ from their keys: font_count becomes wordCount, cards_count becomes
     * postCount, and information_count becomes articleCount.
     */
    @SerializedName("font_count")
    public int wordCount;

    @SerializedName("cards_count")
    public int postCount;

    @SerializedName("answer_count")
    public int answerCount;

    @SerializedName("information_count")
    public int articleCount;

    /**
     * all_count is read as its own value and is not summed from the other counts here.
     */
    @SerializedName("all_count")
    public int allCount;

}
