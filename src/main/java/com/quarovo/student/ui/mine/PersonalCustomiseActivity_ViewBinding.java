/*
 * Assigns the customisation screen's views to the activity's fields and routes clicks on the
 * submit view to its onClick. The constructor looks up each view by id and throws if a view is
 * missing or has the wrong type. unbind nulls the fields and removes the click listener. unbind
 * can succeed once only, because it clears target and a second call throws.
 */
package com.quarovo.student.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovo.student.R;

/**
 * 个人定制页面
 */
public class PersonalCustomiseActivity_ViewBinding implements Unbinder {
    private PersonalCustomiseActivity target;

    /**
     * Kept so that unbind can detach the click listener from this view.
     */
    private View submitView;

    public PersonalCustomiseActivity_ViewBinding(final PersonalCustomiseActivity target, View source) {
        this.target = target;

        target.mToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolBarTitle'", TextView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
        target.mRequireEditText = Utils.findRequiredViewAsType(source, R.id.requirement, "field 'mRequireEditText'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmitBtn' and method 'onClick'");
        target.mSubmitBtn = Utils.castView(view, R.id.submit, "field 'mSubmitBtn'", Button.class);
        submitView = view;
        // The debouncing listener drops taps that come right after one already handled, so a quick
        // double tap does not send two submissions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        PersonalCustomiseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later unbind call fails the null check
        // above.
        this.target = null;

        target.mToolBarTitle = null;
        target.mScrollView = null;
        target.mImageView = null;
        target.mRequireEditText = null;
        target.mSubmitBtn = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
