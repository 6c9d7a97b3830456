/*
 * Request with no body fields of its own that targets the Public/category1 path on the given base
 * URL.
 */
package com.quarovo.student.network.gsonbean.params;

import com.quarovo.student.network.base.ApiRequestParams;

public class ClassifyParams extends ApiRequestParams {
    public ClassifyParams(String baseUrl) {
        super(baseUrl, "Public/category1");
    }
}
