/*
 * Binds ShoppingCartActivity's annotated view fields to views found by id under source. It also
 * routes clicks on the select-all container, the delete button and the settle button to the
 * activity's onClick. The three clickable views are kept here as well, so unbind can detach their
 * listeners after it nulls the activity's fields. Unbinding a second time throws.
 */
package com.quarovo.student.ui.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovo.student.R;
import com.quarovo.student.custom.MySwipeRefreshLayout;

public class ShoppingCartActivity_ViewBinding implements Unbinder {
  private ShoppingCartActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity's own field has already been
   * nulled by then.
   */
  private View deleteBtnView;

  private View selectAllContainerView;

  private View settleCartBtnView;

  public ShoppingCartActivity_ViewBinding(final ShoppingCartActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, naming the quoted field, when the id is missing from source or
    // the view has another type.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", MySwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.select_all_container, "field 'mSelectAllContainer' and method 'onClick'");
    target.mSelectAllContainer = view;
    selectAllContainerView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not send two
    // select-all requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSelectAllImageView = Utils.findRequiredViewAsType(source, R.id.select_all_btn, "field 'mSelectAllImageView'", ImageView.class);
    target.mDeleteContainer = Utils.findRequiredView(source, R.id.delete_container, "field 'mDeleteContainer'");
    target.mSelectedNumView = Utils.findRequiredViewAsType(source, R.id.select_already_number, "field 'mSelectedNumView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.delete_btn, "field 'mDeleteBtn' and method 'onClick'");
    // The view is found once and then cast, because it is used both for the typed field and for
    // the stored click view.
    target.mDeleteBtn = Utils.castView(view, R.id.delete_btn, "field 'mDeleteBtn'", TextView.class);
    deleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDealContainer = Utils.findRequiredView(source, R.id.deal_container, "field 'mDealContainer'");
    target.mTotalPriceView = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'mTotalPriceView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.settle_cart_btn, "field 'mSettleCartBtn' and method 'onClick'");
    target.mSettleCartBtn = Utils.castView(view, R.id.settle_cart_btn, "field 'mSettleCartBtn'", TextView.class);
    settleCartBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShoppingCartActivity target = this.target;
    // The null target marks a binding that has already been cleared, so a second unbind is
    // rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mSelectAllContainer = null;
    target.mSelectAllImageView = null;
    target.mDeleteContainer = null;
    target.mSelectedNumView = null;
    target.mDeleteBtn = null;
    target.mDealContainer = null;
    target.mTotalPriceView = null;
    target.mSettleCartBtn = null;

    // Listeners are removed so the views no longer call into the unbound activity.
    selectAllContainerView.setOnClickListener(null);
    selectAllContainerView = null;
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;
    settleCartBtnView.setOnClickListener(null);
    settleCartBtnView = null;
  }
}
