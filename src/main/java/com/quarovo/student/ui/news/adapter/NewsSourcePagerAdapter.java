/*
 * Builds ViewPager pages of clickable news-source labels, one page per inner list in mSources.
 * Label size and spacing are worked out once in the constructor from screen width, density and a
 * margin dimension. instantiateItem places each label by its index in four columns, with the first
 * four on the top row and the rest aligned to the bottom. A click reports the page and item index
 * to the listener registered through setOnSourceClickListener.
 */
package com.quarovo.student.ui.news.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.custom.AutoScaleTextView;
import com.quarovo.student.model.NewsSourceInfo;

import java.util.ArrayList;
import java.util.List;

public class NewsSourcePagerAdapter extends PagerAdapter {
    private static final String LOG_TAG = "NewsSourcePagerAdapter";

    private Context mContext;
    private int mItemWidth;
    private int mItemHeight;
    private int mMargin;

    /**
     * Outer list holds one entry per page, inner list the sources shown on that page; kept by
     * reference, not copied.
     */
    private ArrayList<List<NewsSourceInfo>> mSources;
    private OnSourceClickListener mOnSourceClickListener;

    public interface OnSourceClickListener {
        void onSourceClick(int pagerIndex, int itemIndex);
    }

    public NewsSourcePagerAdapter(Context context, ArrayList<List<NewsSourceInfo>> sources) {
        mContext = context;
        mMargin = context.getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
        // Five margins, the two outer edges plus three gaps, are taken from the screen width and
        // the rest is split four ways. Example: width 1080 px with margin 48 gives (1080 - 240) /
        // 4 = 210 px per label.
        mItemWidth = (App.getInstance().getSessionHolder().getScreenWidth() - mMargin * 5) / 4;
        // 30 dp converted to pixels and truncated; at density 3.0 that is 90 px.
        mItemHeight = (int)(App.getInstance().getSessionHolder().getDensity() * 30.0F);
        setSources(sources);
    }

    @Override
    public int getCount() {
        // A null source list yields zero pages.
        return mSources == null ? 0 : mSources.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page layout itself as the key, so identity is the match
        // test.
        return view == object;
    }

    private void setSources(ArrayList<List<NewsSourceInfo>> sources) {
        mSources = sources;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int category) {
        // The category parameter is the page position, used directly as the index into mSources.
        List<NewsSourceInfo> itemList = mSources.get(category);
        RelativeLayout layout = new RelativeLayout(mContext);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        for (int i = 0; i < itemList.size(); i++) {
            final int index = i;
            AutoScaleTextView headerViewPager = new AutoScaleTextView(mContext);
            headerViewPager.setGravity(Gravity.CENTER);
            headerViewPager.setTextColor(mContext.getResources().getColor(R.color.text_color_gray_dark));
            headerViewPager.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.text_size_small));

            NewsSourceInfo item = itemList.get(index);

            headerViewPager.setBackgroundResource(R.drawable.news_source_bg);

            headerViewPager.setText(item.name);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mItemWidth, mItemHeight);

            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            // Column is index % 4, each column one label width plus a margin further right.
            // Example: margin 48 and width 210, index 5 is column 1 at 48 + 1 * 258 = 306 px.
            params.leftMargin = mMargin + (index % 4) * (mItemWidth + mMargin);

            // first four sources on the top row, the rest on the bottom row
            if (i < 4) {
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            } else {
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
            headerViewPager.setLayoutParams(params);

            // Page and item index are captured per label so the click reports where the label
            // sits.
            final int previewPager = category;
            headerViewPager.setOnClickListener(v -> dispatchSourceClick(previewPager, index, v));

            layout.addView(headerViewPager);
        }

        container.addView(layout);
        return layout;
    }

    private void dispatchSourceClick(int pagerIndex, int itemIndex, View v) {
        // Clicks before a listener is set are ignored; the field is read at click time, so a later
        // setter call still takes effect.
        if (mOnSourceClickListener != null) {
            mOnSourceClickListener.onSourceClick(pagerIndex, itemIndex);
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object view) {
        try {
            container.removeView((View) view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnSourceClickListener(OnSourceClickListener listener) {
        mOnSourceClickListener = listener;
    }
}
