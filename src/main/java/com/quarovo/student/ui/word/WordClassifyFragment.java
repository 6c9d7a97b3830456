/*
 * Shows one user's words of one type in a three-column grid, loaded page by page from the server
 * and sorted by an order that the header's segmented control switches. Arguments from newInstance
 * are read in initView, which wires up the adapter, header and pull-to-refresh and starts the
 * first loadWords. Each reload path (pull to refresh, sort change) sets the inherited mOffset back
 * to 0 before calling loadWords. onSuccess then uses mOffset == 0 to decide between replacing the
 * list and appending to it. wordList is the list the adapter was built with, so it is changed in
 * place and never reassigned.
 */
package com.quarovo.student.ui.word;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseAdapter;
import com.quarovo.student.base.BaseFragment;
import com.quarovo.student.base.BaseLoadMoreAdapter;
import com.quarovo.student.custom.MySwipeRefreshLayout;
import com.quarovo.student.model.WordInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.WordListParams;
import com.quarovo.student.network.gsonbean.result.MySubmitWordResult;
import com.quarovo.student.ui.word.adapter.WordGridAdapter;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.Logger;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

public class WordClassifyFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    MySwipeRefreshLayout mSwipeRefreshLayout;

    private String targetUserId;
    private int wordType;
    private int orderType;

    private ArrayList<WordInfo> wordList = new ArrayList<>();
    private WordGridAdapter adapter;

    private Unbinder unbinder;

    /**
     * The three values reach the fragment only through these arguments, and initView reads them
     * back with the same keys, so a fragment recreated by the system runs the same query.
     */
    public static WordClassifyFragment newInstance(String targetUserId, int wordType, int orderType) {
        Bundle args = new Bundle();
        args.putString("target_user_id", targetUserId);
        args.putInt("word_type", wordType);
        args.putInt("order_type", orderType);
        WordClassifyFragment fragment = new WordClassifyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_common_refresh_list, container, false);
        // Binding has to happen before initView, which uses both bound views; the Unbinder is kept
        // for onDestroyView.
        unbinder = ButterKnife.bind(this, v);
        initView();
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initView() {
        // A missing target_user_id gives null, which loadWords passes to the request unchanged;
        // missing ints read as 0.
        targetUserId = getArguments().getString("target_user_id", null);
        wordType = getArguments().getInt("word_type");
        orderType = getArguments().getInt("order_type");

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The header is built here, so createHeaderView relies on orderType having been read a few
        // lines above.
        adapter = new WordGridAdapter(mContext, wordList, createHeaderView(), loadMoreListener);
        adapter.setHasStableIds(true);
        adapter.setOnItemClickListener(itemClickListener);
        mRecyclerView.setAdapter(adapter);

        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);

        loadWords();
    }

    private View createHeaderView() {
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.header_classify_word, mRecyclerView, false);
        // The button is checked before the listener is attached below, so this first check does
        // not call onCheckedChanged and start a second load; for any other orderType the layout's
        // own default checked state stays.
        if (orderType == 0) {
            RadioButton btn = headerView.findViewById(R.id.header_classify_word_segmented_button_new);
            btn.setChecked(true);
        }
        SegmentedGroup segmentedGroup = headerView.findViewById(R.id.header_classify_word_segmented_group);
        segmentedGroup.setOnCheckedChangeListener(this);
        return headerView;
    }

    private void loadWords() {
        WordListParams param = new WordListParams(getRequestTag());
        // Each request asks for up to LIMIT_WORD_CNT words starting at mOffset, and the same
        // callback handles both success and failure.
        param.offset = mOffset;
        param.limit = LIMIT_WORD_CNT;
        param.targetUserId = targetUserId;
        param.wordType = wordType;
        param.setOrderType(orderType);

        CommonRequest<MySubmitWordResult> request = new CommonRequest<>(mContext);
        request.requestWithCache(param, MySubmitWordResult.class, new ResponseListener<MySubmitWordResult>() {

            @Override
            public void onSuccess(MySubmitWordResult result) {
                // These run on every success, before the status check, so the refresh spinner and
                // loading pager are cleared even when status is not 1.
                adapter.resetLoadMore();
                mSwipeRefreshLayout.setRefreshing(false);
                hideLoadingPager();

                if (result.status == 1) {
                    List<WordInfo> tempList = result.wordList;
                    if (tempList != null && tempList.size() > 0) {
                        Logger.info(TAG, "----->wordList size: " + tempList.size());
                        // Offset 0 means a fresh load (first load, pull to refresh or sort
                        // change), so the old items are replaced instead of having the page
                        // appended to them.
                        if (mOffset == 0) {
                            wordList.clear();
                            wordList.addAll(tempList);
                            adapter.notifyDataSetChanged();
                        } else {
                            wordList.addAll(tempList);
                            // Example: with 30 words shown and 15 arriving, the size becomes 45,
                            // and index 30 goes through getRealPosition to get the adapter
                            // position of the first new item.
                            int start = adapter.getRealPosition(wordList.size() - tempList.size());
                            adapter.notifyItemRangeInserted(start, tempList.size());
                        }
                        // The offset grows by the page limit, not by the number received, so a
                        // short page still moves the next request forward by a full page.
                        mOffset += LIMIT_WORD_CNT;
                    } else {
                        Logger.info(TAG, "----->data size 0");
                        // An empty first page clears the old items and shows the empty view; an
                        // empty later page only marks the load-more footer as finished.
                        if (mOffset == 0) {
                            wordList.clear();
                            adapter.notifyDataSetChanged();
                            showEmptyView();
                        } else {
                            Logger.info(TAG, "----->no more data");
                            adapter.showLoadFinish();
                        }
                    }
                } else {
                    mSwipeRefreshLayout.setRefreshing(false);
                    ErrorMessages.showError(mContext, result.errorCode);
                    // A failed status on a later page shows the error message but leaves the list
                    // as it is.
                    if (mOffset == 0) {
                        showErrorView();
                    }
                }
            }

            @Override
            public void onError(int errorCode) {
                Logger.error(TAG, "----->onError: " + errorCode);
                mSwipeRefreshLayout.setRefreshing(false);
                hideLoadingPager();

                ErrorMessages.showError(mContext, errorCode);

                // A network failure on the first page replaces the content with the error view; on
                // a later page only the load-more footer shows the error.
                if (mOffset == 0) {
                    showErrorView();
                } else {
                    adapter.showLoadError();
                }
            }
        });
    }

    // 书法Item点击
    private BaseAdapter.ItemClickListener<WordInfo> itemClickListener = (position, item) -> {
        onItemClick(position, item);
    };

    private void onItemClick(int position, WordInfo item) {
        // The detail page is opened by the word's id alone.
        PageNavigator.getInstance().openWordDetail(mContext, item.id);
    }

    // 下拉刷新
    private SwipeRefreshLayout.OnRefreshListener refreshListener = () -> {
        onRefresh();
    };

    private void onRefresh() {
        Logger.info(TAG, "----->onRefresh");
        // Starting again from offset 0 makes onSuccess replace the whole list.
        mOffset = 0;
        loadWords();
    }

    // 上滑加载更多
    private BaseLoadMoreAdapter.LoadMoreListener loadMoreListener = new BaseLoadMoreAdapter.LoadMoreListener() {

        @Override
        public void onLoadMore() {
            Logger.info(TAG, "----->onLoadMore");
            try {
                // The page load is skipped while a pull refresh is running, so it does not run
                // alongside a refresh that has already reset mOffset to 0.
                if (!isDetached() && !mSwipeRefreshLayout.isRefreshing()) {
                    loadWords();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Only the "new" button maps to order 0; any other checked id maps to 1.
        if (checkedId == R.id.header_classify_word_segmented_button_new) {
            orderType = 0;
        } else {
            orderType = 1;
        }
        // Showing the spinner also stops onLoadMore from calling loadWords until the reload
        // finishes, because onLoadMore checks isRefreshing.
        mSwipeRefreshLayout.setRefreshing(true);
        mOffset = 0;
        mCursor = 0;
        loadWords();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is detached while the views are still bound; unbind then sets both fields to
        // null, and a second unbind would throw.
        mRecyclerView.setAdapter(null);
        unbinder.unbind();
    }
}
