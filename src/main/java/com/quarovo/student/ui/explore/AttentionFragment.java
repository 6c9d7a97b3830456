/*
 * Shows the signed-in user's feed of followed posts in a pull-to-refresh list. Views are bound on
 * creation, and onViewCreated then configures the loading pager, list, divider, adapter and
 * listeners before it fires the first request. Separate listener objects handle scroll, refresh,
 * item and request events, and each is given this fragment. loadAttentionPosts is package-visible
 * and reads the offset and cursor inherited from the base fragment, so the page it asks for
 * depends on what those hold when it is called.
 */
package com.quarovo.student.ui.explore;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.gsonbean.params.PostListParams;
import com.quarovo.student.network.gsonbean.result.PostListResult;
import com.quarovo.student.network.utils.CommonRequestUtils;
import com.quarovo.student.ui.explore.adapter.PostAdapter;
import com.quarovo.student.ui.explore.adapter.PostItemListener;

import java.util.ArrayList;

public class AttentionFragment extends BaseFragment {
    @Bind(R.id.att_recycler_view) RecyclerView mRecyclerView;
    @Bind(R.id.myswiperefreshlayout) MySwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Null until initViews runs.
     */
    PostAdapter adapter;
    private CommonRequestUtils requestUtils;
    ArrayList<PostInfo> posts = new ArrayList<>();
    /**
     * These listeners are created with a reference to this fragment at construction, before any
     * view exists. Any view access through them is only valid after initViews has run.
     */
    private PostItemListener postItemListener = new AttentionPostItemListener(this);
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new AttentionRefreshListener(this);
    OnRecyclerScrollListener scrollListener = new AttentionScrollListener(this);

    public AttentionFragment() {}
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attention, container, false);
        // Binding must happen here, before onViewCreated, because initViews dereferences the bound
        // recycler view and refresh layout.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void initViews() {
        // The loading pager may be absent, so the empty-state icon and texts are set only when it
        // exists.
        if (mLoadingPager != null) {
            mLoadingPager.setEmptyIcon(R.drawable.icon_guanzhu);
            mLoadingPager.setEmptyTitle(R.string.attention_empty_text);
            mLoadingPager.setEmptySubTitle(R.string.attention_empty_textadd_text);
        }

        requestUtils = new CommonRequestUtils(mContext);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(mContext);
        builder.color(getResources().getColor(R.color.colorDiv));
        builder.size(getResources().getDimensionPixelSize(R.dimen.search_divider_height));
        HorizontalDividerItemDecoration decoration = builder.build(true);
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.addOnScrollListener(scrollListener);
        adapter = new PostAdapter(mContext, posts, false);
        adapter.setPostItemListener(postItemListener);
        mRecyclerView.setAdapter(adapter);

        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);

        // The first page is requested last, once the adapter and listeners are in place.
        loadAttentionPosts();
    }

    final void loadAttentionPosts() {
        LogUtils.log(TAG, "----->requestAttentionExplore");
        // Asks for the follow feed in pages of at most 20 posts, starting from the current offset
        // and cursor.
        PostListParams requestParams = new PostListParams(getRequestTag());
        // Requires a signed-in user: if getUserInfo() returned null, this line would throw.
        requestParams.userId = App.getInstance().getUserInfo().getUserId();
        requestParams.type = "follow";
        requestParams.offset = mOffset;
        requestParams.limit = 20;
        requestParams.cursor = mCursor;
        new CommonRequest<PostListResult>(mContext).request(requestParams, PostListResult.class, new AttentionRequestCallback(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, so nothing that runs after the view is destroyed
        // can rely on them.
        ButterKnife.unbind(this);
    }

}
