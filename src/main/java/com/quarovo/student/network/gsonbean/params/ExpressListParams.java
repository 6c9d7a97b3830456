/*
 * Builds a "Public/express" request that has no body fields of its own beyond what PostRequest
 * carries.
 */
package com.quarovo.student.network.gsonbean.params;

import com.quarovo.student.network.base.PostRequest;

public class ExpressListParams extends PostRequest {
    public ExpressListParams(String requestCode) {
        super(requestCode, "Public/express");
    }
}
