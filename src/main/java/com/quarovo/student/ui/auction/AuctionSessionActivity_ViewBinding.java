package com.quarovo.student.ui.auction;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.quarovo.student.R;

/**
 * Binds the session header, the list and its refresh layout; the artist home button goes to
 * target.onClick.
 */
public class AuctionSessionActivity_ViewBinding implements Unbinder {
  private AuctionSessionActivity target;

  private View artistHomeView;

  public AuctionSessionActivity_ViewBinding(final AuctionSessionActivity target, View source) {
    this.target = target;

    View view;
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitle'", TextView.class);
    target.mTopIv = Utils.findRequiredViewAsType(source, R.id.auction_session_top_iv, "field 'mTopIv'", ImageView.class);
    target.mTopTitleTv = Utils.findRequiredViewAsType(source, R.id.auction_session_top_title_tv, "field 'mTopTitleTv'", TextView.class);
    target.mTopEndTimeTv = Utils.findRequiredViewAsType(source, R.id.auction_session_top_end_time_tv, "field 'mTopEndTimeTv'", TextView.class);
    target.mTopWatchNumTv = Utils.findRequiredViewAsType(source, R.id.auction_session_top_watch_num_tv, "field 'mTopWatchNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.auction_session_top_artist_home_btn, "field 'mTopArtistHomeBtn' and method 'onClick'");
    target.mTopArtistHomeBtn = Utils.castView(view, R.id.auction_session_top_artist_home_btn, "field 'mTopArtistHomeBtn'", Button.class);
    artistHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.auction_session_container, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mAuctionRecyclerView = Utils.findRequiredViewAsType(source, R.id.auction_list, "field 'mAuctionRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AuctionSessionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBarLayout = null;
    target.mToolbarTitle = null;
    target.mTopIv = null;
    target.mTopTitleTv = null;
    target.mTopEndTimeTv = null;
    target.mTopWatchNumTv = null;
    target.mTopArtistHomeBtn = null;
    target.mSwipeRefreshLayout = null;
    target.mAuctionRecyclerView = null;

    artistHomeView.setOnClickListener(null);
    artistHomeView = null;
  }
}
