package com.quarovo.student.ui.settings;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class EditShippingAddressActivity$$ViewBinder<T extends EditShippingAddressActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, so the layout must already be set before
    // bind, as onCreate does.
    view = finder.findRequiredView(source, 2131690322, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, 2131690322, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, 2131689713, "field 'mNameEt' and method 'onNameTextChanged'");
    target.mNameEt = finder.castView(view, 2131689713, "field 'mNameEt'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onNameTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, 2131689714, "field 'mPhoneEt' and method 'onPhoneTextChanged'");
    target.mPhoneEt = finder.castView(view, 2131689714, "field 'mPhoneEt'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPhoneTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, 2131689715, "field 'mAddressEt', method 'onClick', and method 'onAddressTextChanged'");
    target.mAddressEt = finder.castView(view, 2131689715, "field 'mAddressEt'");
    // The address field takes both a click, which opens the region picker, and a text watcher.
    // DebouncingOnClickListener drops rapid repeat clicks.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onAddressTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, 2131689716, "field 'mDetailAddressEt' and method 'onDetailAddressTextChanged'");
    target.mDetailAddressEt = finder.castView(view, 2131689716, "field 'mDetailAddressEt'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onDetailAddressTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
  }

  /**
   * Only the view fields are cleared. The listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mToolbarTitle = null;
    target.mNameEt = null;
    target.mPhoneEt = null;
    target.mAddressEt = null;
    target.mDetailAddressEt = null;
  }
}
