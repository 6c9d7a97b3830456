/*
 * Lists font types as text rows: each data item is an int type code that WordTypeFormatter turns
 * into a display name.
 */
package com.quarovo.student.ui.word.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseAdapter;
import com.quarovo.student.utils.WordTypeFormatter;

import java.util.List;

public class SelectWordFontAdapter extends BaseAdapter {

    private WordTypeFormatter fontNameFormatter;

    public SelectWordFontAdapter(Context context, List mDataList) {
        super(context, mDataList);
        fontNameFormatter = new WordTypeFormatter();
    }

    @Override
    protected BaseViewHolder initViewHolder(View view, int viewType, boolean isHeader) {
        return new FontViewHolder(view, isHeader);
    }

    @Override
    protected int getContentViewLayout(int viewType) {
        return R.layout.item_common_list_with_textview;
    }

    class FontViewHolder extends BaseViewHolder {

        private TextView fontNameView;

        public FontViewHolder(View itemView, boolean isHeader) {
            super(itemView, isHeader);
        }

        @Override
        public void initView(View itemView) {
            // The root view of item_common_list_with_textview is itself the TextView, so no child
            // lookup is needed.
            fontNameView = (TextView) itemView;
        }

        @Override
        public void bindData(int position) {
            // The data list must hold Integer values; this line unboxes them and throws if an item
            // is null or of another type.
            int type = (int) mDataList.get(position);
            fontNameView.setText(fontNameFormatter.format(mContext, type));
        }
    }
}
