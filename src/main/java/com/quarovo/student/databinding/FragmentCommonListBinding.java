/*
 * Wraps the fragment_common_list layout: inflate builds the views and hands the root to bind,
 * which finds the content frame and recycler view by ID and builds the binding through the private
 * constructor. A missing view stops binding with an exception that names its ID.
 */
package com.quarovo.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quarovo.student.R;

public final class FragmentCommonListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final FrameLayout contentFrameLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as the root, taken by a cast in bind rather than found by ID.
   */
  @NonNull
  public final LinearLayout containerLayout;

  private FragmentCommonListBinding(@NonNull LinearLayout rootLayout,
      @NonNull FrameLayout contentFrameLayout, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout containerLayout) {
    this.rootLayout = rootLayout;
    this.contentFrameLayout = contentFrameLayout;
    this.recyclerView = recyclerView;
    this.containerLayout = containerLayout;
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
  public static FragmentCommonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, not the parent; attaching happens
    // below by hand, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_common_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonListBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id holding the lookup that failed, e.g. R.id.recycler_view, so the message
    // built after the block names that view.
    missingId: {
      id = R.id.content_frame_layout;
      FrameLayout contentFrameLayout = rootView.findViewById(R.id.content_frame_layout);
      if (contentFrameLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      // Fails with ClassCastException unless the root is a LinearLayout.
      LinearLayout containerLayout = (LinearLayout) rootView;

      return new FragmentCommonListBinding((LinearLayout) rootView, contentFrameLayout,
          recyclerView, containerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
