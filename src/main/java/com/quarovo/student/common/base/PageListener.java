/*
 * Callbacks for a page being removed or selected at a position, and for a refresh.
 */
package com.quarovo.student.common.base;

public interface PageListener {
    void onPageRemoved(int position);
    void onPageSelected(int position);
    void onRefresh();
}
