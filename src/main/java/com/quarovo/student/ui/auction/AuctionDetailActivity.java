/*
 * Displays one auction and lets the signed-in user bid on it. It takes the auction id from the
 * launching intent and fetches the detail for that id and the current user. A successful reply is
 * stored in auctionInfo, which every later step reads and which stays null until then. The reply
 * fills the header, seller, description, price, time and bid-history views, and a one-second
 * countdown runs while the auction state is 1. Bids are entered in a dialog that enforces a
 * minimum price and a step size, are sent to the server, and certain results trigger a fresh
 * fetch. The return transition from the image viewer is remapped to whichever banner image the
 * viewer ended on.
 */
package com.quarovo.student.ui.auction;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.app.SharedElementCallback;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.base.dialog.DialogButtonListener;
import com.quarovo.student.base.dialog.DialogParams;
import com.quarovo.student.common.CommonImagePagerAdapter;
import com.quarovo.student.common.base.ItemClickListener;
import com.quarovo.student.custom.ViewPagerStateView;
import com.quarovo.student.custom.timelineview.RoundTimelineView;
import com.quarovo.student.model.AuctionDetailInfo;
import com.quarovo.student.model.OfferInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.AuctionDetailParams;
import com.quarovo.student.network.gsonbean.params.OfferParams;
import com.quarovo.student.network.gsonbean.result.AuctionDetailResult;
import com.quarovo.student.network.gsonbean.result.CommonResult;
import com.quarovo.student.ui.share.ShareOptionsDialog;
import com.quarovo.student.ui.share.ShareHelper;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.AuctionStatusUtils;
import com.quarovo.student.utils.ClassifyManager;
import com.quarovo.student.utils.AppUtils;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.PriceFormatter;
import com.quarovo.student.utils.SpannableUtils;
import com.quarovo.student.utils.TimeUtils;
import com.quarovo.student.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 拍卖详情
 */

public class AuctionDetailActivity extends BaseActivity {

    @BindView(R.id.auction_detail_no)
    TextView mAuctionNo;
    /**图片轮播**/
    @BindView(R.id.auction_detail_banner_vp)
    ViewPager mAuctionDetailVp;
    @BindView(R.id.auction_detail_banner_indicate)
    ViewPagerStateView mBannerIndicate;
    @BindView(R.id.auction_detail_portrait)
    ImageView mPortrait;
    @BindView(R.id.see_auth)
    Button mSeeAuthBtn;
    @BindView(R.id.auction_detail_title)
    TextView mAuctionTitle;
    @BindView(R.id.current_price_tv)
    TextView mAuctionCurrentPrice;
    @BindView(R.id.top_start_price_tv)
    TextView mAuctionTopStartPrice;
    @BindView(R.id.view_count_tv)
    TextView mAuctionViewCount;
    @BindView(R.id.price_count_tv)
    TextView mAuctionPriceCount;
    @BindView(R.id.author_name_tv)
    TextView mAuthorName;
    @BindView(R.id.author_description_tv)
    TextView mAuthorDescription;
    @BindView(R.id.author_description_shade_v)
    View mAuthorDescriptionShadeView;
    @BindView(R.id.market_price_tv)
    TextView mAuctionMarketPrice;
    @BindView(R.id.auction_introduce_tv)
    TextView mIntroduceTextView;
    @BindView(R.id.auction_introduce_container)
    View mIntroduceContainer;
    @BindView(R.id.size_tv)
    TextView mSizeView;
    @BindView(R.id.category_tv)
    TextView mCategoryView;
    @BindView(R.id.mount_tv)
    TextView mMountView;
    @BindView(R.id.creation_time_container)
    View mTimeContainer;
    @BindView(R.id.creation_time_tv)
    TextView mTimeView;
    @BindView(R.id.creation_supplement_container)
    View mSupplementContainer;
    @BindView(R.id.creation_supplement_tv)
    TextView mSupplementView;
    @BindView(R.id.min_add_price_tv)
    TextView mAuctionMinAddPrice;
    @BindView(R.id.left_time_tv)
    TextView mAuctionLeftTime;
    @BindView(R.id.start_time_tv)
    TextView mAuctionStartTime;
    @BindView(R.id.end_time_tv)
    TextView mAuctionEndTime;
    @BindView(R.id.postage_tv)
    TextView mPostageView;
    @BindView(R.id.offer_price_btn)
    TextView mOfferPriceBtn;
    /**出价记录**/
    @BindView(R.id.offer_price_container)
    LinearLayout mOfferPriceContainer;
    @BindView(R.id.more_price_records_btn)
    Button mCheckoutMorePriceRecordsBtn;

    @BindView(R.id.back_btn)
    ImageView mBackBtn;
    @BindView(R.id.more_btn)
    ImageView mMoreBtn;
    @BindView(R.id.top_button_container)
    View mTopButtonContainer;

    /**
     * Null until the first successful detail fetch; click handlers, the countdown tick and the
     * share options all check it, and it is replaced as a whole on each refetch.
     */
    private AuctionDetailInfo auctionInfo;
    /**
     * Read once in initViews and reused for every detail fetch and bid, and also copied onto
     * auctionInfo.id after each fetch.
     */
    private String auctionId;
    private ShareHelper sharePresenter;
    private ShareOptionsDialog shareMenu;
    /**
     * True when the current user id equals the auction's authorId, ignoring case; it keeps the
     * offer button disabled.
     */
    private boolean isOwnAuction;
    /**
     * Holds the extras returned by the image viewer between onActivityReenter and the next
     * onMapSharedElements, which clears it again.
     */
    private Bundle reenterBundle = null;
    /**
     * One timer instance is created once and restarted or cancelled on each detail fetch, so
     * repeated fetches never stack several tickers.
     */
    private CountDownTimer countdownTimer;
    /**
     * Kept so the transition callback can check the page count and find the currently shown banner
     * view.
     */
    private CommonImagePagerAdapter imageAdapter;

    /**
     * Opens the image viewer on all auction images, starting at the tapped page, with the tapped
     * view passed along for the shared element transition.
     */
    private ItemClickListener imageClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(int position, View view) {

            PageNavigator.getInstance().viewImages(mContext, auctionInfo.imgs, auctionInfo.authorName, view, 0, position, false, true);

        }
    };
    /**
     * Routes share-menu taps: share positions go to the share helper, and option positions 2 and 4
     * copy the auction link or open a report of type 3. Any other option position does nothing.
     */
    private final ShareOptionsDialog.OptionListener shareMenuListener = new ShareOptionsDialog.OptionListener() {
        @Override
        public void onShareClick(int position) {
            sharePresenter.shareAuction(auctionInfo, position);
        }

        @Override
        public void onOptionClick(int position) {
            if (position == 2) {
                AppUtils.copyText(mContext, sharePresenter.buildAuctionUrl(auctionInfo));
            } else if (position == 4) {
                // Reporting needs a loaded auction with an id, so the tap is ignored before the
                // first successful fetch.
                if (auctionInfo == null || TextUtils.isEmpty(auctionInfo.id)) {
                    return;
                }
                PageNavigator.getInstance().openReport(mContext, 3, auctionInfo.id);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, because binding looks up the annotated
        // view ids in the current content view.
        createContentView(R.layout.activity_auction_detail);

        // Registers the exit callback before any images can be opened, so the return transition
        // from the image viewer can be remapped.
        ActivityCompat.setExitSharedElementCallback(this, sharedElementCallback);

        ButterKnife.bind(this);

        // Runs after binding because it uses the bound top container and starts the first fetch.
        initViews();
    }

    @Override
    protected void initImmersionBar() {
        // Dark status bar icons; keyboard handling by the immersion bar is turned off.
        mImmersionBar.statusBarDarkFont(true).keyboardEnable(false).init();
    }

    private void initViews() {

        // 调整顶部按钮的边距
        ImmersionBar.setTitleBar(this, mTopButtonContainer);

        sharePresenter = new ShareHelper(this);
        shareMenu = new ShareOptionsDialog(mContext, shareMenuListener, 7);

        // Two extra keys are accepted; "auction_id" wins, and "auctionId" is read only when the
        // first one is missing or empty.
        auctionId = getIntent().getStringExtra("auction_id");
        if (TextUtils.isEmpty(auctionId)) {
            auctionId = getIntent().getStringExtra("auctionId");
        }

        // The timer must exist before the fetch, because a successful reply calls updateLeftTime,
        // which starts it.
        initCountdownTimer();

        requestAuctionDetail();

    }

    /**
     * 填充拍卖
     */
    private void populateAuction() {

        // Runs in this order on each successful fetch: text fields first, then the banner, then
        // the bid history.
        bindAuctionInfo();

        setupBanner();

        setupOfferRecords();

    }

    private void bindAuctionInfo() {
        if (auctionInfo == null) {
            return;
        }
        // This needs a current user id, because the comparison is called on it.
        isOwnAuction = App.getInstance().getUserManager().getUserId().equalsIgnoreCase(auctionInfo.authorId);
        // 看证书按钮
        if (!TextUtils.isEmpty(auctionInfo.authPicUrl)) {
            mSeeAuthBtn.setVisibility(View.VISIBLE);
        } else {
            mSeeAuthBtn.setVisibility(View.GONE);
        }
        // 标题
        mAuctionTitle.setText(auctionInfo.title);
        mAuctionNo.setText(getString(R.string.auction_detail_no, auctionInfo.sn + ""));
        // TOP的当前价格
        mAuctionCurrentPrice.setText(getString(R.string.auction_detail_current_price, PriceFormatter.formatPrice(auctionInfo.currentPrice)));
        // 起拍价
        mAuctionTopStartPrice.setText(getString(R.string.auction_detail_start_price, PriceFormatter.formatPrice(auctionInfo.startPrice)));
        // 观看
        try {
            String viewStr = String.valueOf(auctionInfo.viewCount);
            // Colors only the leading characters, as many as the digits of the count. For a count
            // of 128 that means the first three characters, which match the number only where the
            // string resource puts it first. Any exception leaves both count views unchanged and
            // is only printed.
            mAuctionViewCount.setText(SpannableUtils.colorSpan(getString(R.string.auction_detail_view_count, auctionInfo.viewCount), mContext.getResources().getColor(R.color.text_color_gray_dark), 0, viewStr.length()));
            String priceStr = String.valueOf(auctionInfo.priceCount);
            mAuctionPriceCount.setText(SpannableUtils.colorSpan(getString(R.string.auction_detail_price_count, auctionInfo.priceCount), mContext.getResources().getColor(R.color.text_color_gray_dark), 0, priceStr.length()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 头像
        ImageLoader2.Companion.getInstance().loadImage(mContext, auctionInfo.portraitUrl, mPortrait);
        mAuthorName.setText(getString(R.string.auction_detail_release_name, auctionInfo.authorName));
        // 发起人描述
        mAuthorDescription.setText(auctionInfo.authorDescription);
        // The fade overlay shows only when the text needs more lines than the view allows; tapping
        // the description later removes the limit.
        if (mAuthorDescription.getLineCount() > mAuthorDescription.getMaxLines()) {
            mAuthorDescriptionShadeView.setVisibility(View.VISIBLE);
        }
        // 拍卖详情
        /**
         * 1、如果有尺寸字段，则显示新的UI；
         * 2、如果没有尺寸字段，则显示旧UI
         */
        if (!TextUtils.isEmpty(auctionInfo.sizeStr)) {
            // With sizeStr present, the structured block with size, category, mounting and
            // optional time and supplement rows replaces the single free-text introduction.
            mIntroduceTextView.setVisibility(View.GONE);
            mIntroduceContainer.setVisibility(View.VISIBLE);
            mSizeView.setText(auctionInfo.sizeStr);
            mCategoryView.setText(new ClassifyManager(mContext).getClassifyName(auctionInfo.type));
            mMountView.setText(AuctionStatusUtils.getMountText(mContext, auctionInfo.isMount));
            if (!TextUtils.isEmpty(auctionInfo.creationTimeStr)) {
                mTimeContainer.setVisibility(View.VISIBLE);
                mTimeView.setText(auctionInfo.creationTimeStr);
            } else {
                mTimeContainer.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(auctionInfo.creationSupplementStr)) {
                mSupplementContainer.setVisibility(View.VISIBLE);
                mSupplementView.setText(auctionInfo.creationSupplementStr);
            } else {
                mSupplementContainer.setVisibility(View.GONE);
            }
        } else {
            mIntroduceContainer.setVisibility(View.GONE);
            mIntroduceTextView.setVisibility(View.VISIBLE);
            mIntroduceTextView.setText(auctionInfo.auctionIntroduce);
        }
        // 市场参考价格
        mAuctionMarketPrice.setText(getString(R.string.auction_detail_estimate_price, PriceFormatter.formatPrice(auctionInfo.estimatePrice)));
        // 最低加价
        mAuctionMinAddPrice.setText(getString(R.string.auction_detail_min_add_price, PriceFormatter.formatPrice(auctionInfo.minAddPrice)));
        // 开始拍卖时间
        if (auctionInfo.startTime > 0) {
            mAuctionStartTime.setText(getString(R.string.auction_detail_start_time, PriceFormatter.formatDate(auctionInfo.startTime)));
            mAuctionStartTime.setVisibility(View.VISIBLE);
        } else {
            mAuctionStartTime.setVisibility(View.GONE);
        }
        // 结束拍卖时间
        if (auctionInfo.endTime > 0) {
            mAuctionEndTime.setText(getString(R.string.auction_detail_end_time, PriceFormatter.formatDate(auctionInfo.endTime)));
            mAuctionEndTime.setVisibility(View.VISIBLE);
        } else {
            mAuctionEndTime.setVisibility(View.GONE);
        }
        // 邮费
        if (!TextUtils.isEmpty(auctionInfo.postage)) {
            mPostageView.setText(auctionInfo.postage);
            mPostageView.setVisibility(View.VISIBLE);
        } else {
            mPostageView.setVisibility(View.GONE);
        }
        // 剩余时间
        mAuctionLeftTime.setText(getString(R.string.auction_detail_left_time, PriceFormatter.formatLeftTime(auctionInfo.leftTime)));
        // 拍卖状态
        PriceFormatter.updateOfferButton(mOfferPriceBtn, auctionInfo.auctionState);
        // updateOfferButton styles the button by state, and state 1 additionally gets the explicit
        // bid label.
        if (auctionInfo.auctionState == 1) {
            mOfferPriceBtn.setText(getString(R.string.auction_detail_offer_price_btn));
        }
        // 如果当前出价超出1千万，则禁用出价按钮
        if ((auctionInfo.currentPrice + auctionInfo.minAddPrice) / 100 > 10000000) {
            mOfferPriceBtn.setEnabled(false);
        }
        // 自己发布的拍卖不能出价
        if (isOwnAuction) {
            // Applied after the state and cap checks, so the seller's button stays disabled
            // whatever the state.
            mOfferPriceBtn.setEnabled(false);
        }

    }

    private void setupBanner() {
        // A new adapter is built on every fetch, so the banner always shows the latest image list.
        imageAdapter = new CommonImagePagerAdapter(auctionInfo.imgs);
        imageAdapter.setItemClickListener(imageClickListener);
        mAuctionDetailVp.setAdapter(imageAdapter);
        // The dot indicator is shown only for two or more images, starting at page 0; with zero or
        // one image it is hidden.
        if (auctionInfo.imgs != null && auctionInfo.imgs.size() > 1) {
            mBannerIndicate.setDrawable(R.drawable.auction_banner_indicate_selected_drawable, R.drawable.auction_banner_indicate_drawable);
            mBannerIndicate.setViewNum(auctionInfo.imgs.size(), 0);
        } else {
            mBannerIndicate.setVisibility(View.GONE);
        }
        mAuctionDetailVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the highlighted dot in step with the selected banner page.
                mBannerIndicate.setCurState(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setupOfferRecords() {

        // The list is cleared first so a refetch after a bid does not append a second copy of the
        // rows.
        mOfferPriceContainer.removeAllViews();

        if(auctionInfo == null) {
            return;
        }

        ArrayList<OfferInfo> priceList = auctionInfo.priceHistory;
        int count = priceList.size();
        // 超过2条记录时才显示“更多”按钮
        if (count <= 2) {
            mCheckoutMorePriceRecordsBtn.setVisibility(View.GONE);
            // 若无出价记录，则显示“目前无..."
            if (count == 0) {
                View recordItemView = LayoutInflater.from(this).inflate(R.layout.item_auction_detail_no_offer_price_record,
                        mOfferPriceContainer, false);
                mOfferPriceContainer.addView(recordItemView);
                return;
            }
        } else {
            mCheckoutMorePriceRecordsBtn.setVisibility(View.VISIBLE);
            mCheckoutMorePriceRecordsBtn.setEnabled(true);
        }
        // 最多显示两条记录
        count = Math.min(count, 2);
        for (int i = 0; i < count; i++) {

            // Each row is attached to the container before its child views are filled in.
            View recordItemView = LayoutInflater.from(this).inflate(R.layout.item_offer_history, mOfferPriceContainer, false);
            mOfferPriceContainer.addView(recordItemView);

            // 时间指示器
            RoundTimelineView mRoundTimelineView = (RoundTimelineView) recordItemView.findViewById(R.id.timeline_view);
            TextView mAuctionPriceRecordView = (TextView) recordItemView.findViewById(R.id.price_view);
            TextView mAuctionPriceRecordName = (TextView) recordItemView.findViewById(R.id.name_view);
            TextView mAuctionPriceRecordTime = (TextView) recordItemView.findViewById(R.id.time_view);

            OfferInfo item = priceList.get(i);

            mAuctionPriceRecordView.setText(String.format(mContext.getString(R.string.auction_offer_history_price), PriceFormatter.formatPrice(item.offerPrice)));
            mAuctionPriceRecordName.setText(PriceFormatter.formatUserName(item.userName));
            mAuctionPriceRecordTime.setText(TimeUtils.formatTime(item.offerTime));

            // 如果只有一条记录
            if (count == 1) {
                mRoundTimelineView.setTimelineType(4);
                mRoundTimelineView.setIndicatorColor(mContext.getResources().getColor(R.color.text_color_red));
                mAuctionPriceRecordView.setTextColor(mContext.getResources().getColor(R.color.text_color_red));
            } else {
                // 第一条
                if (i == 0) {
                    mRoundTimelineView.setTimelineType(0);
                    mRoundTimelineView.setIndicatorColor(mContext.getResources().getColor(R.color.text_color_red));
                    mAuctionPriceRecordView.setTextColor(mContext.getResources().getColor(R.color.text_color_red));
                } else {
                    // 最后一条
                    if (i == count - 1) {
                        // 还有更多记录时是中间点，否则是终点
                        if (priceList.size() > 2) {
                            mRoundTimelineView.setTimelineType(1);
                        } else {
                            mRoundTimelineView.setTimelineType(3);
                        }
                    } else {
                        mRoundTimelineView.setTimelineType(1);
                    }
                }
            }
        }
    }

    /**
     * 请求拍卖详情
     */
    private void requestAuctionDetail() {

        // The request tag comes from the base activity, and the user id travels with the auction
        // id.
        AuctionDetailParams params = new AuctionDetailParams(getRequestTag());
        params.userId = App.getInstance().getUserManager().getUserId();
        params.auctionId = auctionId;

        new CommonRequest<AuctionDetailResult>(mContext).requestWithCache(
                params,
                AuctionDetailResult.class,
                new ResponseListener<AuctionDetailResult>() {
                    @Override
                    public void onSuccess(AuctionDetailResult result) {

                        // A null result is reported with the fixed code 997, and the page switches
                        // to the error view.
                        if (result == null) {
                            showErrorView();
                            ErrorMessages.showError(AuctionDetailActivity.this, 997);
                            return;
                        }
                        if (result.status == 1) {
                            hideLoadingPager();
                            auctionInfo = result.auctionDetail;
                            // The id is overwritten with the one this page was opened with; the
                            // report option reads it later.
                            auctionInfo.id = auctionId;
                            // 以服务器时间计算剩余时间
                            updateLeftTime(result.serverTime);
                            populateAuction();
                        } else {
                            showErrorView();
                            ErrorMessages.showError(AuctionDetailActivity.this, result.errorCode);
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        showErrorView();
                        ErrorMessages.showError(AuctionDetailActivity.this, errorCode);
                    }
                });
    }

    /**
     * The argument is in whole units as typed in the dialog. It is multiplied by 100 before
     * sending, so an entry of 510 goes out as 51000.
     */
    private void submitOffer(long offerPrice) {

        showProgressDialog(getString(R.string.progress_dialog_handing));

        OfferParams params = new OfferParams(getRequestTag());
        params.auctionId = auctionId;
        params.userId = App.getInstance().getUserManager().getUserId();
        params.price = offerPrice * 100;

        new CommonRequest<CommonResult>(mContext).requestWithCache(
                params,
                CommonResult.class,
                new ResponseListener<CommonResult>() {
                    @Override
                    public void onSuccess(CommonResult result) {

                        // The progress dialog is closed on every path, both success and error.
                        hideProgressDialog();

                        if (result == null) {
                            ErrorMessages.showError(AuctionDetailActivity.this, 997);
                            return;
                        }
                        if (result.status == 1) {
                            ToastUtils.show(AuctionDetailActivity.this, getString(R.string.auction_detail_offer_price_success));
                            // A successful bid refetches the detail, which redraws the prices, the
                            // history and the timer.
                            requestAuctionDetail();
                        } else {
                            // 请求最新的拍卖详情
                            if (result.errorCode == 20701) {
                                requestAuctionDetail();
                            } else if (result.errorCode == 20704) {
                                // nothing
                            } else if (result.errorCode == 20705) {
                                requestAuctionDetail();
                            } else if (result.errorCode == 20706) {
                                requestAuctionDetail();
                            }
                            ErrorMessages.showError(AuctionDetailActivity.this, result.errorCode);
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        hideProgressDialog();
                        ErrorMessages.showError(AuctionDetailActivity.this, errorCode);
                    }
                });
    }

    /**
     * 更新剩余时间
     *
     * @param serverTime 最新的服务器时间，由服务器传回
     */
    private void updateLeftTime(long serverTime) {

        // 先把之前的Timer停止
        cancelCountdown();

        if (auctionInfo == null) {
            return;
        }

        // 此处使用服务器当前的时间计算
        long second = auctionInfo.endTime - serverTime;
        auctionInfo.leftTime = second;

        if (auctionInfo.auctionState == 1) {
            startCountdown();
        }
    }

    private void initCountdownTimer() {
        if (countdownTimer == null) {
            // A duration of Integer.MAX_VALUE milliseconds, about 24.8 days, makes the timer act
            // as an open-ended one-second ticker. onFinish is left empty, and the real end is
            // handled in onCountdownTick.
            countdownTimer = new CountDownTimer(Integer.MAX_VALUE, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    // Ticks that arrive while the activity is finishing skip all view updates.
                    if (isFinishing()) {
                        return;
                    }

                    onCountdownTick();
                }

                @Override
                public void onFinish() {
                    // Do nothing
                }
            };
        }
    }

    private void onCountdownTick() {

        if(auctionInfo == null) {
            return;
        }

        boolean isFinish = false;
        // 自动刷新时间
        if (auctionInfo.leftTime >= 1) {
            auctionInfo.leftTime = --auctionInfo.leftTime;
        } else {
            // 如果等于0的时候，结束Timer
            auctionInfo.leftTime = 0;
            isFinish = true;
        }
        mAuctionLeftTime.setVisibility(View.VISIBLE);
        String leftTimeText = getString(R.string.auction_detail_left_time, AppUtils.formatCountdown(auctionInfo.leftTime));
        mAuctionLeftTime.setText(leftTimeText);
        // 如果等于0，更新拍卖状态
        if (isFinish) {
            mAuctionLeftTime.setVisibility(View.INVISIBLE);
            // On reaching zero the local state is set to 2 and the button restyled, without asking
            // the server again.
            auctionInfo.auctionState = 2;
            PriceFormatter.updateOfferButton(mOfferPriceBtn, auctionInfo.auctionState);
            cancelCountdown();
        }
    }

    private void startCountdown() {
        // These helpers check for null, so calling them before initialization does nothing.
        if (countdownTimer != null) {
            countdownTimer.start();
        }
    }

    private void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    @OnClick({R.id.back_btn, R.id.more_btn, R.id.offer_price_btn, R.id.auction_flow, R.id.more_price_records_btn,
            R.id.auction_detail_portrait, R.id.author_description_tv, R.id.see_auth, R.id.pay_notice})
    void onCLick(View view) {

        switch (view.getId()) {
            case R.id.auction_detail_portrait:

                // The seller's home page opens only when an author id is known.
                if(auctionInfo == null || TextUtils.isEmpty(auctionInfo.authorId)) {
                    return;
                }

                PageNavigator.getInstance().openHomePageByUserId(mContext, auctionInfo.authorId);
                break;
            case R.id.see_auth:
                if (auctionInfo != null && !TextUtils.isEmpty(auctionInfo.authPicUrl)){
                    PageNavigator.getInstance().viewImage(mContext, auctionInfo.authPicUrl, auctionInfo.authorName, false);
                }
                break;
            case R.id.auction_flow:
                PageNavigator.getInstance().openAuctionFlow(mContext);
                break;
            case R.id.author_description_tv:
                // Expanding is one-way: maxLines is raised to the current line count and the fade
                // is hidden, and nothing here collapses the text again.
                if (mAuthorDescription.getLineCount() > mAuthorDescription.getMaxLines()) {
                    mAuthorDescriptionShadeView.setVisibility(View.GONE);
                    mAuthorDescription.setMaxLines(mAuthorDescription.getLineCount());
                    mAuthorDescription.postInvalidate();
                }
                break;
            case R.id.offer_price_btn:

                // When no user is signed in, requireLogin returns false and the tap stops here.
                if (!PageNavigator.getInstance().requireLogin(this)) {
                    return;
                }

                // 先判断是否绑定手机，再判断是否为会员
                if (App.getInstance().getUserManager().isPhoneBound()) {

                    if (PageNavigator.getInstance().isPaidUser()) {
                        if (auctionInfo != null) {
                            showOfferDialog();
                        }
                    } else {
                        DialogParams.Builder builder = new DialogParams.Builder(getString(R.string.auction_detail_auction_offer_hint));
                        builder.setButtonText(getString(R.string.pay_membership));
                        builder.setButtonListener(new DialogButtonListener() {
                            @Override
                            public boolean onClick() {
                                PageNavigator.getInstance().openMemberPrice(mContext);
                                return true;
                            }
                        });
                        showInfoDialog(builder.build());
                    }
                } else {
                    new BindPhoneDialogFragment().show(getSupportFragmentManager(), BindPhoneDialogFragment.TAG);
                }
                break;
            case R.id.pay_notice:
                PageNavigator.getInstance().openAuctionNotice(mContext);
                break;
            case R.id.more_price_records_btn:
                if(auctionInfo == null) {
                    return;
                }
                // 历史出价记录
                PageNavigator.getInstance().openOfferHistory(this, auctionInfo.priceHistory);
                break;
            case R.id.back_btn:
                finish();
                break;
            case R.id.more_btn:
                shareMenu.show();
                break;
            default:
                break;
        }
    }

    /**
     * 获取最小出价
     *
     * @return 若无人出价，则起拍价（至少为1）；若有人出过价，则当前价加最低加价，单位：（元）
     */
    private long getMinOfferPrice() {
        // Results are in whole units, using integer division by 100. With no bids, a start price
        // of 12345 gives 123 and a start price of 50 gives 0, which is raised to 1. With bids,
        // 50000 plus a step of 1000 gives 510.
        if (auctionInfo.priceCount == 0) {
            long startPrice = auctionInfo.startPrice / 100;
            return 0L == startPrice ? 1L : startPrice;
        }
        return (auctionInfo.currentPrice + auctionInfo.minAddPrice) / 100;
    }

    private void showOfferDialog() {
        View view = LayoutInflater.from(AuctionDetailActivity.this).inflate(R.layout.dialog_offer_price, null);
        final ImageButton button1 = (ImageButton) view.findViewById(R.id.offer_price_dialog_add_btn);
        final ImageButton button2 = (ImageButton) view.findViewById(R.id.offer_price_dialog_reduce_btn);
        final EditText priceEt = (EditText) view.findViewById(R.id.offer_price_dialog_et);
        // 加价的步进值
        final long minAddPrice = Math.max(1L, auctionInfo.minAddPrice / 100);
        // This minimum is computed once when the dialog opens and is then used by all three
        // controls.
        final long offerPrice = getMinOfferPrice();
        final AlertDialog dialog = new AlertDialog.Builder(AuctionDetailActivity.this)
                .setTitle(R.string.auction_detail_offer_price_dialog_title)
                .setMessage(getString(R.string.auction_detail_min_add_price, minAddPrice + ""))
                .setView(view)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        AppUtils.hideKeyboard(mContext, priceEt);

                        long offerPrice1 = parsePrice(priceEt);
                        submitOffer(offerPrice1);

                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppUtils.hideKeyboard(mContext, priceEt);
                    }
                })
                .create();
        // The dialog is shown before its buttons are read, because AlertDialog creates its buttons
        // only when it is shown.
        dialog.show();
        // The starting text is set before the watcher is attached, so this first value is not
        // checked; since it equals the minimum, OK starts enabled.
        priceEt.setText(offerPrice + "");
        priceEt.setSelection(priceEt.getText().length());
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Raises by one step, caps at 10,000,000, then never drops below the minimum. For
                // example, at a minimum of 510 with a step of 10, an entry of 505 becomes 515.
                long price = parsePrice(priceEt) + minAddPrice;
                // 最大限度，一千万
                price = price > 10000000 ? 10000000 : price;
                price = Math.max(offerPrice, price);
                priceEt.setText(price + "");
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lowers by one step but never below the minimum, so at the minimum the value
                // stays the same.
                long price = parsePrice(priceEt) - minAddPrice;
                price = Math.max(offerPrice, price);
                priceEt.setText(price + "");
            }
        });
        priceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Disables OK whenever the typed value is below the minimum; an empty field counts
                // as 0.
                if (parsePrice(priceEt) < offerPrice) {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                } else {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                }
            }
        });
    }

    private long parsePrice(EditText textView) {
        String text = textView.getText().toString();
        // Empty text returns 0, and otherwise the text is parsed as a long.
        return TextUtils.isEmpty(text) ? 0 : Long.valueOf(text);
    }

    @Override
    protected void onDestroy() {
        // Stops the ticker so it stops updating the views once the activity is destroyed.
        cancelCountdown();
        super.onDestroy();
    }

    private final SharedElementCallback sharedElementCallback = new SharedElementCallback() {
        @Override
        public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {

            // 还原时的情况
            if (reenterBundle != null) {
                // "start_position" and "selection" are the page the viewer opened on and the page
                // it closed on; both default to 0.
                int startPosition = reenterBundle.getInt("start_position", 0);
                int imagePosition = reenterBundle.getInt("selection", 0);
                AppLog.info(TAG, "----->startPosition: " + startPosition + ", imagePosition: " + imagePosition);

                // 返回的时候切换图片不同，则以返回的图片为准
                if (startPosition != imagePosition) {

                    if (mAuctionDetailVp != null && imageAdapter != null) {

                        if (imagePosition >= 0 && imagePosition < imageAdapter.getCount()) {
                            mAuctionDetailVp.setCurrentItem(imagePosition, false);
                        }

                    }

                    View view = getCurrentBannerView();
                    if (view != null) {
                        names.clear();
                        names.add(ViewCompat.getTransitionName(view));
                        sharedElements.clear();
                        sharedElements.put(ViewCompat.getTransitionName(view), view);
                    }

                }
                // Cleared after use so a later transition does not replay this remapping.
                reenterBundle = null;

            }
        }

        @Override
        public void onSharedElementEnd(List<String> sharedElementNames, List<View> sharedElements, List<View> sharedElementSnapshots) {
            super.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots);
            // 共享元素转换结束后恢复可见
            for (View v : sharedElements) {
                // Makes each shared view visible again once the transition ends.
                v.setVisibility(View.VISIBLE);
            }
        }
    };

    private View getCurrentBannerView() {
        if (imageAdapter != null) {
            // Returns the page view the adapter currently marks as primary, or null when no
            // adapter has been created yet.
            return imageAdapter.getPrimaryView();
        }
        return null;
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // Only a RESULT_OK return with data is kept, and its extras are copied into a new
            // Bundle for the transition callback.
            reenterBundle = new Bundle(data.getExtras());
        }
    }

}
