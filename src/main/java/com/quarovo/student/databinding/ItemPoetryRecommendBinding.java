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
 * Binding for item_poetry_recommend: cover, verse and author of a recommended poem; also included by item_home_horizontal_entry_block.
 */
public final class ItemPoetryRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView authorTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView coverIv;

  private ItemPoetryRecommendBinding(@NonNull LinearLayout rootView, @NonNull TextView authorTv,
      @NonNull TextView contentTv, @NonNull ImageView coverIv) {
    this.rootView = rootView;
    this.authorTv = authorTv;
    this.contentTv = contentTv;
    this.coverIv = coverIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent set to true requires a non-null parent.
   */
  @NonNull
  public static ItemPoetryRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_poetry_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPoetryRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.author_tv;
      TextView authorTv = rootView.findViewById(id);
      if (authorTv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.cover_iv;
      ImageView coverIv = rootView.findViewById(id);
      if (coverIv == null) {
        break missingId;
      }

      return new ItemPoetryRecommendBinding((LinearLayout) rootView, authorTv, contentTv, coverIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
