/*
 * Connects WordSettingActivity's views and click handler to a root view, and undoes that in
 * unbind. The constructor looks up each view by id and stores it on the target. For the four
 * tappable views (the sync row, the city row, the blank container and the finish button) it also
 * keeps its own reference and installs a listener that forwards to target.onClick. unbind clears
 * the target's fields and those listeners so the activity and its views can be released; it can
 * succeed only once.
 */
package com.quarovo.student.ui.word;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovo.student.R;

public class WordSettingActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which is how a second unbind call is detected and rejected.
     */
    private WordSettingActivity target;

    /**
     * These four references are kept here because the blank container and the finish button have
     * no field on the target to clear them from later.
     */
    private View viewSyncContainer;

    private View viewCityContainer;

    private View viewSettingContainer;

    private View viewFinishBtn;

    public WordSettingActivity_ViewBinding(final WordSettingActivity target,
            View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // the quoted description goes into that error message.
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitle'", TextView.class);
        target.mNameEt = Utils.findRequiredViewAsType(source, R.id.word_setting_name_et, "field 'mNameEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.word_setting_sync_container, "field 'mSyncContainer' and method 'onClick'");
        target.mSyncContainer = view;
        viewSyncContainer = view;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous
        // one has been handled, so a double tap cannot reach onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.word_setting_checkbox, "field 'mCheckBox'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.word_setting_city_container, "field 'mCityContainer' and method 'onClick'");
        target.mCityContainer = view;
        viewCityContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mCityTv = Utils.findRequiredViewAsType(source, R.id.word_setting_city_tv, "field 'mCityTv'", TextView.class);
        // The blank container only gets a click listener; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.word_setting_container, "method 'onClick'");
        viewSettingContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.word_setting_finish_btn, "method 'onClick'");
        viewFinishBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override public void unbind() {
        WordSettingActivity target = this.target;
        // A null target means unbind already ran, so a repeated call fails loudly instead of
        // silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mToolbarTitle = null;
        target.mNameEt = null;
        target.mSyncContainer = null;
        target.mCheckBox = null;
        target.mCityContainer = null;
        target.mCityTv = null;

        // Removing each listener drops the anonymous class's hold on the target activity.
        viewSyncContainer.setOnClickListener(null);
        viewSyncContainer = null;
        viewCityContainer.setOnClickListener(null);
        viewCityContainer = null;
        viewSettingContainer.setOnClickListener(null);
        viewSettingContainer = null;
        viewFinishBtn.setOnClickListener(null);
        viewFinishBtn = null;
    }
}
