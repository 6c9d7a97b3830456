/*
 * Stacks a loading view, an empty-data view and an error view, each inflated from a
 * caller-supplied layout id and sized to fill this FrameLayout. After construction only the
 * loading view is visible; each show method first hides all three through resetAllView() and then
 * shows its own view, so at most one state view is visible afterwards. The empty view's icon,
 * title, subtitle and button are looked up by id once in init() and kept in fields, and every
 * setter touches them only when they were found.
 */
package com.quarovo.student.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarovo.student.R;

/**
 * 在加载中、空数据和加载错误几种状态的view之间切换的容器
 */

public class LoadingPager extends FrameLayout {

    private static final String TAG = LoadingPager.class.getSimpleName();

    private View mContentView; // 内容容器

    private View mLoadingView; // 圆形进度条

    private View mErrorView; // 错误页面

    private View mEmptyDataView; // 空数据容器, 主要用于数据加载成功, 但是数据为空的时候

    private Context mContext;

    /**
     * Each of the three ids must name a layout, since init() inflates all of them without checking
     * for zero.
     */
    private int mLoadingViewResId;

    private int mEmptyDataViewResId;

    private int mErrorViewResId;

    private ImageView mEmptyIconView;
    private TextView mEmptyTitleView;
    private TextView mEmptySubTitleView;
    private TextView mEmptyHandleBtn;

    /**
     * Each constructor assigns the layout ids before init(), which reads them.
     */
    public LoadingPager(Context context, int loadingViewResId, int emptyViewResId,
                        int errorViewResId) {
        super(context);
        mContext = context;
        mLoadingViewResId = loadingViewResId;
        mEmptyDataViewResId = emptyViewResId;
        mErrorViewResId = errorViewResId;
        init();
    }

    public LoadingPager(Context context, AttributeSet attrs, int loadingViewResId,
                        int emptyViewResId, int errorViewResId) {
        super(context, attrs);
        mContext = context;
        mLoadingViewResId = loadingViewResId;
        mEmptyDataViewResId = emptyViewResId;
        mErrorViewResId = errorViewResId;
        init();
    }

    public LoadingPager(Context context, AttributeSet attrs, int defStyleAttr, int loadingViewResId,
                        int emptyViewResId, int errorViewResId) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mLoadingViewResId = loadingViewResId;
        mEmptyDataViewResId = emptyViewResId;
        mErrorViewResId = errorViewResId;
        init();
    }

    /**
     * 设置数据加载成功后将展示的view
     * @param contentView
     */
    public void setContentView(View contentView) {
        // Only keeps the reference; the caller must add and show this view itself, and the show
        // methods never change it.
        mContentView = contentView;
    }

    /**
     * 将所有的动态资源填充
     */
    private void init() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
            // 加载中的view
        mLoadingView = inflater.inflate(mLoadingViewResId, null);
            // 空数据的view
        mEmptyDataView = inflater.inflate(mEmptyDataViewResId, null);
            // 加载错误的view
        mErrorView = inflater.inflate(mErrorViewResId, null);

        // Children are added error, empty, loading, so the loading view draws on top while
        // visible; the first two start GONE.
        if (mErrorView != null) {
            addView(mErrorView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
            mErrorView.setVisibility(GONE);
        }

        if (mEmptyDataView != null) {
            // Each lookup is null if the empty layout lacks that id, and the setters below then do
            // nothing.
            mEmptyIconView = (ImageView) mEmptyDataView.findViewById(R.id.icon_view);
            mEmptyTitleView = (TextView) mEmptyDataView.findViewById(R.id.title_view);
            mEmptySubTitleView = (TextView) mEmptyDataView.findViewById(R.id.sub_title_view);
            mEmptyHandleBtn = (TextView) mEmptyDataView.findViewById(R.id.handle_btn);
            addView(mEmptyDataView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
            mEmptyDataView.setVisibility(GONE);
        }

        if (mLoadingView != null) {
            addView(mLoadingView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * 显示加载中的view
     */
    public void showLoadingView() {
        if (mLoadingView != null) {
            resetAllView();
            mLoadingView.setVisibility(VISIBLE);
        }
    }

    /**
     * 显示空数据的view
     */
    public void showEmptyDataView() {
        if (mEmptyDataView != null) {
            resetAllView();
            mEmptyDataView.setVisibility(VISIBLE);
        }
    }

    /**
     * 显示空数据的view
     * @param needShow false hides the empty icon, for places too small for it
     */
    public void showEmptyDataView(boolean needShow) {
        // resetAllView does not touch the icon, so the choice made here also holds for later calls
        // to showEmptyDataView().
        if (mEmptyIconView != null) {
            mEmptyIconView.setVisibility(needShow ? VISIBLE : GONE);
        }
        showEmptyDataView();
    }

    /**
     * 显示加载错误的view
     */
    public void showErrorView() {
        if (mErrorView != null) {
            resetAllView();
            mErrorView.setVisibility(VISIBLE);
        }
    }

    /**
     *  重置所有view状态
     */
    private void resetAllView() {
        // Only the three state views are hidden; the stored content view and the empty view's
        // inner children keep their visibility.
        if (mErrorView != null) {
            mErrorView.setVisibility(GONE);
        }
        if (mEmptyDataView != null) {
            mEmptyDataView.setVisibility(GONE);
        }
        if (mLoadingView != null) {
            mLoadingView.setVisibility(GONE);
        }
    }

    public void setEmptyIcon(int drawableId) {
        if (mEmptyIconView != null) {
            // An exception from an invalid id is printed and swallowed, leaving the previous
            // image; the id-based text setters follow the same pattern.
            try {
                mEmptyIconView.setImageResource(drawableId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stays hidden until showEmptyDataView(true) shows it again.
     */
    public void setEmptyIconGone() {
        if (mEmptyIconView != null) {
            try {
                mEmptyIconView.setVisibility(GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setEmptyTitle(int textId) {
        if (mEmptyTitleView != null) {
            try {
                mEmptyTitleView.setText(textId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setEmptyTitle(String title) {
        if (mEmptyTitleView != null) {
            mEmptyTitleView.setText(title);
        }
    }

    /**
     * Shows the button of the empty view, which stays hidden until this is called.
     */
    public void setEmptyHandleBtn(int textId, OnClickListener listener) {
        if (mEmptyHandleBtn != null) {
            mEmptyHandleBtn.setText(textId);
            // setOnClickListener replaces any earlier listener, so repeated calls keep only the
            // last one.
            mEmptyHandleBtn.setOnClickListener(listener);
            mEmptyHandleBtn.setVisibility(VISIBLE);
        }
    }

    /**
     * 深色背景模式：背景色换成color，文字换成白色
     */
    public void openDarkMode(int color) {
        // The background belongs to the pager itself and shows behind whichever state view is
        // visible; only the empty view's title and subtitle turn white, while the loading and
        // error views are untouched.
        setBackgroundColor(color);
        if (mEmptyTitleView != null) {
            mEmptyTitleView.setTextColor(Color.WHITE);
        }
        if (mEmptySubTitleView != null) {
            mEmptySubTitleView.setTextColor(Color.WHITE);
        }
    }

    public void setEmptySubTitle(int textId) {
        if (mEmptySubTitleView != null) {
            try {
                mEmptySubTitleView.setText(textId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setEmptySubTitle(String title) {
        if (mEmptySubTitleView != null) {
            try {
                mEmptySubTitleView.setText(title);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
