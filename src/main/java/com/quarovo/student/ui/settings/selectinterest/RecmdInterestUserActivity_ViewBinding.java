/*
 * Finds the toolbar title and the recycler view in the given root, stores them in the activity's
 * fields and throws if either is missing or has the wrong type; unbind nulls them.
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

public class RecmdInterestUserActivity_ViewBinding implements Unbinder {
  private RecmdInterestUserActivity target;

  @UiThread
  public RecmdInterestUserActivity_ViewBinding(RecmdInterestUserActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.category_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecmdInterestUserActivity target = this.target;
    // Only one unbind is allowed; the cleared target makes a repeated call throw instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mRecyclerView = null;
  }
}
