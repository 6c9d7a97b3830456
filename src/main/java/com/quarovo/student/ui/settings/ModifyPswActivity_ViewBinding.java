/*
 * Connects ModifyPswActivity's annotated view fields to its layout. Taps on the confirm button and
 * on display_view both go to the activity's single onClick, which tells them apart by view id.
 * unbind clears the fields and removes both listeners.
 */
package com.quarovo.student.ui.settings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovo.student.R;

public class ModifyPswActivity_ViewBinding implements Unbinder {
  private ModifyPswActivity target;

  private View displayView;

  private View actionConfirmView;

  public ModifyPswActivity_ViewBinding(final ModifyPswActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolBarTitle'", TextView.class);
    target.mOldPswEditText = Utils.findRequiredViewAsType(source, R.id.old_psw, "field 'mOldPswEditText'", EditText.class);
    target.mNewPswEditText = Utils.findRequiredViewAsType(source, R.id.new_psw, "field 'mNewPswEditText'", EditText.class);
    target.mDisplayPswCheckBox = Utils.findRequiredViewAsType(source, R.id.display_psw_checkbox, "field 'mDisplayPswCheckBox'", ImageView.class);
    target.mDisplayPswTextView = Utils.findRequiredViewAsType(source, R.id.display_psw_text, "field 'mDisplayPswTextView'", TextView.class);
    // The confirm button is both a field and a click source, so it is found once as a View, cast
    // into mBtnConfirm and kept for unbind.
    view = Utils.findRequiredView(source, R.id.action_confirm, "field 'mBtnConfirm' and method 'onClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.action_confirm, "field 'mBtnConfirm'", Button.class);
    actionConfirmView = view;
    // ButterKnife's DebouncingOnClickListener drops repeat clicks until the main thread has
    // handled the first one, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // display_view has no field; the view is kept only so its listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.display_view, "method 'onClick'");
    displayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPswActivity target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBarTitle = null;
    target.mOldPswEditText = null;
    target.mNewPswEditText = null;
    target.mDisplayPswCheckBox = null;
    target.mDisplayPswTextView = null;
    target.mBtnConfirm = null;

    actionConfirmView.setOnClickListener(null);
    actionConfirmView = null;
    displayView.setOnClickListener(null);
    displayView = null;
  }
}
