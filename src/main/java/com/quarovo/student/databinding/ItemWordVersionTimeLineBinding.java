/*
 * Binds the item_word_version_time_line layout: a ConstraintLayout root with an ImageView, a
 * TimelineView from the vipulasri timeline library, and a TextView. inflate creates the tree and
 * delegates to bind, which resolves all three children by ID before calling the private
 * constructor. An instance therefore exists only when every child was found.
 */
package com.quarovo.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.vipulasri.timelineview.TimelineView;
import com.quarovo.student.R;

public final class ItemWordVersionTimeLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TimelineView timeLine;

  @NonNull
  public final TextView versionText;

  private ItemWordVersionTimeLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView coverImage, @NonNull TimelineView timeLine, @NonNull TextView versionText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.timeLine = timeLine;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflation never attaches the view itself, so parent serves only for layout params. When
   * attachToParent is true the view is added afterward, which makes a non-null parent a
   * precondition in that case.
   */
  @NonNull
  public static ItemWordVersionTimeLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_word_version_time_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegating to bind applies the same child checks to freshly inflated views as to views bound
    // directly.
    return bind(root);
  }

  @NonNull
  public static ItemWordVersionTimeLineBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, cover_iv then time_line then version_tv, and stop at the first
    // failure. For example, if cover_iv and time_line resolve but version_tv does not, id still
    // equals R.id.version_tv when control breaks out, and only that view is reported.
    missingId: {
      id = R.id.cover_iv;
      ImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.time_line;
      TimelineView timeLine = rootView.findViewById(id);
      if (timeLine == null) {
        break missingId;
      }

      id = R.id.version_tv;
      TextView versionText = rootView.findViewById(id);
      if (versionText == null) {
        break missingId;
      }

      // The root must actually be a ConstraintLayout; any other root type throws at this cast
      // after all three lookups have succeeded.
      return new ItemWordVersionTimeLineBinding((ConstraintLayout) rootView, coverImage, timeLine,
          versionText);
    }
    // getResourceName turns id back into its resource name, so the NullPointerException names the
    // missing view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
