/*
 * Binds the fragment's two view fields. The constructor finds the recycler view and swipe-refresh
 * layout in the inflated root and assigns them, failing if either is missing or of the wrong type.
 * unbind nulls both fields.
 */
package com.quarovo.student.ui.word;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;
import com.quarovo.student.custom.MySwipeRefreshLayout;

public class WordIntroduceFragment_ViewBinding implements Unbinder {
  private WordIntroduceFragment target;

  public WordIntroduceFragment_ViewBinding(WordIntroduceFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", MySwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WordIntroduceFragment target = this.target;
    // A second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
