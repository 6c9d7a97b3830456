/*
 * Describes an image upload to User/uploadimg. The caller picks a type string from the constants
 * below and sets user_id, while the constructor fills only session_id.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 *
 * 网络请求:用户上传图片(头像，封面，作品)
 */
public class UploadImgParams extends PostRequest {

    /**
     * These are the values for the type field. Besides the four listed in the field's comment,
     * there are also font_library, question, answer and user_cards.
     */
    public static final String TYPE_PORTRAIT = "user_portrait";    // 头像
    public static final String TYPE_COVER = "user_cover";   // 封面
    public static final String TYPE_AUCTION = "user_auction"; // 好物
    public static final String TYPE_WORKS = "user_works";   // 作品
    public static final String TYPE_WORD = "font_library";  // 文字 提交新文字
    public static final String TYPE_QUESTION = "question";   // 提交新问题
    public static final String TYPE_ANSWER = "answer";   // 回复问题
    public static final String TYPE_POST = "user_cards";   // 发布找局

    /**
     * Unlike session_id, this is not filled by the constructor, so the caller must set it.
     */
    @Expose
    @SerializedName(value = "user_id")
    public String userId;    // 用户id

    // 图片类型，user_portrait: 头像;user_cover，封面; user_auction: 拍卖;user_works:作品
    @Expose
    @SerializedName(value = "type")
    public String type;

    @Expose
    @SerializedName(value = "session_id")
    public String sessionId;

    public UploadImgParams(String server) {
        super(server, "User/uploadimg");

        // The session id is captured once at construction.
        sessionId = App.getInstance().getSessionHolder().getSessionId();
    }
}
