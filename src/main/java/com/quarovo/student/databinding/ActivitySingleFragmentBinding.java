/*
 * Inflates the activity_single_fragment layout and captures its LinearLayout root, fragment
 * container and nested toolbar binding. Both inflate overloads end in bind, which checks the
 * container first and then the toolbar, passing the toolbar view to ToolBarBinding.bind. Binding
 * stops at the first missing child with an exception that names its resource.
 */
package com.quarovo.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.quarovo.student.R;

public final class ActivitySingleFragmentBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final FrameLayout fragmentContainer;

  public final ToolBarBinding toolbar;

  @Override
  public View getRoot() {
    return getRootLayout();
  }

  private ActivitySingleFragmentBinding(LinearLayout rootLayout, FrameLayout fragmentContainer,
      ToolBarBinding toolbar) {
    this.rootLayout = rootLayout;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
  }

  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  public static ActivitySingleFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySingleFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is added to parent only when attachToParent is true, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_single_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySingleFragmentBinding bind(View rootView) {
    // Updated before each lookup so the code after the labeled block reports the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(R.id.fragment_container);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      // The root must be a LinearLayout in the layout file, or this cast fails.
      return new ActivitySingleFragmentBinding((LinearLayout) rootView, fragmentContainer,
          binding_toolbar);
    }
    // Example: without a toolbar child, id is R.id.toolbar and the exception message carries that
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
