/*
 * Binds the title field and a click listener on the done button that forwards to
 * ShareActivity.onClick. It keeps a reference to the done view so unbind can remove the listener;
 * unbind also throws if it is called twice.
 */
package com.quarovo.student.ui.mine.share;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovo.student.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  private View mDoneView;

  public ShareActivity_ViewBinding(ShareActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.action_done, "method 'onClick'");
    mDoneView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the earlier one
    // has been handled, so a double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;

    // Removing the listener stops the view from keeping the cleared activity reachable.
    mDoneView.setOnClickListener(null);
    mDoneView = null;
  }
}
