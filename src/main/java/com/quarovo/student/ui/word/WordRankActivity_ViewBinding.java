/*
 * Binds five view fields of the rank activity from the given root view. Four are looked up with a
 * type check and mRedContainer as a plain View, and each lookup fails if its id is absent. unbind
 * drops the target and nulls all five fields. It may run only once, since a second call finds
 * target null and throws IllegalStateException.
 */
package com.quarovo.student.ui.word;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;

public class WordRankActivity_ViewBinding implements Unbinder {
  private WordRankActivity target;

  public WordRankActivity_ViewBinding(WordRankActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.word_rank_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.word_rank_vp, "field 'mViewPager'", ViewPager.class);
    target.mTopContainer = Utils.findRequiredViewAsType(source, R.id.word_rank_top_container, "field 'mTopContainer'", LinearLayout.class);
    // No type check is made here, because the field is declared as View.
    target.mRedContainer = Utils.findRequiredView(source, R.id.word_rank_red_container, "field 'mRedContainer'");
  }

  @Override
  public void unbind() {
    WordRankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mRecyclerView = null;
    target.mViewPager = null;
    target.mTopContainer = null;
    target.mRedContainer = null;
  }
}
