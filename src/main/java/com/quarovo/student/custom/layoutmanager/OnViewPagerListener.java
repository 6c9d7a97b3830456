package com.quarovo.student.custom.layoutmanager;

/**
 * ViewPagerLayoutManager的翻页回调
 */
public interface OnViewPagerListener {

    /** 第一页布局完成 */
    void onInitComplete();

    /** 页面滑出 */
    void onPageRelease(boolean isNext, int position);

    /** 选中页面，isBottom表示是否为最后一页 */
    void onPageSelected(int position, boolean isBottom);
}
