package com.quarovo.student.ui.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovo.student.R;

/**
 * StartActivity binds no fields; every listed view sends its clicks to onClick.
 */
public class StartActivity_ViewBinding implements Unbinder {
  private static final int[] CLICK_IDS = {R.id.login_btn, R.id.register_btn, R.id.have_a_look,
      R.id.login_wechat, R.id.login_qq, R.id.user_agreement_tv, R.id.user_privacy_tv};

  private StartActivity target;

  private View[] clickViews = new View[CLICK_IDS.length];

  public StartActivity_ViewBinding(final StartActivity target, View source) {
    this.target = target;

    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    };
    for (int i = 0; i < CLICK_IDS.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onClick'");
      clickViews[i].setOnClickListener(listener);
    }
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
