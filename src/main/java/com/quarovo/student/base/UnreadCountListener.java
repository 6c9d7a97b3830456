package com.quarovo.student.base;

public interface UnreadCountListener {

    void onUnreadCountChanged(int unreadCount);
}
