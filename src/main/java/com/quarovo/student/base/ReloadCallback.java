package com.quarovo.student.base;

public interface ReloadCallback {

    void onReload();

    void onRetry();
}
