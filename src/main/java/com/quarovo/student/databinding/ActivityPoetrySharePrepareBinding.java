package com.quarovo.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quarovo.student.R;

/**
 * Typed references to the views of activity_poetry_share_prepare.
 */
public final class ActivityPoetrySharePrepareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final TextView createBtn;

  @NonNull
  public final LayoutCommonCropBinding cropBtn;

  @NonNull
  public final ToolBarBinding toolbar;

  private ActivityPoetrySharePrepareBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentContainer, @NonNull ImageView coverIv,
      @NonNull TextView createBtn, @NonNull LayoutCommonCropBinding cropBtn,
      @NonNull ToolBarBinding toolbar) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.coverIv = coverIv;
    this.createBtn = createBtn;
    this.cropBtn = cropBtn;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPoetrySharePrepareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent.
   */
  @NonNull
  public static ActivityPoetrySharePrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_poetry_share_prepare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPoetrySharePrepareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_container;
      LinearLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.cover_iv;
      ImageView coverIv = rootView.findViewById(id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.create_btn;
      TextView createBtn = rootView.findViewById(id);
      if (createBtn == null) {
        break missingId;
      }

      id = R.id.crop_btn;
      View cropBtn = rootView.findViewById(id);
      if (cropBtn == null) {
        break missingId;
      }
      LayoutCommonCropBinding binding_cropBtn = LayoutCommonCropBinding.bind(cropBtn);

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      return new ActivityPoetrySharePrepareBinding((LinearLayout) rootView, contentContainer,
          coverIv, createBtn, binding_cropBtn, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
