/*
 * RecyclerView that gives a long-pressed child's adapter position and item id to context menus.
 * showContextMenuForChild records the pressed item, and getContextMenuInfo hands that record to
 * the menu being built.
 */
package com.quarovo.student.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ContextMenuRecyclerView extends RecyclerView {
	private RecyclerViewContextMenuInfo mContextMenuInfo;

	public ContextMenuRecyclerView(Context context) {
		super(context);
	}

	public ContextMenuRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ContextMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected ContextMenu.ContextMenuInfo getContextMenuInfo() {
		return mContextMenuInfo;
	}

	@Override
	public boolean showContextMenuForChild(final View originalView) {
		try {
			// Returns -1 for a view that is not a laid-out child, so no menu is shown.
			final int longPressPosition = getChildLayoutPosition(originalView);

			if (longPressPosition >= 0) {
				final long longPressId = getAdapter().getItemId(longPressPosition);
				mContextMenuInfo = new RecyclerViewContextMenuInfo(longPressPosition, longPressId);
				// The info must be stored before calling super, because building the menu asks
				// getContextMenuInfo for it.
				return super.showContextMenuForChild(originalView);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Immutable pair of the pressed item's adapter position and its stable id.
	 */
	public static class RecyclerViewContextMenuInfo implements ContextMenu.ContextMenuInfo {
		public final int position;
		public final long id;

		public RecyclerViewContextMenuInfo(int position, long id) {
			this.position = position;
			this.id = id;
		}
	}
}
