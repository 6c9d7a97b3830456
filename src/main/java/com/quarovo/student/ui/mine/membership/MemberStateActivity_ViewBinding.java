/*
 * Links MemberStateActivity's seven view fields to a source view and routes pay button clicks to
 * its onClick. unbind clears all seven fields and detaches that click listener.
 */
package com.quarovo.student.ui.mine.membership;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovo.student.R;

public class MemberStateActivity_ViewBinding implements Unbinder {
  private MemberStateActivity target;

  /**
   * Kept so that unbind can remove the click listener that was set here.
   */
  private View payView;

  public MemberStateActivity_ViewBinding(final MemberStateActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitle'", TextView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameView'", TextView.class);
    target.mVIPTagView = Utils.findRequiredViewAsType(source, R.id.vip_tag, "field 'mVIPTagView'", ImageView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", TextView.class);
    // Looked up with findRequiredView and then cast, because the same view is both bound to the
    // field and given the click listener.
    view = Utils.findRequiredView(source, R.id.pay, "field 'mPayView' and method 'onClick'");
    target.mPayView = Utils.castView(view, R.id.pay, "field 'mPayView'", Button.class);
    payView = view;
    // Clicks go through a debouncing listener, which filters rapid repeats before target.onClick
    // is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPortraitView = Utils.findRequiredViewAsType(source, R.id.portrait, "field 'mPortraitView'", ImageView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    MemberStateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mNameView = null;
    target.mVIPTagView = null;
    target.mTimeView = null;
    target.mPayView = null;
    target.mPortraitView = null;
    target.mWebView = null;

    // Removing the listener drops its reference to target, so the view no longer holds the
    // activity.
    payView.setOnClickListener(null);
    payView = null;
  }
}
