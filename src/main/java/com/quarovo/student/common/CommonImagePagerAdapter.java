/*
 * Supplies a ViewPager with one ImageView per URL, loading each image through ImageLoader2 and
 * giving each view its URL as the transition name. Taps are forwarded to an optional listener with
 * the page position and the tapped view. The adapter also records the view the pager last reported
 * as primary, so callers can fetch the page currently shown through getPrimaryView.
 */
package com.quarovo.student.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.quarovo.student.common.base.ItemClickListener;
import com.quarovo.student.utils.AppUtils;
import com.quarovo.student.utils.ImageLoader2;

import java.util.ArrayList;

public class CommonImagePagerAdapter extends PagerAdapter {
    private ArrayList<String> imageUrls;
    private ItemClickListener itemClickListener;
    private ImageView primaryView;


    public CommonImagePagerAdapter(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so the pager never asks instantiateItem for a position.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //创建一个ImageView用来显示图片
        final ImageView image = new ImageView(container.getContext());

        // A failed lookup or image load is printed and swallowed; the blank ImageView is still
        // added and returned, so the pager keeps a page at that position.
        try {
            String imageUrl = imageUrls.get(position);
            // Each page's transition name is its URL, so names are distinct unless the list
            // repeats a URL.
            ViewCompat.setTransitionName(image, imageUrl);
            ImageLoader2.Companion.getInstance().display(container.getContext(), AppUtils.formatPath(imageUrl), image);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The listener is read at click time, so a listener set after the pages exist still
        // receives their taps.
        image.setOnClickListener(v -> handleItemClick(position, image, v));

        container.addView(image);
        return image;
    }

    private void handleItemClick(final int position, ImageView image, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position, image);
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

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        try {
            // If the object is not an ImageView, the cast fails and primaryView keeps its previous
            // value.
            primaryView = (ImageView) object;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.setPrimaryItem(container, position, object);
    }

    public View getPrimaryView() {
        return primaryView;
    }
}
