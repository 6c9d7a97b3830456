package com.quarovo.student.ui.settings.shippingaddress;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovo.student.R;

/**
 * Assigns the toolbar title and recycler view fields, and sends clicks on the add view to onClick.
 */
public class ShippingAddressActivity_ViewBinding implements Unbinder {
  private ShippingAddressActivity target;

  private View addView;

  public ShippingAddressActivity_ViewBinding(final ShippingAddressActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // This view has a click method but no field, so unbind has nothing of it to clear.
    addView = Utils.findRequiredView(source, R.id.add_tv, "method 'onClick'");
    addView.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind() {
    ShippingAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mRecyclerView = null;

    addView.setOnClickListener(null);
    addView = null;
  }
}
