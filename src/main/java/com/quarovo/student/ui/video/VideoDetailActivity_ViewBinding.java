/*
 * Binds the detail screen's toolbar title, player, start overlay, tab layout and pager into the
 * activity's fields, and sends clicks on the overlay to the activity's onClick. The overlay is
 * also kept in a field here, so unbind can detach its listener after nulling the activity's
 * fields.
 */
package com.quarovo.student.ui.video;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.quarovo.student.R;
import com.quarovo.student.custom.VideoDetailPlayer;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  private VideoDetailActivity target;

  private View startPlayView;

  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitle'", TextView.class);
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_detail_video_player, "field 'mVideoPlayer'", VideoDetailPlayer.class);
    // The overlay is both an activity field and a click target, so it is looked up once and used
    // for both.
    view = Utils.findRequiredView(source, R.id.video_detail_start_play_v, "field 'mStartPlayV' and method 'onClick'");
    target.mStartPlayV = view;
    startPlayView = view;
    // The debouncing listener drops rapid repeat taps, so one press starts at most one URL
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    VideoDetailActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mVideoPlayer = null;
    target.mStartPlayV = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Removing the listener drops the overlay's reference to the activity, which the anonymous
    // listener captures.
    startPlayView.setOnClickListener(null);
    startPlayView = null;
  }
}
