/*
 * Single-user lookup callback that only reports a found contact, never a miss.
 */
package com.quarovo.student.ui.im.callback;

import com.quarovo.student.model.ContactUserInfo;

public interface ContactInfoCallback2 {
    void onGetDBUserInfo(ContactUserInfo contactUserInfo);
}
