package com.quarovo.student.ui.mine;

/**
 * 个人中心监听
 */
public interface MineEventListener {
    /**
     * Shows or hides the unread tag of the mine tab.
     */
    void onShowUnreadTag();
    void onHideUnreadTag();
}
