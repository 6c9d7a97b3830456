/*
 * Builds the body of a "FontLibrary/fontLibraryUpdate" POST. It has the font category and sample
 * fields of CheckWordParams, plus a cover value, with the user and session ids captured at
 * construction.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class EditWordParams extends PostRequest {
    @Expose
    @SerializedName("user_id")
    public String userId = App.getInstance().getServiceManager().getUserId();
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();
    /**
     * An int that stays 0 until the caller sets it.
     */
    @Expose
    @SerializedName("font_category")
    public int fontType;
    @Expose
    @SerializedName("font")
    public String sample;
    @Expose
    @SerializedName("cover")
    public String cover;

    public EditWordParams(String requestCode) {
        super(requestCode, "FontLibrary/fontLibraryUpdate");
    }
}
