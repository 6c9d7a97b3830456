/*
 * A RecyclerView that gives context menus the layout position and adapter item id of the child
 * that opened them. showContextMenuForChild records both in a RecyclerViewContextMenuInfo before
 * asking the superclass to show the menu, and getContextMenuInfo returns that record, so menu
 * handlers can cast the menu info to read it.
 */
package com.quarovo.common.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;

/**
 * RecyclerView点击ContextMenu.
 */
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
    public boolean showContextMenuForChild(View originalView) {
        boolean isShow = false;
        // This is NO_POSITION (-1) when the view has no current layout position, so no menu is
        // shown and false is returned.
        int longPressPosition = getChildLayoutPosition(originalView);
        if (longPressPosition >= 0) {
            // Unless the adapter supplies stable ids, getItemId returns NO_ID (-1).
            long longPressId = getAdapter().getItemId(longPressPosition);
            // Set before calling super, because super builds the menu, which reads this field
            // through getContextMenuInfo.
            mContextMenuInfo = new RecyclerViewContextMenuInfo(longPressPosition, longPressId);
            isShow = super.showContextMenuForChild(originalView);
        }
        return isShow;
    }

    public static class RecyclerViewContextMenuInfo implements ContextMenu.ContextMenuInfo {
        public RecyclerViewContextMenuInfo(int position, long id) {
            this.position = position;
            this.id = id;
        }
        public final int position;
        public final long id;
    }

}
