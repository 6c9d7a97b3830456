package com.quarovo.student.base;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.quarovo.student.R;
import com.quarovo.student.custom.CustomMenuItemView;
import com.quarovo.student.utils.AppLog;

public abstract class BaseMainFragment extends BaseFragment implements ReloadCallback, UnreadCountListener {

    @BindView(R.id.menu_notification)
    CustomMenuItemView mNotificationMenu;

    private int lastUnreadMsgCount;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppLog.info(TAG, "----->onViewCreated LastMsgCount: " + lastUnreadMsgCount);
        
        // 更新设置未读消息数
        refreshNotificationCount(lastUnreadMsgCount);
    }

    public void setLastUnreadMsgCount(int lastUnreadMsgCount) {
        AppLog.info(TAG, "----->setLastUnreadMsgCount: " + lastUnreadMsgCount);
        this.lastUnreadMsgCount = lastUnreadMsgCount;
    }

    private void refreshNotificationCount(int unreadCount) {
        if (mNotificationMenu != null) {
            mNotificationMenu.refreshUnreadCount(unreadCount);
        }
    }

    @Override
    public void onUnreadCountChanged(int unreadCount) {
        refreshNotificationCount(unreadCount);
    }
}
