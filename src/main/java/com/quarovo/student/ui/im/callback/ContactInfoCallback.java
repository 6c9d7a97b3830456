/*
 * Single-user lookup result: the found contact, or the id with no match.
 */
package com.quarovo.student.ui.im.callback;

import com.quarovo.student.model.ContactUserInfo;

public interface ContactInfoCallback {
    void onGetDBUserInfo(ContactUserInfo contactUserInfo);
    void onNoResult(String userId);
}
