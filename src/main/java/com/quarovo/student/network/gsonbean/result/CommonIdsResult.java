/*
 * Reply that can carry the id of any newly created item, with one field per JSON key; only those
 * keys present in the reply are filled.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;

public class CommonIdsResult extends CommonResult {

    @SerializedName("cards_id")
    public String postId;
    @SerializedName("gather_id")
    public String worksGalleryId;
    @SerializedName("zp_id")
    public String worksId;
    @SerializedName("information_id")
    public String newsId;
    @SerializedName("answer_id")
    public String answerId;
    @SerializedName("font_id")
    public String wordId;

}
