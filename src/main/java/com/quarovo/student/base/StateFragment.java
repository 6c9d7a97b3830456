package com.quarovo.student.base;

import android.os.Bundle;
import android.view.View;

import com.quarovo.student.utils.AppLog;

public abstract class StateFragment extends BaseFragment {

    private boolean isLoaded;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        AppLog.info(TAG, "----->setUserVisibleHint: " + isVisibleToUser);
        if (mRootView == null) {
            AppLog.error(TAG, "----->mRootView null");
            return;
        }
        if (getUserVisibleHint()) {
            if (!isLoaded) {
                isLoaded = true;
                onFragmentVisible();
            }
        } else {
            if (isLoaded) {
                isLoaded = false;
                onFragmentInvisible();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppLog.error(TAG, "----->onActivityCreated " + getRequestTag());
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void onFragmentVisible();

    protected abstract void onFragmentInvisible();
}
