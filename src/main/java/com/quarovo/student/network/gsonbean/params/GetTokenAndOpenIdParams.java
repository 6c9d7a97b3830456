/*
 * Request parameters for ThirdParty/getToken, carrying one code value and declaring no user or
 * session id.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.network.base.PostRequest;

public class GetTokenAndOpenIdParams extends PostRequest {

    /**
     * Must be set by the caller before sending.
     */
    @SerializedName(value = "code")
    @Expose
    public String code;

    public GetTokenAndOpenIdParams(String baseUrl) {
        super(baseUrl, "ThirdParty/getToken");
    }
}
