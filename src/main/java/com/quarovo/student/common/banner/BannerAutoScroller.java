/*
 * Drives a looping banner. A Timer fires every 5 seconds on its own thread and posts message 1001
 * to a Handler bound to the thread that built this scroller. That Handler advances the ViewPager
 * one page with animation. A page-change listener drops ticks while the user drags and restarts
 * the timer once the pager settles after a drag. It also updates the indicator, and when the pager
 * lands on a padding page at either end it jumps to the matching real page. reloadData is the
 * entry point: it feeds the adapter, starts on page 1, sizes the indicator and restarts the timer.
 */
package com.quarovo.student.common.banner;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.quarovo.student.common.base.BannerPagerAdapter;
import com.quarovo.student.custom.ViewPagerStateView;
import com.quarovo.student.utils.AppLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class BannerAutoScroller<T> {
    private static final String TAG = "BannerAutoScroller";
    private ViewPager viewPager;
    private ViewPagerStateView indicator;
    private BannerPagerAdapter<T> adapter;

    private Timer timer;

    private boolean autoScrollEnabled = true;
    /**
     * True from the start of a finger drag until the pager returns to idle.
     */
    private boolean userDragging = false;

    public BannerAutoScroller(ViewPager viewPager, BannerPagerAdapter<T> adapter,
                              ViewPagerStateView indicator) {
        this.viewPager = viewPager;
        this.adapter = adapter;
        this.indicator = indicator;

        viewPager.addOnPageChangeListener(pageListener);
    }

    public void setAutoScrollEnabled(boolean enabled) {
        autoScrollEnabled = enabled;
    }

    public void reloadData(ArrayList<T> list) {
        AppLog.info(TAG,"----->reload");
        adapter.setData(list);

        // When the adapter pads both ends, page 1 is the first real banner. With one or zero pages
        // there is no padding, so the position is left alone.
        if (adapter.getCount() > 1) {
            viewPager.setCurrentItem(1);
        }
        // The indicator is sized by the real banner count, not the padded page count.
        indicator.setViewNum(adapter.getBannerCount(), 0);

        if (adapter.getCount() > 1) {
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.GONE);
        }

        startAutoScroll();
    }

    public void startAutoScroll() {
        AppLog.info(TAG,"----->bannerReset");
        // Cancelling first keeps at most one timer alive, so repeated calls restart the 5-second
        // wait instead of stacking ticks.
        stopTimer();

        if (autoScrollEnabled) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Ticks that arrive during a drag are dropped, not queued.
                    if (handler != null && !userDragging) {
                        handler.sendEmptyMessage(1001);
                    }
                }
            }, 5000, 5000);
        }
    }

    public void stopTimer() {
        if (timer != null) {
            AppLog.info(TAG,"----->destroyTimer");
            timer.cancel();
            timer = null;
        }
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1001) {
                // There is no upper bound here; the loop relies on onPageSelected pulling the
                // pager back. With 3 banners (5 pages), page 3 advances to page 4, a copy of
                // banner 0, which then jumps back to page 1.
                int next = viewPager.getCurrentItem() + 1;
                viewPager.setCurrentItem(next, true);
            }
            return false;
        }
    });

    private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                // States 0 and 1 are ViewPager's idle and dragging states. Restarting only on idle
                // after a drag gives a fresh 5-second wait after a manual swipe.
                case 0:
                    if (userDragging) {
                        startAutoScroll();
                    }
                    userDragging = false;
                    break;
                case 1:
                    userDragging = true;
                    break;
            }
        }

        @Override
        public void onPageSelected(int position) {
            try {
                indicator.setCurState(adapter.getViewTypeAt(position));

                // 滑到首尾的占位页时，跳回对应的真实页
                int count = adapter.getCount();
                // With 3 banners the count is 5. Landing on page 0, a copy of the last banner,
                // jumps to page 3; landing on page 4, a copy of the first, jumps to page 1.
                if (position == 0) {
                    scrollDelayed(count - 2);
                } else if (position == count - 1) {
                    scrollDelayed(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    };

    private void scrollDelayed(int current) {
        // The jump runs on the main thread after 500 ms, without animation. The padding page and
        // its target show the same banner, so the swap is not visible.
        Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(aLong -> scrollTo(current, aLong));
    }

    private void scrollTo(int current, Long aLong) throws Exception {
        viewPager.setCurrentItem(current, false);
    }
}
