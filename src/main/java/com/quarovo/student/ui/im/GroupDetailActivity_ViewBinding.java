/*
 * Connects GroupDetailActivity's annotated fields to views in the given root by id. It also routes
 * clicks on the portrait, the see-all container and the clear-history view to the activity's
 * onClick. Each lookup fails with an error naming the field or method when the layout lacks the
 * id. unbind reverses this work by clearing the view fields and click listeners, and it may be
 * called only once.
 */
package com.quarovo.student.ui.im;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovo.student.R;
import com.quarovo.student.custom.switchbutton.SwitchButton;

public class GroupDetailActivity_ViewBinding implements Unbinder {
  private GroupDetailActivity target;

  /**
   * These references are kept only so unbind can detach their click listeners.
   */
  private View clearHistoryView;

  private View portraitView;

  private View seeAllView;

  public GroupDetailActivity_ViewBinding(final GroupDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitle'", TextView.class);
    // The portrait is both a bound field and a click target, so it is fetched as a plain view
    // first and then cast to ImageView.
    view = Utils.findRequiredView(source, R.id.portrait, "field 'mPortraitView' and method 'onClick'");
    target.mPortraitView = Utils.castView(view, R.id.portrait, "field 'mPortraitView'", ImageView.class);
    portraitView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTypeIconView = Utils.findRequiredViewAsType(source, R.id.type_icon, "field 'mTypeIconView'", ImageView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameView'", TextView.class);
    target.mLabelContainer = Utils.findRequiredViewAsType(source, R.id.label_container, "field 'mLabelContainer'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mEmptyView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.see_all_container, "field 'mSeeAllView' and method 'onClick'");
    target.mSeeAllView = view;
    seeAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSwitchNotDisturb = Utils.findRequiredViewAsType(source, R.id.switch_not_disturb, "field 'mSwitchNotDisturb'", SwitchButton.class);
    // The clear-history view has no field, only a click listener.
    view = Utils.findRequiredView(source, R.id.clear_msg_history, "method 'onClick'");
    clearHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GroupDetailActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mPortraitView = null;
    target.mTypeIconView = null;
    target.mNameView = null;
    target.mLabelContainer = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mSeeAllView = null;
    target.mSwitchNotDisturb = null;

    portraitView.setOnClickListener(null);
    portraitView = null;
    seeAllView.setOnClickListener(null);
    seeAllView = null;
    clearHistoryView.setOnClickListener(null);
    clearHistoryView = null;
  }
}
