/*
 * Search request for "Search/Search" that narrows results with an int type code. Keyword and limit
 * come from the caller and the user id comes from App.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class SearchParams extends PostRequest {

    /**
     * The type codes are 0, 1, 2, 4 and 8, and every nonzero code is a different power of two.
     */
    public static final int TYPE_ALL = 0;

    public static final int TYPE_USER = 1;

    public static final int TYPE_WORKS = 2;

    public static final int TYPE_NEWS = 4;

    public static final int TYPE_QUESTION = 8;

    @Expose
    @SerializedName(value = "keyword")
    public String keyword;

    @Expose
    @SerializedName(value = "limit")
    public int limit;

    @Expose
    @SerializedName(value = "user_id")
    public String userId = App.getInstance().getServiceManager().getUserId();

    /**
     * Starts at TYPE_ALL, so a search sends type 0 unless the caller picks another code.
     */
    @Expose
    @SerializedName(value = "type")
    public int type = TYPE_ALL;

    public SearchParams(String tag) {
        super(tag, "Search/Search");
    }

}
