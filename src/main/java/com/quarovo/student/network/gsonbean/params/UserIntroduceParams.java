/*
 * Asks User/PersonalIntroduction020508 for a profile introduction. The constructor fills nothing,
 * so the caller sets its own user_id and the target's personal_id and art_id.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.network.base.PostRequest;

/**
 *
 * 网络请求:个人简介
 */
public class UserIntroduceParams extends PostRequest {

    @Expose
    @SerializedName(value = "user_id")
    public String userId;    // 用户id

    /**
     * The Java names say target, while the keys are personal_id and art_id.
     */
    @Expose
    @SerializedName(value = "personal_id")
    public String targetUserId;    // 查看 目标 用户id

    @Expose
    @SerializedName(value = "art_id")
    public String targetArtId;    // 查看 目标 雅币id

    public UserIntroduceParams(String server) {
        super(server, "User/PersonalIntroduction020508");
    }
}
