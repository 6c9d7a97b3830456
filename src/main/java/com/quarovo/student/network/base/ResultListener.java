package com.quarovo.student.network.base;

/**
 * A ResponseListener whose failure callback is named onFailure(int statusCode).
 */
public interface ResultListener<T> extends ResponseListener<T> {

    void onFailure(int statusCode);

    @Override
    default void onError(int errorCode) {
        onFailure(errorCode);
    }
}
