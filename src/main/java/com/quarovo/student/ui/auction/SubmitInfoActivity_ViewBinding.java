/*
 * Binds SubmitInfoActivity's title, hint and done button by id. Clicks on the done button reach
 * the activity's onClick through butterknife's debouncing listener, which ignores clicks that
 * follow each other too closely.
 */
package com.quarovo.student.ui.auction;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovo.student.R;

public class SubmitInfoActivity_ViewBinding implements Unbinder {
  private SubmitInfoActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View doneView;

  public SubmitInfoActivity_ViewBinding(SubmitInfoActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitle'", TextView.class);
    target.mHintView = Utils.findRequiredViewAsType(source, R.id.hint_view, "field 'mHintView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.action_done, "field 'mDoneBtn' and method 'onClick'");
    target.mDoneBtn = Utils.castView(view, R.id.action_done, "field 'mDoneBtn'", Button.class);
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SubmitInfoActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mHintView = null;
    target.mDoneBtn = null;

    // Removing the listener stops later clicks from calling onClick on an activity whose bound
    // fields are now null.
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
