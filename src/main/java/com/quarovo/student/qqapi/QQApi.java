package com.quarovo.student.qqapi;

import android.app.Activity;

import com.quarovo.student.qq.QqApi;

/**
 * Same as qq.QqApi.
 */
public class QQApi extends QqApi {
    public QQApi(Activity activity) {
        super(activity);
    }
}
