package com.quarovo.student.network.base;

/**
 * Params of the older pages. Sent like every PostRequest.
 */
public abstract class ApiRequestParams extends PostRequest {

    public ApiRequestParams(String tag, String action) {
        super(tag, action);
    }
}
