/*
 * Carries no fields; it only routes a request to "Public/provinces" through PostRequest.
 */
package com.quarovo.student.network.gsonbean.params;

import com.quarovo.student.network.base.PostRequest;

/**
 * 获取省份列表
 */
public class ProvinceParams extends PostRequest {
    public ProvinceParams(String url) {
        super(url, "Public/provinces");
    }
}
