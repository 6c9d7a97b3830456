package com.quarovo.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quarovo.student.R;

/**
 * Typed references to the views of activity_error_correction.
 */
public final class ActivityErrorCorrectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText authorEt;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final EditText titleEt;

  @NonNull
  public final ToolBarBinding toolbar;

  private ActivityErrorCorrectionBinding(@NonNull LinearLayout rootView, @NonNull EditText authorEt,
      @NonNull LinearLayout contentContainer, @NonNull TextView submitBtn,
      @NonNull EditText titleEt, @NonNull ToolBarBinding toolbar) {
    this.rootView = rootView;
    this.authorEt = authorEt;
    this.contentContainer = contentContainer;
    this.submitBtn = submitBtn;
    this.titleEt = titleEt;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityErrorCorrectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent.
   */
  @NonNull
  public static ActivityErrorCorrectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_error_correction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityErrorCorrectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.author_et;
      EditText authorEt = rootView.findViewById(id);
      if (authorEt == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      TextView submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.title_et;
      EditText titleEt = rootView.findViewById(id);
      if (titleEt == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      return new ActivityErrorCorrectionBinding((LinearLayout) rootView, authorEt, contentContainer,
          submitBtn, titleEt, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
