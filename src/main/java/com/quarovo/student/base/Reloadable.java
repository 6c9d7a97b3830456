package com.quarovo.student.base;

public interface Reloadable {

    /**
     * 重新加载刷新
     */
    void reload();
}
