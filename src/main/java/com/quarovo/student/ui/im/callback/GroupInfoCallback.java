/*
 * Group lookup result: the Rong Group found, or the id that had none.
 */
package com.quarovo.student.ui.im.callback;

import io.rong.imlib.model.Group;

public interface GroupInfoCallback {
    void onGetGroupInfo(Group group);
    void onNoResult(String groupId);
}
