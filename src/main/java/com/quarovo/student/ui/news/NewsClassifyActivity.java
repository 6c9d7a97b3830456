/*
 * Shows a paged, pull-to-refresh list of news for the category name passed in the launching
 * intent, under a toolbar titled with that name and a menu entry that opens the news editor.
 * requestNewsList drives all loading. The first load and pull-to-refresh ask for page 0, and the
 * adapter's load-more callback asks for mPage. On success the shared mNewsList is cleared for page
 * 0 or appended to for later pages, and the adapter is notified to match. A failure shows an error
 * view, an inline load error or only a message, depending on what is already on screen.
 */
package com.quarovo.student.ui.news;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.base.BaseLoadMoreDelegationAdapter;
import com.quarovo.student.custom.MySwipeRefreshLayout;
import com.quarovo.student.model.NewsInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.RecommendNewsListByRandomParams;
import com.quarovo.student.network.gsonbean.result.NewsListResult;
import com.quarovo.student.ui.news.adapter.CommonNewsListAdapter;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.SpannableUtils;

import java.util.ArrayList;

/**
 * 新闻资讯分类
 */
public class NewsClassifyActivity extends BaseActivity {
    @BindView(R.id.tool_bar_title)
    TextView mToolbarTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    MySwipeRefreshLayout mSwipeRefreshLayout;

    private CommonNewsListAdapter mNewsAdapter;
    /**
     * Created here and handed to the adapter, so every change to it must be followed by a notify
     * call on mNewsAdapter.
     */
    private ArrayList<NewsInfo> mNewsList = new ArrayList<>();
    private String mClassifyName;
    /**
     * The page the next load-more asks for. After a non-empty successful response it is one past
     * the page just loaded. For example, loading page 0 leaves 1, so the next load-more requests
     * page 1.
     */
    private int mPage = 0;
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = () -> {
        onRefresh();
    };
    private BaseLoadMoreDelegationAdapter.OnLoadMoreListener mLoadMoreListener = new BaseLoadMoreDelegationAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            AppLog.info(TAG, "----->onLoadMore");
            try {
                // Skips the load while the activity is finishing or a pull-to-refresh is running.
                // This keeps an append from racing a page-0 reload that clears the list.
                if (!NewsClassifyActivity.this.isFinishing()) {
                    if (!mSwipeRefreshLayout.isRefreshing()) {
                        requestNewsList(mPage);
                    }
                }
            } catch (Exception e) {
                // A failure in starting the load is only printed, not rethrown.
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createContentView(R.layout.activity_common_refresh_list);
        // Binding has to follow createContentView, since the bound views are in that layout.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // The same category string sets the toolbar title and the request's source.
        mClassifyName = getIntent().getStringExtra("news_classify");
        initToolbar(R.id.toolbar);
        mToolbarTitle.setText(mClassifyName);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        RecyclerView.ItemAnimator animator = mRecyclerView.getItemAnimator();
        // Turns off change animations so updated items redraw in place without a cross-fade.
        if (animator instanceof SimpleItemAnimator) { // 去除默认动画
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        mNewsAdapter = new CommonNewsListAdapter(mContext, mNewsList, mLoadMoreListener);
        mNewsAdapter.setHasStableIds(true);
        mRecyclerView.setAdapter(mNewsAdapter);

        mSwipeRefreshLayout.setOnRefreshListener(mRefreshListener);

        // The first load is page 0, which clears the list on success.
        requestNewsList(0);
    }

    private void requestNewsList(int page) {
        AppLog.info(TAG, "----->requestNewsList");
        RecommendNewsListByRandomParams params = new RecommendNewsListByRandomParams(getRequestTag());
        params.source = mClassifyName;
        params.page = page;
        params.limit = LIMIT_CNT;
        new CommonRequest<NewsListResult>(mContext).requestWithCache(params, NewsListResult.class, new ResponseListener<NewsListResult>() {
            @Override
            public void onSuccess(NewsListResult result) {
                hideLoadingPager();
                mSwipeRefreshLayout.setRefreshing(false);
                mNewsAdapter.resetLoadMore();
                if (result.status == 1) {
                    // Only status 1 updates mPage and the list. Any other status leaves both as
                    // they are and shows the returned error code.
                    mPage = page;
                    if (mPage == 0) {
                        mNewsList.clear();
                    }
                    ArrayList<NewsInfo> newsList = result.newsList;
                    if (newsList != null && newsList.size() > 0) {
                        mNewsList.addAll(newsList);
                        int insertedCount = newsList.size();
                        // Computed after addAll. For example, 20 items before and 10 added gives a
                        // size of 30 and an insert position of 20.
                        int insertPosition = mNewsList.size() - insertedCount;
                        // Page 0 may have replaced the whole list, so it needs a full refresh;
                        // later pages only append.
                        if (mPage == 0) {
                            mNewsAdapter.notifyDataSetChanged();
                        } else {
                            mNewsAdapter.notifyItemRangeInserted(insertPosition, insertedCount);
                        }
                        // Advances only when items arrived. An empty page leaves mPage at the
                        // requested page and calls showLoadFinish instead.
                        mPage++;
                    } else {
                        mNewsAdapter.showLoadFinish();
                    }
                } else {
                    ErrorMessages.showError(mContext, result.errorCode);
                }
            }

            @Override
            public void onError(int errorCode) {
                AppLog.error(TAG, "----->onError: " + errorCode);
                mSwipeRefreshLayout.setRefreshing(false);
                ErrorMessages.showError(mContext, errorCode);
                // With nothing on screen, the full error view is shown. A failed later page shows
                // the adapter's inline error. A failed page-0 refresh over existing items shows
                // only the message.
                if (mNewsList.size() == 0) {
                    showErrorView();
                } else if (page != 0) {
                    mNewsAdapter.showLoadError();
                }
            }
        });
    }

    /**
     * Asks for page 0 again. mPage resets only if that request succeeds.
     */
    private void onRefresh() {
        AppLog.info(TAG, "----->onRefresh");
        requestNewsList(0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_write_article, menu);
        MenuItem item = menu.findItem(R.id.menu_write_article);
        String content = getString(R.string.menu_write_article);
        // Colors the whole title, from character 0 to its length, in base_red.
        item.setTitle(SpannableUtils.getColoredText(content, getResources().getColor(R.color.base_red), 0, content.length()));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case R.id.menu_write_article :
                PageNavigator.getInstance().openNewsEditorDefault(this);
                return true;
            // The toolbar's up arrow closes this screen.
            case android.R.id.home :
                finish();
                return true;
            default :
                return super.onOptionsItemSelected(item);
        }
    }
}
