package com.quarovo.student.network.base;

/**
 * Success callback with a result code, the item position and a message.
 */
public interface SuccessWithCodeListener {
    public void onSuccess(int code,int position,String message);
}
