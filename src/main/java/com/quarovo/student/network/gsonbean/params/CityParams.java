/*
 * Builds a "Public/city" POST whose body holds a single "rid" value set by the caller; no user or
 * session id is attached.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.network.base.PostRequest;

public class CityParams extends PostRequest {
    @Expose
    @SerializedName("rid")
    public String rid;

    public CityParams(String requestCode) {
        super(requestCode, "Public/city");
    }
}
