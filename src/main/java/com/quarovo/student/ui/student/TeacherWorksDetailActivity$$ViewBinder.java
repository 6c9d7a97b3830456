/*
 * Connects the detail screen's layout to its activity. bind looks up fifteen views by numeric id,
 * stores each in the matching field of the target, and gives seven of them a click listener built
 * from this binder and the target; unbind later clears those fields. The generic bound lets the
 * same binder serve the activity and any subclass of it.
 */
package com.quarovo.student.ui.student;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarovo.student.custom.photodraweeview.MultiTouchViewPager;

public class TeacherWorksDetailActivity$$ViewBinder<T extends TeacherWorksDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with the given description when the id is missing from source, and
     * castView fails with it when the view has the wrong type, so a layout mismatch surfaces here
     * rather than as a null field later.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // For views that also take a click listener, the found View is kept in a local so the same
        // instance is cast into the field and then given its listener.
        View retValR2131689778IViewBackBtn = (View) finder.findRequiredView(source, 2131689778, "field 'mBackBtn' and method 'onClick'");
        target.mBackBtn = (ImageView) finder.castView(retValR2131689778IViewBackBtn, 2131689778, "field 'mBackBtn'");
        // The listener receives both this binder and the target; which target method runs on a
        // click is decided inside the listener class.
        retValR2131689778IViewBackBtn.setOnClickListener(new BackClickListener(this, target));
        View retValR2131689892IViewReportBtn = (View) finder.findRequiredView(source, 2131689892, "field 'mReportBtn' and method 'onClick'");
        target.mReportBtn = (ImageView) finder.castView(retValR2131689892IViewReportBtn, 2131689892, "field 'mReportBtn'");
        retValR2131689892IViewReportBtn.setOnClickListener(new ReportClickListener(this, target));
        // Views without a listener are looked up and cast in one expression because the found View
        // is needed only once.
        target.mTopView = (ViewGroup) finder.castView((View) finder.findRequiredView(source, 2131689732, "field 'mTopView'"), 2131689732, "field 'mTopView'");
        target.mBottomView = (ViewGroup) finder.castView((View) finder.findRequiredView(source, 2131689737, "field 'mBottomView'"), 2131689737, "field 'mBottomView'");
        target.mViewPager = (MultiTouchViewPager) finder.castView((View) finder.findRequiredView(source, 2131689777, "field 'mViewPager'"), 2131689777, "field 'mViewPager'");
        target.mPageNumView = (TextView) finder.castView((View) finder.findRequiredView(source, 2131689779, "field 'mPageNumView'"), 2131689779, "field 'mPageNumView'");
        target.mTitleView = (TextView) finder.castView((View) finder.findRequiredView(source, 2131689780, "field 'mTitleView'"), 2131689780, "field 'mTitleView'");
        target.mCategoryView = (TextView) finder.castView((View) finder.findRequiredView(source, 2131689781, "field 'mCategoryView'"), 2131689781, "field 'mCategoryView'");
        target.mDescriptionView = (TextView) finder.castView((View) finder.findRequiredView(source, 2131689782, "field 'mDescriptionView'"), 2131689782, "field 'mDescriptionView'");
        View retValR2131689783IViewLikeView = (View) finder.findRequiredView(source, 2131689783, "field 'mLikeView' and method 'onClick'");
        target.mLikeView = (TextView) finder.castView(retValR2131689783IViewLikeView, 2131689783, "field 'mLikeView'");
        retValR2131689783IViewLikeView.setOnClickListener(new LikeClickListener(this, target));
        View retValR2131689893IViewCollectionView = (View) finder.findRequiredView(source, 2131689893, "field 'mCollectionView' and method 'onClick'");
        target.mCollectionView = (TextView) finder.castView(retValR2131689893IViewCollectionView, 2131689893, "field 'mCollectionView'");
        retValR2131689893IViewCollectionView.setOnClickListener(new CollectClickListener(this, target));
        View retValR2131689894IViewShareView = (View) finder.findRequiredView(source, 2131689894, "field 'mShareView' and method 'onClick'");
        target.mShareView = (TextView) finder.castView(retValR2131689894IViewShareView, 2131689894, "field 'mShareView'");
        retValR2131689894IViewShareView.setOnClickListener(new ShareClickListener(this, target));
        View retValR2131689784IViewDeleteView = (View) finder.findRequiredView(source, 2131689784, "field 'mDeleteView' and method 'onClick'");
        target.mDeleteView = (TextView) finder.castView(retValR2131689784IViewDeleteView, 2131689784, "field 'mDeleteView'");
        retValR2131689784IViewDeleteView.setOnClickListener(new DeleteClickListener(this, target));
        View retValR2131689895IViewMoreView = (View) finder.findRequiredView(source, 2131689895, "field 'mMoreView' and method 'onClick'");
        target.mMoreView = (TextView) finder.castView(retValR2131689895IViewMoreView, 2131689895, "field 'mMoreView'");
        retValR2131689895IViewMoreView.setOnClickListener(new MoreClickListener(this, target));
        // Any lookup or cast that throws above stops bind there, so the fields after it, down to
        // this one, stay unset.
        target.mLoadingView = (ProgressBar) finder.castView((View) finder.findRequiredView(source, 2131689785, "field 'mLoadingView'"), 2131689785, "field 'mLoadingView'");
    }

    /**
     * Clears each of the fifteen fields that bind set, so the target no longer holds the views;
     * the listeners attached in bind stay on the views themselves.
     */
    @Override public void unbind(T target) {
        target.mBackBtn = null;
        target.mReportBtn = null;
        target.mTopView = null;
        target.mBottomView = null;
        target.mViewPager = null;
        target.mPageNumView = null;
        target.mTitleView = null;
        target.mCategoryView = null;
        target.mDescriptionView = null;
        target.mLikeView = null;
        target.mCollectionView = null;
        target.mShareView = null;
        target.mDeleteView = null;
        target.mMoreView = null;
        target.mLoadingView = null;
    }
}
