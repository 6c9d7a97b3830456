/*
 * Binds the views of a pre-order screen to fields of a WorksPreOrderActivity, and routes clicks
 * from three views to the activity's single onClick method. The constructor looks up each view by
 * id in source and fails if one is absent or of the wrong type. It keeps the three clickable views
 * so unbind can detach their listeners later. unbind must run at most once: it clears the
 * activity's fields and listeners, and a second call throws.
 */
package com.quarovo.student.ui.works;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovo.student.R;

public class WorksPreOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private WorksPreOrderActivity target;

  /**
   * Kept, like the next two fields, only so unbind can remove the click listener set in the
   * constructor.
   */
  private View contactContainerView;

  private View infoContainerView;

  private View buyButtonView;

  public WorksPreOrderActivity_ViewBinding(final WorksPreOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitle'", TextView.class);
    target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.works_pre_order_cover_iv, "field 'mCoverIv'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.works_pre_order_title_tv, "field 'mTitleTv'", TextView.class);
    target.mAuthorTv = Utils.findRequiredViewAsType(source, R.id.works_pre_order_author_tv, "field 'mAuthorTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.works_pre_order_price_tv, "field 'mPriceTv'", TextView.class);
    target.mFreightTv = Utils.findRequiredViewAsType(source, R.id.works_pre_order_freight_tv, "field 'mFreightTv'", TextView.class);
    target.mTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.works_pre_order_total_price_tv, "field 'mTotalPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.works_pre_order_contact_container, "method 'onClick'");
    contactContainerView = view;
    // The debouncing listener lets one click through and drops rapid repeats, so one tap cannot
    // run onClick twice; onClick tells the three sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.works_pre_order_info_container, "method 'onClick'");
    infoContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.works_pre_order_buy_btn, "method 'onClick'");
    buyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WorksPreOrderActivity target = this.target;
    // The field is read and nulled before anything else, so a second call fails at once instead of
    // touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mCoverIv = null;
    target.mTitleTv = null;
    target.mAuthorTv = null;
    target.mPriceTv = null;
    target.mFreightTv = null;
    target.mTotalPriceTv = null;

    // Removing each listener drops the anonymous listener's reference to the activity before the
    // view field is cleared.
    contactContainerView.setOnClickListener(null);
    contactContainerView = null;
    infoContainerView.setOnClickListener(null);
    infoContainerView = null;
    buyButtonView.setOnClickListener(null);
    buyButtonView = null;
  }
}
