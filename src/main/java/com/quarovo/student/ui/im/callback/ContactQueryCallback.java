/*
 * Receives the list of User database entities from a contact query.
 */
package com.quarovo.student.ui.im.callback;

import com.quarovo.student.db.entity.User;

import java.util.List;

public interface ContactQueryCallback {
    void onQueryComplete(List<User> data);
}
