package com.quarovo.student.ui.settings;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovo.student.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View actionSubmitView;

  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    target.mToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolBarTitle'", TextView.class);
    target.mReasonGroup = Utils.findRequiredViewAsType(source, R.id.report_reason_group, "field 'mReasonGroup'", RadioGroup.class);
    target.mDetailEditText = Utils.findRequiredViewAsType(source, R.id.report_detail, "field 'mDetailEditText'", EditText.class);
    actionSubmitView = Utils.findRequiredView(source, R.id.action_submit, "method 'onClick'");
    actionSubmitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBarTitle = null;
    target.mReasonGroup = null;
    target.mDetailEditText = null;

    actionSubmitView.setOnClickListener(null);
    actionSubmitView = null;
  }
}
