/*
 * Pager adapter that pads the banner list so it can loop. With more than one banner it stores a
 * copy of the last banner at page 0 and a copy of the first at the final page, so the real banners
 * sit at pages 1 through n. getViewTypeAt maps any page back to its real banner index, and both
 * the indicator and click callbacks receive that index. With zero or one banner, no padding is
 * added.
 */
package com.quarovo.student.common.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarovo.student.R;
import com.quarovo.student.common.base.BannerPagerAdapter;
import com.quarovo.student.common.base.ItemClickListener;
import com.quarovo.student.model.Banner;
import com.quarovo.student.utils.ImageLoader2;
import com.rishabhharit.roundedimageview.RoundedImageView;

import java.util.ArrayList;

/**
 * Banner Adapter
 */
public class CommonBannerAdapter extends BannerPagerAdapter<Banner> {

    /**
     * pageCount includes the two padding pages when there are more than one banner; realCount is
     * always the list size.
     */
    private int pageCount;
    private int realCount;

    private Banner[] banners;

    private Context context;
    private ItemClickListener itemClickListener;


    public CommonBannerAdapter(Context context, ArrayList<Banner> banners) {
        this.context = context;
        fillBanners(banners);
    }


    @Override
    public int getBannerCount() {
        return realCount;
    }

    @Override
    public int getViewTypeAt(int curPos) {
        // With 3 banners (pageCount 5): page 0 maps to 2, page 4 maps to 0, and page 2 maps to 1.
        // With a single banner, page 0 maps to realCount - 1 = 0.
        int result = 0;
        if (curPos == 0) {
            result = realCount - 1;
        } else if (curPos == pageCount - 1) {
            result = 0;
        } else {
            result = curPos - 1;
        }
        return result;
    }

    @Override
    public void setData(ArrayList<Banner> banners) {
        fillBanners(banners);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    private void fillBanners(ArrayList<Banner> banners) {
        // The list must be non-null, since its size is read directly.
        realCount = banners.size();
        if (realCount > 1) {
            // 首尾各补一张，用于循环滚动
            pageCount = realCount + 2;
            this.banners = new Banner[pageCount];
            for (int i = 0; i < realCount; i++) {
                this.banners[i + 1] = banners.get(i);
            }
            // With banners A, B, C the array becomes C, A, B, C, A.
            this.banners[0] = banners.get(realCount - 1);
            this.banners[pageCount - 1] = banners.get(0);
        } else {
            // With an empty list the array is not rebuilt and may still hold earlier data.
            // getCount returns 0, though, so it is never read.
            pageCount = realCount;
            if (pageCount != 0) {
                try {
                    this.banners = banners.toArray(new Banner[pageCount]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final Banner banner = banners[position];
        int realPosition = getViewTypeAt(position);

        View view = LayoutInflater.from(context).inflate(R.layout.item_common_banner, container,
                false);
        RoundedImageView coverIv = view.findViewById(R.id.cover_iv);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        ImageLoader2.Companion.getInstance().display(context, banner.imageUrl, coverIv);
        // The listener is checked when the page is built. Pages created before
        // setItemClickListener stay unclickable until the pager recreates them.
        if (itemClickListener != null) {
            view.setOnClickListener(v -> onBannerClick(realPosition, view, v));
        }

        return view;
    }

    private void onBannerClick(int realPosition, View view, View v) {
        itemClickListener.onItemClick(realPosition, view);
    }

    @Override
    public void destroyItem(ViewGroup container, int i, Object object) {
        try {
            container.removeView((View) object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }
}
