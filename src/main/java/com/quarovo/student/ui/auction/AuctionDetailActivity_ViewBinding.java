package com.quarovo.student.ui.auction;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovo.student.R;
import com.quarovo.student.custom.ViewPagerStateView;

/**
 * Binds the auction detail views; the buttons, portrait, description and the flow and pay notice
 * links go to target.onCLick.
 */
public class AuctionDetailActivity_ViewBinding implements Unbinder {
  private AuctionDetailActivity target;

  private View portraitView;

  private View seeAuthBtnView;

  private View authorDescriptionView;

  private View offerPriceBtnView;

  private View checkoutMorePriceRecordsBtnView;

  private View backBtnView;

  private View moreBtnView;

  private View auctionFlowView;

  private View payNoticeView;

  public AuctionDetailActivity_ViewBinding(final AuctionDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mAuctionNo = Utils.findRequiredViewAsType(source, R.id.auction_detail_no, "field 'mAuctionNo'", TextView.class);
    target.mAuctionDetailVp = Utils.findRequiredViewAsType(source, R.id.auction_detail_banner_vp, "field 'mAuctionDetailVp'", ViewPager.class);
    target.mBannerIndicate = Utils.findRequiredViewAsType(source, R.id.auction_detail_banner_indicate, "field 'mBannerIndicate'", ViewPagerStateView.class);
    view = Utils.findRequiredView(source, R.id.auction_detail_portrait, "field 'mPortrait' and method 'onCLick'");
    target.mPortrait = Utils.castView(view, R.id.auction_detail_portrait, "field 'mPortrait'", ImageView.class);
    portraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_auth, "field 'mSeeAuthBtn' and method 'onCLick'");
    target.mSeeAuthBtn = Utils.castView(view, R.id.see_auth, "field 'mSeeAuthBtn'", Button.class);
    seeAuthBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    target.mAuctionTitle = Utils.findRequiredViewAsType(source, R.id.auction_detail_title, "field 'mAuctionTitle'", TextView.class);
    target.mAuctionCurrentPrice = Utils.findRequiredViewAsType(source, R.id.current_price_tv, "field 'mAuctionCurrentPrice'", TextView.class);
    target.mAuctionTopStartPrice = Utils.findRequiredViewAsType(source, R.id.top_start_price_tv, "field 'mAuctionTopStartPrice'", TextView.class);
    target.mAuctionViewCount = Utils.findRequiredViewAsType(source, R.id.view_count_tv, "field 'mAuctionViewCount'", TextView.class);
    target.mAuctionPriceCount = Utils.findRequiredViewAsType(source, R.id.price_count_tv, "field 'mAuctionPriceCount'", TextView.class);
    target.mAuthorName = Utils.findRequiredViewAsType(source, R.id.author_name_tv, "field 'mAuthorName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.author_description_tv, "field 'mAuthorDescription' and method 'onCLick'");
    target.mAuthorDescription = Utils.castView(view, R.id.author_description_tv, "field 'mAuthorDescription'", TextView.class);
    authorDescriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    target.mAuthorDescriptionShadeView = Utils.findRequiredView(source, R.id.author_description_shade_v, "field 'mAuthorDescriptionShadeView'");
    target.mAuctionMarketPrice = Utils.findRequiredViewAsType(source, R.id.market_price_tv, "field 'mAuctionMarketPrice'", TextView.class);
    target.mIntroduceTextView = Utils.findRequiredViewAsType(source, R.id.auction_introduce_tv, "field 'mIntroduceTextView'", TextView.class);
    target.mIntroduceContainer = Utils.findRequiredView(source, R.id.auction_introduce_container, "field 'mIntroduceContainer'");
    target.mSizeView = Utils.findRequiredViewAsType(source, R.id.size_tv, "field 'mSizeView'", TextView.class);
    target.mCategoryView = Utils.findRequiredViewAsType(source, R.id.category_tv, "field 'mCategoryView'", TextView.class);
    target.mMountView = Utils.findRequiredViewAsType(source, R.id.mount_tv, "field 'mMountView'", TextView.class);
    target.mTimeContainer = Utils.findRequiredView(source, R.id.creation_time_container, "field 'mTimeContainer'");
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.creation_time_tv, "field 'mTimeView'", TextView.class);
    target.mSupplementContainer = Utils.findRequiredView(source, R.id.creation_supplement_container, "field 'mSupplementContainer'");
    target.mSupplementView = Utils.findRequiredViewAsType(source, R.id.creation_supplement_tv, "field 'mSupplementView'", TextView.class);
    target.mAuctionMinAddPrice = Utils.findRequiredViewAsType(source, R.id.min_add_price_tv, "field 'mAuctionMinAddPrice'", TextView.class);
    target.mAuctionLeftTime = Utils.findRequiredViewAsType(source, R.id.left_time_tv, "field 'mAuctionLeftTime'", TextView.class);
    target.mAuctionStartTime = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'mAuctionStartTime'", TextView.class);
    target.mAuctionEndTime = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'mAuctionEndTime'", TextView.class);
    target.mPostageView = Utils.findRequiredViewAsType(source, R.id.postage_tv, "field 'mPostageView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.offer_price_btn, "field 'mOfferPriceBtn' and method 'onCLick'");
    target.mOfferPriceBtn = Utils.castView(view, R.id.offer_price_btn, "field 'mOfferPriceBtn'", TextView.class);
    offerPriceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    target.mOfferPriceContainer = Utils.findRequiredViewAsType(source, R.id.offer_price_container, "field 'mOfferPriceContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.more_price_records_btn, "field 'mCheckoutMorePriceRecordsBtn' and method 'onCLick'");
    target.mCheckoutMorePriceRecordsBtn = Utils.castView(view, R.id.more_price_records_btn, "field 'mCheckoutMorePriceRecordsBtn'", Button.class);
    checkoutMorePriceRecordsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onCLick'");
    target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_btn, "field 'mMoreBtn' and method 'onCLick'");
    target.mMoreBtn = Utils.castView(view, R.id.more_btn, "field 'mMoreBtn'", ImageView.class);
    moreBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    target.mTopButtonContainer = Utils.findRequiredView(source, R.id.top_button_container, "field 'mTopButtonContainer'");
    view = Utils.findRequiredView(source, R.id.auction_flow, "method 'onCLick'");
    auctionFlowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_notice, "method 'onCLick'");
    payNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuctionDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAuctionNo = null;
    target.mAuctionDetailVp = null;
    target.mBannerIndicate = null;
    target.mPortrait = null;
    target.mSeeAuthBtn = null;
    target.mAuctionTitle = null;
    target.mAuctionCurrentPrice = null;
    target.mAuctionTopStartPrice = null;
    target.mAuctionViewCount = null;
    target.mAuctionPriceCount = null;
    target.mAuthorName = null;
    target.mAuthorDescription = null;
    target.mAuthorDescriptionShadeView = null;
    target.mAuctionMarketPrice = null;
    target.mIntroduceTextView = null;
    target.mIntroduceContainer = null;
    target.mSizeView = null;
    target.mCategoryView = null;
    target.mMountView = null;
    target.mTimeContainer = null;
    target.mTimeView = null;
    target.mSupplementContainer = null;
    target.mSupplementView = null;
    target.mAuctionMinAddPrice = null;
    target.mAuctionLeftTime = null;
    target.mAuctionStartTime = null;
    target.mAuctionEndTime = null;
    target.mPostageView = null;
    target.mOfferPriceBtn = null;
    target.mOfferPriceContainer = null;
    target.mCheckoutMorePriceRecordsBtn = null;
    target.mBackBtn = null;
    target.mMoreBtn = null;
    target.mTopButtonContainer = null;

    portraitView.setOnClickListener(null);
    portraitView = null;
    seeAuthBtnView.setOnClickListener(null);
    seeAuthBtnView = null;
    authorDescriptionView.setOnClickListener(null);
    authorDescriptionView = null;
    offerPriceBtnView.setOnClickListener(null);
    offerPriceBtnView = null;
    checkoutMorePriceRecordsBtnView.setOnClickListener(null);
    checkoutMorePriceRecordsBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    moreBtnView.setOnClickListener(null);
    moreBtnView = null;
    auctionFlowView.setOnClickListener(null);
    auctionFlowView = null;
    payNoticeView.setOnClickListener(null);
    payNoticeView = null;
  }
}
