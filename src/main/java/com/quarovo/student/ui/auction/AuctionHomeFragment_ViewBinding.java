/*
 * Finds the fragment's five views by id under the given root and assigns them to its fields.
 * unbind nulls those fields again and may be called only once.
 */
package com.quarovo.student.ui.auction;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.quarovo.student.R;
import com.quarovo.student.custom.ViewPagerStateView;

public class AuctionHomeFragment_ViewBinding implements Unbinder {
	private AuctionHomeFragment target;

	public AuctionHomeFragment_ViewBinding(AuctionHomeFragment target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is missing or the view has another type; the
		// quoted field name appears in that error.
		target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.auction_container, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
		target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
		target.mBannerViewPager = Utils.findRequiredViewAsType(source, R.id.auction_banner_vp, "field 'mBannerViewPager'", ViewPager.class);
		target.mBannerIndicate = Utils.findRequiredViewAsType(source, R.id.auction_banner_indicate, "field 'mBannerIndicate'", ViewPagerStateView.class);
		target.mAuctionRecyclerView = Utils.findRequiredViewAsType(source, R.id.auction_list, "field 'mAuctionRecyclerView'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		AuctionHomeFragment target = this.target;
		// A second unbind call fails here, because the first call cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		this.target = null;

		target.mSwipeRefreshLayout = null;
		target.mAppBarLayout = null;
		target.mBannerViewPager = null;
		target.mBannerIndicate = null;
		target.mAuctionRecyclerView = null;
	}
}
