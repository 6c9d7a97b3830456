package com.quarovo.student.ui.mine;

/**
 * 个人中心监听
 */
public interface MineEventListener {
    /**
     * Start and stop callbacks for the personal centre listener.
     */
    void onStart2();
    void onStop();
}
