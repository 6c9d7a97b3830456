package com.quarovo.student.base;

import android.os.Bundle;
import android.view.View;

import com.quarovo.student.utils.AppLog;

public abstract class ViewPagerFragment extends BaseFragment {

    private boolean isPrepared;
    private boolean isFirst = true;
    private boolean isVisible;
    private boolean hasCreateView;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        AppLog.info(TAG, "----->setUserVisibleHint: " + isVisibleToUser);
        if (mRootView == null) {
            AppLog.error(TAG, "----->mRootView null");
            return;
        }
        if (getUserVisibleHint()) {
            if (!lazyLoad()) {
                onVisible();
            }
            isVisible = true;
        } else {
            if (isVisible) {
                onInvisible();
            }
            isVisible = false;
        }
    }

    private boolean lazyLoad() {
        if (isPrepared && isFirst) {
            AppLog.info(TAG, "----->lazyLoad");
            isFirst = false;
            initData();
            return true;
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isDetached()) return;
        initPrepare();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    public boolean getVisible() {
        return isVisible;
    }

    protected void onVisible(){}

    protected void onInvisible(){}

    protected abstract void initData();

    protected abstract void initPrepare();
}
