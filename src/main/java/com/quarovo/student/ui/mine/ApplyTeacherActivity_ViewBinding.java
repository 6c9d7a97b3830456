package com.quarovo.student.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovo.student.R;

/**
 * 申请成为老师: the form's fields, and the rows that open the gender, city, category and
 * introduction pickers.
 */
public class ApplyTeacherActivity_ViewBinding implements Unbinder {
    private static final int[] CLICK_IDS = {R.id.gender_container, R.id.city_container, R.id.category_container,
            R.id.introduce_container};

    private ApplyTeacherActivity target;

    private View[] clickViews = new View[CLICK_IDS.length];

    public ApplyTeacherActivity_ViewBinding(final ApplyTeacherActivity target, View source) {
        this.target = target;
        target.mNameInput = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'mNameInput'", EditText.class);
        target.mIdCardInput = Utils.findRequiredViewAsType(source, R.id.id_card_et, "field 'mIdCardInput'", EditText.class);
        target.mGenderTextView = Utils.findRequiredViewAsType(source, R.id.gender_tv, "field 'mGenderTextView'", TextView.class);
        target.mGenderImageView = Utils.findRequiredViewAsType(source, R.id.gender_iv, "field 'mGenderImageView'", ImageView.class);
        target.mCityView = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'mCityView'", TextView.class);
        target.mCategoryView = Utils.findRequiredViewAsType(source, R.id.category_tv, "field 'mCategoryView'", TextView.class);
        target.mIntroduceView = Utils.findRequiredViewAsType(source, R.id.introduce_tv, "field 'mIntroduceView'", TextView.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitle'", TextView.class);
        for (int i = 0; i < CLICK_IDS.length; i++) {
            clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onClick'");
            clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
    }

    @Override
    public void unbind() {
        ApplyTeacherActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mNameInput = null;
        target.mIdCardInput = null;
        target.mGenderTextView = null;
        target.mGenderImageView = null;
        target.mCityView = null;
        target.mCategoryView = null;
        target.mIntroduceView = null;
        target.mToolbarTitle = null;
        for (View v : clickViews) v.setOnClickListener(null);
        clickViews = null;
    }
}
