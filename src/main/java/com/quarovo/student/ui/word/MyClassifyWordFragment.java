/*
 * Shows the words of one type, read from the fragment arguments, in a three-column grid that loads
 * page by page and supports pull-to-refresh. setupViews builds the empty state, grid and adapter,
 * then starts the first load. A refresh resets the offset and starts over, and the adapter's
 * load-more callback asks for the next page. loadData sends the request, and its callback fills
 * the shared wordList, advances mOffset and switches between list, empty and error states.
 * mLoadGeneration tags each request so that replies started before a refresh are dropped.
 */
package com.quarovo.student.ui.word;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.quarovo.student.custom.divider.GridDividerDecoration;
import com.quarovo.student.model.WordInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.MySubmitWordParams;
import com.quarovo.student.network.gsonbean.result.MySubmitWordResult;
import com.quarovo.student.ui.word.adapter.MyWordGridAdapter;
import com.quarovo.student.utils.Logger;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.WordTypeFormatter;

import java.util.ArrayList;
import java.util.List;

public class MyClassifyWordFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    MySwipeRefreshLayout mSwipeRefreshLayout;

    private MyWordGridAdapter adapter;
    private Unbinder unbinder;
    /**
     * The adapter is built on this same list. It changes only inside loadData's callback, and each
     * change is followed by a matching notify call.
     */
    private ArrayList<WordInfo> wordList = new ArrayList<>();

    private int wordType;
    /**
     * Raised on every refresh. Each request remembers the value it started with and ignores its
     * reply if the two differ.
     */
    private int mLoadGeneration;

    private BaseAdapter.ItemClickListener<WordInfo> itemClickListener = new BaseAdapter.ItemClickListener<WordInfo>() {
        @Override
        public void onItemClick(int position, WordInfo item) {
            onWordItemClick(position, item);
        }

        public void onWordItemClick(int position, WordInfo item) {
            // Opens the detail page by the word's id; position is not used.
            PageNavigator.getInstance().openWordDetail(mContext, item.id);
        }
    };

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            Logger.info(TAG, "----->onRefresh");
            // The offset returns to 0 so the reply replaces the list instead of appending to it.
            // Example: a page request tagged generation 3 that is still in flight when this raises
            // the counter to 4 is ignored on arrival, so it cannot append stale rows after the new
            // first page.
            mOffset = 0;
            mLoadGeneration++;
            loadData();
        }
    };

    private BaseLoadMoreAdapter.LoadMoreListener loadMoreListener = new BaseLoadMoreAdapter.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            Logger.info(TAG, "----->onLoadMore");
            try {
                // No page is requested while a refresh is running, since the refresh resets the
                // offset. Any exception here is printed and swallowed, so the scroll callback does
                // not crash.
                if (!isDetached() && !mSwipeRefreshLayout.isRefreshing()) {
                    loadData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public static MyClassifyWordFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        // The type travels in the arguments bundle, so it survives recreation of the fragment;
        // setupViews reads it back.
        bundle.putInt("word_type", type);
        MyClassifyWordFragment fragment = new MyClassifyWordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_refresh_list, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    private void setupViews() {
        wordType = getArguments().getInt("word_type");

        //set empty
        if (mLoadingPager != null) {
            WordTypeFormatter wordTypeFormatter = new WordTypeFormatter();
            String typeStr = wordTypeFormatter.getWordTypeName(mContext, wordType);
            String text = getString(R.string.my_submit_word_type_empty_text, typeStr);
            mLoadingPager.setEmptyTitle(text);
            mLoadingPager.setEmptyHandleBtn(R.string.my_submit_word_upload_immediately, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageNavigator.getInstance().openPublishWordWithSample(mContext, "", wordType);
                }
            });
        }

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));

        int space = getResources().getDimensionPixelSize(R.dimen.word_search_item_horizontal_space);
        // Every non-zero gap passed to GapInfo uses the same word_search_item_horizontal_space
        // dimension.
        GridDividerDecoration.GapInfo gapInfo = new GridDividerDecoration.GapInfo(space, space, 0, 0, 0, space);
        mRecyclerView.addItemDecoration(new GridDividerDecoration(3, gapInfo));

        adapter = new MyWordGridAdapter(mContext, wordList, loadMoreListener);
        // Stable ids let the RecyclerView keep item identity across notifyDataSetChanged. This
        // holds only if the adapter returns a stable id for each word.
        adapter.setHasStableIds(true);
        adapter.setOnItemClickListener(itemClickListener);
        mRecyclerView.setAdapter(adapter);

        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);

        loadData();
    }

    private void loadData() {
        // Captured before the request so both callbacks can compare it with the current
        // generation.
        final int generation = mLoadGeneration;
        MySubmitWordParams param = new MySubmitWordParams(getRequestTag());
        // Each request asks for LIMIT_WORD_CNT words starting at mOffset; neither is declared in
        // this class.
        param.offset = mOffset;
        param.wordType = wordType;
        param.limit = LIMIT_WORD_CNT;

        CommonRequest commonRequest = new CommonRequest(mContext);
        commonRequest.requestWithCache(param, MySubmitWordResult.class, new ResponseListener<MySubmitWordResult>() {

            @Override
            public void onSuccess(MySubmitWordResult result) {
                if (generation != mLoadGeneration) {
                    return;
                }
                //stop loading
                adapter.resetLoadMore();
                // For every current reply, the refresh spinner and the loading pager are cleared
                // before its status is checked.
                mSwipeRefreshLayout.setRefreshing(false);
                hideLoadingPager();
                if (result.status == 1) {
                    List<WordInfo> list = result.wordList;
                    if (list != null && list.size() > 0) {
                        Logger.info(TAG, "----->wordList size: " + list.size());
                        // An offset of 0 means a first load or a refresh, so the list is replaced
                        // in full.
                        if (mOffset == 0) {
                            wordList.clear();
                            wordList.addAll(list);
                            adapter.notifyDataSetChanged();
                        } else {
                            //resultList is not null and has data
                            wordList.addAll(list);
                            // Example: with 20 words shown and 20 more arriving, the list grows to
                            // 40. Twenty items are inserted from data index 20, which
                            // getRealPosition turns into the adapter position.
                            adapter.notifyItemRangeInserted(adapter.getRealPosition(wordList.size() - list.size()), list.size());
                        }
                        // The offset grows by the page size, not by list.size(). A short final
                        // page of 7 still moves it by LIMIT_WORD_CNT, and the next request then
                        // comes back empty and shows the finished footer.
                        mOffset += LIMIT_WORD_CNT;
                    } else {
                        Logger.info(TAG, "----->data size 0");
                        // An empty first page clears old rows and shows the empty view. An empty
                        // later page only marks the end of loading.
                        if (mOffset == 0) {
                            //null data
                            wordList.clear();
                            adapter.notifyDataSetChanged();
                            showEmptyView();
                        } else {
                            Logger.info(TAG, "----->no more data");
                            adapter.showLoadFinish();
                        }
                    }
                } else {
                    //error
                    mSwipeRefreshLayout.setRefreshing(false);
                    ErrorMessages.showError(mContext, result.errorCode);

                    //show error view
                    if (mOffset == 0) {
                        showErrorView();
                    }
                }
            }

            @Override
            public void onError(int errorCode) {
                // Stale errors are ignored in the same way as stale successes.
                if (generation != mLoadGeneration) {
                    return;
                }
                Logger.error(TAG, "----->onError: " + errorCode);
                mSwipeRefreshLayout.setRefreshing(false);
                hideLoadingPager();
                ErrorMessages.showError(mContext, errorCode);
                // When a later page fails, the footer shows a load error instead of covering the
                // list.
                if (mOffset == 0) {
                    //error and null data
                    showErrorView();
                } else {
                    adapter.showLoadError();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears the views bound in createContentView, since the fragment can outlive its view.
        unbinder.unbind();
    }
}
