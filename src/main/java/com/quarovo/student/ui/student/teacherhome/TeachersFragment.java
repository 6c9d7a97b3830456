/*
 * Builds the teacher home screen: a swipe-to-refresh list of teachers whose header holds a banner
 * pager and a horizontal list of recommended teachers, plus a post menu for one user type.
 * createContentView inflates and binds the layout, then setupViews wires the main list and the
 * refresh control, while setupHeaderViews looks up the header views later. The banners,
 * recommendTeachers and teachers lists are shared with the adapters, and notifyDataChanged pushes
 * their contents to the views. requestTeacherHome and requestTeacherList send network requests
 * whose callback objects receive the fragment, and the banner helper is started or stopped as
 * visibility changes.
 */
package com.quarovo.student.ui.student.teacherhome;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarovo.common.helper.BannerPagerHelper;
import com.quarovo.common.listener.ChapterActionListener;
import com.quarovo.student.custom.MySwipeRefreshLayout;
import com.quarovo.student.custom.OnRecyclerScrollListener;
import com.quarovo.common.custom.divider.HorizontalDividerItemDecoration;
import com.quarovo.common.custom.floatingactionbutton.FloatingActionMenu;
import com.quarovo.common.utils.LogUtils;
import com.quarovo.student.custom.ViewPagerStateView;
import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseFragment;
import com.quarovo.student.custom.guide.TourGuide;
import com.quarovo.student.model.Banner;
import com.quarovo.student.model.TeacherInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.gsonbean.params.TeacherHomeParams;
import com.quarovo.student.network.gsonbean.params.TeacherListParams;
import com.quarovo.student.network.gsonbean.result.TeacherHomeResult;
import com.quarovo.student.network.gsonbean.result.TeacherListResult;
import com.quarovo.student.ui.student.teacherhome.adapter.BannerPagerAdapter;
import com.quarovo.student.ui.student.teacherhome.adapter.RecommendTeacherAdapter;
import com.quarovo.student.ui.student.teacherhome.adapter.TeacherItemListener;
import com.quarovo.student.ui.student.teacherhome.adapter.TeacherListAdapter;
import com.quarovo.student.utils.Navigator;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 老师首页界面
 */

public class TeachersFragment extends BaseFragment {

    /**
     * These four fields are filled by ButterKnife.bind in createContentView and set back to null
     * by ButterKnife.unbind in onDestroyView, so they are usable only between those calls.
     */
    @Bind(R.id.float_menu) FloatingActionMenu mMenuPost;
    @Bind(R.id.swipe_refresh_layout) MySwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.recycler_view) RecyclerView mRecyclerView;
    @Bind(R.id.guide_location_btn) View mGuideLocationBtn;

    public TourGuide tourGuide;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the caller adds the returned view; ButterKnife.bind must
        // come before setupViews, which dereferences the bound fields.
        View dataContent = inflater.inflate(R.layout.fragment_teachers, container, false);
        ButterKnife.bind(this, dataContent);
        setupViews();

        return dataContent;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void setupViews() {
        // post menu only for this user type
        userType = App.getInstance().getUserInfo().getUserType();
        // Only userType 2 gets the post menu, shown and closed on an outside touch; every other
        // value hides both the menu and the guide location button.
        if (2 == userType) {
            mMenuPost.setVisibility(View.VISIBLE);
            mMenuPost.setClosedOnTouchOutside(true);
            mMenuPost.setOnMenuButtonClickListener(new MenuClickListener(TeachersFragment.this));
            mMenuPost.showMenuButton(true);
        }else {
            mMenuPost.setVisibility(View.GONE);
            mGuideLocationBtn.setVisibility(View.GONE);
        }

        // The adapter is built over the fragment's teachers list, which notifyDataChanged later
        // reports as changed.
        teacherListAdapter = new TeacherListAdapter(mContext, teachers);
        teacherListAdapter.setItemListener(teacherListener);
        teacherListAdapter.setTeacherItemListener(teacherItemListener);

        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(mContext);
        builder.color(getResources().getColor(R.color.common_line));
        builder.size(getResources().getDimensionPixelSize(R.dimen.default_line));
        HorizontalDividerItemDecoration divider = builder.build(false);

        mRecyclerView.addItemDecoration(divider);
        // scrollListener and refreshListener are field initializers, so they already exist when
        // setupViews runs, even though they are declared at the end of the class.
        mRecyclerView.addOnScrollListener(scrollListener);
        mRecyclerView.setAdapter(teacherListAdapter);

        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);

        final ViewTreeObserver viewTreeObserver = mRecyclerView.getViewTreeObserver();
        // A new listener object holding this fragment is added on every setupViews call, that is,
        // once per created view.
        viewTreeObserver.addOnGlobalLayoutListener(new GlobalLayoutListener(TeachersFragment.this));
    }

    /**
     * Looks up the header views inside mRecyclerView, so they must already be attached to the
     * list. If one is absent, findViewById returns null, and the resulting exception is caught.
     * The remaining steps are then skipped, including the creation of recommendAdapter and
     * bannerHelper.
     */
    final void setupHeaderViews() {
        try {
            bannerContainer = mRecyclerView.findViewById(R.id.container);
            bannerViewPager = (ViewPager) mRecyclerView.findViewById(R.id.banner_pager);
            bannerStateView = (ViewPagerStateView) mRecyclerView.findViewById(R.id.state_view);
            headerClickView = mRecyclerView.findViewById(R.id.click_view);
            headerClickView.setOnClickListener(new GuideClickListener(TeachersFragment.this));

            ViewGroup.LayoutParams btnParams = bannerContainer.getLayoutParams();
            btnParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Height is the screen width divided by 2.5 and truncated: a width of 1080 gives 432,
            // a 5:2 banner.
            btnParams.height = (int) (App.getInstance().getDeviceInfo().getScreenWidth() / 2.5);
            bannerContainer.setLayoutParams(btnParams);

            setupBanner();

            // recommendAdapter is created only here, so notifyDataChanged must not run before this
            // point is reached.
            recommendAdapter = new RecommendTeacherAdapter(mContext, recommendTeachers);
            recommendAdapter.setItemListener(recommendListener);

            recommendRecyclerView = (RecyclerView) mRecyclerView.findViewById(R.id.recommend_teacher_list);
            recommendRecyclerView.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            recommendRecyclerView.setLayoutManager(linearLayoutManager);
            recommendRecyclerView.setAdapter(recommendAdapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.post_show, R.id.post_question})
    void onClick(View v) {
        // Ids other than the two post buttons fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.post_show:
                throttleClick();
                Navigator.getInstance().startPostShow(mContext);
                break;
            case R.id.post_question:
                throttleClick();
                Navigator.getInstance().startPostQuestion(mContext);
                break;
        }
    }

    /**
     * The timer emits once after 500 ms on the main thread, where the callback then runs; the
     * caller does not wait, so navigation in onClick starts immediately.
     */
    private void throttleClick() {
        // schedule the callback after 500 ms
        Observable.timer(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new RequestDebounceCallback(TeachersFragment.this));
    }

    /**
     * Sends a home request tagged with getRequestTag for the current user; a TeacherHomeCallback
     * holding this fragment receives the result.
     */
    final void requestTeacherHome() {
        LogUtils.debug(TAG, "----->requestTeacherHome");
        TeacherHomeParams params = new TeacherHomeParams(getRequestTag());
        params.userId = App.getInstance().getUserInfo().getUserId();
        new CommonRequest<>(mContext)
                .request(params, TeacherHomeResult.class, new TeacherHomeCallback(TeachersFragment.this));
    }

    /**
     * Must follow a successful setupHeaderViews, because bannerHelper and recommendAdapter are
     * null before then and are not checked here.
     */
    final void notifyDataChanged() {
        bannerHelper.setData(banners);
        recommendAdapter.notifyDataSetChanged();
        teacherListAdapter.notifyDataSetChanged();
    }

    /**
     * bannerHelper is created only after the adapter is attached and the state view drawables are
     * set. A failure here is caught and leaves bannerHelper null, which the visibility and destroy
     * handlers check for.
     */
    private void setupBanner() {
        try {
            bannerAdapter = new BannerPagerAdapter(mContext, banners);
            bannerAdapter.setItemListener(bannerListener);
            bannerViewPager.setAdapter(bannerAdapter);

            bannerStateView.setDrawable(R.mipmap.icon_banner_gray, R.mipmap.icon_banner_white);
            bannerHelper = new BannerPagerHelper<>(bannerViewPager, bannerAdapter, bannerStateView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests one page of at most 20 teachers starting at mOffset and also passes mCursor; both
     * values are read as they stand at call time.
     */
    final void requestTeacherList() {
        LogUtils.debug(TAG, "----->requestTeacherList");
        TeacherListParams params = new TeacherListParams(getRequestTag());
        params.userId = App.getInstance().getUserInfo().getUserId();
        params.offset = mOffset;
        params.limit = 20;
        params.cursor = mCursor;
        new CommonRequest<>(mContext)
                .request(params, TeacherListResult.class, new TeacherListCallback(TeachersFragment.this));
    }

    /**
     * Can be called before the view exists, which is why bannerHelper is null-checked. Becoming
     * visible starts the banner helper, and becoming invisible stops it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        LogUtils.debug(TAG, "----->isVisibleToUser: " + isVisibleToUser);
        if(isVisibleToUser) {
            if(null != bannerHelper) {
                bannerHelper.start();
            }
        }else {
            if(null != bannerHelper) {
                bannerHelper.stop();
            }
        }
    }

    /**
     * Mirrors setUserVisibleHint for show and hide transactions: hidden stops the banner helper,
     * and shown starts it again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        LogUtils.debug(TAG, "----->hidden: " + hidden);
        if(hidden) {
            if(null != bannerHelper) {
                bannerHelper.stop();
            }
        }else {
            if(null != bannerHelper) {
                bannerHelper.start();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls only the four bound view fields; stopping the helper afterward does not
        // depend on them.
        ButterKnife.unbind(this);
        if(null != bannerHelper) {
            bannerHelper.stop();
        }
    }

    // data model
    TeacherListAdapter teacherListAdapter;
    private RecommendTeacherAdapter recommendAdapter;

    private BannerPagerAdapter bannerAdapter;
    private BannerPagerHelper<Banner> bannerHelper;

    /**
     * Created with the fragment and handed to the adapters; notifyDataChanged passes banners to
     * bannerHelper.setData.
     */
    ArrayList<Banner> banners = new ArrayList<>();
    ArrayList<TeacherInfo> recommendTeachers = new ArrayList<>();
    ArrayList<TeacherInfo> teachers = new ArrayList<>();

    // user type
    private int userType;

    // header views
    private View bannerContainer;
    private View headerClickView;
    private ViewPager bannerViewPager;
    private ViewPagerStateView bannerStateView;
    private RecyclerView recommendRecyclerView;

    // listeners
    private ChapterActionListener bannerListener = new BannerViewListener(TeachersFragment.this);
    private ChapterActionListener recommendListener = new RecommendViewListener(TeachersFragment.this);
    private ChapterActionListener teacherListener = new TeacherViewListener(TeachersFragment.this);
    private TeacherItemListener teacherItemListener = new BannerItemClickListener(TeachersFragment.this);
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new RefreshListener(TeachersFragment.this);
    OnRecyclerScrollListener scrollListener = new TeacherScrollListener(TeachersFragment.this);
}
