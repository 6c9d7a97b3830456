/*
 * Shows the IM blacklist held by RongIM in a pull-to-refresh list and lets each row be toggled in
 * or out of it. Loading runs in two stages: RongIM returns the blocked user ids, then a GET
 * request turns those ids into BlackListUserInfo records that replace userList and refresh the
 * adapter. The adapter is built over the same userList, which the row callbacks index by position
 * and the add and remove callbacks change before notifying it. Both the first load and each swipe
 * refresh go through loadBlacklist, and each outcome of the chain stops the refresh spinner unless
 * the activity is already finishing.
 */
package com.quarovo.student.ui.im;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.custom.MySwipeRefreshLayout;
import com.quarovo.student.model.temp.BlackListUserInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.GetIMUserInfoParams;
import com.quarovo.student.network.gsonbean.result.BlackListResult;
import com.quarovo.student.ui.im.adapter.BlackListAdapter;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.ToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 黑名单列表界面
 *
 */
public class BlackListActivity extends BaseActivity {

    private BlackListAdapter adapter;
    /**
     * Backing list handed to the adapter; positions reported by the adapter listener index into
     * it.
     */
    private ArrayList<BlackListUserInfo> userList = new ArrayList<>();

    @BindView(R.id.tool_bar_title)
    TextView mToolbarTitle;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipe_refresh)
    MySwipeRefreshLayout mSwipeRefreshLayout;

    private BlackListAdapter.ItemActionListener adapterListener = new BlackListAdapter.ItemActionListener() {

        @Override
        public void onItemClick(int position) {
            BlackListUserInfo user = userList.get(position);
            PageNavigator.getInstance().openHomePageByUserId(mContext, user.userId);
        }

        @Override
        public void onMoveButtonClick(int position) {
            BlackListUserInfo user = userList.get(position);
            // A flag of 1 means the user is blocked, so the tap unblocks; any other value blocks.
            if (1 == user.isInBlackList) {
                removeFromBlacklist2(position);
            } else {
                addToBlacklist2(position);
            }
        }
    };

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            AppLog.info(TAG, "----->onRefresh");
            loadBlacklist();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createContentView(R.layout.activity_common_refresh_list);

        ButterKnife.bind(this);
        setupView();
    }

    private void setupView() {
        initToolbar(R.id.toolbar);
        mToolbarTitle.setText(getString(R.string.black_list_title));

        if (mLoadingPager != null) {
            mLoadingPager.setEmptyTitle(R.string.black_list_empty_title);
        }

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BlackListAdapter(mContext, userList);
        adapter.setListener(adapterListener);
        mRecyclerView.setAdapter(adapter);

        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);

        // The first load starts only after the adapter and refresh listener are attached, so its
        // results have a view to go into.
        loadBlacklist();
    }

    private void loadBlacklist() {
        RongIM.getInstance().getBlacklist(new RongIMClient.GetBlacklistCallback() {

            @Override
            public void onSuccess(Object data) {
                String[] blackList = (String[]) data;
                // The callback can arrive after the screen is closing; returning early avoids
                // touching its views.
                if (isFinishing()) return;

                // A null or zero-length array is the empty state, and since no second request
                // follows, the spinner has to be stopped here.
                if (null == blackList || 0 >= blackList.length) {
                    showEmptyView();
                    mSwipeRefreshLayout.setRefreshing(false);
                    return;
                }

                AppLog.info(TAG, "----->onSuccess getBlackList size: "+blackList.length);
                ArrayList<String> list = new ArrayList<>();
                Collections.addAll(list, blackList);

                // The spinner keeps running until fetchUserInfo's response handler stops it.
                fetchUserInfo(list);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                AppLog.info(TAG, "----->onError getBlackList: "+ errorCode);
                if (isFinishing()) return;

                mSwipeRefreshLayout.setRefreshing(false);
                ToastUtils.show(mContext, R.string.black_list_get_failed);
                showErrorView();
            }
        });
    }

    private void fetchUserInfo(List<String> userIdList) {
        GetIMUserInfoParams params = new GetIMUserInfoParams(getRequestTag());
        params.userIdList = userIdList;
        params.type = 1;

        new CommonRequest<>(mContext).requestGetWithCallback(params, BlackListResult.class, new ResponseListener<BlackListResult>() {
            @Override
            public void onSuccess(BlackListResult result) {
                hideLoadingPager();
                mSwipeRefreshLayout.setRefreshing(false);

                // A null result is reported with the fixed code 997 and the error view, the same
                // as an empty user list below.
                if (null == result) {
                    ErrorMessages.showError(mContext, 997);
                    showErrorView();
                    return;
                }

                if (1 != result.status) {
                    ErrorMessages.showError(mContext, result.errorCode);
                    showErrorView();
                    return;
                }

                ArrayList<BlackListUserInfo> list = result.userInfoList;
                // userList is replaced only when the response carries at least one user; an empty
                // or missing list keeps the old rows and shows the error view rather than the
                // empty view.
                if (null != list && list.size() > 0) {
                    AppLog.info(TAG, "----->userList size: "+ list.size());
                    userList.clear();
                    userList.addAll(list);
                    adapter.notifyDataSetChanged();
                } else {
                    ErrorMessages.showError(mContext, 997);
                    showErrorView();
                }
            }

            @Override
            public void onError(int errorCode) {
                AppLog.error(TAG, "----->onError: "+ errorCode);
                mSwipeRefreshLayout.setRefreshing(false);
                ErrorMessages.showError(mContext, errorCode);
                showErrorView();
            }
        });
    }

    /**
     * On success the row stays in the list with its flag set to 1, so its button can undo the
     * block. A failure is only logged and the row is left unchanged.
     */
    private void addToBlacklist2(final int position) {
        final BlackListUserInfo userInfo = userList.get(position);
        RongIM.getInstance().addToBlacklist(userInfo.userId, new RongIMClient.OperationCallback() {

            @Override
            public void onSuccess() {
                AppLog.info(TAG, "----->onSuccess addToBlackList: "+ userInfo.userId);
                userInfo.isInBlackList = 1;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                AppLog.error(TAG, "----->onError addToBlackList: "+ errorCode);
            }
        });
    }

    /**
     * On success the row is dropped from the list, and the empty view appears once the last row is
     * gone. A failure is only logged.
     */
    private void removeFromBlacklist2(final int position) {
        final BlackListUserInfo userInfo = userList.get(position);
        RongIM.getInstance().removeFromBlacklist(userInfo.userId, new RongIMClient.OperationCallback() {

            @Override
            public void onSuccess() {
                AppLog.info(TAG, "----->onSuccess removeFromBlacklist: "+ userInfo.userId);
                userInfo.isInBlackList = 0;
                // The row is found again by object rather than by the tapped position, since the
                // list may have changed while the call was pending; -1 means it is already gone
                // and nothing is removed.
                int index = userList.indexOf(userInfo);
                if (index >= 0) {
                    userList.remove(index);
                    adapter.notifyItemRemoved(index);
                }
                adapter.notifyDataSetChanged();

                if (userList.size() < 1) {
                    showEmptyView();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                AppLog.error(TAG, "----->onError removeFromBlacklist: "+ errorCode);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up button closes the screen; the call still falls through to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
