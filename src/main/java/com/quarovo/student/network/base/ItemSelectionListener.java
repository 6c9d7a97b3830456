package com.quarovo.student.network.base;

/**
 * Reports a selected result and position changes through separate callbacks.
 */
public interface ItemSelectionListener<T> {
    void onItemSelected(T result);
    void onPositionChanged(int position);
}
