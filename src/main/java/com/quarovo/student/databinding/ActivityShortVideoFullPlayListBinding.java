/*
 * Inflates the activity_short_video_full_play_list layout and captures its root, content frame,
 * recycler view and nested toolbar binding in final fields. Both inflate overloads end in bind,
 * which looks each child up by ID in a fixed order and hands the toolbar view to
 * ToolBarForDarkThemeBinding.bind. The first child that cannot be found stops binding with an
 * exception naming its resource. The private constructor means instances come only from bind, so
 * every field is non-null once built.
 */
package com.quarovo.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quarovo.student.R;

public final class ActivityShortVideoFullPlayListBinding implements ViewBinding {
  private final FrameLayout rootLayout;

  public final FrameLayout contentFrame;

  public final RecyclerView recyclerView;

  public final ToolBarForDarkThemeBinding toolbar;

  @Override
  public View getRoot() {
    return getRootLayout();
  }

  private ActivityShortVideoFullPlayListBinding(FrameLayout rootLayout, FrameLayout contentFrame,
      RecyclerView recyclerView, ToolBarForDarkThemeBinding toolbar) {
    this.rootLayout = rootLayout;
    this.contentFrame = contentFrame;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  public static ActivityShortVideoFullPlayListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityShortVideoFullPlayListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the step below add the view only on request; when
    // attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_short_video_full_play_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityShortVideoFullPlayListBinding bind(View rootView) {
    // Holds the ID being looked up at each step, so after a break it names exactly the view that
    // was missing.
    int id;
    missingId: {
      id = R.id.content_frame_layout;
      FrameLayout contentFrame = rootView.findViewById(R.id.content_frame_layout);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      ToolBarForDarkThemeBinding binding_toolbar = ToolBarForDarkThemeBinding.bind(toolbar);

      // The cast requires the layout's top element to be a FrameLayout, otherwise a
      // ClassCastException is thrown here.
      return new ActivityShortVideoFullPlayListBinding((FrameLayout) rootView, contentFrame,
          recyclerView, binding_toolbar);
    }
    // Example: if recycler_view is absent, id still holds R.id.recycler_view and the message ends
    // with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
