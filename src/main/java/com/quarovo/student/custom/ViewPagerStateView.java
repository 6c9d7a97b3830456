/*
 * Shows a row of page-indicator dots, one per ViewPager page. setViewNum clears the layout and
 * builds one ImageView per page, giving the current index the selected drawable and the others the
 * normal one; setCurState repaints those same views for a new index. setDrawable only changes the
 * two drawable ids, so it affects dots only when they are next built or repainted.
 */
package com.quarovo.student.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quarovo.student.R;
import com.quarovo.student.utils.MetricUtils;

/**
 * ViewPager底部状态指示.
 */
public class ViewPagerStateView extends LinearLayout {

    Context mContext;

    int mNum;
    View mView;
    /**
     * Dots built by the last setViewNum, indexed by page.
     */
    View[] mViews;

    private int mSelectedDrawable = R.drawable.icon_view_pager_state_on;
    private int mDrawable = R.drawable.icon_view_pager_state_off;

    public ViewPagerStateView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ViewPagerStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        // The inflated children are attached to this layout, but setViewNum removes them all when
        // it builds the dots.
        mView = LayoutInflater.from(mContext).inflate(R.layout.layout_view_pager_state_view, this);
    }

    public void setDrawable(int selectedDrawable, int drawable) {
        mSelectedDrawable = selectedDrawable;
        mDrawable = drawable;
    }

    public void setViewNum(int num, int curState) {
        mNum = num;
        removeAllViews();
        setGravity(Gravity.CENTER);
        // num 0 gives an empty row, and a curState outside 0..num-1 leaves every dot unselected.
        mViews = new View[mNum];
        for (int i=0; i<mNum; i++) {
            mViews[i] = new ImageView(mContext);
            if (i == curState) {
                mViews[i].setBackgroundResource(mSelectedDrawable);
            } else {
                mViews[i].setBackgroundResource(mDrawable);
            }
            MetricUtils metricUtils = new MetricUtils(mContext);
            // Each dot is 5 dp square with a 10 dp left margin, the first dot included; at density
            // 2 that is 10 px with 20 px before it.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(metricUtils.dpToPx(5), metricUtils.dpToPx(5));
            layoutParams.setMargins(metricUtils.dpToPx(10), 0, 0, 0);
            mViews[i].setLayoutParams(layoutParams);
            addView(mViews[i]);
        }
    }

    /**
     * Before any setViewNum call, mNum is 0, so the loop never touches the still-null mViews; a
     * curState outside 0..mNum-1 leaves every dot unselected.
     */
    public void setCurState(int curState) {
        for (int i=0; i<mNum; i++) {
            if (i == curState) {
                mViews[i].setBackgroundResource(mSelectedDrawable);
            } else {
                mViews[i].setBackgroundResource(mDrawable);
            }
        }
    }

}
