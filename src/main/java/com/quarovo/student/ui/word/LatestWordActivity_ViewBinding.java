/*
 * Binds LatestWordActivity's title, list, top and bottom containers and empty-card view, and hooks
 * four containers (good, soso, search, invite) to target.onClick through debouncing listeners. The
 * view* fields keep those four containers so unbind can detach their listeners after nulling the
 * seven target fields. unbind may run once; a repeat throws IllegalStateException.
 */
package com.quarovo.student.ui.word;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovo.student.R;

public class LatestWordActivity_ViewBinding implements Unbinder {
  private LatestWordActivity target;

  /**
   * Kept only to remove the listener in unbind; mGoodV on target points to the same view.
   */
  private View viewGoodContainer;

  private View viewSosoContainer;

  private View viewSearchContainer;

  private View viewInviteContainer;

  public LatestWordActivity_ViewBinding(final LatestWordActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mTitleTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.latest_word_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mTopContainer = Utils.findRequiredViewAsType(source, R.id.latest_word_top_container, "field 'mTopContainer'", FrameLayout.class);
    target.mBottomContainer = Utils.findRequiredViewAsType(source, R.id.latest_word_bottom_container, "field 'mBottomContainer'", LinearLayout.class);
    // No type cast is used because mGoodV is a plain View, so the container may be any View
    // subclass.
    view = Utils.findRequiredView(source, R.id.latest_word_good_container, "field 'mGoodV' and method 'onClick'");
    target.mGoodV = view;
    viewGoodContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.latest_word_soso_container, "field 'mSosoV' and method 'onClick'");
    target.mSosoV = view;
    viewSosoContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // mEmptyCardV is looked up but gets no listener, so unbind only nulls it.
    target.mEmptyCardV = Utils.findRequiredView(source, R.id.latest_word_empty_card_container, "field 'mEmptyCardV'");
    // The search and invite containers are needed only for clicks, so no target field holds them.
    view = Utils.findRequiredView(source, R.id.latest_word_search_container, "method 'onClick'");
    viewSearchContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.latest_word_invite_container, "method 'onClick'");
    viewInviteContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LatestWordActivity target = this.target;
    // Throws on a second unbind before touching the view fields, which would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mRecyclerView = null;
    target.mTopContainer = null;
    target.mBottomContainer = null;
    target.mGoodV = null;
    target.mSosoV = null;
    target.mEmptyCardV = null;

    // Each clicked container drops its listener, which captured target, so the view no longer
    // routes clicks into the activity.
    viewGoodContainer.setOnClickListener(null);
    viewGoodContainer = null;
    viewSosoContainer.setOnClickListener(null);
    viewSosoContainer = null;
    viewSearchContainer.setOnClickListener(null);
    viewSearchContainer = null;
    viewInviteContainer.setOnClickListener(null);
    viewInviteContainer = null;
  }
}
