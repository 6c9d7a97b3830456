/*
 * Request parameters for the splash image list; it has no fields and only passes the given server
 * and action index/splash to PostRequest.
 */
package com.quarovo.student.network.gsonbean.params;

import com.quarovo.student.network.base.PostRequest;

/**
 * 启动界面图片列表
 */
public class SplashImageListParams extends PostRequest {
    public SplashImageListParams(String server) {
        super(server, "index/splash");
    }
}
