/*
 * Shows the comment thread of one work or post, fetching it from the server page by page and
 * keeping a local copy that new, liked and deleted comments change in place. allComments holds
 * every comment fetched or added so far. displayedComments is the adapter's list and is rebuilt
 * from allComments by CommentUtil, leaving out ids in deletedCommentIds. requestComments pages
 * through the server with mOffset and mCursor: pull-to-refresh resets both to zero, and the
 * adapter's load-more callback asks for the next page. New comments arrive as CommonCommentInfo
 * events on EventBus; registration in onCreate is paired with unregistration in onDestroy.
 */
package com.quarovo.student.ui.works;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.base.BaseLoadMoreAdapter;
import com.quarovo.student.common.CommonWriteCommentFragment;
import com.quarovo.student.custom.ContextMenuRecyclerView;
import com.quarovo.student.custom.MySwipeRefreshLayout;
import com.quarovo.student.model.CommonCommentInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.base.PostRequest;
import com.quarovo.student.network.gsonbean.params.PostCommentListParams;
import com.quarovo.student.network.gsonbean.params.WorksCommentListParams;
import com.quarovo.student.network.gsonbean.result.CommonCommentListResult;
import com.quarovo.student.network.utils.CommonRequestUtils;
import com.quarovo.student.ui.works.adapter.CommonCommentAdapter;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.AppUtils;
import com.quarovo.student.utils.CommentUtil;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.ViewAnimator;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommonCommentListActivity extends BaseActivity {

    /**
     * 评论的目标id，如作品or帖子的id
     */
    private String targetId;
    /**
     * 评论总数量
     */
    private int commentNum;
    /**
     * Image shown at the top right and also used as that view's transition name; when empty,
     * setupTopImage leaves the view untouched.
     */
    private String topImg;

    /**
     * 1: 作品评论, 2: 帖子评论
     */
    private int commentType;

    @BindView(R.id.swipe_refresh)
    MySwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tool_bar_title)
    TextView mToolbarTitle;
    @BindView(R.id.common_comment_top_img)
    ImageView mTopIv;

    /**
     * Deleted comments are never removed from here; they are hidden through deletedCommentIds
     * instead.
     */
    private ArrayList<CommonCommentInfo> allComments = new ArrayList<>();
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place and
     * never reassigned, or the adapter would keep showing the old list.
     */
    private List<CommonCommentInfo> displayedComments = new ArrayList<>();
    private CommonCommentAdapter commentAdapter;

    private CommonWriteCommentFragment writeCommentFragment;

    private CommonRequestUtils requestUtils;

    /**
     * Compared case-insensitively with a comment's userId to decide between the delete menu and a
     * reply.
     */
    private String currentUserId = "";
    /**
     * Ids hidden from displayedComments; cleared only when a non-empty first page (offset 0)
     * arrives.
     */
    private Set<String> deletedCommentIds = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createContentView(R.layout.activity_common_comment_list);
        // Registered before any view work so comment events posted while the screen opens are not
        // missed; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // Must run before initView, which reads the bound views.
        ButterKnife.bind(this);
        initView();
    }

    protected void initView() {
        mImmersionBar.fitsSystemWindows(false).init();
        Intent intent = getIntent();
        if (null != intent) {
            targetId = intent.getStringExtra("target_id");
            commentNum = intent.getIntExtra("comment_num", 0);
            commentType = intent.getIntExtra("comment_type", 0);
            topImg = intent.getStringExtra("top_img");
        }

        currentUserId = App.getInstance().getServiceManager().getUserId();
        initToolbar(R.id.toolbar);
        updateTitle();
        setupTopImage();

        requestUtils = new CommonRequestUtils(mContext);

        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);

        final RecyclerView.ItemAnimator animator = mRecyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        // Positions reported by the adapter's listener are indices into displayedComments.
        commentAdapter = new CommonCommentAdapter(mContext, displayedComments, null, loadMoreListener);
        commentAdapter.setListener(itemListener);
        mRecyclerView.setAdapter(commentAdapter);

        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);

        // Lets view.showContextMenu on the user's own comment reach onCreateContextMenu.
        registerForContextMenu(mRecyclerView);
        requestComments();

        // 延时弹出评论输入框
        Observable.timer(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe((Consumer<Long>) time -> onDelayedStart(time));
    }

    /**
     * Runs on the main thread 500 ms after setup and opens the comment input with no reply target;
     * if the user is not logged in, showWriteComment returns before opening anything.
     */
    private void onDelayedStart(Long time) throws Exception {
        showWriteComment(null);
    }

    private void updateTitle() {
        mToolbarTitle.setText(getString(R.string.comment_list_title_format, commentNum));
    }

    /**
     * Sizes the top image to the action bar height, keeping its aspect ratio but clamping the
     * width between two thirds and one and a half times that height.
     */
    private void setupTopImage() {
        if (!TextUtils.isEmpty(topImg)) {
            mTopIv.setVisibility(View.VISIBLE);
            ViewCompat.setTransitionName(mTopIv, topImg);
            mTopIv.setOnTouchListener((v, event) -> onTopImageTouch(v, event));
            int margin = org.wordpress.android.util.DisplayUtils.dpToPx(mContext, 6);

            int actionBarHeight = getResources().getDimensionPixelSize(R.dimen.actionbar_height);
            // Example: a 100 px action bar gives maxWidth 150 and minWidth 66; a 400x200 image
            // gives width 100*400/200 = 200, which is clamped to 150.
            int maxWidth = (int) (actionBarHeight * (3 / 2.0) );
            int minWidth = (int) (actionBarHeight / 1.5f);
            int[] imageSize = AppUtils.getImageSize(topImg);
            int width = actionBarHeight * imageSize[0] / imageSize[1];
            width = Math.max(Math.min(width, maxWidth), minWidth);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, actionBarHeight);
            params.gravity = Gravity.RIGHT | Gravity.TOP;
            params.topMargin = margin;
            params.rightMargin = margin;
            mTopIv.setLayoutParams(params);

            ImageLoader2.Companion.getInstance().display(mContext, topImg, mTopIv);

        }
    }

    /**
     * Opens the image viewer on ACTION_DOWN and returns true for every event, so the view consumes
     * the whole gesture and no click is delivered.
     */
    private boolean onTopImageTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            PageNavigator.getInstance().viewImage(mContext, topImg, null, view, false, false);
        }
        return true;
    }

    /**
     * Every rebuild goes through buildCommentList with deletedCommentIds, so deleted comments stay
     * hidden after paging or adding.
     */
    private void refreshDisplayList() {
        displayedComments.clear();
        displayedComments.addAll(CommentUtil.instance.buildCommentList(allComments, deletedCommentIds));
        commentAdapter.notifyDataSetChanged();
    }

    private void addComment(CommonCommentInfo commentInfo) {
        // insertCommentIntoSourceCommentList returns the list to keep, so its result replaces
        // allComments.
        allComments = CommentUtil.instance.insertCommentIntoSourceCommentList(commentInfo, allComments);
        displayedComments.clear();
        displayedComments.addAll(CommentUtil.instance.buildCommentList(allComments, deletedCommentIds));
        commentAdapter.notifyDataSetChanged();

        commentNum += 1;
        updateTitle();
    }

    /**
     * The write-comment fragment is created once and reused; a non-null comment opens it in reply
     * mode for that comment.
     */
    private void showWriteComment(CommonCommentInfo replyCommentInfo) {
        if (!PageNavigator.getInstance().requireLogin(mContext)) {
            return;
        }
        if (writeCommentFragment == null) {
            writeCommentFragment = CommonWriteCommentFragment.Companion.newInstance(targetId, commentType);
        }

        if (null != replyCommentInfo) {
            writeCommentFragment.showReplyComment(getSupportFragmentManager(), replyCommentInfo);
        } else {
            writeCommentFragment.attachOrShowFragment(getSupportFragmentManager());
        }

    }

    @OnClick(R.id.common_comment_hint_tv)
    void onClick(View view) {
        if (view.getId() == R.id.common_comment_hint_tv) {
            showWriteComment(null);
        }
    }

    /**
     * Updates the heart before the server answers: isLike == 1 means the comment is currently
     * liked, so the view becomes unselected, and the reverse. onLikeResult later writes the
     * server's values back.
     */
    private void updateLikeState(int position, View view) {
        try {
            if (displayedComments.get(position).isLike == 1) {
                view.setSelected(false);
            } else {
                view.setSelected(true);
            }
            ViewAnimator.pulse(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestLike(final int position) {
        // The comment object is captured here, so the callback updates that object even if the
        // list is rebuilt in between.
        final CommonCommentInfo commentInfo = displayedComments.get(position);
        requestUtils.likeComment(commentInfo.id, commentType, (isLike, likeNum, errorMsg) -> onLikeResult(commentInfo, position, isLike, likeNum, errorMsg));
    }

    private void onLikeResult(CommonCommentInfo commentInfo, int position, int isLike, int likeNum, String errorMsg) {
        try {
            AppLog.info(TAG, "----->requestLikeWorksComment callback: " + isLike + ", " + likeNum + ", " + errorMsg);
            // The server's like state and count overwrite the local ones, and refreshing the item
            // resets the optimistic selection made in updateLikeState.
            commentInfo.isLike = isLike;
            commentInfo.likeNum = likeNum;
            commentAdapter.notifyContentItemChanged(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestDelete(int position) {
        final String commentId = displayedComments.get(position).id;
        // The position is passed through the request and returned, but onDeleted removes the
        // comment by id rather than by position.
        requestUtils.deleteComment(targetId, commentId, commentType, position, (removedPosition) -> onDeleted(commentId, removedPosition));
    }

    private void onDeleted(String commentId, int position) {
        try {
            // allComments still holds it, so its id is recorded and the display list is rebuilt
            // without it, as every later rebuild is.
            deletedCommentIds.add(commentId);
            refreshDisplayList();
            // The title count is decremented locally; no count is taken from the server here.
            commentNum -= 1;
            updateTitle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 2 builds post-comment params and type 1 works-comment params. Both carry the current
     * offset, the page size LIMIT_CNT and the cursor; any other type throws.
     */
    private PostRequest createRequestParams() {
        if (commentType == 2) {
            PostCommentListParams postParams = new PostCommentListParams(getRequestTag());
            postParams.offset = mOffset;
            postParams.limit = LIMIT_CNT;
            postParams.cursor = mCursor;
            postParams.postId = targetId;
            return postParams;
        } else if (commentType == 1) {
            WorksCommentListParams worksParams = new WorksCommentListParams(getRequestTag());
            worksParams.offset = mOffset;
            worksParams.limit = LIMIT_CNT;
            worksParams.cursor = mCursor;
            worksParams.worksId = targetId;
            return worksParams;
        } else {
            throw new IllegalArgumentException("unknown commentType: " + commentType);
        }
    }

    private void requestComments() {
        CommonRequest<CommonCommentListResult> request = new CommonRequest<>(mContext);
        request.requestWithCache(createRequestParams(), CommonCommentListResult.class, new ResponseListener<CommonCommentListResult>() {
            @Override
            public void onSuccess(CommonCommentListResult object) {
                hideLoadingPager();
                mSwipeRefreshLayout.setRefreshing(false);
                commentAdapter.resetLoadMore();
                // A status other than 1 only shows the server's error message and keeps the
                // current list.
                if (object.status == 1) {
                    List<CommonCommentInfo> commentList = object.commentList;
                    if (null != commentList && commentList.size() > 0) {
                        // Offset 0 marks a first page or a refresh, so the old comments and the
                        // deleted-id set are dropped before the new page is added.
                        if (mOffset == 0) {
                            allComments.clear();
                            displayedComments.clear();
                            deletedCommentIds.clear();
                        }
                        allComments.addAll(commentList);
                        mCursor = object.cursor;
                        // Example: after two pages of 20 the offset is 40, and the next request
                        // starts there.
                        mOffset += commentList.size();

                        refreshDisplayList();
                    } else {
                        // An empty first page clears the list and hides the footer; an empty later
                        // page means no more pages, so the load-finished footer is shown.
                        if (mOffset == 0) {
                            // 没有评论
                            allComments.clear();
                            displayedComments.clear();
                            commentAdapter.notifyDataSetChanged();
                            commentAdapter.hideAll();
                        } else {
                            commentAdapter.showLoadFinish();
                        }
                    }
                } else {
                    ErrorMessages.showError(mContext, object.errorCode);
                }
            }

            @Override
            public void onError(int error) {
                AppLog.error(TAG, "----->onError: " + error);
                mSwipeRefreshLayout.setRefreshing(false);
                ErrorMessages.showError(mContext, error);
                // 如果正常显示了，就不显示错误界面
                if (displayedComments.size() <= 0) {
                    showErrorView();
                }
            }
        });
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = () -> {
        CommonCommentListActivity.this.reloadComments();
    };

    /**
     * Resetting offset and cursor to 0 makes requestComments treat the answer as a first page and
     * replace the list.
     */
    private void reloadComments() {
        AppLog.info(TAG, "----->onRefresh");
        mOffset = 0;
        mCursor = 0;
        requestComments();
    }

    private BaseLoadMoreAdapter.LoadMoreListener loadMoreListener = new BaseLoadMoreAdapter.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            AppLog.info(TAG, "----->onLoadMore");
            try {
                // Skipped while a refresh is running, so a next-page request cannot overlap a
                // reload from offset 0 and append to the wrong list.
                if(isFinishing() || mSwipeRefreshLayout.isRefreshing()) {
                    return;
                }
                requestComments();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Delivered on the main thread. Only comments whose type and target match this screen are
     * added; targetId.equals is called on this activity's id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEvent(CommonCommentInfo commentInfo) {
        if (!isFinishing() && commentInfo.commentType == commentType && targetId.equals(commentInfo.targetId)) {
            addComment(commentInfo);
        }
    }

    private CommonCommentAdapter.OnCommentActionListener itemListener = new CommonCommentAdapter.OnCommentActionListener() {
        @Override
        public void onItemClick(int position, View view) {
            AppLog.info(TAG, "----->onItemClick: " + position);
            CommonCommentInfo commentInfo = displayedComments.get(position);
            // Tapping one's own comment opens the delete menu; tapping someone else's opens a
            // reply to it.
            if(currentUserId.equalsIgnoreCase(commentInfo.userId)) {
                view.showContextMenu();
            } else {
                showWriteComment(commentInfo);
            }
        }

        @Override
        public void onLikeClick(int position, View view) {
            AppLog.info(TAG, "----->onClickLike: " + position);
            // The login check comes first, so the heart is not toggled for a user who cannot like.
            if(!PageNavigator.getInstance().requireLogin(mContext)) {
                return;
            }
            updateLikeState(position, view);
            requestLike(position);
        }

        @Override
        public void onUserClick(int position) {
            AppLog.info(TAG, "----->onClickPortrait: " + position);
            CommonCommentInfo commentInfo = displayedComments.get(position);
            PageNavigator.getInstance().openHomePageByUserId(mContext, commentInfo.userId);
        }

        @Override
        public void onReplyClick(int position) {
            AppLog.info(TAG, "----->onClickReplyUser: " + position);
            CommonCommentInfo commentInfo = displayedComments.get(position);
            // Opens the profile of the user the comment replies to, not its author.
            PageNavigator.getInstance().openHomePageByUserId(mContext, commentInfo.discussUserId);
        }
    };

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        MenuInflater inflater = getMenuInflater();
        // The delete menu is inflated for any context-menu request on the registered list.
        inflater.inflate(R.menu.context_menu_delete, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_delete) {
            // The menu info is cast to the list view's own info type; its position is an adapter
            // position, which getDataPosition turns into an index into displayedComments.
            // Exceptions are caught, and the item still counts as handled.
            ContextMenuRecyclerView.RecyclerViewContextMenuInfo info = (ContextMenuRecyclerView.RecyclerViewContextMenuInfo) item.getMenuInfo();
            try {
                int pos = commentAdapter.getDataPosition(info.position);
                AppLog.info(TAG, "----->delete position: " + info.position);
                AppLog.info(TAG, "----->dataPosition: " + pos);
                requestDelete(pos);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Only the Up button acts, closing the screen; every other item is also reported as
            // handled.
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
