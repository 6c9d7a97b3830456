package com.quarovo.student.base.dialog;

/**
 * CommonDialogFragment的按钮回调。返回true时关闭对话框。
 * The positive button calls onClick(), which falls through onConfirm(), onPositiveClick() and
 * onButtonClick(), so an implementation overrides whichever one of these it names.
 */
public interface DialogButtonListener {

    default boolean onClick() {
        return onConfirm();
    }

    default boolean onConfirm() {
        return onPositiveClick();
    }

    default boolean onPositiveClick() {
        return onButtonClick();
    }

    default boolean onButtonClick() {
        return true;
    }

    default boolean onNegativeClick() {
        return true;
    }
}
