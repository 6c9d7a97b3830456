/*
 * Wraps the fragment_common_refresh_list layout, whose root must be a FrameLayout: inflate builds
 * the views and passes the root to bind, which looks up the content frame, recycler view and
 * swipe-refresh layout by ID in that order. The first one missing ends binding with an exception
 * naming its ID; otherwise the private constructor stores them all.
 */
package com.quarovo.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quarovo.student.R;
import com.quarovo.student.custom.MySwipeRefreshLayout;

public final class FragmentCommonRefreshListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout contentFrameLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Refers to the root view itself, not to a separate child.
   */
  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final MySwipeRefreshLayout swipeRefreshLayout;

  private FragmentCommonRefreshListBinding(@NonNull FrameLayout rootLayout,
      @NonNull FrameLayout contentFrameLayout, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout containerLayout, @NonNull MySwipeRefreshLayout swipeRefreshLayout) {
    this.rootLayout = rootLayout;
    this.contentFrameLayout = contentFrameLayout;
    this.recyclerView = recyclerView;
    this.containerLayout = containerLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static FragmentCommonRefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root rather than parent, which bind
    // needs; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_common_refresh_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonRefreshListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on break it names the missing view; if only swipe_refresh
    // is absent, the first two lookups pass and the message names swipe_refresh.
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

      // The cast runs before the swipe-refresh lookup, so a root that is not a FrameLayout fails
      // with ClassCastException even when that view is also missing.
      FrameLayout containerLayout = (FrameLayout) rootView;

      id = R.id.swipe_refresh;
      MySwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentCommonRefreshListBinding((FrameLayout) rootView, contentFrameLayout,
          recyclerView, containerLayout, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
