/*
 * Supplies an IUiListener for the Tencent SDK whose completion, error and cancel callbacks all
 * return without doing anything.
 */
package com.quarovo.student.ui.share;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * 目前QQ分享未监听分享结果
 */
class EmptyUiListener implements IUiListener {
    @Override
    public void onComplete(Object o) {

    }

    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onCancel() {

    }
}
