/*
 * Finds the two views by id when the fragment binds its layout and stores them in its fields,
 * failing if either id is missing or has the wrong type; unbind clears them again.
 */
package com.quarovo.student.ui.word;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;
import com.quarovo.student.custom.MySwipeRefreshLayout;

public class WordClassifyFragment_ViewBinding implements Unbinder {
  private WordClassifyFragment target;

  public WordClassifyFragment_ViewBinding(WordClassifyFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", MySwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WordClassifyFragment target = this.target;
    // Because target is set to null on the first call, a second unbind throws instead of clearing
    // fields silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
