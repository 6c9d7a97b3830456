/*
 * Lists the signed-in user's own posts (type "my") with pull-to-refresh and paged loading, and
 * lets rows be deleted or liked and unliked through CommonRequestUtils. initViews sets up the
 * list, adapter, scroll and refresh listeners, then fetches the first page. Paging uses the
 * inherited mOffset and mCursor: load-more adds 20 to mOffset, and refresh sets it back to 0. Page
 * results go to MyPostListListener with this activity. Delete and like requests keep the row
 * position, and on success they change the list only if that position is still in range.
 */
package com.quarovo.student.ui.mine.mypost;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quarovo.student.custom.MySwipeRefreshLayout;
import com.quarovo.student.custom.OnRecyclerScrollListener;
import com.quarovo.common.custom.divider.HorizontalDividerItemDecoration;
import com.quarovo.common.utils.LogUtils;
import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.model.PostInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.CommonRequestListener;
import com.quarovo.student.network.gsonbean.params.PostListParams;
import com.quarovo.student.network.gsonbean.result.BaseResult;
import com.quarovo.student.network.gsonbean.result.PostListResult;
import com.quarovo.student.network.utils.CommonRequestUtils;
import com.quarovo.student.ui.explore.adapter.PostAdapter;
import com.quarovo.student.ui.explore.adapter.PostItemListener;
import com.quarovo.student.utils.Navigator;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;

/**
 * 我的干货
 */
public class MyPostActivity extends BaseActivity {

    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;

    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @Bind(R.id.mSwipeRefreshLayout)
    MySwipeRefreshLayout mSwipeRefreshLayout;

    PostAdapter adapter;

    ArrayList<PostInfo> posts = new ArrayList<>();

    /**
     * Created in initViews. deletePost and likePost use it, so neither may run before setup.
     */
    private CommonRequestUtils requestUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createContentView(R.layout.activity_my_post);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        initToolbar(R.id.toolbar);
        mToolbarTitle.setText(getString(R.string.my_post));
        requestUtils = new CommonRequestUtils(mContext);

        if (mLoadingPager != null) {
            mLoadingPager.setEmptyTitle(R.string.my_post_empty_title);
        }

        // Tells RecyclerView that adapter changes never resize the view itself, so it can skip a
        // full relayout on item updates.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(
                mContext);
        builder.color(getResources().getColor(R.color.gray_cedcd8));
        builder.size(getResources().getDimensionPixelSize(R.dimen.divider_height));
        HorizontalDividerItemDecoration horizontalDividerItemDecoration = builder.build(true);
        mRecyclerView.addItemDecoration(horizontalDividerItemDecoration);

        adapter = new PostAdapter(mContext, null, posts, false, true);
        adapter.setListener(adapterListener);
        mRecyclerView.addOnScrollListener(scrollListener);
        RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        // With change animations off, the notifyItemChanged call after a like redraws the row in
        // place instead of cross-fading it.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        mRecyclerView.setAdapter(adapter);

        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);

        requestPostList();
    }

    /**
     * Returning true shows the menu. onOptionsItemSelected handles the home and action_publish
     * items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_my_exercise, menu);
        return true;
    }

    @SuppressWarnings("unchecked")
    final void requestPostList() {
        LogUtils.debug(TAG, "----->requestMyPost");
        PostListParams params = new PostListParams(getRequestTag());
        params.userId = App.getInstance().getUserManager().getUserId();
        params.type = "my";
        // mOffset and mCursor are inherited state. The limit of 20 matches the step that
        // onLoadMore adds.
        params.offset = mOffset;
        params.limit = 20;
        params.cursor = mCursor;
        new CommonRequest<>(mContext).sendRequest(params, PostListResult.class,
                new MyPostListListener(this));
    }

    /**
     * 删除某行
     */
    final void deletePost(int position) {
        try {
            // posts.get throws for a position out of range, and the catch below swallows that, so
            // no request is sent.
            String id = posts.get(position).id;
            LogUtils.debug(TAG, "----->postId: " + id);
            // The position goes with the request and comes back in onSucceed. The row is removed
            // only if it is still below the adapter's item count.
            requestUtils.deletePost(id, position, new CommonRequestListener<BaseResult>() {
                @Override
                public void onSucceed(int position, BaseResult result) {
                    if (position < adapter.getItemCount()) {
                        adapter.removeItem(position);
                    }
                }

                @Override
                public void onFailed(int position, BaseResult result) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点赞或取消点赞
     */
    final void likePost(final int position) {
        try {
            // The post is captured at tap time so the success callback can check whether the row
            // has changed since then.
            final PostInfo info = posts.get(position);
            requestUtils.likePost(info.id, new CommonRequestListener<BaseResult>() {
                @Override
                public void onSucceed(int index, BaseResult result) {
                    if (position < posts.size()) {
                        PostInfo tempPost = posts.get(position);
                        // The toggle applies only if the row's likeCount still equals the captured
                        // one. For example, captured liked=1 and likeCount=5 give liked=0 and
                        // likeCount=4, while liked=0 and likeCount=5 give liked=1 and likeCount=6.
                        if (info.likeCount == tempPost.likeCount) {
                            tempPost.likeCount = info.likeCount + (info.liked == 1 ? -1 : 1);
                            tempPost.liked = info.liked == 1 ? 0 : 1;
                            adapter.notifyItemChanged(position);
                        }
                    }
                }

                @Override
                public void onFailed(int index, BaseResult result) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @SuppressWarnings("RedundantCast")
    private PostItemListener adapterListener = new PostItemListener() {
        @Override
        public void onItemClick(@NonNull String url) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            Navigator.getInstance().toWebView((RxAppCompatActivity) mContext, getString(R.string.article_detail),
                    url);
        }

        @Override
        public void onMenuClick(int position, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.action_delete: // 删除干货
                    deletePost(position);
                    break;
                case R.id.action_like: // 点赞或取消点赞
                    likePost(position);
                    break;
            }
        }

        @Override
        public void onLessonClick(boolean isLesson, String filterName, String id, String url) {
        }

        @Override
        public void onTitleClick(@NonNull String id) {
            Navigator.getInstance().toWebView((RxAppCompatActivity)mContext, getString(R.string.article_detail), id);
        }
    };

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout
            .OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Pull-to-refresh reloads from the first page.
            mOffset = 0;
            requestPostList();
        }
    };

    OnRecyclerScrollListener scrollListener = new OnRecyclerScrollListener() {
        @Override
        public void onLoadMore() {
            // Steps mOffset by the page size; for example, 0 becomes 20. mCursor is left as it is.
            mOffset += 20;
            requestPostList();
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home and action_publish are handled here and return true. Any other item is passed to
        // the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_publish:
                Navigator.getInstance().toPublishPost(mContext);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
