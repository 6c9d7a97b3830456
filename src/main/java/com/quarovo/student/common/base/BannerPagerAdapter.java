/*
 * Declares the contract a banner pager adapter must supply: a view type per position, a banner
 * count and a way to load the data list.
 */
package com.quarovo.student.common.base;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public abstract class BannerPagerAdapter<T> extends PagerAdapter {
	public abstract int getViewTypeAt(int position);
	public abstract int getBannerCount();
	public abstract void setData(ArrayList<T> list);
}
