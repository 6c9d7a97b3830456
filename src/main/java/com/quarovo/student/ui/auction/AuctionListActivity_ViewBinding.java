/*
 * Finds the toolbar title TextView by id and assigns it to the activity's field; unbind nulls it
 * and throws if called a second time.
 */
package com.quarovo.student.ui.auction;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;

public class AuctionListActivity_ViewBinding implements Unbinder {
	private AuctionListActivity target;

	public AuctionListActivity_ViewBinding(AuctionListActivity target, View source) {
		this.target = target;

		target.mToolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitleTv'", TextView.class);
	}

	@Override
	public void unbind() {
		AuctionListActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		this.target = null;

		target.mToolbarTitleTv = null;
	}
}
