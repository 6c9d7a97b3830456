package com.quarovo.student.ui.works;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.custom.MySwipeRefreshLayout;
import com.quarovo.student.model.WorksGalleryInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.MyWorksGalleryListParams;
import com.quarovo.student.network.gsonbean.result.MyWorksGalleryListResult;
import com.quarovo.student.ui.works.adapter.MyWorksGalleryListAdapter;

import java.util.ArrayList;

/**
 * 我的作品合集: picks one of the user's galleries (returned as "gallery_info") or creates a new one.
 */
public class MyWorksGalleryListActivity extends BaseActivity implements MyWorksGalleryListAdapter.OnGalleryActionListener {

    @BindView(R.id.tool_bar_title) TextView mToolbarTitle;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh) MySwipeRefreshLayout mSwipeRefreshLayout;

    private final ArrayList<WorksGalleryInfo> galleryList = new ArrayList<>();
    private MyWorksGalleryListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createContentView(R.layout.activity_common_refresh_list);
        ButterKnife.bind(this);
        initToolbar(R.id.toolbar);
        mToolbarTitle.setText(R.string.profile_tab_works);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MyWorksGalleryListAdapter(mContext, galleryList, null);
        adapter.setGalleryListener(this);
        mRecyclerView.setAdapter(adapter);
        mSwipeRefreshLayout.setOnRefreshListener(this::requestGalleryList);
        requestGalleryList();
    }

    private void requestGalleryList() {
        MyWorksGalleryListParams params = new MyWorksGalleryListParams(getRequestTag());
        new CommonRequest<MyWorksGalleryListResult>(mContext).requestWithCache(params, MyWorksGalleryListResult.class,
                new ResponseListener<MyWorksGalleryListResult>() {
                    @Override
                    public void onSuccess(MyWorksGalleryListResult result) {
                        hideLoadingPager();
                        mSwipeRefreshLayout.setRefreshing(false);
                        if (result.status == 1) {
                            galleryList.clear();
                            if (result.worksGalleryList != null) {
                                galleryList.addAll(result.worksGalleryList);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            ErrorMessages.showError(mContext, result.errorCode);
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        hideLoadingPager();
                        mSwipeRefreshLayout.setRefreshing(false);
                        ErrorMessages.showError(mContext, errorCode);
                    }
                });
    }

    @Override
    public void onItemClick(int position) {
        Intent data = new Intent();
        data.putExtra("gallery_info", galleryList.get(position));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onCreateClick() {
        CreateWorksGalleryDialogFragment fragment = new CreateWorksGalleryDialogFragment();
        fragment.setSubmitListener(galleryInfo -> {
            galleryList.add(0, galleryInfo);
            adapter.notifyDataSetChanged();
        });
        fragment.show(getSupportFragmentManager(), CreateWorksGalleryDialogFragment.FRAGMENT_TAG);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
