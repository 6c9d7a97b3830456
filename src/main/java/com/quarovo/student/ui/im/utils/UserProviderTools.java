/*
 * Fills the RongIM user and group info caches from the local database, and makes a server request
 * when the database has no entry. Each public method first asks App's db helper. Its onNoResult
 * starts a CommonRequestUtils request, whose record is turned into a RongIM UserInfo or Group and
 * pushed with refreshUserInfoCache or refreshGroupInfoCache. The fetch methods also hand database
 * hits to a callback supplied by the caller.
 */
package com.quarovo.student.ui.im.utils;

import android.content.Context;
import android.net.Uri;

import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.model.ContactUserInfo;
import com.quarovo.student.network.utils.CommonRequestUtils;
import com.quarovo.student.ui.im.callback.ContactInfoCallback;
import com.quarovo.student.ui.im.callback.ContactInfoCallback2;
import com.quarovo.student.ui.im.callback.GroupInfoCallback;
import com.quarovo.student.ui.im.callback.RongUserInfoCallback;
import com.quarovo.student.utils.AppLog;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

public class UserProviderTools {

    private static final String logTag = UserProviderTools.class.getSimpleName();
    /**
     * Used to build each CommonRequestUtils and to format the group title.
     */
    private Context context;

    public UserProviderTools(Context context) {
        this.context = context;
    }

    /**
     * A database hit refreshes the RongIM cache directly; a miss goes to fetchUserInfoFromServer,
     * which refreshes the cache when the server returns a record.
     */
    public void requestUserInfo(String userId) {
        AppLog.info(logTag, "----->needUserInfo: " + userId);
        App.getInstance().getDbHelper().fetchUserInfo(userId, new RongUserInfoCallback() {
            @Override
            public void onGetUserInfo(UserInfo userInfo) {
                AppLog.info(logTag, "----->onGetDBUserInfo: " + userInfo.getName());
                RongIM.getInstance().refreshUserInfoCache(userInfo);
            }

            @Override
            public void onNoResult(String userId) {
                AppLog.info(logTag, "----->onNoResult: " + userId);
                fetchUserInfoFromServer(userId);
            }
        });
    }

    /**
     * Fills the RongIM group cache for groupId, from the database or else from the server. A
     * group's id is its teacher's user id, and it is named after the teacher.
     */
    public void requestGroupInfo(String groupId) {
        AppLog.info(logTag, "----->needGroupInfo: " + groupId);
        App.getInstance().getDbHelper().fetchGroupInfo(groupId, new GroupInfoCallback() {
            @Override
            public void onGetGroupInfo(Group group) {
                AppLog.info(logTag, "----->onGetDBGroupInfo getName: " + group.getName());
                AppLog.info(logTag, "----->onGetDBGroupInfo getId: " + group.getId());
                RongIM.getInstance().refreshGroupInfoCache(group);
            }

            @Override
            public void onNoResult(String groupId) {
                AppLog.info(logTag, "----->onNoResult: " + groupId);
                // On a database miss, the group is rebuilt from the contact record fetched for
                // groupId, with the title formatted from its nickname; a server miss leaves the
                // cache untouched.
                new CommonRequestUtils(context).requestContactUserInfo(groupId, new ContactInfoCallback() {
                    @Override
                    public void onGetDBUserInfo(ContactUserInfo userInfo) {
                        RongIM.getInstance().refreshGroupInfoCache(new Group(userInfo.userId,
                                context.getString(R.string.conversation_group_title_format, userInfo.nickName),
                                Uri.parse(userInfo.portrait)));
                    }

                    @Override
                    public void onNoResult(String userId) {
                    }
                });
            }
        });
    }

    /**
     * Database hits go to the caller's callback, and this method calls only onGetDBUserInfo on it.
     * A miss never reaches the caller; it only starts a server request, and the answer refreshes
     * the RongIM user cache.
     */
    public void fetchUserInfo(String userId, final ContactInfoCallback2 callback) {
        AppLog.info(logTag, "----->getUserInfo: " + userId);
        App.getInstance().getDbHelper().fetchContactInfo(userId, new ContactInfoCallback() {
            @Override
            public void onGetDBUserInfo(ContactUserInfo userInfo) {
                AppLog.info(logTag, "----->onGetDBUserInfo: " + userInfo.nickName);
                callback.onGetDBUserInfo(userInfo);
            }

            @Override
            public void onNoResult(String userId) {
                AppLog.info(logTag, "----->onNoResult: " + userId);
                fetchUserInfoFromServer(userId);
            }
        });
    }

    /**
     * Unlike fetchUserInfo, a miss is reported to the caller through onNoResult before the server
     * request starts; the server's answer then updates only the RongIM cache, not the caller.
     */
    public void fetchUserInfoWithCallback(String userId, final ContactInfoCallback callback) {
        AppLog.info(logTag, "----->getUserInfo: " + userId);
        App.getInstance().getDbHelper().fetchContactInfo(userId, new ContactInfoCallback() {
            @Override
            public void onGetDBUserInfo(ContactUserInfo userInfo) {
                AppLog.info(logTag, "----->onGetUserInfo: " + userInfo.nickName);
                callback.onGetDBUserInfo(userInfo);
            }

            @Override
            public void onNoResult(String userId) {
                AppLog.info(logTag, "----->onNoResult: " + userId);
                callback.onNoResult(userId);
                fetchUserInfoFromServer(userId);
            }
        });
    }

    /**
     * Converts the server's contact record into a RongIM UserInfo (id, nickname, portrait URI) and
     * refreshes the cache; a missing record is ignored.
     */
    private void fetchUserInfoFromServer(String userId) {
        new CommonRequestUtils(context).requestContactUserInfo(userId,
                new ContactInfoCallback() {
                    @Override
                    public void onGetDBUserInfo(ContactUserInfo userInfo) {
                        UserInfo mUserInfo = new UserInfo(userInfo.userId, userInfo.nickName,
                                Uri.parse(userInfo.portrait));
                        RongIM.getInstance().refreshUserInfoCache(mUserInfo);
                    }

                    @Override
                    public void onNoResult(String userId) {
                    }
                });
    }
}
