package com.quarovo.student.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.quarovo.student.R;
import com.quarovo.student.base.dialog.CommonDialogFragment;
import com.quarovo.student.base.dialog.DialogParams;
import com.quarovo.student.base.dialog.ProgressDialogFragment;
import com.quarovo.student.custom.LoadingPager;
import com.quarovo.student.network.base.RequestManager;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.KeyboardUtils;

public abstract class BaseFragment extends Fragment {

    protected String TAG;

    protected Context mContext;
    // Fragment的View加载完毕的标记
    protected View mRootView;
    protected LoadingPager mLoadingPager;
    private ProgressDialogFragment mLoadingDialogFragment;

    protected final int LIMIT_CNT = 20;
    protected final int LIMIT_WORD_CNT = 24;

    protected int mCursor;
    protected int mOffset;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        AppLog.info(TAG, "----->onCreateView");
        if (mRootView == null) {
            TAG = getRequestTag();

            AppLog.info(TAG, "----->BaseFragment onCreateView");
            View contentView = createContentView(inflater, container, savedInstanceState);
            if (contentView != null) {
                AppLog.info(TAG, "----->BaseFragment setContentView");
                FrameLayout frameLayout = (FrameLayout) contentView.findViewById(R.id.content_frame_layout);
                if (frameLayout != null) {
                    mLoadingPager = new LoadingPager(getActivity(),
                            getLoadingPage(), getEmptyPage(), getErrorPage());

                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    frameLayout.addView(mLoadingPager, params);
                } else {
                    AppLog.info(TAG, "----->contentView null");
                }
            } else {
                contentView = super.onCreateView(inflater, container, savedInstanceState);
            }

            mRootView = contentView;
        }

        return mRootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDestroyView() {
        AppLog.info(TAG, "----->onDestroyView cancelAll Request: " + getRequestTag());
        RequestManager.getInstance(mContext).cancelByTag(getRequestTag());
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        AppLog.info(TAG, "----->onDestroy cancelAll Request: " + getRequestTag());
        RequestManager.getInstance(mContext).cancelByTag(getRequestTag());

        //leakcanary，监听Fragment内存泄漏问题
        leakcanary.AppWatcher.INSTANCE.getObjectWatcher().watch(this);
    }

    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    protected int getLoadingPage() {
        return R.layout.loadpage_loading;
    }

    protected int getEmptyPage() {
        return R.layout.loadpage_empty;
    }

    protected int getErrorPage() {
        return R.layout.loadpage_error;
    }

    protected String getRequestTag() {
        return getClass().getSimpleName();
    }

    protected void showLoadingView() {
        if (mLoadingPager != null) {
            mLoadingPager.setVisibility(View.VISIBLE);
            mLoadingPager.showLoadingView();
        }
    }

    protected void hideLoadingPager() {
        if (mLoadingPager != null) {
            mLoadingPager.setVisibility(View.GONE);
        }
    }

    protected void showEmptyView() {
        showEmptyView(true);
    }

    protected void showEmptyView(boolean mode) {
        if (mLoadingPager != null) {
            mLoadingPager.showEmptyDataView(mode);
            mLoadingPager.setVisibility(View.VISIBLE);
        }
    }

    protected void showErrorView() {
        if (mLoadingPager != null) {
            mLoadingPager.setVisibility(View.VISIBLE);
            mLoadingPager.showErrorView();
        }
    }

    public void showProgressDialog() {
        showProgressDialog(R.string.loading);
    }

    private void showProgressDialog(int resId) {
        showProgressDialog(getString(resId), true);
    }

    protected void showProgressDialog(String msg) {
        showProgressDialog(msg, true);
    }

    private void showProgressDialog(String msg, boolean isShow) {
        try {
            if (mLoadingDialogFragment == null) {
                ProgressDialogFragment dialogFragment = ProgressDialogFragment.newInstance(msg);
                dialogFragment.show(getActivity().getSupportFragmentManager(), ProgressDialogFragment.TAG);
                mLoadingDialogFragment = dialogFragment;
            } else if (mLoadingDialogFragment.isVisible()) {
                mLoadingDialogFragment.updateMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void hideProgressDialog() {
        try {
            if (mLoadingDialogFragment != null) {
                mLoadingDialogFragment.dismissAllowingStateLoss();
                mLoadingDialogFragment = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void showInfoDialog(DialogParams params) {
        CommonDialogFragment dialogFragment = CommonDialogFragment.newInstance(params);
        dialogFragment.show(getActivity().getSupportFragmentManager(), CommonDialogFragment.TAG);
    }

    private void showInfoDialog(String msg) {
        DialogParams.Builder builder = new DialogParams.Builder(msg);
        showInfoDialog(builder.build());
    }

    public void showInfoDialog(int resId) {
        showInfoDialog(getString(resId));
    }

    private void showInfoDialog(String msg, boolean isDismiss) {
        DialogParams.Builder builder = new DialogParams.Builder(msg);
        builder.setAutoDismiss(isDismiss);
        showInfoDialog(builder.build());
    }

    public void showInfoDialog(int resId, boolean isDismiss) {
        showInfoDialog(getString(resId), isDismiss);
    }

    @Override
    public void onStop() {
        KeyboardUtils.hideSoftInput(mContext, mRootView);
        super.onStop();
    }
}
