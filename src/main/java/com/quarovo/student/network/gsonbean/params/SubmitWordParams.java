/*
 * Posts a font library application to FontLibrary/fontLibraryApply. User and session ids are taken
 * from the app at construction, and the caller sets the cover, sample image and font category.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 提交文字
 */
public class SubmitWordParams extends PostRequest {

    @Expose
    @SerializedName(value = "user_id")
    public String userId;

    @Expose
    @SerializedName(value = "session_id")
    public String sessionId;

    @Expose
    @SerializedName(value = "cover")
    public String cover;

    /**
     * Serialized under the key font, although the field is named sample.
     */
    @Expose
    @SerializedName(value = "font")
    public String sample;    // 采样图片

    /**
     * Sent as font_category, and no range check is made on it here.
     */
    @Expose
    @SerializedName(value = "font_category")
    public int fontType;

    public SubmitWordParams(String server) {
        super(server, "FontLibrary/fontLibraryApply");
        userId = App.getInstance().getServiceManager().getUserId();
        sessionId = App.getInstance().getSessionHolder().getSessionId();
    }

}
