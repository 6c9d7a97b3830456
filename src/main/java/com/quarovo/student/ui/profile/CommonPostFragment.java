/*
 * Shows a paged, pull-to-refresh list of posts whose source is chosen by an integer type passed
 * through newInstance. After the view is created, initViews reads the arguments, sets the empty
 * state, wires the list and listeners, and requests the first page. buildRequestParams maps the
 * type to a request, and results go to UserPostResultCallback. Likes go through requestUtils
 * together with the post and its row position. The listener and callback objects each receive this
 * fragment and reach its package-private fields and methods.
 */
package com.quarovo.student.ui.profile;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quarovo.student.custom.MySwipeRefreshLayout;
import com.quarovo.student.custom.OnRecyclerScrollListener;
import com.quarovo.common.custom.divider.HorizontalDividerItemDecoration;
import com.quarovo.common.utils.LogUtils;
import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseFragment;
import com.quarovo.student.model.PostInfo;
import com.quarovo.student.network.base.ApiRequestParams;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.gsonbean.params.PostListParams;
import com.quarovo.student.network.gsonbean.params.UserPostParams;
import com.quarovo.student.network.gsonbean.result.UserPostListResult;
import com.quarovo.student.network.utils.CommonRequestUtils;
import com.quarovo.student.ui.explore.adapter.PostAdapter;
import com.quarovo.student.ui.explore.adapter.PostItemListener;

import java.util.ArrayList;

public class CommonPostFragment extends BaseFragment {
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipeRefreshLayout)
    MySwipeRefreshLayout mSwipeRefreshLayout;

    PostAdapter postAdapter;
    ArrayList<PostInfo> posts = new ArrayList<>();

    private String userId;
    private int type;

    private CommonRequestUtils requestUtils;

    public static com.quarovo.student.ui.profile.CommonPostFragment newInstance(int type, String userId) {
        LogUtils.debug("TAG", "----->newInstance userId: " + userId);

        final com.quarovo.student.ui.profile.CommonPostFragment fragment = new com.quarovo.student.ui.profile.CommonPostFragment();
        final Bundle bundle = new Bundle();
        // These keys must match the ones initViews reads back. A fragment created without
        // newInstance has no arguments bundle.
        bundle.putInt("type", type);
        bundle.putString("user_id", userId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2130968706, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void initViews() {
        type = getArguments().getInt("type");
        userId = getArguments().getString("user_id");

        // Default empty-state icon and title with no subtitle. Only type 2 replaces all three.
        int icon = 2130837641;
        int resId = 2131231282;
        String emptySubTitle = "";
        // The follow list shows its own empty state.
        if (type == 2) {
            icon = 2130837586;
            resId = 2131231046;
            emptySubTitle = getString(2131231045);
        }

        // The empty state is configured only when mLoadingPager, which this class reads but never
        // sets, is present.
        if (mLoadingPager != null) {
            mLoadingPager.setEmptyIcon(icon);
            mLoadingPager.setEmptyTitle(resId);
            mLoadingPager.setEmptySubTitle(emptySubTitle);
        }

        // likePost depends on this instance, so it must be created before any like is sent.
        requestUtils = new CommonRequestUtils(mContext);

        mRecyclerView.setHasFixedSize(true);
        final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);

        final HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(mContext);
        builder.color(getResources().getColor(2131558419));
        builder.size(getResources().getDimensionPixelSize(2131361888));
        final RecyclerView.ItemDecoration itemDecoration = builder.build(true);
        mRecyclerView.addItemDecoration(itemDecoration);

        mRecyclerView.addOnScrollListener(scrollListener);

        final RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        // Turning off change animations lets a row updated with notifyItemChanged redraw in place
        // instead of cross-fading.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        postAdapter = new PostAdapter(mContext, posts, false);
        postAdapter.setListener(postAdapterListener);
        mRecyclerView.setAdapter(postAdapter);

        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);

        requestPosts();
    }

    /**
     * These listeners are field initializers, so they exist before initViews attaches them.
     */
    private OnRefreshListener refreshListener = new CommonPostRefreshListener(this);

    OnRecyclerScrollListener scrollListener = new CommonPostScrollListener(this);

    private PostItemListener postAdapterListener = new CommonPostItemListener(this);

    /**
     * Type 0 requests "my" posts, type 1 requests the posts of the userId argument through
     * UserPostParams, and type 2 requests "follow". Any other value, such as 5, falls through to
     * "all". Every branch sends the current user's id, a limit of 20, and mOffset and mCursor,
     * which this class does not set.
     */
    private ApiRequestParams buildRequestParams() {
        ApiRequestParams requestParams;
        if (type == 0) {
            final PostListParams requestParams1 = new PostListParams(getRequestTag());
            requestParams = requestParams1;
            requestParams1.userId = App.getInstance().getUserManager().getUserId();
            requestParams1.type = "my";
            requestParams1.offset = mOffset;
            requestParams1.limit = 20;
            requestParams1.cursor = mCursor;
        } else if (type == 1) {
            final UserPostParams requestParams1 = new UserPostParams(getRequestTag());
            requestParams = requestParams1;
            requestParams1.userId = App.getInstance().getUserManager().getUserId();
            requestParams1.targetUserId = userId;
            requestParams1.offset = mOffset;
            requestParams1.limit = 20;
            requestParams1.cursor = mCursor;
        } else if (type == 2) {
            final PostListParams requestParams1 = new PostListParams(getRequestTag());
            requestParams = requestParams1;
            requestParams1.userId = App.getInstance().getUserManager().getUserId();
            requestParams1.type = "follow";
            requestParams1.offset = mOffset;
            requestParams1.limit = 20;
            requestParams1.cursor = mCursor;
        } else {
            final PostListParams requestParams1 = new PostListParams(getRequestTag());
            requestParams = requestParams1;
            requestParams1.userId = App.getInstance().getUserManager().getUserId();
            requestParams1.type = "all";
            requestParams1.offset = mOffset;
            requestParams1.limit = 20;
            requestParams1.cursor = mCursor;
        }

        return requestParams;
    }

    /**
     * Called from initViews for the first page. The callback gets this fragment so it can update
     * posts.
     */
    final void requestPosts() {
        LogUtils.debug(TAG, "----->requestPost");
        final ApiRequestParams requestParams = buildRequestParams();
        new CommonRequest<>(mContext).request(requestParams, UserPostListResult.class, new UserPostResultCallback(this));
    }

    /**
     * A position outside posts throws inside the try, so the error is printed and no like request
     * is sent. Any exception from the like call itself is handled the same way.
     */
    final void likePost(final int position) {
        try {
            final PostInfo postInfo = posts.get(position);

            // The callback keeps both the post and its position so the result can be applied to
            // that row.
            requestUtils.like(postInfo.id, new LikeResultCallback(this, postInfo, position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields once the fragment's view is destroyed.
        ButterKnife.unbind(this);
    }
}
