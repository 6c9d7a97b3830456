/*
 * Generic callback restricted to CommonResult subclasses; implementers receive the parsed result
 * on success.
 */
package com.quarovo.student.network.base;

import com.quarovo.student.network.gsonbean.result.CommonResult;

/**
 * 简单请求结果的监听, 在请求成功时接收 {@link CommonResult}
 */
public interface CommonResultListener<T extends CommonResult> {
	public void onSuccess(T result);
}
