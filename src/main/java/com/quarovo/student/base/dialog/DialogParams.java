package com.quarovo.student.base.dialog;

/**
 * CommonDialogFragment的显示参数，由Builder创建
 */
public class DialogParams {

    public String title;
    public String message;
    public String positiveText;
    public String negativeText;
    public boolean showTitle = true;
    public boolean showNegative = true;
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;
    /** With false the buttons never close the dialog, whatever the listener returns. */
    public boolean autoDismiss = true;
    public DialogButtonListener listener;

    public static class Builder {

        private final DialogParams params = new DialogParams();

        public Builder(String message) {
            params.message = message;
        }

        public Builder setTitle(String title) {
            params.title = title;
            return this;
        }

        public Builder setPositiveText(String text) {
            params.positiveText = text;
            return this;
        }

        public Builder setNegativeText(String text) {
            params.negativeText = text;
            return this;
        }

        public Builder setShowTitle(boolean showTitle) {
            params.showTitle = showTitle;
            return this;
        }

        public Builder setShowNegative(boolean showNegative) {
            params.showNegative = showNegative;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            params.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            params.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setAutoDismiss(boolean autoDismiss) {
            params.autoDismiss = autoDismiss;
            return this;
        }

        public Builder setConfirmListener(DialogButtonListener listener) {
            params.listener = listener;
            return this;
        }

        public DialogParams build() {
            return params;
        }

        public Builder title(String title) { return setTitle(title); }
        public Builder positive(String text) { return setPositiveText(text); }
        public Builder positiveButton(String text) { return setPositiveText(text); }
        public Builder setPositiveButton(String text) { return setPositiveText(text); }
        public Builder setButtonText(String text) { return setPositiveText(text); }
        public Builder setNegativeButton(String text) { return setNegativeText(text); }
        public Builder setShowNegativeButton(boolean show) { return setShowNegative(show); }
        public Builder cancelable(boolean cancelable) { return setCancelable(cancelable); }
        public Builder setOnConfirmListener(DialogButtonListener l) { return setConfirmListener(l); }
        public Builder setButtonListener(DialogButtonListener l) { return setConfirmListener(l); }
        public Builder buttonListener(DialogButtonListener l) { return setConfirmListener(l); }
        public Builder setListener(DialogButtonListener l) { return setConfirmListener(l); }
        public Builder listener(DialogButtonListener l) { return setConfirmListener(l); }
        public Builder setPositiveListener(DialogButtonListener l) { return setConfirmListener(l); }
        public DialogParams create() { return build(); }
    }
}
