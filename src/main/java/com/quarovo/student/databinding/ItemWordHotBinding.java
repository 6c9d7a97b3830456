/*
 * Binds the item_word_hot layout, a FrameLayout root holding a TextView and an AutoScaleTextView.
 * inflate builds the view tree and then delegates to bind. bind looks up both children by ID and
 * passes them to the private constructor, so every instance carries non-null child references.
 */
package com.quarovo.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quarovo.student.R;
import com.quarovo.student.custom.AutoScaleTextView;

public final class ItemWordHotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView countTextView;

  @NonNull
  public final AutoScaleTextView fontTextView;

  private ItemWordHotBinding(@NonNull FrameLayout rootView, @NonNull TextView countTextView,
      @NonNull AutoScaleTextView fontTextView) {
    this.rootView = rootView;
    this.countTextView = countTextView;
    this.fontTextView = fontTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is always inflated with attachToParent false, so the parent only supplies layout
   * params. The view is then added manually when requested, which means parent must be non-null
   * whenever attachToParent is true.
   */
  @NonNull
  public static ItemWordHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_word_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Going through bind means an inflated layout that lacks either child fails here with the same
    // missing-view exception as a direct bind call.
    return bind(root);
  }

  @NonNull
  public static ItemWordHotBinding bind(@NonNull View rootView) {
    int id;
    // The children are checked in order, and id keeps the last ID tried. If the count view is
    // found but item_word_hot_font_tv is not, the exception names the font view.
    missingId: {
      id = R.id.item_word_hot_count_tv;
      TextView countTextView = rootView.findViewById(id);
      if (countTextView == null) {
        break missingId;
      }

      id = R.id.item_word_hot_font_tv;
      AutoScaleTextView fontTextView = rootView.findViewById(id);
      if (fontTextView == null) {
        break missingId;
      }

      // A root view that is not a FrameLayout fails at this cast, even when both children were
      // found.
      return new ItemWordHotBinding((FrameLayout) rootView, countTextView, fontTextView);
    }
    // The numeric id is converted to its resource name, so the message identifies the missing view
    // by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
