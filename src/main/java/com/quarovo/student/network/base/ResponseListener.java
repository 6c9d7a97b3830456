package com.quarovo.student.network.base;

/**
 * Receives a request's parsed result, or its error code, through separate callbacks.
 */
public interface ResponseListener<T> {
    void onSuccess(T result);
    void onError(int errorCode);
}
