/*
 * Binds the splash views for ButterKnife: the constructor looks up both required views in source
 * and stores them in the activity's fields, and unbind clears them again.
 */
package com.quarovo.student.ui.login;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.mBgIv = Utils.findRequiredViewAsType(source, R.id.splash_bg_iv, "field 'mBgIv'", ImageView.class);
    target.mGuideView = Utils.findRequiredView(source, R.id.guide_view, "field 'mGuideView'");
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mBgIv = null;
    target.mGuideView = null;
  }
}
