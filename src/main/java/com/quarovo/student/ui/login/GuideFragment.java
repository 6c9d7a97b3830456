/*
 * Shows a two-page pager of startup guide images. Each page is an ImageView inflated for its
 * position. Tapping the last page asks the host SplashActivity to hide the guide, with taps
 * throttled to one per three seconds. Views are bound in onCreateView and unbound in
 * onDestroyView.
 */
package com.quarovo.student.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseFragment;
import com.quarovo.student.custom.HackyViewPager;
import com.quarovo.student.utils.AppLog;

import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

import java.util.concurrent.TimeUnit;

/**
 * Description: 启动引导界面
 */
public class GuideFragment extends BaseFragment {

    @BindView(R.id.guide_pager_vp)
    HackyViewPager mViewPager;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide, container, false);
        unbinder = ButterKnife.bind(this, view);
        initPager();
        return view;
    }

    private void initPager() {
        mViewPager.setAdapter(new GuidePagerAdapter());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the view is destroyed clears the bound pager field.
        unbinder.unbind();
    }

    class GuidePagerAdapter extends PagerAdapter {

        /**
         * Page count and order come from this array: position 0 shows startpage001 and position 1
         * shows startpage002.
         */
        private int[] pageImages = new int[]{R.drawable.startpage001,
                R.drawable.startpage002};

        @Override
        public int getCount() {
            return pageImages.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            AppLog.info(TAG, "----->instantiateItem: " + position);
            // Inflated without attaching, so the view can be added explicitly below and returned
            // as the page key.
            ImageView pageImage = (ImageView) LayoutInflater.from(container.getContext())
                    .inflate(R.layout.item_guide, container, false);
            try {
                pageImage.setImageResource(pageImages[position]);
            }catch (Exception e){
                e.printStackTrace();
            }

            if (position == pageImages.length - 1) {//最后一张时
                // With two images, only position 1 gets the listener; throttleFirst passes the
                // first tap and drops any others within three seconds.
                RxView.clicks(pageImage).throttleFirst(3, TimeUnit.SECONDS).subscribe((Consumer<Unit>) event -> onGuideTimeout(event));
            }
            container.addView(pageImage);
            return pageImage;
        }

        private void onGuideTimeout(Unit event) throws Exception {
            try {
                // Only a SplashActivity host is told to hide the guide; under any other host, the
                // tap does nothing.
                if (getActivity() instanceof SplashActivity)
                    ((SplashActivity) getActivity()).hideGuideView();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            AppLog.info(TAG, "----->destroyItem: " + position);
            try {
                // The key object is the page view itself, so it is removed directly.
                container.removeView((View) object);
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so an identity comparison
            // matches them.
            return view == object;
        }
    }
}
