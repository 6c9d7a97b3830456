/*
 * Lets the user page through local image paths, tick or untick each, and return the ticked ones to
 * the caller. onCreate takes the paths, current page, per-path marks and back-cancel flag from the
 * saved bundle after recreation, otherwise from the intent. The marks array is index-aligned with
 * the path list: the select-mark button flips the entry for the current page, the badge recounts,
 * and getConfirmList gathers ticked paths in list order. The confirm button returns them with
 * is_done true. Back either finishes with no result set here or returns them with is_done false,
 * depending on is_back_cancel, and a tap on the image toggles the top and bottom bars.
 */
package com.quarovo.student.custom.photoview;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.common.base.TapListener;
import com.quarovo.student.custom.HackyViewPager;
import com.quarovo.student.utils.Logger;

import java.util.ArrayList;

public class PhotoPreviewActivity extends BaseActivity implements TapListener {

    private static final String TAG = PhotoPreviewActivity.class.getSimpleName();

    /**
     * Saved-state key for whether the pager is locked.
     */
    private static final String IS_LOCKED_ARG = "isLocked";

    public static final String IMAGES = "images";

    public static final String SELECTION = "selection";

    public static final String IS_BACK_CANCEL = "is_back_cancel";

    /**
     * Result key for the ticked paths, kept in their original list order.
     */
    public static final String EXTRA_RESULT = "select_result";

    /**
     * True when the confirm button closed the screen, false when back did.
     */
    public static final String EXTRA_IS_DONE = "is_done";

    /**
     * When true, every mark is set at creation, overriding any marks passed in.
     */
    public static final String IS_SELECT_ALL = "is_select_all";

    /**
     * Private key, so intent marks arrive only when the launcher uses this same string; otherwise
     * a fresh all-false array is made.
     */
    private static final String SELECT_MARK = "select_mark";

    private HackyViewPager mViewPager;

    private ImageView mSelectMarkView;

    private TextView mSelectedNumView;

    private TextView mFileNameView;

    private TextView mTitleView;

    private TextView mConfirmBtn;

    private ImageView mBackBtn;

    private ArrayList<String> mImagePathList;

    private int mCurrentSelection;

    /**
     * One flag per path at the same index; its length is taken from the path list when it is
     * created here.
     */
    private boolean[] mSelectMarkList;

    private View mTopView;

    private View mBottomView;

    /**
     * Starts false, so the first tap hides the bars.
     */
    private boolean isTitleHide;

    private boolean isBackCancel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        setContentView(R.layout.activity_local_photo_list);

        boolean isSampleSelectAll = false;
        boolean isLocked = false;
        // After recreation the saved bundle is used instead of the intent.
        if (savedInstanceState != null) {
            // the pager only exists after init(), so the lock state is applied there
            isLocked = savedInstanceState.getBoolean(IS_LOCKED_ARG, false);
            mCurrentSelection = savedInstanceState.getInt(SELECTION, 0);
            mImagePathList = savedInstanceState.getStringArrayList(IMAGES);
            mSelectMarkList = savedInstanceState.getBooleanArray(SELECT_MARK);
            isBackCancel = savedInstanceState.getBoolean(IS_BACK_CANCEL, false);
            isSampleSelectAll = savedInstanceState.getBoolean(IS_SELECT_ALL, false);
        } else {
            Intent intent = getIntent();
            mCurrentSelection = intent.getIntExtra(SELECTION, 0);
            mImagePathList = intent.getStringArrayListExtra(IMAGES);
            mSelectMarkList = intent.getBooleanArrayExtra(SELECT_MARK);
            isBackCancel = intent.getBooleanExtra(IS_BACK_CANCEL, false);
            isSampleSelectAll = intent.getBooleanExtra(IS_SELECT_ALL, false);
        }
        // With no paths init is not run, so no view is bound and the screen stays empty.
        if (mImagePathList == null || mImagePathList.size() <= 0) {
            return;
        }

        Logger.info(TAG, "----->mImagePathList: " + mImagePathList.size());
        int len = mImagePathList.size();
        if (mSelectMarkList == null) {
            // New arrays start all false, so nothing is ticked.
            mSelectMarkList = new boolean[len];
        }
        if (isSampleSelectAll) {
            for (int i = 0; i < len; i++) {
                mSelectMarkList[i] = true;
            }
        }

        init();
        if (savedInstanceState != null) {
            mViewPager.setLocked(isLocked);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.info(TAG, "----->onConfigurationChanged: " + newConfig.orientation);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT: {
                break;
            }
        }
    }

    @Override
    protected void initImmersionBar() {
        if (mImmersionBar != null) {
            mImmersionBar
                    .fitsSystemWindows(false)
                    .navigationBarColor(android.R.color.black)
                    .init();
        }
    }

    /**
     * Hides the badge when nothing is ticked; 3 of 5 ticked shows "3".
     */
    private void updateSelectedNum() {
        int selectNum = computeSelectNum();
        if (selectNum > 0) {
            mSelectedNumView.setText("" + selectNum);
            mSelectedNumView.setVisibility(View.VISIBLE);
        } else {
            mSelectedNumView.setVisibility(View.GONE);
        }
    }

    private int computeSelectNum() {
        int len = mSelectMarkList.length;
        int sum = 0;
        for (int i = 0; i < len; i++) {
            if (mSelectMarkList[i]) {
                sum += 1;
            }
        }
        return sum;
    }

    /**
     * Sets the icon for the current page; an index outside the marks array leaves the icon
     * unchanged.
     */
    private void updateSelectMark() {
        if (mSelectMarkList != null && mCurrentSelection >= 0 && mCurrentSelection < mSelectMarkList.length) {
            try {
                boolean isSelected = mSelectMarkList[mCurrentSelection];
                if (isSelected) {
                    mSelectMarkView.setImageResource(R.drawable.mkd_selected_circle);
                } else {
                    mSelectMarkView.setImageResource(R.drawable.mkd_unselected_circle_alpha);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Walks the paths by index; an index past the end of the marks array ends the loop, and the
     * paths gathered so far are returned.
     */
    private ArrayList<String> getConfirmList() {
        ArrayList<String> result = new ArrayList<>();
        try {
            for (int i = 0; i < mImagePathList.size(); i++) {
                if (mSelectMarkList[i]) {
                    result.add(mImagePathList.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private void init() {
        mFileNameView = findViewById(R.id.name_view);
        mTitleView = findViewById(R.id.title_view);
        mTopView = findViewById(R.id.top_view);
        mBottomView = findViewById(R.id.bottom_view);
        mViewPager = findViewById(R.id.photo_list_vp);
        mSelectedNumView = findViewById(R.id.select_cnt);
        mBackBtn = findViewById(R.id.btn_back);

        mConfirmBtn = findViewById(R.id.confirm);
        mConfirmBtn.setOnClickListener(v -> confirmSelected(true));

        mSelectMarkView = findViewById(R.id.select_mark);
        // The icon is chosen from the old value, then the flag is flipped and the badge recounted:
        // an unticked page 2 gets the selected icon, marks[2] becomes true and the count rises by
        // one.
        mSelectMarkView.setOnClickListener(v -> {
            if (mSelectMarkList != null && mCurrentSelection >= 0 && mCurrentSelection < mSelectMarkList.length) {
                try {
                    boolean isSelected = mSelectMarkList[mCurrentSelection];
                    if (isSelected) {
                        mSelectMarkView.setImageResource(R.drawable.mkd_unselected_circle_alpha);
                    } else {
                        mSelectMarkView.setImageResource(R.drawable.mkd_selected_circle);
                    }
                    mSelectMarkList[mCurrentSelection] = !isSelected;
                    updateSelectedNum();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mViewPager.setAdapter(new PreviewPagerAdapter(getSupportFragmentManager()));
        // The listener is attached only after setCurrentItem, so the first page's mark and title
        // are set by the direct calls below.
        mViewPager.setCurrentItem(mCurrentSelection);
        updateSelectedNum();
        updateSelectMark();
        updateTitleNum();

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mCurrentSelection = position;
                updateSelectMark();
                updateTitleNum();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Mirrors onBackPressed, so the on-screen button and system back end the same way.
        mBackBtn.setOnClickListener(v -> {
            if (isBackCancel) {
                finish();
            } else {
                confirmSelected(false);
            }
        });
    }

    private class PreviewPagerAdapter extends FragmentStatePagerAdapter {

        public PreviewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mImagePathList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Every page is created with the local flag true.
            return PhotoViewFragment.newInstance(mImagePathList.get(position), true);
        }
    }

    /**
     * RESULT_OK is set both for confirm and for back, so the caller tells them apart by
     * EXTRA_IS_DONE.
     */
    private void confirmSelected(boolean isDone) {
        Intent intent = new Intent();
        intent.putStringArrayListExtra(EXTRA_RESULT, getConfirmList());
        intent.putExtra(EXTRA_IS_DONE, isDone);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (isBackCancel) {
            // With back-cancel the default back handling finishes without a result set here.
            super.onBackPressed();
        } else {
            confirmSelected(false);
        }
    }

    private void updateTitleNum() {
        // 1-based title: index 0 of 4 paths passes 1 and 4.
        mTitleView.setText(getString(R.string.preview_title, mCurrentSelection + 1, mImagePathList.size()));
    }

    /**
     * True once init has bound the pager.
     */
    private boolean isViewPagerActive() {
        return (mViewPager != null && mViewPager instanceof HackyViewPager);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The lock flag is saved only when the pager exists, and onCreate reads it back with false
        // as the default.
        if (isViewPagerActive()) {
            outState.putBoolean(IS_LOCKED_ARG, mViewPager.isLocked());
        }
        outState.putInt(SELECTION, mCurrentSelection);
        outState.putStringArrayList(IMAGES, mImagePathList);
        // IS_SELECT_ALL is not saved; the saved marks already include its effect.
        outState.putBooleanArray(SELECT_MARK, mSelectMarkList);
        outState.putBoolean(IS_BACK_CANCEL, isBackCancel);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onTap() {
        Logger.info(TAG, "----->onTap isTitleHide: " + isTitleHide);
        if (isTitleHide) {
            mTopView.setVisibility(View.VISIBLE);
            mBottomView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the bars' layout space while hiding them.
            mTopView.setVisibility(View.INVISIBLE);
            mBottomView.setVisibility(View.INVISIBLE);
        }
        isTitleHide = !isTitleHide;
    }
}
