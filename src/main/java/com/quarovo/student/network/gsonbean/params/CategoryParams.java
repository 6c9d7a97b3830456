/*
 * Request for "Public/category1" with no body fields of its own.
 */
package com.quarovo.student.network.gsonbean.params;

import com.quarovo.student.network.base.PostRequest;

public class CategoryParams extends PostRequest {

    public CategoryParams(String openId) {
        super(openId, "Public/category1");
    }
}
