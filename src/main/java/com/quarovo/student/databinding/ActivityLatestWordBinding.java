/*
 * Wraps the latest-word layout in a ViewBinding that holds typed references to ten child views and
 * one nested toolbar binding. Callers either inflate, which builds the view tree from the layout
 * resource and may attach it to a parent, or bind a tree they already have; both routes end in
 * bind. bind looks up each child by id in a fixed order, stops at the first one it cannot find,
 * and throws with that id's resource name. A finished instance is immutable, because every field
 * is final and is set once by the private constructor.
 */
package com.quarovo.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quarovo.student.R;

public final class ActivityLatestWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final FrameLayout contentFrameLayout;

  @NonNull
  public final CardView emptyCardContainer;

  @NonNull
  public final FloatingActionButton goodV;

  @NonNull
  public final LinearLayout inviteContainer;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final FloatingActionButton sosoV;

  /**
   * Holds the toolbar subtree's own binding rather than its View, so the toolbar's children are
   * reached through this object's fields.
   */
  @NonNull
  public final ToolBarForDarkThemeBinding toolbar;

  @NonNull
  public final FrameLayout topContainer;

  @NonNull
  public final RecyclerView wordRv;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup has succeeded.
   */
  private ActivityLatestWordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull FrameLayout contentFrameLayout,
      @NonNull CardView emptyCardContainer, @NonNull FloatingActionButton goodV,
      @NonNull LinearLayout inviteContainer, @NonNull LinearLayout searchContainer,
      @NonNull FloatingActionButton sosoV, @NonNull ToolBarForDarkThemeBinding toolbar,
      @NonNull FrameLayout topContainer, @NonNull RecyclerView wordRv) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.contentFrameLayout = contentFrameLayout;
    this.emptyCardContainer = emptyCardContainer;
    this.goodV = goodV;
    this.inviteContainer = inviteContainer;
    this.searchContainer = searchContainer;
    this.sosoV = sosoV;
    this.toolbar = toolbar;
    this.topContainer = topContainer;
    this.wordRv = wordRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so the inflated root gets no layout parameters derived from
   * a parent.
   */
  @NonNull
  public static ActivityLatestWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLatestWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here so the inflater returns the layout's own root rather than the
    // parent; parent still supplies layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_latest_word, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLatestWordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Any failed lookup breaks out of this labeled block, which skips the constructor and falls
    // through to the error code with id still set to the view that was missing.
    missingId: {
      // Lookups run in alphabetical order of id name (bottom_container first, word_rv last), so
      // when several views are missing the error names the first of them in that order.
      id = R.id.bottom_container;
      LinearLayout bottomContainer = rootView.findViewById(id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.content_frame_layout;
      FrameLayout contentFrameLayout = rootView.findViewById(id);
      if (contentFrameLayout == null) {
        break missingId;
      }

      id = R.id.empty_card_container;
      CardView emptyCardContainer = rootView.findViewById(id);
      if (emptyCardContainer == null) {
        break missingId;
      }

      id = R.id.good_v;
      FloatingActionButton goodV = rootView.findViewById(id);
      if (goodV == null) {
        break missingId;
      }

      id = R.id.invite_container;
      LinearLayout inviteContainer = rootView.findViewById(id);
      if (inviteContainer == null) {
        break missingId;
      }

      id = R.id.search_container;
      LinearLayout searchContainer = rootView.findViewById(id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.soso_v;
      FloatingActionButton sosoV = rootView.findViewById(id);
      if (sosoV == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because it is passed to the nested binding's bind rather than
      // stored directly.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is created as soon as the toolbar root is found, before the remaining
      // lookups.
      ToolBarForDarkThemeBinding binding_toolbar = ToolBarForDarkThemeBinding.bind(toolbar);

      id = R.id.top_container;
      FrameLayout topContainer = rootView.findViewById(id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.word_rv;
      RecyclerView wordRv = rootView.findViewById(id);
      if (wordRv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a tree whose root is another type throws
      // ClassCastException even when every child is present.
      return new ActivityLatestWordBinding((LinearLayout) rootView, bottomContainer,
          contentFrameLayout, emptyCardContainer, goodV, inviteContainer, searchContainer, sosoV,
          binding_toolbar, topContainer, wordRv);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full name of the
    // form package:type/entry, for example com.quarovo.student:id/word_rv, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
