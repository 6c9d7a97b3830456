/*
 * Lets the user choose interest categories in a three-column grid and then moves on to recommended
 * users. Setup reads the mode, the preselected ids and the selection limit from the intent, builds
 * the adapter with a tips header and a done-button footer, then requests the category list.
 * Submitting sends the selected category ids; on status 1 the ids are saved locally and a second
 * request fetches recommended users, whose page opens only when that list is non-empty. A progress
 * dialog is shown at submit and hidden on every outcome of the two chained requests, so on the
 * success path it spans both calls.
 */
package com.quarovo.student.ui.settings.selectinterest;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import kotlin.Unit;

import com.jakewharton.rxbinding3.view.RxView;
import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.model.ClassifyInfo;
import com.quarovo.student.model.SimpleUserInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.EditUserParams;
import com.quarovo.student.network.gsonbean.params.RecmdGroupUserParams;
import com.quarovo.student.network.gsonbean.result.CategoryResult;
import com.quarovo.student.network.gsonbean.result.CommonResult;
import com.quarovo.student.network.gsonbean.result.RecmdInterestUserResult;
import com.quarovo.student.network.utils.CommonRequestUtils;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.ClassifyManager;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SelectInterestActivity extends BaseActivity {
    @BindView(R.id.tool_bar_title)
    TextView mToolbarTitle;
    @BindView(R.id.category_recycler_view)
    RecyclerView mRecyclerView;

    private CommonRequestUtils mRequestUtils;
    private InterestMultiSelectAdapter mAdapter;

    private ArrayList<ClassifyInfo> mCategoryList = new ArrayList<ClassifyInfo>();
    private Button mDoneButton;
    private TextView mTipsView;

    private int mSelectMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createContentView(R.layout.activity_select_category);
        ButterKnife.bind(this);

        setupViews();
    }

    private void setupViews() {
        Intent intent = getIntent();
        // Mode 0, the default, submits on every selection change, while other values wait for the
        // done button. max_select_num defaults to 3, and default_select is null when that extra is
        // absent.
        mSelectMode = intent.getIntExtra("select_mode", 0);
        ArrayList<Integer> defaultSelectIds = intent.getIntegerArrayListExtra("default_select");
        AppLog.info(TAG, "----->defaultSelectIds: "+ defaultSelectIds);
        int maxSelectLimit = intent.getIntExtra("max_select_num", 3);

        initToolbar(R.id.toolbar);
        mToolbarTitle.setText(getString(R.string.select_interest_title));
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }

        mRequestUtils = new CommonRequestUtils(mContext);

        // The density is cast to int and then multiplied, so a density of 2.0 gives 20 px of
        // padding on all four sides.
        final int padding = (int) App.getInstance().getSessionHolder().getDensity() * 10;
        mRecyclerView.setPadding(padding, padding, padding, padding);
        mRecyclerView.setHasFixedSize(true);

        final GridLayoutManager gridLayout = new GridLayoutManager(mContext, 3);
        // The header and footer take all 3 spans so each fills a full row, and every category cell
        // takes 1. The lookup reads mAdapter only at layout time, after it has been assigned
        // below.
        gridLayout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return (mAdapter.isHeaderPosition(position) || mAdapter.isFooterPosition(position))? 3 : 1;
            }
        });
        mRecyclerView.setLayoutManager(gridLayout);
        final RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        // Turning off change animations lets a changed cell be redrawn in place instead of
        // cross-fading between two holders.
        if(itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator)itemAnimator).setSupportsChangeAnimations(false);
        }

        mAdapter = new InterestMultiSelectAdapter(mContext, mCategoryList, maxSelectLimit, defaultSelectIds, createHeaderView(), createFooterView());
        mAdapter.setOnSelectionChangedListener(mSelectListener);
        // Stable ids must be switched on before the adapter is attached, because RecyclerView
        // rejects this change once the adapter has observers.
        mAdapter.setHasStableIds(true);
        mRecyclerView.setAdapter(mAdapter);
        loadCategories();
    }

    private View createHeaderView() {
        final View header =  LayoutInflater.from(mContext).inflate(R.layout.header_select_interest, mRecyclerView, false);
        mTipsView = (TextView)header.findViewById(R.id.tips_view);
        mTipsView.setText(R.string.select_interest_guide_tips);
        return header;
    }

    private View createFooterView() {
        final View footer =  LayoutInflater.from(mContext).inflate(R.layout.footer_select_interest, mRecyclerView, false);
        mDoneButton = (Button) footer.findViewById(R.id.action_done);
        // throttleFirst passes the first tap and drops further taps for one second, so a double
        // tap does not start two submissions.
        RxView.clicks(mDoneButton).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe((Consumer<Unit>) event -> onDoneClick(event));
        return footer;
    }

    private void onDoneClick(Unit event) throws Exception {
        submitSelectedInterests();
    }

    private void loadCategories() {
        mRequestUtils.requestCategory(result -> onCategoriesLoaded(result));
    }

    private void onCategoriesLoaded(final CategoryResult result) {
        // The list is cleared and refilled in place, since this is the same list object handed to
        // the adapter constructor. The default selection is applied only once the categories are
        // present.
        mCategoryList.clear();
        mCategoryList.addAll(result.categoryList);
        mAdapter.applyDefaultSelection();
    }

    /**
     * Field initializers run before onCreate, so this listener already exists when setupViews
     * registers it.
     */
    private InterestMultiSelectAdapter.InterestSelectionListener mSelectListener = new InterestMultiSelectAdapter.InterestSelectionListener() {
        @Override
        public void onSelectionChanged(List<ClassifyInfo> categoryInfos) {
            // In the first-time mode a selection change submits right away
            if(mSelectMode == 0) {
                submitSelectedInterests();
            }
        }
    };

    private void submitSelectedInterests() {
        final ArrayList<ClassifyInfo> categoryInfos = mAdapter.getSelectedItems();
        // A null or empty selection sends no request and only shows a hint.
        if(categoryInfos != null && categoryInfos.size() > 0) {
            final ArrayList<Integer> interestIds = ClassifyManager.getClassifyIds(categoryInfos);
            submitInterests(interestIds);
        } else {
            ToastUtils.show(mContext, R.string.select_interest_hint);
        }
    }

    private void submitInterests(final ArrayList<Integer> interestIds) {
        // The dialog stays open after a successful status so it also covers the follow-up request
        // for recommended users, which hides it.
        showProgressDialog(getString(R.string.submitting));

        final EditUserParams requestParams = new EditUserParams(getRequestTag());
        requestParams.interestList = interestIds;

        final CommonRequest<CommonResult> request = new CommonRequest<CommonResult>(mContext);
        request.requestWithCache(requestParams, CommonResult.class, new ResponseListener<CommonResult>() {
            @Override
            public void onSuccess(CommonResult result) {
                // Interests are saved locally only after the server reports status 1. Any other
                // status closes the dialog and shows the error code.
                if(result.status == 1) {
                    App.getInstance().getServiceManager().saveInterestList(interestIds);
                    loadRecmdUsers();
                } else {
                    hideProgressDialog();
                    ErrorMessages.showError(mContext, result.errorCode);
                }
            }

            @Override
            public void onError(int errorCode) {
                hideProgressDialog();
                AppLog.error(TAG, "----->onError: "+ errorCode);
                ErrorMessages.showError(mContext, errorCode);
            }
        });
    }

    private void loadRecmdUsers() {
        final RecmdGroupUserParams requestParams = new RecmdGroupUserParams(getRequestTag());
        final CommonRequest<RecmdInterestUserResult> request = new CommonRequest<RecmdInterestUserResult>(mContext);
        request.requestWithCache(requestParams, RecmdInterestUserResult.class, new ResponseListener<RecmdInterestUserResult>() {
            @Override
            public void onSuccess(RecmdInterestUserResult result) {
                // The dialog is hidden first because every branch below ends this flow. An empty
                // or missing user list is only logged, so the user stays on this screen.
                hideProgressDialog();
                if (result.status == 1) {
                    final ArrayList<SimpleUserInfo> recmdUserList = result.recmdUserList;
                    if (recmdUserList != null && recmdUserList.size() > 0) {
                        AppLog.info(TAG, "----->recmdUserList size: " + recmdUserList.size());
                        PageNavigator.getInstance().openRecommendUsers(mContext, recmdUserList);

                    } else {
                        AppLog.error(TAG, "----->recmdUserList null");
                    }
                } else {
                    ErrorMessages.showError(mContext, result.errorCode);
                }
            }

            @Override
            public void onError(int errorCode) {
                hideProgressDialog();
                AppLog.error(TAG, "----->onError: "+ errorCode);
                ErrorMessages.showError(mContext, errorCode);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
