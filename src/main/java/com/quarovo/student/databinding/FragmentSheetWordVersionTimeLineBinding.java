/*
 * Wraps the fragment_sheet_word_version_time_line layout: inflate builds it and bind finds the
 * close button, recycler view and title text by ID, in that order, before the private constructor
 * stores them with the root. The root must be a LinearLayout and is kept as both rootLayout and
 * containerLayout; the first absent view aborts binding with an exception naming its ID.
 */
package com.quarovo.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quarovo.student.R;

public final class FragmentSheetWordVersionTimeLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The root view itself, obtained by a cast in bind.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView titleText;

  private FragmentSheetWordVersionTimeLineBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView closeButton, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout containerLayout, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.closeButton = closeButton;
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
  public static FragmentSheetWordVersionTimeLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the layout root, which bind expects; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_sheet_word_version_time_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetWordVersionTimeLineBinding bind(@NonNull View rootView) {
    int id;
    // If title_tv is the only absent view, id still holds R.id.title_tv at the break and the
    // message names it.
    missingId: {
      id = R.id.close_btn;
      ImageView closeButton = rootView.findViewById(R.id.close_btn);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.title_tv;
      TextView titleText = rootView.findViewById(R.id.title_tv);
      if (titleText == null) {
        break missingId;
      }

      return new FragmentSheetWordVersionTimeLineBinding((LinearLayout) rootView, closeButton,
          recyclerView, containerLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
