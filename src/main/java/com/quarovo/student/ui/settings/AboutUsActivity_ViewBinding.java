package com.quarovo.student.ui.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovo.student.R;

public class AboutUsActivity_ViewBinding implements Unbinder {
  private AboutUsActivity target;

  private View agreementView;

  private View privacyView;

  public AboutUsActivity_ViewBinding(final AboutUsActivity target, View source) {
    this.target = target;

    target.mToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolBarTitle'", TextView.class);
    target.mVersionTv = Utils.findRequiredViewAsType(source, R.id.about_us_version_tv, "field 'mVersionTv'", TextView.class);
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    };
    agreementView = Utils.findRequiredView(source, R.id.about_us_user_agreement, "method 'onClick'");
    agreementView.setOnClickListener(listener);
    privacyView = Utils.findRequiredView(source, R.id.about_us_user_privacy, "method 'onClick'");
    privacyView.setOnClickListener(listener);
  }

  @Override
  public void unbind() {
    AboutUsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBarTitle = null;
    target.mVersionTv = null;

    agreementView.setOnClickListener(null);
    agreementView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
  }
}
