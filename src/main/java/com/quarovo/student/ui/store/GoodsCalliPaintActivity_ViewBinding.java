/*
 * Connects the three @BindView fields of GoodsCalliPaintActivity to views found under the given
 * root, and clears them again on unbind. findRequiredViewAsType throws if an id is absent or has
 * another view type, naming the field in its message.
 */
package com.quarovo.student.ui.store;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;
import com.quarovo.student.custom.MySwipeRefreshLayout;

public class GoodsCalliPaintActivity_ViewBinding implements Unbinder {
	private GoodsCalliPaintActivity target;

	public GoodsCalliPaintActivity_ViewBinding(GoodsCalliPaintActivity target, View source) {
		this.target = target;

		target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitle'", TextView.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
		target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", MySwipeRefreshLayout.class);
	}

	@Override
	public void unbind() {
		GoodsCalliPaintActivity target = this.target;
		// A second call fails because the first one set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mToolbarTitle = null;
		target.mRecyclerView = null;
		target.mSwipeRefreshLayout = null;
	}
}
