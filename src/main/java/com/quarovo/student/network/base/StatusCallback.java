package com.quarovo.student.network.base;

/**
 * Reports a request code together with the server status and its message.
 */
public interface StatusCallback {

    void onSuccess(int requestCode, int status, String message);

}
