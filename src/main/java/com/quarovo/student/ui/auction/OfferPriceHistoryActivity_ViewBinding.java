/*
 * Finds OfferPriceHistoryActivity's toolbar title and offer list views by id; each must exist and
 * have the given type. unbind clears both fields.
 */
package com.quarovo.student.ui.auction;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;

public class OfferPriceHistoryActivity_ViewBinding implements Unbinder {
  private OfferPriceHistoryActivity target;

  public OfferPriceHistoryActivity_ViewBinding(OfferPriceHistoryActivity target, View source) {
    this.target = target;

    target.mToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolBarTitle'", TextView.class);
    target.mOfferRecyclerView = Utils.findRequiredViewAsType(source, R.id.offer_history_recycler_view, "field 'mOfferRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OfferPriceHistoryActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBarTitle = null;
    target.mOfferRecyclerView = null;
  }
}
