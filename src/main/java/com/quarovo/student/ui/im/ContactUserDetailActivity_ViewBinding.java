package com.quarovo.student.ui.im;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovo.student.R;
import com.quarovo.student.custom.switchbutton.SwitchButton;

public class ContactUserDetailActivity_ViewBinding implements Unbinder {
  private ContactUserDetailActivity target;

  private View[] clickViews;

  public ContactUserDetailActivity_ViewBinding(final ContactUserDetailActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitle'", TextView.class);
    target.mPortraitView = Utils.findRequiredViewAsType(source, R.id.portrait, "field 'mPortraitView'", ImageView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameView'", TextView.class);
    target.mTypeIconView = Utils.findRequiredViewAsType(source, R.id.type_icon, "field 'mTypeIconView'", ImageView.class);
    target.mSwitchNotDisturb = Utils.findRequiredViewAsType(source, R.id.switch_not_disturb, "field 'mSwitchNotDisturb'", SwitchButton.class);
    target.mBlackListTextView = Utils.findRequiredViewAsType(source, R.id.black_list_text, "field 'mBlackListTextView'", TextView.class);
    target.mClearHistoryView = Utils.findRequiredView(source, R.id.clear_msg_history, "field 'mClearHistoryView' and method 'onClick'");
    int[] ids = { R.id.user_info_container, R.id.black_list_container, R.id.clear_msg_history };
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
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
    ContactUserDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mPortraitView = null;
    target.mNameView = null;
    target.mTypeIconView = null;
    target.mSwitchNotDisturb = null;
    target.mBlackListTextView = null;
    target.mClearHistoryView = null;

    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
