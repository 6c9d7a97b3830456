/*
 * Fills NeedUpdateActivity's title field from its layout and routes taps on the download button to
 * the activity's onClick. unbind clears the field and the listener.
 */
package com.quarovo.student.ui.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovo.student.R;

public class NeedUpdateActivity_ViewBinding implements Unbinder {
  private NeedUpdateActivity target;

  private View actionDownloadView;

  public NeedUpdateActivity_ViewBinding(final NeedUpdateActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_download, "method 'onClick'");
    // Kept only so unbind can remove the click listener; the download button has no field of its
    // own.
    actionDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NeedUpdateActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;

    actionDownloadView.setOnClickListener(null);
    actionDownloadView = null;
  }
}
