package com.quarovo.student.network.base;

/**
 * Params that a list page builds and sends for each page (search, comment lists).
 */
public abstract class BaseParams extends PostRequest {

    public BaseParams(String tag, String action) {
        super(tag, action);
    }
}
