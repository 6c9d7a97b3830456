/*
 * Pages banner images so they appear to scroll endlessly. For more than one URL, a copy of the
 * last image goes in front and a copy of the first at the end. getViewTypeAt maps a pager index
 * back to a data index. With [A, B, C], urls is [C, A, B, C, A] and getCount is 5, while
 * getBannerCount is 3. Each page is a new ImageView whose click reports the data index, not the
 * pager index.
 */
package com.quarovo.student.ui.store.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quarovo.student.common.base.BannerPagerAdapter;
import com.quarovo.student.common.base.ItemClickListener;
import com.quarovo.student.utils.AppUtils;
import com.quarovo.student.utils.ImageLoader2;

import java.util.ArrayList;

/**
 * ImageView based PagerAdapter Supports Endless scrolling
 */
public class ImageBannerAdapter extends BannerPagerAdapter<String> {

    private Context context;

    private String[] urls;
    /**
     * The number of real images; getBannerCount returns this.
     */
    private int dataCount;
    /**
     * The number of pager pages: dataCount + 2 when there is more than one image, otherwise equal
     * to dataCount.
     */
    private int totalCount;
    private ItemClickListener itemClickListener;

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getCount() {
        return totalCount;
    }

    @Override
    public int getBannerCount() {
        return dataCount;
    }

    public ImageBannerAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        initUrls(list);
    }

    @Override
    public void setData(ArrayList<String> list) {
        initUrls(list);
        notifyDataSetChanged();
    }

    private void initUrls(ArrayList<String> list) {
        dataCount = list.size();
        // Padding is added only for two or more images; one image gets no copies.
        if (dataCount > 1) {
            totalCount = dataCount + 2;
            urls = new String[totalCount];
            for (int i = 0; i < dataCount; i++) {
                urls[i + 1] = list.get(i);
            }
            // Insert at [0], repeat the last data
            urls[0] = list.get(dataCount - 1);
            // Append elements at the end, repeat the first data
            urls[totalCount - 1] = list.get(0);
        } else {
            totalCount = dataCount;
            // With an empty list, urls is not replaced and getCount returns 0.
            if (totalCount != 0) {
                try {
                    // Convert array
                    String[] temp = new String[totalCount];
                    urls = list.toArray(temp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the index of the item in the collection currently being displayed
     */
    @Override
    public int getViewTypeAt(int pagerIndex) {
        // Pager index 0 is the copy of the last image, and the last pager index is the copy of the
        // first. For [A, B, C], index 0 maps to 2, index 4 to 0 and index 2 to 1. With one image,
        // index 0 maps to dataCount - 1 = 0.
        if (pagerIndex == 0) {
            return dataCount - 1;
        } else if (pagerIndex == totalCount - 1) {
            return 0;
        }
        return (pagerIndex - 1);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String imgUrl = urls[position];
        // Worked out once here so the click lambda reports the real data index.
        final int realPosition = getViewTypeAt(position);

        final ImageView view = new ImageView(context);
        ImageLoader2.Companion.getInstance().loadImage(context, AppUtils.getImageUrl(imgUrl), view);
        view.setOnClickListener(v -> dispatchItemClick(realPosition, view, v));

        container.addView(view);
        return view;
    }

    private void dispatchItemClick(int position, ImageView view, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position, view);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            container.removeView((View) object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the ImageView itself as the page key, so plain identity matches
        // it.
        return view == o;
    }

}
