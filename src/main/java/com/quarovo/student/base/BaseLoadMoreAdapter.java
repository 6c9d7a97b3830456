package com.quarovo.student.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quarovo.student.R;
import com.quarovo.student.custom.OnRecyclerScrollListener;

import java.util.List;

/**
 * 带上拉加载的RecyclerAdapter的基类
 */
public abstract class BaseLoadMoreAdapter <T, BVH extends BaseAdapter.BaseViewHolder> extends BaseAdapter<T, BVH> {

    public interface LoadMoreListener {
        void onLoadMore();
    }

    // 底部的View，可加载更多时的
    private View mLoadFooterView;

    // 底部的View，正在加载中的
    private View mLoadingView;

    // 底部的View，加载错误重试的
    private View mLoadErrorView;

    // 底部的View, 加载完毕的
    private View mLoadFinishView;

    private LoadMoreListener mLoadMoreListener;
    // 加载更多滚动的监听
    private OnRecyclerScrollListener mScrollListener;

    private boolean mLoadingFinish;

    private boolean mIsNeedShowFooter;

    public BaseLoadMoreAdapter(Context context, List<T> data, LoadMoreListener loadMoreListener) {
        this(context, data, loadMoreListener, true);
    }

    public BaseLoadMoreAdapter(Context context, List<T> data, LoadMoreListener loadMoreListener, boolean isNeedShow) {
        this(context, data, null, loadMoreListener, isNeedShow);
    }

    public BaseLoadMoreAdapter(Context context, List<T> data, View headerView, LoadMoreListener loadMoreListener) {
        this(context, data, headerView, loadMoreListener, true);
    }

    public BaseLoadMoreAdapter(Context context, List<T> data, View headerView, LoadMoreListener loadMoreListener, boolean isNeedShow) {
        this(context, data, headerView, null, loadMoreListener, isNeedShow);
    }

    public BaseLoadMoreAdapter(Context context, List<T> data, View headerView, View footerView, LoadMoreListener loadMoreListener, boolean isNeedShow) {
        super(context, data, headerView, footerView);
        if (loadMoreListener != null) {
            mLoadMoreListener = loadMoreListener;
            // 加载更多监听器
            mScrollListener = new OnRecyclerScrollListener() {
                @Override
                public void onLoadMore() {
                    BaseLoadMoreAdapter.this.startLoad();
                }
            };
        }
        if (footerView != null) {
            mIsNeedShowFooter = false;
        } else {
            mIsNeedShowFooter = isNeedShow;
        }
    }

    /**
     * 重置加载更多
     */
    public void resetLoadMore() {
        mLoadingFinish = false;
        if (mScrollListener != null) {
            mScrollListener.resetLoadMore();
        }
    }

    /**
     * 手动加载更多
     */
    public void manualLoad() {
        mScrollListener.beginLoadMore();
    }

    /**
     * 开始加载接口
     */
    private void startLoad() {
        if (!mLoadingFinish) {
            mLoadMoreListener.onLoadMore();
            showLoadMore();
        }
    }

    /**
     * 显示加载更多的Footer
     */
    public void showLoadMore() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
        if (mLoadErrorView != null) {
            mLoadErrorView.setVisibility(View.INVISIBLE);
        }
        if (mLoadFinishView != null) {
            mLoadFinishView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 显示加载错误的Footer
     */
    public void showLoadError() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.INVISIBLE);
        }
        if (mLoadErrorView != null) {
            mLoadErrorView.setVisibility(View.VISIBLE);
        }
        if (mLoadFinishView != null) {
            mLoadFinishView.setVisibility(View.INVISIBLE);
        }
        mScrollListener.resetLoadMore();
    }

    /**
     * 控制上拉加载可用
     */
    public void enableLoadMore(boolean isEnable) {
        mLoadingFinish = !isEnable;
    }

    /**
     * 显示加载完成
     */
    public void showLoadFinish() {
        mLoadingFinish = true;
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.INVISIBLE);
        }
        if (mLoadErrorView != null) {
            mLoadErrorView.setVisibility(View.INVISIBLE);
        }
        if (mLoadFinishView != null) {
            mLoadFinishView.setVisibility(View.VISIBLE);
        }
    }

    public void hideAll() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.INVISIBLE);
        }
        if (mLoadErrorView != null) {
            mLoadErrorView.setVisibility(View.INVISIBLE);
        }
        if (mLoadFinishView != null) {
            mLoadFinishView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (mLoadMoreListener != null) {
            // 添加滚动的监听器
            recyclerView.addOnScrollListener(mScrollListener);
        }

        if (mIsNeedShowFooter) {
            initFooter(recyclerView);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (mScrollListener != null) {
            // 移除滚动的监听器
            recyclerView.removeOnScrollListener(mScrollListener);
        }
    }

    private void initFooter(RecyclerView parent) {
        mLoadFooterView = LayoutInflater.from(mContext).inflate(R.layout.footer_load_more, parent, false);
        mLoadingView = mLoadFooterView.findViewById(R.id.footer_load_more_loading);
        mLoadErrorView = mLoadFooterView.findViewById(R.id.footer_load_more_error);
        mLoadFinishView = mLoadFooterView.findViewById(R.id.footer_load_more_finish);
        // 点击加载重试
        mLoadErrorView.setOnClickListener(v -> startLoad());

        // 设置LoadMore的Footer
        setFooter(mLoadFooterView);
    }
}
