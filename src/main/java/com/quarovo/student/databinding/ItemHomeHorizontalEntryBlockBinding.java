/*
 * Binds the horizontal entry block layout: inflate builds the view tree, optionally adds it to
 * parent, and passes it to bind, which finds the entry container and poetry view by ID, wraps the
 * poetry view in its own ItemPoetryRecommendBinding, and throws naming the first missing ID.
 */
package com.quarovo.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quarovo.student.R;

public final class ItemHomeHorizontalEntryBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout entryContainer;

  @NonNull
  public final ItemPoetryRecommendBinding poetryContainer;

  private ItemHomeHorizontalEntryBlockBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout entryContainer, @NonNull ItemPoetryRecommendBinding poetryContainer) {
    this.rootView = rootView;
    this.entryContainer = entryContainer;
    this.poetryContainer = poetryContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeHorizontalEntryBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching; attaching happens below
    // only when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_horizontal_entry_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeHorizontalEntryBlockBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the absent view's ID, which the code after
    // the block reports.
    missingId: {
      id = R.id.item_home_entry_container;
      LinearLayout entryContainer = rootView.findViewById(id);
      if (entryContainer == null) {
        break missingId;
      }

      id = R.id.poetry_container;
      View poetryContainer = rootView.findViewById(id);
      if (poetryContainer == null) {
        break missingId;
      }
      ItemPoetryRecommendBinding binding_poetryContainer = ItemPoetryRecommendBinding.bind(poetryContainer);

      // Casts the root, so the layout's top-level view must be a LinearLayout.
      return new ItemHomeHorizontalEntryBlockBinding((LinearLayout) rootView, entryContainer,
          binding_poetryContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
