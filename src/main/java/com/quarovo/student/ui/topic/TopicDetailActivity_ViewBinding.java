package com.quarovo.student.ui.topic;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.quarovo.student.R;

public class TopicDetailActivity_ViewBinding implements Unbinder {
  private TopicDetailActivity target;

  private View joinView;

  public TopicDetailActivity_ViewBinding(TopicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TopicDetailActivity_ViewBinding(final TopicDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitleTv'", TextView.class);
    target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.topic_detail_cover_iv, "field 'mCoverIv'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.topic_detail_title_tv, "field 'mTitleTv'", TextView.class);
    target.mCountTv = Utils.findRequiredViewAsType(source, R.id.topic_detail_count_tv, "field 'mCountTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.topic_detail_content_tv, "field 'mContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.topic_detail_join_btn, "field 'mJoinBtn' and method 'onJoinClick'");
    target.mJoinBtn = Utils.castView(view, R.id.topic_detail_join_btn, "field 'mJoinBtn'", Button.class);
    joinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJoinClick();
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TopicDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitleTv = null;
    target.mCoverIv = null;
    target.mTitleTv = null;
    target.mCountTv = null;
    target.mContentTv = null;
    target.mJoinBtn = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    joinView.setOnClickListener(null);
    joinView = null;
  }
}
