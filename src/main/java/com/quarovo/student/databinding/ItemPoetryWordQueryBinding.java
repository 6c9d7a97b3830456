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

/**
 * Binding for one character tile of the poetry word query screen.
 */
public final class ItemPoetryWordQueryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemWordHotCountTv;

  @NonNull
  public final TextView itemWordHotFontTv;

  private ItemPoetryWordQueryBinding(@NonNull FrameLayout rootView,
      @NonNull TextView itemWordHotCountTv, @NonNull TextView itemWordHotFontTv) {
    this.rootView = rootView;
    this.itemWordHotCountTv = itemWordHotCountTv;
    this.itemWordHotFontTv = itemWordHotFontTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPoetryWordQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent.
   */
  @NonNull
  public static ItemPoetryWordQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_poetry_word_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPoetryWordQueryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_word_hot_count_tv;
      TextView itemWordHotCountTv = rootView.findViewById(id);
      if (itemWordHotCountTv == null) {
        break missingId;
      }

      id = R.id.item_word_hot_font_tv;
      TextView itemWordHotFontTv = rootView.findViewById(id);
      if (itemWordHotFontTv == null) {
        break missingId;
      }

      return new ItemPoetryWordQueryBinding((FrameLayout) rootView, itemWordHotCountTv,
          itemWordHotFontTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
