/*
 * Builds a "Public/regions" POST whose body holds a single caller-set "rid" value; no user or
 * session id is attached.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.network.base.PostRequest;

public class DistrictParams extends PostRequest {
    @Expose
    @SerializedName("rid")
    public String rid;

    public DistrictParams(String requestCode) {
        super(requestCode, "Public/regions");
    }
}
