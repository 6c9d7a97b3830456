package com.quarovo.student.base.dialog;

/**
 * DialogButtonListener whose positive button calls onClickPositive().
 */
public abstract class BaseDialogListener implements DialogButtonListener {

    @Override
    public boolean onClick() {
        return onClickPositive();
    }

    public boolean onClickPositive() {
        return true;
    }
}
