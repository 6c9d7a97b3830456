/*
 * Delivers a list of ContactUserInfo entries at once to the caller.
 */
package com.quarovo.student.ui.im.callback;

import com.quarovo.student.model.ContactUserInfo;

import java.util.ArrayList;

public interface UserListCallback {
    void onGetUserList(ArrayList<ContactUserInfo> data);
}
