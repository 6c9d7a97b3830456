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
 * Typed references to the views of activity_poetry_share_create. The poster is the view drawn into the shared image.
 */
public final class ActivityPoetryShareCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView author;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final LinearLayout poster;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final TextView shareBtn;

  @NonNull
  public final ToolBarBinding toolbar;

  private ActivityPoetryShareCreateBinding(@NonNull LinearLayout rootView, @NonNull TextView author,
      @NonNull TextView content, @NonNull ImageView cover, @NonNull LinearLayout poster,
      @NonNull TextView saveBtn, @NonNull TextView shareBtn, @NonNull ToolBarBinding toolbar) {
    this.rootView = rootView;
    this.author = author;
    this.content = content;
    this.cover = cover;
    this.poster = poster;
    this.saveBtn = saveBtn;
    this.shareBtn = shareBtn;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPoetryShareCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent.
   */
  @NonNull
  public static ActivityPoetryShareCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_poetry_share_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPoetryShareCreateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.author;
      TextView author = rootView.findViewById(id);
      if (author == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.poster;
      LinearLayout poster = rootView.findViewById(id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.save_btn;
      TextView saveBtn = rootView.findViewById(id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.share_btn;
      TextView shareBtn = rootView.findViewById(id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      return new ActivityPoetryShareCreateBinding((LinearLayout) rootView, author, content, cover,
          poster, saveBtn, shareBtn, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
