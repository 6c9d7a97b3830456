package com.quarovo.student.ui.works;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.custom.CommonBottomHandleBarView;
import com.quarovo.student.model.WorksDetailInfo;
import com.quarovo.student.model.WorksInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.CommonResultListener;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.WorksDetailParams;
import com.quarovo.student.network.gsonbean.result.WorksDetailResult;
import com.quarovo.student.network.gsonbean.result.WorksOptionsResult;
import com.quarovo.student.network.utils.CommonRequestUtils;
import com.quarovo.student.ui.share.ShareHelper;
import com.quarovo.student.ui.share.ShareOptionsDialog;
import com.quarovo.student.ui.works.adapter.WorksFlowAdapter;
import com.quarovo.student.utils.AppUtils;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.PriceFormatter;
import com.quarovo.student.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 作品详情: the picture, its info and sale, like / collect / comment / share from the bottom bar,
 * report, edit or delete from the share panel, buy, and recommended works below.
 */
public class WorksDetailActivity extends BaseActivity implements CommonBottomHandleBarView.CommonBottomHandleBarListener {

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.tool_bar_title) TextView mToolbarTitle;
    @BindView(R.id.app_bar_layout) AppBarLayout mAppBarLayout;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.bottom_bar) CommonBottomHandleBarView mBottomBarView;
    @BindView(R.id.img_view) ImageView mImgView;
    @BindView(R.id.header_works_detail_sale_scene_tv) TextView mSaleSceneTv;

    private TextView mAuthorTv;
    private TextView mIntroduceTv;
    private TextView mPriceTv;
    private Button mBuyBtn;

    private String worksId;
    private WorksInfo worksInfo;
    private final ArrayList<WorksInfo> otherWorks = new ArrayList<>();
    private WorksFlowAdapter adapter;
    private CommonRequestUtils requestUtils;
    private ShareHelper shareHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createContentView(R.layout.activity_works_detail);
        ButterKnife.bind(this);
        worksId = getIntent().getStringExtra("works_id");
        requestUtils = new CommonRequestUtils(mContext);
        initViews();
        requestWorksDetail();
    }

    private void initViews() {
        initToolbar(R.id.toolbar);
        mAuthorTv = findViewById(R.id.header_works_detail_author_tv);
        mIntroduceTv = findViewById(R.id.header_works_detail_introduce_tv);
        mPriceTv = findViewById(R.id.header_works_detail_price_tv);
        mBuyBtn = findViewById(R.id.header_works_detail_buy_btn);

        mBottomBarView.setShowType(CommonBottomHandleBarView.TYPE_SHARE | CommonBottomHandleBarView.TYPE_LIKE
                | CommonBottomHandleBarView.TYPE_COMMENT | CommonBottomHandleBarView.TYPE_COLLECT);
        mBottomBarView.setHandleListener(this);
        mBottomBarView.setVisibility(View.GONE);

        int gap = getResources().getDimensionPixelSize(R.dimen.work_flow_recycle_view_gap_unit);
        mRecyclerView.setPadding(gap, 0, gap, 0);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new WorksFlowAdapter(mContext, otherWorks, 2, gap, null);
        adapter.setOnItemClickListener((position, item) ->
                PageNavigator.getInstance().openWorksDetail(mContext, ((WorksInfo) item).worksId));
        mRecyclerView.setAdapter(adapter);

        mImgView.setOnClickListener(v -> {
            if (worksInfo != null) {
                PageNavigator.getInstance().viewImage(mContext, worksInfo.cover, worksInfo.authorName);
            }
        });
        mAuthorTv.setOnClickListener(v -> {
            if (worksInfo != null) {
                PageNavigator.getInstance().openHomePageByUserId(mContext, worksInfo.authorId);
            }
        });
        mBuyBtn.setOnClickListener(v -> PageNavigator.getInstance().openWorksPreOrder(mContext, worksId));
    }

    private void requestWorksDetail() {
        WorksDetailParams params = new WorksDetailParams(getRequestTag());
        params.worksId = worksId;
        new CommonRequest<WorksDetailResult>(mContext).requestWithCache(params, WorksDetailResult.class,
                new ResponseListener<WorksDetailResult>() {
                    @Override
                    public void onSuccess(WorksDetailResult result) {
                        hideLoadingPager();
                        if (result.status == 1 && result.worksInfo != null) {
                            showWorksInfo(result.worksInfo);
                            otherWorks.clear();
                            if (result.recommendWorksList != null) {
                                otherWorks.addAll(result.recommendWorksList);
                            }
                            if (result.authorOtherWorksList != null) {
                                otherWorks.addAll(result.authorOtherWorksList);
                            }
                            adapter.notifyDataSetChanged();
                            adapter.showLoadFinish();
                        } else {
                            ErrorMessages.showError(mContext, result.errorCode);
                            showEmptyView();
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        ErrorMessages.showError(mContext, errorCode);
                        showErrorView();
                    }
                });
    }

    private void showWorksInfo(WorksDetailInfo info) {
        worksInfo = info;
        mToolbarTitle.setText(info.title);
        ImageLoader2.Companion.getInstance().displayImage(mContext, info.cover, mImgView);
        mAuthorTv.setText(info.authorName);
        mIntroduceTv.setText(info.introduction);

        boolean isMine = TextUtils.equals(info.authorId, App.getInstance().getServiceManager().getUserId());
        // saleState 1 is on sale, 3 is sold; the author cannot buy his own work.
        mPriceTv.setVisibility(info.saleState == 1 || info.saleState == 3 ? View.VISIBLE : View.GONE);
        mPriceTv.setText(info.saleState == 3 ? getString(R.string.works_detail_has_sold)
                : getString(R.string.price_format, PriceFormatter.formatPrice(info.price)));
        mBuyBtn.setVisibility(info.saleState == 1 && !isMine ? View.VISIBLE : View.GONE);
        if (info.saleState == 1 && info.saleSceneInfo != null) {
            mSaleSceneTv.setVisibility(View.VISIBLE);
            mSaleSceneTv.setText(info.saleSceneInfo.title);
        } else {
            mSaleSceneTv.setVisibility(View.GONE);
        }

        mBottomBarView.setVisibility(View.VISIBLE);
        mBottomBarView.setLikeStateAndCount(info.isLike == 1, info.likeNum);
        mBottomBarView.setCommentCount(info.commentNum);
        mBottomBarView.setCollectStateAndCount(info.isCollect == 1, info.collectNum);
    }

    @Override
    public void onInputHintClick() {
        onCommentClick();
    }

    @Override
    public void onCommentClick() {
        if (worksInfo != null) {
            PageNavigator.getInstance().openCommonComments(mContext, worksId, worksInfo.commentNum, worksInfo.cover, 1);
        }
    }

    @Override
    public void onTransmitClick() {
    }

    @Override
    public void onEditClick() {
    }

    @Override
    public void onLikeClick(ImageView likeIcon) {
        if (worksInfo == null || !PageNavigator.getInstance().requireLogin(mContext)) {
            return;
        }
        // The request toggles the like, so the count follows locally.
        requestUtils.likeWorks(worksId);
        worksInfo.isLike = worksInfo.isLike == 1 ? 0 : 1;
        worksInfo.likeNum += worksInfo.isLike == 1 ? 1 : -1;
        mBottomBarView.setLikeStateAndCount(worksInfo.isLike == 1, worksInfo.likeNum);
    }

    @Override
    public void onCollectClick(ImageView collectIcon) {
        if (worksInfo == null) {
            return;
        }
        final boolean collect = worksInfo.isCollect != 1;
        CommonResultListener<WorksOptionsResult> listener = result -> {
            worksInfo.isCollect = collect ? 1 : 0;
            worksInfo.collectNum += collect ? 1 : -1;
            mBottomBarView.setCollectStateAndCount(collect, worksInfo.collectNum);
            ToastUtils.show(mContext, collect ? R.string.favor_success : R.string.favor_cancel_success);
        };
        if (collect) {
            requestUtils.collectWorks(worksId, listener);
        } else {
            requestUtils.cancelCollectWorks(worksId, listener);
        }
    }

    @Override
    public void onShareClick() {
        if (worksInfo == null) {
            return;
        }
        boolean isMine = TextUtils.equals(worksInfo.authorId, App.getInstance().getServiceManager().getUserId());
        // Link and transmit for everyone; edit and delete for the author, report for others.
        int options = 2 | 64 | (isMine ? 8 | 16 : 4);
        new ShareOptionsDialog(mContext, shareListener, options).show();
    }

    private ShareOptionsDialog.OptionListener shareListener = new ShareOptionsDialog.OptionListener() {
        @Override
        public void onShareClick(int type) {
            if (shareHelper == null) {
                shareHelper = new ShareHelper(WorksDetailActivity.this);
            }
            boolean isMine = TextUtils.equals(worksInfo.authorId, App.getInstance().getServiceManager().getUserId());
            shareHelper.shareWorks(worksInfo, type, isMine);
        }

        @Override
        public void onOptionClick(int type) {
            if (type == 2) {
                if (shareHelper == null) {
                    shareHelper = new ShareHelper(WorksDetailActivity.this);
                }
                AppUtils.copyToClipboard(mContext, shareHelper.buildWorksUrl(worksInfo));
            } else if (type == 4) {
                PageNavigator.getInstance().openReport(mContext, 0, worksId);
            } else if (type == 8) {
                PageNavigator.getInstance().openEditWorks(WorksDetailActivity.this, worksInfo);
            } else if (type == 16) {
                requestUtils.deleteWorks(worksId, 0, position -> {
                    ToastUtils.show(mContext, R.string.delete_success);
                    finish();
                });
            } else if (type == 64) {
                PageNavigator.getInstance().shareWorks(mContext, worksInfo);
            }
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
