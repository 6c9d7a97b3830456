/*
 * Binds the activity's toolbar title and category list views. The constructor finds each required
 * view in source by id and assigns it to the matching field, failing if a view is missing or of
 * the wrong type. unbind clears both fields and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.quarovo.student.ui.settings.selectinterest;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;

public class SelectInterestActivity_ViewBinding implements Unbinder {
  private SelectInterestActivity target;

  @UiThread
  public SelectInterestActivity_ViewBinding(SelectInterestActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.category_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectInterestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mRecyclerView = null;
  }
}
