/*
 * Paged search of the font library at "FontLibrary/search". The Java names sample and fontType map
 * to the JSON keys "font" and "font_category".
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class SearchWordParams extends PostRequest {

    /**
     * Read from App's service manager when the object is built, not when the request is sent.
     */
    @Expose
    @SerializedName(value = "user_id")
    public String userId = App.getInstance().getServiceManager().getUserId();

    @Expose
    @SerializedName(value = "font")
    public String sample;

    @Expose
    @SerializedName(value = "font_category")
    public int fontType;

    @Expose
    @SerializedName(value = "offset")
    public int offset;

    @Expose
    @SerializedName(value = "limit")
    public int limit;

    public SearchWordParams(String tag) {
        super(tag, "FontLibrary/search");
    }
}
