/*
 * Shows a pageable list of works passed in through the intent, with the current work's details in
 * a top and a bottom panel. onCreate or onNewIntent reads the extras, setupViews builds the pager
 * and calls loadCurrentWorks, which renders through updateWorksInfo either from WorksInfoCache or
 * after a network request. Like, collect, delete and detail requests hand their results to
 * callback objects that receive this activity. The fields position, worksList, currentWorks,
 * infoLoaded and panelHidden are shared between these steps, and a tap anywhere rebuilds the panel
 * animators and then slides both panels out or back.
 */
package com.quarovo.student.ui.student;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarovo.common.listener.OnTapListener;
import com.quarovo.common.utils.CategoryUtils;
import com.quarovo.common.utils.DateUtils;
import com.quarovo.common.utils.LogUtils;
import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.custom.guide.TourGuide;
import com.quarovo.student.custom.photodraweeview.MultiTouchViewPager;
import com.quarovo.student.custom.photodraweeview.PhotoDraweeView;
import com.quarovo.student.model.TeacherWorksInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.gsonbean.params.DeleteWorksParams;
import com.quarovo.student.network.gsonbean.params.WorksDetailParams;
import com.quarovo.student.network.gsonbean.result.CommonResult;
import com.quarovo.student.network.gsonbean.result.WorksDetailResult;
import com.quarovo.student.network.utils.CommonRequestUtils;
import com.quarovo.student.ui.mine.share.ShareUtils;
import com.quarovo.student.utils.BitmapUtils;
import com.quarovo.student.utils.ClientIdPrefs;
import com.quarovo.student.utils.Navigator;
import com.quarovo.student.utils.WorksInfoCache;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class TeacherWorksDetailActivity extends BaseActivity implements OnTapListener {

    @Bind(R.id.iv_back) ImageView mBackBtn;
    @Bind(R.id.iv_report) ImageView mReportBtn;

    @Bind(R.id.detail_top) ViewGroup mTopView;
    @Bind(R.id.detail_bottom) ViewGroup mBottomView;

    @Bind(R.id.view_pager) MultiTouchViewPager mViewPager;

    @Bind(R.id.tv_page_num) TextView mPageNumView;
    @Bind(R.id.tv_title) TextView mTitleView;
    @Bind(R.id.tv_category) TextView mCategoryView;
    @Bind(R.id.tv_description) TextView mDescriptionView;
    @Bind(R.id.tv_like) TextView mLikeView;
    @Bind(R.id.tv_collection) TextView mCollectionView;
    @Bind(R.id.tv_share) TextView mShareView;
    @Bind(R.id.tv_delete) TextView mDeleteView;
    @Bind(R.id.tv_more) TextView mMoreView;

    @Bind(R.id.progress_loading) ProgressBar mLoadingView;

    /**
     * When non-null, a tap on the share button only calls cleanUp on it and drops it, so that tap
     * does not open the share menu.
     */
    public TourGuide tourGuide;

    /**
     * Once true, showTutorialOnce skips reading the preference again for this activity instance.
     */
    private boolean tutorialShown; // 教程是否已显示
    private boolean showMoreButton; // 是否显示更多按钮
    /**
     * Flipped on every toggleBottomPanel call; while true, updateWorksInfo leaves the bottom
     * panel's visibility alone.
     */
    private boolean panelHidden; // 是否隐藏底部栏

    /**
     * Index into worksList of the shown work; it is 0 when the intent has no "position" extra.
     */
    int position; // 当前页码
    private int pageCount; // 总页码

    /**
     * Duration in milliseconds shared by all three panel animators.
     */
    private final int animDuration = 300;

    private ShareUtils shareUtils;
    private BitmapUtils bitmapUtils;
    private ObjectAnimator topHideAnimator;
    private ObjectAnimator bottomHideAnimator;
    private ObjectAnimator bottomShowAnimator;

    WorksPagerAdapter pagerAdapter;
    ArrayList<TeacherWorksInfo> worksList = new ArrayList<TeacherWorksInfo>();
    TeacherWorksInfo currentWorks;
    /**
     * Set true only by updateWorksInfo; toggleBottomPanel checks it so revealing the panels shows
     * the bottom bar only after details have been rendered once.
     */
    boolean infoLoaded;

    // 请求类
    private CommonRequestUtils worksRequest;

    // 作品ID
    public static String currentWorksId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_works_detail);
        ButterKnife.bind(this);

        // Registering the share view lets showContextMenu on it build its menu through
        // onCreateContextMenu.
        registerForContextMenu(mShareView);

        Intent intent = getIntent();
        showMoreButton = intent.getBooleanExtra("need_more_btn", false);
        position = intent.getIntExtra("position", 0);
        // The intent must carry "works_list" with an entry at "position", because loadCurrentWorks
        // indexes the list directly.
        worksList = intent.getParcelableArrayListExtra("works_list");
        LogUtils.log(TAG, "----->position: " + position);

        setupViews();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        LogUtils.log(TAG, "----->onNewIntent");

        if (intent != null) {
            showMoreButton = intent.getBooleanExtra("need_more_btn", false);
            position = intent.getIntExtra("position", 0);
            worksList = intent.getParcelableArrayListExtra("works_list");

            setupViews();
        }
    }

    /**
     * Creates new helper objects, a request object and a fresh adapter on each call, so it runs
     * once per received intent.
     */
    public void setupViews() {
        shareUtils = new ShareUtils(mContext);
        bitmapUtils = new BitmapUtils(mContext);
        worksRequest = new CommonRequestUtils(mContext, "request_persist_tag");

        if (showMoreButton) {
            mMoreView.setVisibility(View.VISIBLE);
        } else {
            mMoreView.setVisibility(View.GONE);
        }

        // 初始化视图
        pagerAdapter = new WorksPagerAdapter(this, getSupportFragmentManager());
        // Keeps two pages on each side of the current one alive, so nearby works are not rebuilt
        // when swiping back and forth.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setOnPageChangeListener(new PageChangeListener(this));

        // 设置显示页码
        mViewPager.setCurrentItem(position);

        // 加载作品详情
        loadCurrentWorks();
    }

    /**
     * 首次进入时显示教程
     */
    private void showTutorialOnce() {
        // Checks the field first and the stored preference second; the preference is written
        // before the guide is scheduled, so any later call that reads it skips the guide.
        // TourStarter runs 500 ms later on the main thread.
        if (!tutorialShown) {
            tutorialShown = ClientIdPrefs.getInstance(mContext).isTutorialShown();
            if (!tutorialShown) {
                tutorialShown = true;
                ClientIdPrefs.getInstance(mContext).setTutorialShown();
                Observable.timer(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe(new TourStarter(this));
            }
        }
    }

    /**
     * 更新作品信息
     */
    final void updateWorksInfo() {
        // Does nothing until a work is set; afterwards infoLoaded stays true.
        if (currentWorks != null) {
            infoLoaded = true;

            String titleStr = String.format(getString(R.string.title_title), currentWorks.title);
            mTitleView.setText(titleStr);

            // The category text combines the category name looked up from the numeric category and
            // the formatted release time.
            String categoryStr = String.format(getString(R.string.title_category),
                    CategoryUtils.getCategoryName(mContext, currentWorks.category),
                    DateUtils.formatDate(currentWorks.releaseTime));
            mCategoryView.setText(categoryStr);

            updateDescription();
            updateLikeView();
            updateCollectionView();
            updateButtonsVisibility();

            // If the panels are hidden, the bottom bar stays as it is until the next tap reveals
            // it.
            if (!panelHidden) {
                mBottomView.setVisibility(View.VISIBLE);
            }

            showTutorialOnce();
        }
    }

    /**
     * 加载当前作品
     */
    final void loadCurrentWorks() {
        // Updates the page label first, then takes the work at position; a cached entry replaces
        // the list copy and renders at once, while a miss starts a network request and leaves the
        // views unchanged until it answers.
        updatePageNumber();
        currentWorks = worksList.get(position);
        currentWorksId = currentWorks.worksId;

        TeacherWorksInfo curWorksInfo = WorksInfoCache.getWorksInfo(currentWorksId);

        if (curWorksInfo != null) {
            currentWorks = curWorksInfo;

            LogUtils.log(TAG, "----->map mCurWorksInfo: " + currentWorks.title);

            updateWorksInfo();
        } else {
            requestWorksDetail(currentWorksId);
        }
    }

    /**
     * 更新按钮显示状态
     */
    private void updateButtonsVisibility() {
        if (currentWorks != null) {

            // Compares the signed-in user's id with the author id, so the user id must be
            // non-null. On the user's own work, collect and more are hidden and delete is shown.
            if (App.getInstance().getUserInfo().getUserId().equals(currentWorks.authorId)) {
                mCollectionView.setVisibility(View.GONE);
                mMoreView.setVisibility(View.GONE);
                mDeleteView.setVisibility(View.VISIBLE);
            } else {
                mCollectionView.setVisibility(View.VISIBLE);

                // For works by other authors, the more button follows the "need_more_btn" extra,
                // as in setupViews.
                if (showMoreButton) {
                    mMoreView.setVisibility(View.VISIBLE);
                } else {
                    mMoreView.setVisibility(View.GONE);
                }

                mDeleteView.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 更新页码显示
     */
    private void updatePageNumber() {
        // A null or empty list leaves pageCount at 0. The label appears only for more than one
        // work: position 2 in a list of 5 passes 3 and 5 to the format string.
        pageCount = 0;
        if (worksList != null && worksList.size() > 0) {
            pageCount = worksList.size();
        }

        if (pageCount > 1) {
            mPageNumView.setVisibility(View.VISIBLE);
            mPageNumView.setText(getString(R.string.title_page_num, position + 1, pageCount));
        } else {
            mPageNumView.setVisibility(View.GONE);
        }
    }

    /**
     * 更新作品描述
     */
    private void updateDescription() {
        mDescriptionView.setText(currentWorks.introduction);
    }

    /**
     * 处理"喜欢"按钮事件
     */
    private void toggleLike() {
        // Only the value 1 counts as liked; any other value sends a like request instead of an
        // unlike.
        if (currentWorks.isLike == 1) {
            unlikeWorks();
        } else {
            likeWorks();
        }
    }

    /**
     * 处理"收藏"按钮事件
     */
    private void toggleCollect() {
        // As with likes, only 1 counts as collected, so any other value sends a collect request.
        if (currentWorks.isCollect == 1) {
            uncollectWorks();
        } else {
            collectWorks();
        }
    }

    /**
     * 更新"喜欢"按钮
     */
    final void updateLikeView() {
        // Selected state carries the liked look, while the text always shows likeNum.
        if (currentWorks.isLike == 1) {
            mLikeView.setSelected(true);
        } else {
            mLikeView.setSelected(false);
        }
        mLikeView.setText(getString(R.string.title_works_like_num, currentWorks.likeNum));
    }

    /**
     * 更新"收藏"按钮
     */
    final void updateCollectionView() {
        // Both the label and the selected state are switched together, so the button's text and
        // look stay in step.
        if (currentWorks.isCollect == 1) {
            mCollectionView.setText(R.string.btn_collected);
            mCollectionView.setSelected(true);
        } else {
            mCollectionView.setText(R.string.btn_collect);
            mCollectionView.setSelected(false);
        }
    }

    /**
     * 喜欢作品
     */
    private void likeWorks() {
        // Uses the request object built in setupViews, so it depends on setupViews having run
        // first.
        worksRequest.requestLike(currentWorks.worksId, new LikeCallback(this));
    }

    /**
     * 取消喜欢作品
     */
    private void unlikeWorks() {
        worksRequest.requestUnlike(currentWorks.worksId, new UnlikeCallback(this));
    }

    /**
     * 收藏作品
     */
    private void collectWorks() {
        worksRequest.requestCollect(currentWorks.worksId, new CollectCallback(this));
    }

    /**
     * 取消收藏作品
     */
    private void uncollectWorks() {
        worksRequest.requestUncollect(currentWorks.worksId, new UncollectCallback(this));
    }

    /**
     * 分享
     */
    private void shareWorks(boolean timeline) {
        // The thumbnail is taken from the current page's photo view at 150 by 150; if that yields
        // null or no bytes, the launcher icon scaled to 150 by 150 is used. true shares to the
        // WeChat timeline, false to a WeChat chat, and any exception is printed and the share
        // dropped.
        if (currentWorks != null) {
            try {
                PhotoDraweeView photoDraweeView
                        = pagerAdapter.getCurrentFragment().getPhotoView();
                byte[] thumb = bitmapUtils.getViewBytes(photoDraweeView, 150, 150);
                if (thumb == null || thumb.length < 1) {
                    LogUtils.log(TAG, "----->set thumb pic with default app icon");
                    Bitmap thumbBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_launcher);
                    thumbBitmap = Bitmap.createScaledBitmap(thumbBitmap, 150, 150, true);
                    thumb = bitmapUtils.bitmapToBytes(thumbBitmap);
                }
                if (timeline) {
                    shareUtils.shareWorksWechatTimeline(currentWorks, thumb);
                } else {
                    shareUtils.shareWorksWechatSession(currentWorks, thumb);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除确认
     */
    private void showDeleteDialog() {
        // Confirmation goes through a dialog whose listener gets this activity; the delete itself
        // happens only from that listener.
        showInfoDialog(R.string.title_delete_confirm, true,
                null, null, new DeleteDialogListener(this), null);
    }

    /**
     * 删除作品
     *
     * @param id 作品ID
     */
    final void deleteWorks(String id, int curPage) {
        // A progress dialog is shown before sending; DeleteCallback receives the deleted id and
        // curPage along with the activity.
        showProgressDialog(getString(R.string.msg_progress));
        DeleteWorksParams params = new DeleteWorksParams(getRequestTag());
        params.userId = App.getInstance().getUserInfo().getUserId();
        params.worksId = id;
        new CommonRequest<CommonResult>(mContext).sendRequest(params, CommonResult.class,
                new DeleteCallback(this, id, curPage));
    }

    @OnClick({R.id.tv_like, R.id.tv_collection, R.id.tv_share,
            R.id.tv_delete, R.id.tv_more, R.id.iv_back, R.id.iv_report})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_report:
                // Reporting is offered only when the author id is known.
                if (currentWorks != null && !TextUtils.isEmpty(currentWorks.authorId)) {
                    Navigator.getInstance().openReport(mContext, 0, currentWorks.worksId);
                }
                break;
            case R.id.tv_like:
                toggleLike();
                break;
            case R.id.tv_collection:
                toggleCollect();
                break;
            // With a guide showing, the first tap only dismisses it; later taps open the share
            // menu registered in onCreate.
            case R.id.tv_share:
                if (tourGuide != null) {
                    LogUtils.log(TAG, "----->mTutorialHandler cleanUp");
                    tourGuide.cleanUp();
                    tourGuide = null;
                } else {
                    v.showContextMenu();
                }
                break;
            case R.id.tv_delete:
                showDeleteDialog();
                break;
            case R.id.tv_more:
                // Opens the author's other works using the author id of the work shown now.
                Navigator.getInstance().openMoreWorks(mContext, currentWorks.authorId);
                break;
            default:
                break;
        }
    }

    /**
     * 请求作品详情
     *
     * @param worksId 作品ID
     */
    private void requestWorksDetail(String worksId) {
        LogUtils.log(TAG, "----->requestWorksDetail");

        // The spinner is shown before sending; WorksDetailCallback receives the activity.
        showLoading();

        WorksDetailParams params = new WorksDetailParams(getRequestTag());
        params.userId = App.getInstance().getUserInfo().getUserId();
        params.worksId = worksId;

        new CommonRequest<WorksDetailResult>(mContext).sendRequest(params, WorksDetailResult.class,
                new WorksDetailCallback(this));
    }

    /**
     * 延迟 1500 毫秒后执行回调
     */
    final void hideLoadingDelayed() {
        // Schedules TourDelayCallback 1500 ms later on the main thread.
        Observable.timer(1500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new TourDelayCallback(this));
    }

    /**
     * 显示进度框
     */
    private void showLoading() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏进度框
     */
    final void hideLoading() {
        mLoadingView.setVisibility(View.GONE);
    }

    /**
     * 初始化动画
     */
    private void initAnimators() {
        // Heights are read at call time, so the animators match the panels' current layout; before
        // layout both heights are 0.
        int bottomHeight = mBottomView.getHeight();

        // Moves the top panel's Y from 0 to minus its height: a 120 px panel slides from 0 to
        // -120, fully off the top.
        topHideAnimator = ObjectAnimator.
                ofFloat(mTopView, View.Y, 0, -mTopView.getHeight()).setDuration(animDuration);

        // Shifts the bottom panel down by its own height, so it leaves through the bottom edge.
        bottomHideAnimator = ObjectAnimator.
                ofFloat(mBottomView, View.TRANSLATION_Y, bottomHeight).setDuration(animDuration);

        // Brings the bottom panel's translation back to 0, its laid-out place.
        bottomShowAnimator = ObjectAnimator.
                ofFloat(mBottomView, View.TRANSLATION_Y, 0).setDuration(animDuration);

    }

    /**
     * 切换顶部栏和底部栏的显示
     */
    private synchronized void toggleBottomPanel() {
        // When hidden, the bottom bar is made visible only if details are loaded, then the top
        // animator plays backward from off-screen to 0 and the bottom slides back; otherwise both
        // slide out.
        if (panelHidden) {
            if (infoLoaded) {
                mBottomView.setVisibility(View.VISIBLE);
            }
            topHideAnimator.reverse();
            bottomShowAnimator.start();
        } else {
            topHideAnimator.start();
            bottomHideAnimator.start();
        }
        panelHidden = !panelHidden;
    }

    @Override
    public void onTap() {
        // The animators are rebuilt on each tap before toggling, because toggleBottomPanel uses
        // them and the panel heights may have changed.
        initAnimators();
        toggleBottomPanel();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu,
                                    View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        MenuInflater inflater = getMenuInflater();
        // The share menu is inflated anew each time the context menu opens.
        inflater.inflate(R.menu.menu_pop_share, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The two share items are handled here and return true; any other item is passed to the
        // superclass for its answer.
        boolean consume = true;

        switch (item.getItemId()) {
            case R.id.share_wechat:
                shareWorks(true);
                break;
            case R.id.share_wechat_session:
                shareWorks(false);
                break;
            default:
                consume = super.onContextItemSelected(item);
                break;
        }

        return consume;
    }

}
