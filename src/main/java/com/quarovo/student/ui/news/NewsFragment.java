/*
 * Shows a banner pager inside a collapsing app bar above a pull-to-refresh list of news items.
 * createContentView inflates and binds the layout, then initViews wires the banner, list, divider
 * and listeners and requests the banners. Helper listener and callback objects each receive this
 * fragment; the package-private fields and methods (banners, newsList, offset, cursor,
 * requestNewsList, updateBanners, notifyNewsChanged) are left open to them. The banner controller
 * is started and stopped as the fragment is shown, hidden or loses its view. Pull-to-refresh is
 * enabled only while the app bar is fully expanded.
 */
package com.quarovo.student.ui.news;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quarovo.common.banner.BannerPagerHelper;
import com.quarovo.common.listener.ChapterActionListener;
import com.quarovo.student.custom.OnRecyclerScrollListener;
import com.quarovo.common.custom.divider.HorizontalDividerItemDecoration;
import com.quarovo.common.utils.LogUtils;
import com.quarovo.student.custom.ViewPagerStateView;
import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseFragment;
import com.quarovo.student.base.TabVisibilityListener;
import com.quarovo.student.model.Banner;
import com.quarovo.student.model.NewsInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.gsonbean.params.BannerNewsParams;
import com.quarovo.student.network.gsonbean.params.NewsClickParams;
import com.quarovo.student.network.gsonbean.params.NewsListParams;
import com.quarovo.student.network.gsonbean.result.BannerNewsResult;
import com.quarovo.student.network.gsonbean.result.NewsListResult;
import com.quarovo.student.utils.Navigator;

import java.util.ArrayList;

public class NewsFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener, TabVisibilityListener {
    @Bind(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @Bind(R.id.banner_pager)
    ViewPager mBannerViewPager;
    @Bind(R.id.banner_view_pager_state_view)
    ViewPagerStateView mBannerIndicate;
    @Bind(R.id.swipe_container)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private BannerAdapter bannerAdapter;
    private BannerPagerHelper<Banner> bannerController;
    NewsAdapter newsAdapter;

    /**
     * These lists are handed to the banner and news adapters; updateBanners and notifyNewsChanged
     * push their current contents to the views.
     */
    ArrayList<Banner> banners = new ArrayList<>();
    ArrayList<NewsInfo> newsList = new ArrayList<>();
    /**
     * The paging position sent with every news request; nothing in this class changes these
     * values.
     */
    int offset;
    int cursor;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2130968716, container, false);
        // Binding must come before initViews, because initViews reads every bound view field.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        // The banner is set up first so that bannerController exists before requestBanners runs at
        // the end of this method.
        initBanner();
        // The banner area keeps a fixed aspect ratio relative to the screen width.
        final ViewGroup.LayoutParams layoutParams = mAppBarLayout.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The height is the screen width divided by 2.08, truncated to an int. For example, a
        // width of 1080 px gives 519.23, which becomes 519 px.
        layoutParams.height = (int) (App.getInstance().getDeviceInfo().getScreenWidth() / 2.08f);
        mAppBarLayout.setLayoutParams(layoutParams);
        // Lets onOffsetChanged turn pull-to-refresh on or off as the app bar collapses.
        mAppBarLayout.addOnOffsetChangedListener(this);

        newsAdapter = new NewsAdapter(mContext, newsList);
        // newsListener is a field initializer, so it already exists here even though it is
        // declared further down. The same holds for scrollListener and refreshListener.
        newsAdapter.setListener(newsListener);

        mRecyclerView.setHasFixedSize(true);
        final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);

        final HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(mContext);
        builder.color(getResources().getColor(2131558419));
        builder.size(getResources().getDimensionPixelSize(2131361888));
        final RecyclerView.ItemDecoration itemDecoration = builder.build(false);
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setAdapter(newsAdapter);
        mRecyclerView.addOnScrollListener(scrollListener);

        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);

        // Only the banners are requested here; requestNewsList is not called anywhere in this
        // class.
        requestBanners();
    }

    /**
     * Each listener gets this fragment so it can call back into its package-private methods.
     */
    private OnRefreshListener refreshListener = new NewsRefreshListener(this);

    OnRecyclerScrollListener scrollListener = new NewsScrollListener(this);

    final void requestBanners() {
        final BannerNewsParams requestParams = new BannerNewsParams(getRequestTag());
        requestParams.userId = App.getInstance().getUserManager().getUserId();

        new CommonRequest<>(mContext).request(requestParams, BannerNewsResult.class, new BannerNewsCallback(this));
    }

    final void requestNewsList() {
        LogUtils.debug(TAG, "----->requestNewsList");

        final NewsListParams requestParams = new NewsListParams(getRequestTag());
        requestParams.userId = App.getInstance().getUserManager().getUserId();
        requestParams.offset = offset;
        // Pages are 20 items long, starting from the current offset and cursor.
        requestParams.limit = 20;
        requestParams.cursor = cursor;

        new CommonRequest<>(mContext).request(requestParams, NewsListResult.class, new NewsListCallback(this));
    }

    /**
     * Sends a click report for newsId. No result class is passed, and NewsClickCallback receives
     * the id.
     */
    public void reportNewsClick(final String newsId) {
        final NewsClickParams requestParams = new NewsClickParams(getRequestTag());
        requestParams.userId = App.getInstance().getUserManager().getUserId();
        requestParams.newsId = newsId;

        new CommonRequest<>(mContext).request(requestParams, new NewsClickCallback(this, newsId));
    }

    public void openNews(final String newsId, String title, final String link) {
        // The report is sent first, but opening the page does not wait for its result.
        reportNewsClick(newsId);

        // TextUtils.isEmpty is true for both null and "", so either case falls back to the default
        // title string.
        if (TextUtils.isEmpty(title)) {
            title = getString(2131231211);
        }
        Navigator.getInstance().openWebPage(mContext, title, link);
    }

    final void updateBanners() {
        bannerController.setData(banners);
    }

    final void notifyNewsChanged() {
        newsAdapter.notifyDataSetChanged();
    }

    private void initBanner() {
        // Any exception during banner setup is printed and bannerController stays null. This is
        // why onHiddenChanged and onDestroyView check it before use.
        try {
            bannerAdapter = new BannerAdapter(mContext, banners);
            bannerAdapter.setListener(bannerListener);
            mBannerViewPager.setAdapter(bannerAdapter);

            mBannerIndicate.setDrawable(2130837589, 2130837588);
            bannerController = new BannerPagerHelper<>(mBannerViewPager, bannerAdapter, mBannerIndicate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ChapterActionListener bannerListener = new NewsBannerListener(this);
    private ChapterActionListener newsListener = new NewsItemListener(this);

    /**
     * Stops the banner controller while the fragment is hidden and starts it again when the
     * fragment is shown.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        LogUtils.debug(TAG, "----->hidden: " + hidden);
        if (hidden) {
            if (bannerController != null) {
                bannerController.stop();
            }
        } else {
            if (bannerController != null) {
                bannerController.start();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, and the banner controller is stopped after that because
        // it holds the pager directly.
        ButterKnife.unbind(this);

        if (bannerController != null) {
            bannerController.stop();
        }
    }

    /**
     * AppBarLayout reports 0 when fully expanded and a negative offset once it starts collapsing.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Pull-to-refresh is only allowed while the app bar is fully expanded.
        if (verticalOffset == 0) {
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            mSwipeRefreshLayout.setEnabled(false);
        }
    }

    /**
     * These lifecycle and tab callbacks only log.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtils.debug(TAG, "----->onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.debug(TAG, "----->onPause");
    }

    @Override
    public void onTabShow() {
        LogUtils.debug(TAG, "----->onTabShow");
    }

    @Override
    public void onTabHide() {
        LogUtils.debug(TAG, "----->onTabHide");
    }
}
