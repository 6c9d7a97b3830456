package com.quarovo.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quarovo.student.R;

/**
 * Typed references to the views of activity_poetry_query_words. flexBoxLayout holds one row per verse.
 */
public final class ActivityPoetryQueryWordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dicBtn;

  @NonNull
  public final LinearLayout flexBoxLayout;

  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView wordBtn;

  private ActivityPoetryQueryWordsBinding(@NonNull LinearLayout rootView, @NonNull TextView dicBtn,
      @NonNull LinearLayout flexBoxLayout, @NonNull ToolBarBinding toolbar,
      @NonNull TextView wordBtn) {
    this.rootView = rootView;
    this.dicBtn = dicBtn;
    this.flexBoxLayout = flexBoxLayout;
    this.toolbar = toolbar;
    this.wordBtn = wordBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPoetryQueryWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent.
   */
  @NonNull
  public static ActivityPoetryQueryWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_poetry_query_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPoetryQueryWordsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dic_btn;
      TextView dicBtn = rootView.findViewById(id);
      if (dicBtn == null) {
        break missingId;
      }

      id = R.id.flex_box_layout;
      LinearLayout flexBoxLayout = rootView.findViewById(id);
      if (flexBoxLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.word_btn;
      TextView wordBtn = rootView.findViewById(id);
      if (wordBtn == null) {
        break missingId;
      }

      return new ActivityPoetryQueryWordsBinding((LinearLayout) rootView, dicBtn, flexBoxLayout,
          binding_toolbar, wordBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
