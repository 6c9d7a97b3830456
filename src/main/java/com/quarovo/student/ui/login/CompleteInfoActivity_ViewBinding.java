/*
 * Binds CompleteInfoActivity's views and click handlers from a root view, following ButterKnife's
 * Unbinder contract. The constructor looks up each required view by id and casts it into the
 * activity's field. It gives the four clickable views a DebouncingOnClickListener that forwards to
 * the activity's onClick. unbind clears those fields and listeners once, and a second call throws.
 */
package com.quarovo.student.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovo.student.R;

public class CompleteInfoActivity_ViewBinding implements Unbinder {
  private CompleteInfoActivity target;

  /**
   * Clickable views are kept apart from the activity fields, so unbind can still remove their
   * listeners after the fields are nulled.
   */
  private View viewSelectPicBtn;

  private View viewGenderMaleBtn;

  private View viewGenderFemaleBtn;

  private View viewActionDone;

  public CompleteInfoActivity_ViewBinding(final CompleteInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // description string names the field in that error.
    target.mToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolBarTitle'", TextView.class);
    target.mEditTextNickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mEditTextNickname'", EditText.class);
    // The view is looked up once and then cast, since it serves both as the mBtnSelectPic field
    // and as an onClick source.
    view = Utils.findRequiredView(source, R.id.select_pic_btn, "field 'mBtnSelectPic' and method 'onClick'");
    target.mBtnSelectPic = Utils.castView(view, R.id.select_pic_btn, "field 'mBtnSelectPic'", FrameLayout.class);
    viewSelectPicBtn = view;
    // DebouncingOnClickListener ignores a second tap that follows too quickly, so one burst of
    // taps runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mViewSelectPic = Utils.findRequiredViewAsType(source, R.id.select_pic_view, "field 'mViewSelectPic'", ImageView.class);
    target.mViewPortrait = Utils.findRequiredViewAsType(source, R.id.portrait_view, "field 'mViewPortrait'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.gender_male_btn, "field 'mBtnMale' and method 'onClick'");
    target.mBtnMale = Utils.castView(view, R.id.gender_male_btn, "field 'mBtnMale'", TextView.class);
    viewGenderMaleBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gender_female_btn, "field 'mBtnFemale' and method 'onClick'");
    target.mBtnFemale = Utils.castView(view, R.id.gender_female_btn, "field 'mBtnFemale'", TextView.class);
    viewGenderFemaleBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_done, "field 'mBtnDone' and method 'onClick'");
    target.mBtnDone = Utils.castView(view, R.id.action_done, "field 'mBtnDone'", Button.class);
    viewActionDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CompleteInfoActivity target = this.target;
    // A null target means unbind already ran, so calling it twice throws instead of doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mToolBarTitle = null;
    target.mEditTextNickname = null;
    target.mBtnSelectPic = null;
    target.mViewSelectPic = null;
    target.mViewPortrait = null;
    target.mBtnMale = null;
    target.mBtnFemale = null;
    target.mBtnDone = null;

    // Listeners are cleared so the views no longer call back into the activity.
    viewSelectPicBtn.setOnClickListener(null);
    viewSelectPicBtn = null;
    viewGenderMaleBtn.setOnClickListener(null);
    viewGenderMaleBtn = null;
    viewGenderFemaleBtn.setOnClickListener(null);
    viewGenderFemaleBtn = null;
    viewActionDone.setOnClickListener(null);
    viewActionDone = null;
  }
}
