/*
 * Adapter for a dropdown list that shows each entry as one line of text and colors the selected
 * row red and every other row dark gray. The selection is a single index, starting at 0; changing
 * it redraws every row.
 */
package com.quarovo.student.ui.dropdownmenu;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseAdapter;

import java.util.List;

public class ListDropdownAdapter extends BaseAdapter {

    /**
     * Row index drawn in red; -1 selects no row.
     */
    private int selectedPosition;

    public ListDropdownAdapter(Context context, List list) {
        super(context, list);

        selectedPosition = 0;
    }

    @Override
    protected BaseViewHolder initViewHolder(View view, int i, boolean useHeaderFooter) {
        return createViewHolder(view, i, useHeaderFooter);
    }

    /**
     * Stores the index without range checks and redraws all rows, so only the old and new selected
     * rows change color.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    protected DropdownViewHolder createViewHolder(View view, int type, boolean useHeaderFooter) {
        return new DropdownViewHolder(view, useHeaderFooter);
    }

    @Override
    protected int getContentViewLayout(int i) {
        return R.layout.item_list_drop_down;
    }

    class DropdownViewHolder extends BaseViewHolder {

        TextView textView;

        public DropdownViewHolder(View view, boolean useHeaderFooter) {
            super(view, useHeaderFooter);
        }

        @Override
        public void initView(View view) {
            // The row layout's root view must itself be a TextView, or this cast fails.
            textView = (TextView) view;
        }

        @Override
        public void bindData(int position) {
            // Each list entry must be a CharSequence, or this cast throws.
            textView.setText((CharSequence) mDataList.get(position));
            // -1 means nothing is selected, and then every row shows the normal text color.
            if (selectedPosition != -1) {
                if(selectedPosition == position) {// 当前选中的Item改变颜色
                    textView.setTextColor(mContext.getResources().getColor(R.color.text_color_red));
                } else {
                    textView.setTextColor(mContext.getResources().getColor(R.color.text_color_gray_dark));
                }
            } else {
                textView.setTextColor(mContext.getResources().getColor(R.color.text_color_gray_dark));
            }
        }

    }
}
