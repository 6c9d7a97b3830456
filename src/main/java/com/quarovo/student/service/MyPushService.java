package com.quarovo.student.service;

import com.igexin.sdk.PushService;

/**
 * 个推推送服务
 */
public class MyPushService extends PushService {}
