/*
 * Wraps the fragment_sheet_common_comment_list layout as a view binding. inflate builds the tree
 * and passes its root to bind, which looks up the close button, hint text, content container,
 * context-menu recycler view and title text by ID in that order, then hands them with the root to
 * the private constructor. The root must be a LinearLayout and serves as both rootLayout and
 * containerLayout. The first absent view stops binding with an exception that names its ID.
 */
package com.quarovo.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quarovo.student.R;
import com.quarovo.student.custom.ContextMenuRecyclerView;

public final class FragmentSheetCommonCommentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView commonCommentHintText;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ContextMenuRecyclerView recyclerView;

  /**
   * Same object as rootLayout; bind fills it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView titleText;

  private FragmentSheetCommonCommentListBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView closeButton, @NonNull TextView commonCommentHintText,
      @NonNull FrameLayout contentContainer, @NonNull ContextMenuRecyclerView recyclerView,
      @NonNull LinearLayout containerLayout, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.closeButton = closeButton;
    this.commonCommentHintText = commonCommentHintText;
    this.contentContainer = contentContainer;
    this.recyclerView = recyclerView;
    this.containerLayout = containerLayout;
    this.titleText = titleText;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static FragmentSheetCommonCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root for bind; parent still
    // supplies layout params, and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sheet_common_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetCommonCommentListBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup; e.g. with close_btn found but common_comment_hint_tv
    // missing, the break leaves id = R.id.common_comment_hint_tv and the thrown message names that
    // entry.
    missingId: {
      id = R.id.close_btn;
      ImageView closeButton = rootView.findViewById(R.id.close_btn);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.common_comment_hint_tv;
      TextView commonCommentHintText = rootView.findViewById(R.id.common_comment_hint_tv);
      if (commonCommentHintText == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = rootView.findViewById(R.id.content_container);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      ContextMenuRecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, before the title lookup
      // runs.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.title_tv;
      TextView titleText = rootView.findViewById(R.id.title_tv);
      if (titleText == null) {
        break missingId;
      }

      return new FragmentSheetCommonCommentListBinding((LinearLayout) rootView, closeButton,
          commonCommentHintText, contentContainer, recyclerView, containerLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
