package com.quarovo.student.ui.settings.shippingaddress;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovo.student.R;

public class EditShippingAddressActivity_ViewBinding implements Unbinder {
  private EditShippingAddressActivity target;

  public EditShippingAddressActivity_ViewBinding(final EditShippingAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing, so the layout must already be set before
    // bind, as onCreate does.
    view = Utils.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = Utils.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.name_et, "field 'mNameEt' and method 'onNameTextChanged'");
    target.mNameEt = Utils.castView(view, R.id.name_et, "field 'mNameEt'", EditText.class);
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
    view = Utils.findRequiredView(source, R.id.phone_et, "field 'mPhoneEt' and method 'onPhoneTextChanged'");
    target.mPhoneEt = Utils.castView(view, R.id.phone_et, "field 'mPhoneEt'", EditText.class);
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
    view = Utils.findRequiredView(source, R.id.address_et, "field 'mAddressEt', method 'onClick', and method 'onAddressTextChanged'");
    target.mAddressEt = Utils.castView(view, R.id.address_et, "field 'mAddressEt'", EditText.class);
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
    view = Utils.findRequiredView(source, R.id.detail_address_et, "field 'mDetailAddressEt' and method 'onDetailAddressTextChanged'");
    target.mDetailAddressEt = Utils.castView(view, R.id.detail_address_et, "field 'mDetailAddressEt'", EditText.class);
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
  @Override public void unbind() {
    EditShippingAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mNameEt = null;
    target.mPhoneEt = null;
    target.mAddressEt = null;
    target.mDetailAddressEt = null;
  }
}
