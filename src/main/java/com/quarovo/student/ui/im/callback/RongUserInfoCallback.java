/*
 * Rong user lookup result: the UserInfo found, or the unmatched user id.
 */
package com.quarovo.student.ui.im.callback;

import io.rong.imlib.model.UserInfo;

public interface RongUserInfoCallback {
    void onGetUserInfo(UserInfo userInfo);
    void onNoResult(String userId);
}
