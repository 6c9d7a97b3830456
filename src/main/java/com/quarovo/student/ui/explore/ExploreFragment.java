/*
 * Hosts the explore tabs: onCreateView binds the views, builds a tab pager whose pages come from
 * ExploreTabAdapter, and restyles the tab labels with a bundled font. When the stored preference
 * says the tutorial was not yet shown, a click-driven tour guide highlights the add-post button.
 * While that guide is up, the first click only dismisses it, and later clicks open the post
 * publishing screen. The tab visibility and lifecycle callbacks only log.
 */
package com.quarovo.student.ui.explore;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarovo.common.utils.LogUtils;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseFragment;
import com.quarovo.student.base.TabVisibilityListener;
import com.quarovo.student.custom.guide.Overlay;
import com.quarovo.student.custom.guide.Pointer;
import com.quarovo.student.custom.guide.ToolTip;
import com.quarovo.student.custom.guide.TourGuide;
import com.quarovo.student.utils.ClientIdPrefs;
import com.quarovo.student.utils.Navigator;

public class ExploreFragment extends BaseFragment implements TabVisibilityListener {

    @Bind(R.id.tab_layout) TabLayout mTabLayout;
    @Bind(R.id.viewpager) ViewPager mViewPager;
    @Bind(R.id.add_post_btn) ImageView mAddBtn;

    private boolean tutorialShown;
    public TourGuide tourGuide;

    public ExploreFragment() {}
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_explore, container, false);
        ButterKnife.bind(this, view);

        setupTabs();
        return view;
    }

    private void setupTabs() {
        // The shown flag is saved before the guide is built, so the tutorial appears at most once
        // even if the user leaves without tapping it.
        tutorialShown = ClientIdPrefs.getInstance(mContext).isPublishTutorialShown();
        if (!tutorialShown) {
            tutorialShown = true;
            ClientIdPrefs.getInstance(mContext).markPublishTutorialShown();

            Pointer pointer = new Pointer();
            pointer.setColor(getResources().getColor(R.color.colorMessageIcon));
            pointer.setGravity(Gravity.CENTER);

            Overlay overlay = new Overlay();
            overlay.setBackgroundColor(getResources().getColor(R.color.colorOverlay60));

            ToolTip toolTip = new ToolTip();
            toolTip.setDescription(getString(R.string.publish_tutorial_text));
            toolTip.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            toolTip.setTextColor(getResources().getColor(R.color.colorPrimaryInverse));
            toolTip.setGravity(Gravity.BOTTOM|Gravity.LEFT);
            toolTip.setShadow(true);

            // The guide is played on the add button with the Click technique. tourGuide stays
            // non-null until onClick cleans it up.
            tourGuide = TourGuide.init(getActivity()).with(TourGuide.Technique.Click)
                    .setPointer(pointer)
                    .setToolTip(toolTip)
                    .setOverlay(overlay)
                    .playOn(mAddBtn);
        }

        ExploreTabAdapter tabAdapter = new ExploreTabAdapter(this, getChildFragmentManager());
        mViewPager.setAdapter(tabAdapter);
        // setupWithViewPager creates the tabs from the adapter, so the typeface pass must run
        // after it or there would be no tab text views to style.
        mTabLayout.setupWithViewPager(mViewPager);

        applyTabTypeface();
    }

    // Sets the custom font on the text views inside every tab.
    private void applyTabTypeface() {
        // The font file is loaded from assets on every call.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/hanyidasongjian.ttf");
        // Relies on the tab layout's first child being the strip that holds one view group per
        // tab. Only the direct TextView children of each tab are restyled; deeper descendants are
        // left alone.
        ViewGroup tabStrip = (ViewGroup) mTabLayout.getChildAt(0);
        int tabCount = tabStrip.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            ViewGroup tabView = (ViewGroup) tabStrip.getChildAt(i);
            int tabChildCount = tabView.getChildCount();
            for (int j = 0; j < tabChildCount; j++) {
                View childView = tabView.getChildAt(j);
                if (childView instanceof TextView) {
                    ((TextView) childView).setTypeface(typeface);
                }
            }
        }
    }

    @OnClick(R.id.add_post_btn)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_post_btn:
                // While the tutorial is up, a click only dismisses it and clears the reference,
                // and the break skips navigation. The next click opens the publishing screen.
                if (tourGuide != null) {
                    LogUtils.log(TAG, "----->mTutorialHandler cleanUp");
                    tourGuide.cleanUp();
                    tourGuide = null;
                    break;
                }
                Navigator.getInstance().startPublicPost(mContext);
                break;
        }
    }

    @Override
    public void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.log(TAG, "----->onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.log(TAG, "----->onPause");
    }

    @Override
    public void onTabShow() {
        LogUtils.log(TAG, "----->onTabShow");
    }

    @Override
    public void onTabHide() {
        LogUtils.log(TAG, "----->onTabHide");
    }

}
