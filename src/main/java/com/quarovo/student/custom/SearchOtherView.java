package com.quarovo.student.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarovo.student.utils.PageNavigator;

/**
 * 搜索页输入关键字之前显示的其它搜索入口：搜字、搜诗词
 */
public class SearchOtherView extends LinearLayout {

    public SearchOtherView(Context context) {
        this(context, null);
    }

    public SearchOtherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        setClickable(true);
        addEntry("搜字").setOnClickListener(v -> PageNavigator.getInstance().openWordSearchDefault(getContext()));
        addEntry("搜诗词").setOnClickListener(v -> PageNavigator.getInstance().openPoetrySearch(getContext()));
    }

    private TextView addEntry(String text) {
        TextView entry = new TextView(getContext());
        entry.setText(text);
        entry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        entry.setPadding(padding, padding, padding, padding);
        addView(entry, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return entry;
    }
}
