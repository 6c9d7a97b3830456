package com.quarovo.student.ui.word;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseFragment;
import com.quarovo.student.base.BaseLoadMoreAdapter;
import com.quarovo.student.custom.MySwipeRefreshLayout;
import com.quarovo.student.model.WordInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.MyCollectWordParams;
import com.quarovo.student.network.gsonbean.result.WordListResult;
import com.quarovo.student.ui.word.adapter.WordGridAdapter;
import com.quarovo.student.utils.PageNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 我收藏的字: a three-column grid paged by offset; a tap opens the word.
 */
public class MyCollectWordFragment extends BaseFragment {
    private MySwipeRefreshLayout mSwipeRefreshLayout;
    private final ArrayList<WordInfo> wordList = new ArrayList<>();
    private WordGridAdapter adapter;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_refresh_list, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new WordGridAdapter(getActivity(), wordList, loadMoreListener);
        adapter.setOnItemClickListener((position, item) ->
                PageNavigator.getInstance().openWordDetail(mContext, ((WordInfo) item).id));
        recyclerView.setAdapter(adapter);
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            mOffset = 0;
            loadData();
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mLoadingPager != null) {
            mLoadingPager.setEmptyTitle(R.string.my_collection_empty_title);
        }
        loadData();
    }

    private void loadData() {
        MyCollectWordParams params = new MyCollectWordParams(getRequestTag());
        params.offset = mOffset;
        params.limit = LIMIT_WORD_CNT;
        new CommonRequest<WordListResult>(mContext).requestWithCache(params, WordListResult.class,
                new ResponseListener<WordListResult>() {
                    @Override
                    public void onSuccess(WordListResult result) {
                        hideLoadingPager();
                        mSwipeRefreshLayout.setRefreshing(false);
                        adapter.resetLoadMore();
                        if (result.status != 1) {
                            ErrorMessages.showError(mContext, result.errorCode);
                            return;
                        }
                        List<WordInfo> list = result.wordList;
                        if (mOffset == 0) {
                            wordList.clear();
                        }
                        if (list != null && list.size() > 0) {
                            wordList.addAll(list);
                            mOffset += list.size();
                        } else if (mOffset == 0) {
                            showEmptyView();
                        } else {
                            adapter.showLoadFinish();
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int errorCode) {
                        hideLoadingPager();
                        mSwipeRefreshLayout.setRefreshing(false);
                        ErrorMessages.showError(mContext, errorCode);
                        if (mOffset == 0) {
                            showErrorView();
                        } else {
                            adapter.showLoadError();
                        }
                    }
                });
    }

    private BaseLoadMoreAdapter.LoadMoreListener loadMoreListener = () -> {
        if (!mSwipeRefreshLayout.isRefreshing()) {
            loadData();
        }
    };
}
