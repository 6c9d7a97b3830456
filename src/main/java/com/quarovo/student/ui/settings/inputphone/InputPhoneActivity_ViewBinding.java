/*
 * Fills InputPhoneActivity's four view fields from a source view and sends clicks on the Next
 * button to target.onClick through a debouncing listener. unbind clears those fields and the click
 * listener, and it can run only once; a second call throws IllegalStateException.
 */
package com.quarovo.student.ui.settings.inputphone;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovo.student.R;

/**
 * Description：InputPhoneActivity绑定。
 */
public class InputPhoneActivity_ViewBinding implements Unbinder {
    private InputPhoneActivity target;

    private View viewActionNext;

    public InputPhoneActivity_ViewBinding(final InputPhoneActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted text names the field in that error.
        target.mToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolBarTitle'", TextView.class);
        target.mPhoneNumEditText = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mPhoneNumEditText'", EditText.class);
        target.mTipsView = Utils.findRequiredViewAsType(source, R.id.tips_view, "field 'mTipsView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.action_next, "field 'mBtnNext' and method 'onClick'");
        target.mBtnNext = Utils.castView(view, R.id.action_next, "field 'mBtnNext'", Button.class);
        // The view is kept so that unbind can detach its click listener later.
        viewActionNext = view;
        // The debouncing listener drops repeated clicks that arrive before the first one is
        // handled, so a quick double tap does not call submitPhone twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        InputPhoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are reset, so the null check above catches any
        // repeated unbind.
        this.target = null;

        target.mToolBarTitle = null;
        target.mPhoneNumEditText = null;
        target.mTipsView = null;
        target.mBtnNext = null;

        viewActionNext.setOnClickListener(null);
        viewActionNext = null;
    }
}
