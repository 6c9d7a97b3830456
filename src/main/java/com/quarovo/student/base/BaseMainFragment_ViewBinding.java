package com.quarovo.student.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;
import com.quarovo.student.custom.CustomMenuItemView;

public class BaseMainFragment_ViewBinding implements Unbinder {
  private BaseMainFragment target;

  public BaseMainFragment_ViewBinding(BaseMainFragment target, View source) {
    this.target = target;

    target.mNotificationMenu = Utils.findRequiredViewAsType(source, R.id.menu_notification, "field 'mNotificationMenu'", CustomMenuItemView.class);
  }

  @Override
  public void unbind() {
    BaseMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotificationMenu = null;
  }
}
