package com.quarovo.student.network.base;

/**
 * An ItemSelectionListener whose failure callback is named onItemSelected(int statusCode).
 */
public interface ResultListener<T> extends ItemSelectionListener<T> {

    void onItemSelected(int statusCode);

    @Override
    default void onPositionChanged(int position) {
        onItemSelected(position);
    }
}
