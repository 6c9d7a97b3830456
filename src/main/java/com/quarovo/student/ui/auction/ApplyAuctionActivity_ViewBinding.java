package com.quarovo.student.ui.auction;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovo.student.R;

/**
 * Binds the auction apply form; the category, supplement, authorization picture and next views go
 * to target.onClick.
 */
public class ApplyAuctionActivity_ViewBinding implements Unbinder {
  private ApplyAuctionActivity target;

  private View categoryTvView;

  private View supplementTvView;

  private View authIvView;

  private View nextBtnView;

  public ApplyAuctionActivity_ViewBinding(final ApplyAuctionActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitle'", TextView.class);
    target.mPicRecyclerView = Utils.findRequiredViewAsType(source, R.id.apply_auction_pic_rv, "field 'mPicRecyclerView'", RecyclerView.class);
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.apply_auction_name_et, "field 'mNameEt'", EditText.class);
    target.mSizeEt = Utils.findRequiredViewAsType(source, R.id.apply_auction_size_et, "field 'mSizeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.apply_auction_category_tv, "field 'mCategoryTv' and method 'onClick'");
    target.mCategoryTv = Utils.castView(view, R.id.apply_auction_category_tv, "field 'mCategoryTv'", TextView.class);
    categoryTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMountCb = Utils.findRequiredViewAsType(source, R.id.apply_auction_mount_cb, "field 'mMountCb'", CheckBox.class);
    target.mTimeEt = Utils.findRequiredViewAsType(source, R.id.apply_auction_time_et, "field 'mTimeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.apply_auction_supplement_tv, "field 'mSupplementTv' and method 'onClick'");
    target.mSupplementTv = Utils.castView(view, R.id.apply_auction_supplement_tv, "field 'mSupplementTv'", TextView.class);
    supplementTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_auction_auth_iv, "field 'mAuthIv' and method 'onClick'");
    target.mAuthIv = Utils.castView(view, R.id.apply_auction_auth_iv, "field 'mAuthIv'", ImageView.class);
    authIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_auction_next_btn, "field 'mNextBtn' and method 'onClick'");
    target.mNextBtn = Utils.castView(view, R.id.apply_auction_next_btn, "field 'mNextBtn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyAuctionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mPicRecyclerView = null;
    target.mNameEt = null;
    target.mSizeEt = null;
    target.mCategoryTv = null;
    target.mMountCb = null;
    target.mTimeEt = null;
    target.mSupplementTv = null;
    target.mAuthIv = null;
    target.mNextBtn = null;

    categoryTvView.setOnClickListener(null);
    categoryTvView = null;
    supplementTvView.setOnClickListener(null);
    supplementTvView = null;
    authIvView.setOnClickListener(null);
    authIvView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
