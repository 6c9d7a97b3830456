/*
 * Shows one post with its comment thread in a pull-to-refresh list that loads more on scroll, and
 * lets the user like, comment, reply, share, report or delete. initPage resolves the post id from
 * the launching intent, wires the bottom bar and adapter, then calls loadComments. The first page
 * (offset zero) resets all state and rebinds the header post view, recommend block, counts and
 * bottom bar; later pages only append comments. Raw comments live in commentList, and
 * displayCommentList is rebuilt from it minus deletedCommentIds for the adapter. EventBus handlers
 * for follow, like and new-comment events update postDetail in place and rebind.
 */
package com.quarovo.student.ui.explore;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.SharedElementCallback;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.base.BaseLoadMoreAdapter;
import com.quarovo.student.base.CommonViewHolderListener;
import com.quarovo.student.base.dialog.DialogButtonListener;
import com.quarovo.student.base.dialog.DialogParams;
import com.quarovo.student.common.CommonWriteCommentFragment;
import com.quarovo.student.custom.CommonBottomHandleBarView;
import com.quarovo.student.custom.ContextMenuRecyclerView;
import com.quarovo.student.custom.MySwipeRefreshLayout;
import com.quarovo.student.custom.post.BasePostView;
import com.quarovo.student.custom.post.PicPostView;
import com.quarovo.student.custom.post.PostDetailRecommendPostView;
import com.quarovo.student.custom.post.ShortVideoPostView;
import com.quarovo.student.custom.post.TransmitPostView;
import com.quarovo.student.model.CommonCommentInfo;
import com.quarovo.student.model.MsgInfo;
import com.quarovo.student.model.PostDetailInfo;
import com.quarovo.student.model.PostInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.PostDetailParams;
import com.quarovo.student.network.gsonbean.result.CommonLikeResult;
import com.quarovo.student.network.gsonbean.result.FollowUserResult;
import com.quarovo.student.network.gsonbean.result.PostDetailResult;
import com.quarovo.student.network.utils.CommonRequestUtils;
import com.quarovo.student.ui.share.ShareHelper;
import com.quarovo.student.ui.share.ShareOptionsDialog;
import com.quarovo.student.ui.works.adapter.CommonCommentAdapter;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.AppUtils;
import com.quarovo.student.utils.CommentUtil;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.ToastUtils;
import com.quarovo.student.utils.ViewAnimator;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动态详情页
 */
public class PostDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseLoadMoreAdapter.LoadMoreListener, CommonViewHolderListener {

    /**
     * ButterKnife injects these views in onCreate, so they are null until bind runs; initPage
     * depends on them being set.
     */
    @BindView(R.id.bottom_bar) CommonBottomHandleBarView mBottomBarView;
    @BindView(R.id.recycler_view) ContextMenuRecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh) MySwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.tool_bar_title) TextView mToolbarTitle;

    /**
     * Resolved in initPage. The activity finishes when it stays empty, so every request and
     * comparison after that can treat it as non-empty.
     */
    private String postId;

    /**
     * When present, its extra field overrides the post_id extra. showCommentDialog consumes it
     * once as a reply target.
     */
    private MsgInfo msgInfo;
    // 直接弹出评论框
    private boolean immediateComment, commentFromMsg;

    /**
     * Created lazily on the first dialog request and reused for every later comment or reply.
     */
    private CommonWriteCommentFragment writeCommentFragment;
    private CommonRequestUtils requestUtils;

    /**
     * Null until the first successful page arrives, which is why most binders and handlers check
     * it first.
     */
    private PostDetailInfo postDetail;

    // 推荐作品视图
    private View headerRecommendContainer;
    /**
     * Its tag holds the recommended post id, set in bindRecommend and read in
     * onRecommendPostClick.
     */
    private PostDetailRecommendPostView recommendPostView;
    // 评论
    private TextView commentCountView;
    /**
     * Visible only while the post has zero comments, as a tap target that opens the comment
     * dialog.
     */
    private View commentHintView;

    /**
     * Holds displayCommentList by reference, so that list must be cleared and refilled in place,
     * never reassigned.
     */
    private CommonCommentAdapter commentAdapter;
    // 原始评论列表
    private ArrayList<CommonCommentInfo> commentList = new ArrayList<>();
    // 评论列表用于展示
    private ArrayList<CommonCommentInfo> displayCommentList = new ArrayList<>();
    // 当前用户id
    private String currentUserId = "";
    // 已经删除的评论id
    private Set<String> deletedCommentIds = new HashSet<>();

    /**
     * Created once in bindPostView, with its concrete class fixed by the first loaded detail.
     * Refreshes rebind data into the same instance.
     */
    private BasePostView postView;
    // 判断删除按钮显示
    private boolean isAuthor;

    /**
     * Built on the first showShareDialog call, using the isAuthor value at that moment, and reused
     * afterwards.
     */
    private ShareOptionsDialog sharePanel;
    // 分享所需Helper
    private ShareHelper shareHelper;

    // 动画返回重入标记
    private Bundle reenterBundle = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind so the annotated ids resolve.
        createContentView(R.layout.activity_post_detail);

        // 注册EventBus
        EventBus.getDefault().register(this);

        // 设置退出共享元素回调
        ActivityCompat.setExitSharedElementCallback(this, sharedElementCallback);
        ButterKnife.bind(this);
        // Runs after EventBus registration, so events can arrive before postDetail exists; each
        // handler checks for null.
        initPage();
    }

    /**
     * Resolves the post id, then sets up the bottom bar, list and adapter. The first request is
     * issued only after all of that is wired.
     */
    private void initPage() {
        initToolbar(R.id.toolbar);

        final Intent intent = getIntent();
        if(null != intent) {
            // The "post_id" extra is read first and may be replaced by the message info below.
            postId = intent.getStringExtra("post_id");
            msgInfo = intent.getParcelableExtra("msg_info");
            immediateComment = intent.getBooleanExtra("immediate_comment", false);
            if(null != msgInfo) {
                postId = msgInfo.extra;

                // A non-empty extra2 makes the first successful load open the comment dialog
                // through handlePendingComment.
                if(!TextUtils.isEmpty(msgInfo.extra2)) {
                    commentFromMsg = true;
                }
            }

            // The alternate "postId" key is consulted only when both earlier sources left the id
            // empty.
            if(TextUtils.isEmpty(postId)) {
                postId = intent.getStringExtra("postId");
            }
        }

        // Returning here skips all view setup, so no request is ever sent with an empty id.
        if(TextUtils.isEmpty(postId)) {
            AppLog.error(TAG, "----->mPostId null");
            finish();
            return;
        }

        mBottomBarView.setShowType(14);
        mBottomBarView.hideInputHint();
        // Only the like, comment and transmit callbacks do anything on this page; the other
        // callbacks are empty.
        mBottomBarView.setHandleListener(new CommonBottomHandleBarView.CommonBottomHandleBarListener() {
            @Override
            public void onInputHintClick() {
            }

            @Override
            public void onShareClick() {
            }

            @Override
            public void onLikeClick(ImageView v) {
                onLikePostClick(v);
            }

            @Override
            public void onCollectClick(ImageView v) {
            }

            @Override
            public void onCommentClick() {
                showCommentDialog(null);
            }

            @Override
            public void onTransmitClick() {
                // Transmit opens the same share panel as the toolbar's more menu.
                showShareDialog();
            }

            @Override
            public void onEditClick() {
            }
        });

        requestUtils = new CommonRequestUtils(mContext);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // 禁用默认的change动画
        if(mRecyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        // The header is created here, so its fields (recommend view, count view, hint view) are
        // set before any binding code touches them.
        commentAdapter = new CommonCommentAdapter(mContext, displayCommentList, createHeaderView(), this);
        commentAdapter.setListener(commentItemListener);
        mRecyclerView.setAdapter(commentAdapter);

        mSwipeRefreshLayout.setOnRefreshListener(this);

        // 注册上下文菜单
        registerForContextMenu(mRecyclerView);

        // 请求动态详情和评论列表
        loadComments();
    }

    /**
     * CommentUtil builds the display list from the raw list and skips ids in deletedCommentIds.
     * The notify must follow the refill so the adapter sees the new contents.
     */
    private void refreshCommentList() {
        displayCommentList.clear();
        displayCommentList.addAll(CommentUtil.instance.buildCommentList(commentList, deletedCommentIds));
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * The message flag takes priority over the immediate flag. Each flag is cleared before
     * showing, so the refresh that reruns this at offset zero does not reopen the dialog.
     */
    private void handlePendingComment() {
        if(commentFromMsg) {
            commentFromMsg = false;
            showCommentDialog(null);
        } else if(immediateComment) {
            immediateComment = false;
            showCommentDialog(null);
        }
    }

    /**
     * 创建HeaderView
     */
    private View createHeaderView() {
        // Inflated against the RecyclerView without attaching, so the header layout's params apply
        // when the adapter adds it.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.header_post_detail, mRecyclerView, false);
        headerRecommendContainer = headerView.findViewById(R.id.header_post_detail_recommend_container);
        recommendPostView = headerView.findViewById(R.id.header_post_detail_recommend_post_view);

        commentCountView = headerView.findViewById(R.id.comment_cnt_view);
        commentHintView = headerView.findViewById(R.id.comment_hint_view);

        recommendPostView.setOnClickListener(this::onRecommendPostClick);
        commentHintView.setOnClickListener(this::onCommentHintClick);

        return headerView;
    }

    private void onRecommendPostClick(View v) {
        // Reads the id that bindRecommend stored as the view's tag.
        PageNavigator.getInstance().openPostDetail(mContext, v.getTag().toString());
    }

    private void onCommentHintClick(View v) {
        showCommentDialog(null);
    }

    /**
     * Callers pass only the first recommended post, or null to hide the whole block.
     */
    private void bindRecommend(PostInfo recommendPostInfo) {
        if(null == recommendPostInfo) {
            headerRecommendContainer.setVisibility(View.GONE);
        } else {
            headerRecommendContainer.setVisibility(View.VISIBLE);
            recommendPostView.setTag(recommendPostInfo.id);
            recommendPostView.setPostInfo(recommendPostInfo);
        }
    }

    /**
     * Chooses the post view class on first bind: a non-null transmitInfo gives TransmitPostView;
     * otherwise a non-empty videoId gives ShortVideoPostView; anything else gives PicPostView. For
     * example, a post with no transmitInfo and videoId "" becomes a PicPostView.
     */
    private void bindPostView() {
        if(null != postDetail) {
            if(null == postView) {
                if(null != postDetail.transmitInfo) {
                    postView = new TransmitPostView(mContext);
                } else if(!TextUtils.isEmpty(postDetail.videoId)) {
                    postView = new ShortVideoPostView(mContext);
                } else {
                    postView = new PicPostView(mContext);
                }

                // An unlimited line count shows the full post text on the detail page.
                postView.setContentMaxLines(Integer.MAX_VALUE);

                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                postView.setLayoutParams(llp);
                // The bottom padding is twice the divider height, separating the post from the
                // recommend block and comments below.
                postView.setPadding(0, 0, 0, 2 * mContext.getResources().getDimensionPixelSize(R.dimen.common_detail_divider_height));

                // Assumes the header root is a LinearLayout. Index 0 places the post above the
                // recommend block and comment count.
                LinearLayout headerView = (LinearLayout)commentAdapter.getHeader();
                headerView.addView(postView, 0);

                // 设置Holder事件监听
                postView.setMHolderListener(this);
                // 底部操作栏不显示
                postView.setBottomHandleVisible(false);
            }

            // The comparison ignores case. The result also decides which share option set the
            // panel gets and whether a tapped comment counts as the user's own.
            currentUserId = App.getInstance().getServiceManager().getUserId();
            isAuthor = currentUserId.equalsIgnoreCase(postDetail.authorId);
            // 作者本人隐藏关注按钮
            postView.setMIsShowFollow(!isAuthor);

            // Rebinds on every call, including refreshes, so counts and follow state reflect the
            // latest detail.
            postView.bindData(mContext, postDetail, 0);

            bindCommentCount();
        }
    }

    /**
     * With commentNum 3, the count text is formatted and the hint is hidden. With 0, the text is
     * cleared, the hint shows and the adapter hides its list.
     */
    private void bindCommentCount() {
        if(null != postDetail) {
            mBottomBarView.setCommentCount(postDetail.commentNum);

            if(postDetail.commentNum > 0) {
                commentCountView.setText(getString(R.string.comment_cnt_format, postDetail.commentNum));
                commentHintView.setVisibility(View.GONE);
            } else {
                commentCountView.setText("");
                commentHintView.setVisibility(View.VISIBLE);
                // 隐藏列表
                commentAdapter.hideAll();
            }
        }
    }

    /**
     * CommentUtil returns the list with the new comment inserted, and it replaces commentList. The
     * display list is then rebuilt in place and the count bumped by one.
     */
    private void addNewComment(CommonCommentInfo commentInfo) {
        commentList = CommentUtil.instance.insertCommentIntoSourceCommentList(commentInfo, commentList);
        displayCommentList.clear();
        displayCommentList.addAll(CommentUtil.instance.buildCommentList(commentList, deletedCommentIds));
        commentAdapter.notifyDataSetChanged();

        postDetail.commentNum++;
        bindCommentCount();
    }

    // 显示评论输入框
    private void showCommentDialog(CommonCommentInfo targetCommentInfo) {
        // Returns false when the user is not logged in, and no dialog is shown.
        if (!PageNavigator.getInstance().requireLogin(mContext)) {
            return;
        }

        if (null == writeCommentFragment) {
            // The value 2 matches the commentType that onCommentEvent accepts.
            writeCommentFragment = CommonWriteCommentFragment.Companion.newInstance(postId, 2);
        }
        // A pending message reply wins over a tapped comment, and a tapped comment wins over a
        // plain new comment.
        if (null != msgInfo) {
            writeCommentFragment.showReplyComment(getSupportFragmentManager(), msgInfo);
            // 置空，防止下次再次显示
            msgInfo = null;
        } else if (null != targetCommentInfo) {
            writeCommentFragment.showReplyComment(getSupportFragmentManager(), targetCommentInfo);
        } else {
            writeCommentFragment.attachOrShowFragment(getSupportFragmentManager());
        }
    }

    // 绑定点赞数量
    private void bindLikeState() {
        if(null != postDetail) {
            // A value of 1 in isLike means the current user has liked the post.
            mBottomBarView.setLikeStateAndCount(1 == postDetail.isLike, postDetail.likeNum);
        }
    }

    private void bindTransmitCount() {
        if(null != postDetail) {
            mBottomBarView.setTransmitCount(postDetail.transmitNum);
        }
    }

    /**
     * Sends the post id with the current offset, limit and cursor. Offset zero means a first page,
     * which replaces all state; any other offset appends comments.
     */
    private void loadComments() {
        PostDetailParams params = new PostDetailParams(getRequestTag());
        params.postId = postId;
        params.offset = mOffset;
        params.limit = LIMIT_CNT;
        params.cursor = mCursor;
        final CommonRequest<PostDetailResult> request = new CommonRequest<>(mContext);
        request.requestGetWithCallback(params, PostDetailResult.class, new ResponseListener<PostDetailResult>() {
            @Override
            public void onSuccess(PostDetailResult postDetailResult) {
                // Stops the refresh spinner and resets the load-more footer before any branch
                // runs.
                mSwipeRefreshLayout.setRefreshing(false);
                commentAdapter.resetLoadMore();

                // On a null result, the error view appears only for the first page; on later pages
                // the comments already loaded stay visible.
                if(null == postDetailResult) {
                    ErrorMessages.showError(mContext, 997);
                    hideLoadingPager();
                    if(mOffset == 0) {
                        showErrorView();
                    }
                    return;
                }

                // Only status 1 is handled as success; any other status goes to the error-code
                // branch below.
                if(1 == postDetailResult.status) {
                    if(null != postDetailResult.postInfo) {
                        // On the first page, the cursor is saved and the raw list, display list
                        // and deleted ids are all cleared, so a refresh starts clean.
                        if(mOffset == 0) {
                            mCursor = postDetailResult.cursor;
                            postDetail = postDetailResult.postInfo;
                            // Overwriting the id with the requested postId keeps later id
                            // comparisons (likes, deletion, report) on the same value.
                            postDetail.id = postId;
                            displayCommentList.clear();
                            commentList.clear();
                            deletedCommentIds.clear();
                            // 绑定点赞状态
                            if (null != postDetail) {
                                bindLikeState();
                                bindTransmitCount();
                                bindPostView();

                                if (null != postDetailResult.recommendList && postDetailResult.recommendList.size() > 0) {
                                    bindRecommend(postDetailResult.recommendList.get(0));
                                } else {
                                    bindRecommend(null);
                                }
                            }

                            // 判断是否需要写评论
                            handlePendingComment();
                        }

                        // Appends the page and advances the offset by its size. For example,
                        // offset 0 with 20 comments becomes 20, and the next request asks from 20.
                        if(null != postDetailResult.postInfo.commentList && postDetailResult.postInfo.commentList.size() > 0) {
                            commentList.addAll(postDetailResult.postInfo.commentList);
                            mOffset += postDetailResult.postInfo.commentList.size();
                            refreshCommentList();

                            // A page shorter than 20 is treated as the last one and ends loading
                            // more.
                            if(postDetailResult.postInfo.commentList.size() < 20) {
                                commentAdapter.showLoadFinish();
                            }
                        } else {
                            // No comments at offset zero means the post has none, so load-more is
                            // disabled and the list hidden; at a later offset it only marks the
                            // end.
                            if(mOffset == 0) {
                                // 隐藏
                                // 无任何数据
                                commentAdapter.enableLoadMore(false);
                                commentAdapter.hideAll();
                            } else {
                                commentAdapter.showLoadFinish();
                            }
                        }
                        hideLoadingPager();
                    } else {
                        // A successful status without post info is shown as error 997.
                        ErrorMessages.showError(mContext, 997);
                        if(mOffset == 0) {
                            showErrorView();
                        }
                    }
                } else {
                    // Shows the server's own error code. Code 23007 also closes the page after a
                    // delay.
                    ErrorMessages.showError(mContext, postDetailResult.errorCode);
                    if(mOffset == 0) {
                        showErrorView();
                    }

                    if(23007 == postDetailResult.errorCode) {
                        // 延迟finish
                        scheduleFinish();
                    }
                }
            }

            @Override
            public void onError(int errorCode) {
                AppLog.error(TAG, "----->onError: " + errorCode);
                hideLoadingPager();
                mSwipeRefreshLayout.setRefreshing(false);
                commentAdapter.showLoadError();
                ErrorMessages.showError(mContext, errorCode);
                if(mOffset == 0) {
                    showErrorView();
                }
            }
        });
    }

    private void scheduleFinish() {
        // Waits 1500 ms on the main thread so the error message is visible before the activity
        // closes.
        Observable.timer(1500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe((Consumer<Long>) this::finishDelayed);
    }

    /**
     * The Long parameter only satisfies the Consumer<Long> signature; its value is ignored.
     */
    private void finishDelayed(Long aLong) throws Exception {
        finish();
    }

    // 底部栏点赞动态
    private void onLikePostClick(ImageView view) {
        if (!PageNavigator.getInstance().requireLogin(mContext) || null == postDetail) {
            return;
        }

        // Sets the icon to the opposite of the stored state. For example, isLike 1 gives
        // unselected. The stored state and count change only in onLikeEvent.
        view.setSelected(postDetail.isLike != 1);
        ViewAnimator.pulse(view);
        requestLikePost();
    }

    // 请求点赞动态
    private void requestLikePost() {
        if(null != postDetail) {
            requestUtils.likePost(postDetail.id);
        }
    }

    // 更新评论点赞按钮状态
    private void updateLikeState(int position, View view) {
        // Flips the icon from the comment's stored isLike. Any exception, such as a bad position,
        // is only printed.
        try {
            // 更新动画和按钮状态
            boolean isLike = displayCommentList.get(position).isLike == 1;
            if(isLike) {
                // like to unlike
                view.setSelected(false);
            } else {
                // unlike to like
                view.setSelected(true);
            }
            ViewAnimator.pulse(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 点赞评论
    private void likeComment(final int position) {
        if(null != postDetail) {
            // The comment object is captured before the async call, so the callback updates that
            // object; position is used only for the notify.
            final CommonCommentInfo commentInfo = displayCommentList.get(position);
            requestUtils.likeComment(commentInfo.id, 2, (like, likeCount, message) -> {
                onLikeCommentResult(commentInfo, position, like, likeCount, message);
            });
        }
    }

    /**
     * Copies the server's like flag and count into the comment and redraws just that row.
     */
    private void onLikeCommentResult(CommonCommentInfo commentInfo, int position, int like, int likeCount, String message) {
        AppLog.info(TAG, "----->requestLikePost callback: " + like + ", " + likeCount + ", " + message);
        commentInfo.isLike = like;
        commentInfo.likeNum = likeCount;
        commentAdapter.notifyContentItemChanged(position);
    }

    // 请求删除评论
    private void deleteComment(final int position) {
        try {
            // The id is read before the request. The callback's result is passed on as the
            // position to remove.
            final String deletedCommentId = displayCommentList.get(position).id;
            requestUtils.deleteComment(postId, deletedCommentId, 2, position, (result) -> onCommentDeleted(deletedCommentId, result));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onCommentDeleted(String deletedCommentId, int position) {
        try {
            // Removes only the displayed row. commentList still holds the comment, so adding its
            // id to deletedCommentIds keeps every later rebuild from showing it again.
            displayCommentList.remove(position);
            // 移除评论中对应回复
            deletedCommentIds.add(deletedCommentId);
            commentAdapter.notifyDataSetChanged();

            // Keeps the header and bottom-bar counts in step with the removal.
            postDetail.commentNum--;
            bindCommentCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 删除动态
    private void deletePost(String postId) {
        try {
            // Passes 0 as the position; onDeleteSuccess ignores it, shows a toast and closes the
            // page.
            requestUtils.deletePost(postId, 0, (position) -> onDeleteSuccess(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onDeleteSuccess(int position) {
        try {
            ToastUtils.show(mContext, R.string.delete_success);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resetting offset and cursor makes loadComments treat the next response as a first page.
     */
    private void reloadComments() {
        mOffset = 0;
        mCursor = 0;
        loadComments();
    }

    // 显示分享对话框
    private void showShareDialog() {
        // Needs postDetail because isAuthor is computed while binding it. Authors and other users
        // get different option sets, 83 and 71.
        if(null != postDetail) {
            if(null == sharePanel) {
                if(isAuthor) {
                    sharePanel = new ShareOptionsDialog(mContext, shareListener, 83);
                } else {
                    sharePanel = new ShareOptionsDialog(mContext, shareListener, 71);
                }
                // Created together with the panel, so shareListener always finds it set when an
                // option fires.
                shareHelper = new ShareHelper(this);
            }
            sharePanel.show();
        }
    }

    @Override
    public void onRefresh() {
        reloadComments();
    }

    @Override
    public void commonViewHolderOnDataSetChanged() {
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void commonViewHolderOnNotifyItemChanged(int dataPosition) {
        commentAdapter.notifyContentItemChanged(dataPosition);
    }

    @Override
    public void onLoadMore() {
        try {
            if(!isFinishing()) {
                if(!mSwipeRefreshLayout.isRefreshing()) {
                    loadComments();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 获取共享元素对应的图片view，仅图片动态有效
    private View getPicImageView(int position) {
        // Only picture posts have indexed image views. Any other type returns null, which leaves
        // the default shared-element mapping in place.
        if(null != postView && postView instanceof PicPostView) {
            PicPostView picPostView = (PicPostView)postView;
            return picPostView.getImageViewAtPosition(position);
        }
        return null;
    }

    // -----------------------------------     接收EventBus的消息     -----------------------------------------------
    /**
     * 关注状态变化，刷新动态视图
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowUserResult event) {
        // Matches on the post author's id, then rebinds so the follow button shows the new state.
        if(null != postDetail && postDetail.authorId.equals(event.followUserId)) {
            postDetail.isFollow = event.isFollow;
            postView.bindData(mContext, postDetail, 0);
        }
    }

    /**
     * 点赞状态更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeEvent(CommonLikeResult event) {
        // Accepts only likeType 2 events whose target is this post, then takes the count and state
        // from the event.
        if(!isFinishing() && event.likeType == 2 && null != postDetail) {
            if(event.targetId.equals(postDetail.id)) {
                AppLog.info(TAG, "----->like result: " + event);
                postDetail.likeNum = event.likeNum;
                postDetail.isLike = event.isLike;
                bindLikeState();
            }
        }
    }

    // 新评论或回复事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEvent(CommonCommentInfo commentInfo) {
        // Accepts only commentType 2 comments aimed at this post id; each one is inserted through
        // addNewComment.
        if(!isFinishing() && commentInfo.commentType == 2 && null != postDetail) {
            if(postId.equals(commentInfo.targetId)) {
                addNewComment(commentInfo);
            }
        }
    }

    // -----------------------------------------------------     上下文删除菜单   --------------------------------------------------
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // The delete menu is inflated for any row; onItemClick opens it only for the user's own
        // comments.
        super.onCreateContextMenu(menu, v, menuInfo);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.context_menu_delete, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        final int menuId = item.getItemId();

        if(menuId != R.id.menu_delete) {
            return super.onContextItemSelected(item);
        }

        // info.position is an adapter position that counts the header. getDataPosition converts it
        // to an index into displayCommentList.
        final ContextMenuRecyclerView.RecyclerViewContextMenuInfo info = (ContextMenuRecyclerView.RecyclerViewContextMenuInfo) item.getMenuInfo();
        try {
            final int dataPosition = commentAdapter.getDataPosition(info.position);
            AppLog.info(TAG, "----->delete position: " + info.position);
            AppLog.info(TAG, "----->dataPosition: " + dataPosition);
            deleteComment(dataPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns true even when the delete attempt throws, so the selection is always consumed.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_more, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home closes the page; the more item opens the same share panel as the bottom bar's
        // transmit button.
        if(id == android.R.id.home) {
            finish();
        } else if(id == R.id.menu_more) {
            showShareDialog();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            if(null != postView) {
                postView.bindData(mContext, postDetail, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityReenter(int resultCode, Intent intent) {
        super.onActivityReenter(resultCode, intent);
        if(resultCode == RESULT_OK && null != intent) {
            reenterBundle = new Bundle(intent.getExtras());
        }
    }

    /**
     * The mapping changes only during a return, when reenterBundle is set. Clearing the bundle
     * afterwards lets later transitions use their default mapping.
     */
    private final SharedElementCallback sharedElementCallback = new SharedElementCallback() {
        @Override
        public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
            // 仅仅在返回时，reenterBundle 不为空
            if(null != reenterBundle) {
                // If start_position is 0 and selection is 2, the image at index 2 and its
                // transition name replace the original shared element.
                int startPosition = reenterBundle.getInt("start_position", 0);
                int imagePosition = reenterBundle.getInt("selection", 0);

                AppLog.info(TAG, "----->startPosition: " + startPosition + ", imagePosition: " + imagePosition);

                // 位置变化时，替换为当前位置的共享元素
                if(startPosition != imagePosition) {
                    final View currentShareView = getPicImageView(imagePosition);
                    if(null != currentShareView) {
                        names.clear();
                        names.add(ViewCompat.getTransitionName(currentShareView));
                        sharedElements.clear();
                        sharedElements.put(ViewCompat.getTransitionName(currentShareView), currentShareView);
                    }
                }

                reenterBundle = null;
            }
        }

        @Override
        public void onSharedElementEnd(List<String> sharedElementNames, List<View> sharedElements, List<View> sharedElementSnapshots) {
            super.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots);
            // Makes the shared views visible once the transition ends.
            for (View view : sharedElements) {
                view.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Unregistering stops EventBus from calling into the destroyed activity.
        super.onDestroy();

        // 注销EventBus
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each position handed to these callbacks indexes displayCommentList directly.
     */
    private CommonCommentAdapter.OnCommentActionListener commentItemListener = new CommonCommentAdapter.OnCommentActionListener() {
        // 点击整个Item
        @Override
        public void onItemClick(int position, View view) {
            AppLog.info(TAG, "----->onItemClick: " + position);
            final CommonCommentInfo commentInfo = displayCommentList.get(position);
            // The user's own comment opens the delete context menu; anyone else's comment opens a
            // reply dialog targeting it.
            if(currentUserId.equalsIgnoreCase(commentInfo.userId)) {
                // 自己的评论弹出删除菜单
                view.showContextMenu();
            } else {
                showCommentDialog(commentInfo);
            }
        }

        // 点击喜欢按钮
        @Override
        public void onLikeClick(int position, View view) {
            AppLog.info(TAG, "----->onClickLike: " + position);
            if (!PageNavigator.getInstance().requireLogin(mContext)) {
                return;
            }
            // Flips the icon first, then sends the request; the callback later stores the server's
            // state.
            updateLikeState(position, view);
            likeComment(position);
        }

        // 当前评论头像点击
        @Override
        public void onUserClick(int position) {
            AppLog.info(TAG, "----->onClickPortrait: " + position);
            final CommonCommentInfo commentInfo = displayCommentList.get(position);
            PageNavigator.getInstance().openHomePageByUserId(mContext, commentInfo.userId);
        }

        // 被回复用户点击
        @Override
        public void onReplyClick(int position) {
            AppLog.info(TAG, "----->onClickReplyUser: " + position);
            final CommonCommentInfo commentInfo = displayCommentList.get(position);
            // Opens the profile of the user being replied to, not the comment's author.
            PageNavigator.getInstance().openHomePageByUserId(mContext, commentInfo.discussUserId);
        }
    };

    private ShareOptionsDialog.OptionListener shareListener = new ShareOptionsDialog.OptionListener() {
        @Override
        public void onShareClick(int which) {
            // Passes the chosen target straight to ShareHelper along with the loaded detail.
            shareHelper.sharePost(postDetail, which);
        }

        @Override
        public void onOptionClick(int which) {
            if(which == 64) {                     // 转发
                PageNavigator.getInstance().sharePost(mContext, postDetail);
            } else if(which == 2) {               // 复制链接
                // The link is built by shareHelper from the loaded post.
                AppUtils.copyText(mContext, shareHelper.buildPostUrl(postDetail));
            } else if(which == 4) {               // 举报
                // 帖子Id
                if(null != postDetail && !TextUtils.isEmpty(postDetail.id)) {
                    PageNavigator.getInstance().openReport(mContext, 1, postDetail.id);
                }
            } else if(which == 16) {              // 删除
                AppLog.info(TAG, "----->onClickDelete");

                // Deletion happens only when the user confirms the dialog; returning true from
                // onConfirm lets it close.
                DialogParams.Builder builder = new DialogParams.Builder(getString(R.string.my_post_delete_hint));
                builder.setButtonListener(new DialogButtonListener() {
                    @Override
                    public boolean onConfirm() {
                        deletePost(postDetail.id);
                        return true;
                    }
                });
                showInfoDialog(builder.build());
            }
        }
    };
}
