/*
 * ViewBinding whose whole layout is a RecyclerView; getRoot returns the rootList field directly,
 * typed as RecyclerView.
 */
package com.quarovo.student.databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ContentAuctionBinding implements ViewBinding {
  @NonNull
  private RecyclerView rootList;

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootList;
  }
}
