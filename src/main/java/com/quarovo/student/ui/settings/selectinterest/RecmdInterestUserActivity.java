/*
 * Shows the users passed in the "recmd_user" extra in a four-column grid, with a tips header and a
 * done button in the footer. Done clicks are throttled and submit the ids the adapter reports as
 * selected. The follow request shows a progress dialog. On success it raises the stored follow
 * count, calls ActivityStack.finishPrevious and finishes. The jump menu item does the same two
 * calls without following anyone.
 */
package com.quarovo.student.ui.settings.selectinterest;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import kotlin.Unit;

import com.jakewharton.rxbinding3.view.RxView;
import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.UserManager;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.model.SimpleUserInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.FollowGroupUserParams;
import com.quarovo.student.network.gsonbean.result.CommonResult;
import com.quarovo.student.utils.ActivityStack;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class RecmdInterestUserActivity extends BaseActivity {

    @BindView(R.id.tool_bar_title)
    TextView mToolbarTitle;
    @BindView(R.id.category_recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Both are assigned while the header and footer are built inside setupView.
     */
    private TextView tipsView;
    private Button doneButton;
    private ArrayList<SimpleUserInfo> recmdUsers = new ArrayList<>();
    private RecmdInterestUserAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createContentView(R.layout.activity_select_category);
        ButterKnife.bind(this);
        setupView();
    }

    private void setupView() {
        Intent intent = getIntent();
        // Replaces the initial empty list; the loop below iterates it directly, so the extra must
        // be present.
        recmdUsers = intent.getParcelableArrayListExtra("recmd_user");
        for (SimpleUserInfo user : recmdUsers) {
            AppLog.info(TAG, "----->isSelected: " + user.isSelected);
        }

        initToolbar(R.id.toolbar);
        mToolbarTitle.setText(getString(R.string.recommend_user_title));
        // Here density is multiplied before the cast, so 2.75 gives 27px on all four sides.
        int padding = (int) (App.getInstance().getSessionHolder().getDensity() * 10);
        mRecyclerView.setPadding(padding, padding, padding, padding);
        mRecyclerView.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        // The adapter field is assigned below before the recycler view gets its adapter, so span
        // queries during layout see it. Header and footer take all 4 spans, so each spans the full
        // row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 添加header / footer 后，使 $RecycleView 的宽度铺满屏幕
                boolean isHeaderFooter = adapter.isHeaderPosition(position) || adapter.isFooterPosition(position);
                return isHeaderFooter ? 4 : 1;
            }
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // Building the header and footer here also sets tipsView and doneButton and subscribes the
        // done clicks.
        adapter = new RecmdInterestUserAdapter(mContext, recmdUsers, createHeaderView(), createFooterView());
        mRecyclerView.setAdapter(adapter);
        hideLoadingPager();
    }

    private View createHeaderView() {
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.header_select_interest, mRecyclerView, false);
        tipsView = headerView.findViewById(R.id.tips_view);
        tipsView.setText(R.string.recommend_user_tips);
        return headerView;
    }

    private View createFooterView() {
        View footerView = LayoutInflater.from(mContext).inflate(R.layout.footer_select_interest, mRecyclerView, false);
        doneButton = footerView.findViewById(R.id.action_done);
        // 点击去抖：1 秒内只响应第一次点击
        RxView.clicks(doneButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe((Consumer<Unit>) event -> onDoneClicked(event));
        return footerView;
    }

    /**
     * Declared to throw Exception to match the RxJava Consumer signature; the event itself is
     * ignored.
     */
    private void onDoneClicked(Unit event) throws Exception {
        submitSelection();
    }

    /**
     * With no users selected, a hint toast is shown and no request is sent.
     */
    private void submitSelection() {
        ArrayList<String> userIds = adapter.getSelectedUserIds();
        if (null != userIds && userIds.size() > 0) {
            followUsers(userIds);
        } else {
            ToastUtils.show(mContext, R.string.recommend_user_hint);
        }
    }

    /**
     * The progress dialog is hidden on both outcomes. A null result shows code 997.
     */
    private void followUsers(ArrayList<String> userIds) {
        showProgressDialog(getString(R.string.submitting));
        FollowGroupUserParams params = new FollowGroupUserParams(getRequestTag());
        params.userIdList = userIds;
        new CommonRequest<>(mContext).requestWithCache(params, CommonResult.class, new ResponseListener<CommonResult>() {
            @Override
            public void onSuccess(CommonResult result) {
                hideProgressDialog();
                if (null == result) {
                    ErrorMessages.showError(mContext, 997);
                } else if (result.status == 1) {
                    UserManager service = App.getInstance().getServiceManager();
                    // Adds the number of ids sent; for example, a count of 5 with 3 ids becomes 8.
                    service.setFollowCount(service.getFollowCount() + userIds.size());
                    // Runs the same two calls as the jump menu item, so following and skipping
                    // leave the same way.
                    ActivityStack.getInstance().finishPrevious();
                    finish();
                } else {
                    ErrorMessages.showError(mContext, result.errorCode);
                }
            }

            @Override
            public void onError(int errorCode) {
                hideProgressDialog();
                AppLog.error(TAG, "----->onError: " + errorCode);
                ErrorMessages.showError(mContext, errorCode);
            }
        });
    }

    /**
     * The jump item is always shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_jump, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Home finishes only this screen, while jump also calls finishPrevious.
            case android.R.id.home:
                finish();
                return true;
            case R.id.menu_jump:
                ActivityStack.getInstance().finishPrevious();
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
