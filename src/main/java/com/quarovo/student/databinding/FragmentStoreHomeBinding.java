/*
 * Wraps the fragment_store_home layout: inflate builds it and bind looks up the content frame,
 * notification menu item, recycler view, shopping cart item and swipe-refresh layout by ID, in
 * that order, then passes them with the root to the private constructor. The root is cast to
 * LinearLayout only when the binding is built, after all lookups succeed. The first absent view
 * ends binding with an exception naming its ID.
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
import com.quarovo.student.custom.CustomMenuItemView;
import com.quarovo.student.custom.MySwipeRefreshLayout;

public final class FragmentStoreHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final FrameLayout contentFrameLayout;

  @NonNull
  public final CustomMenuItemView menuNotification;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomMenuItemView shoppingCartButton;

  @NonNull
  public final MySwipeRefreshLayout swipeRefreshLayout;

  private FragmentStoreHomeBinding(@NonNull LinearLayout rootLayout,
      @NonNull FrameLayout contentFrameLayout, @NonNull CustomMenuItemView menuNotification,
      @NonNull RecyclerView recyclerView, @NonNull CustomMenuItemView shoppingCartButton,
      @NonNull MySwipeRefreshLayout swipeRefreshLayout) {
    this.rootLayout = rootLayout;
    this.contentFrameLayout = contentFrameLayout;
    this.menuNotification = menuNotification;
    this.recyclerView = recyclerView;
    this.shoppingCartButton = shoppingCartButton;
    this.swipeRefreshLayout = swipeRefreshLayout;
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
  public static FragmentStoreHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root for bind; attaching is done by
    // hand, and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_store_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its ID in id, so a break reports the one that failed; e.g. if only
    // shopping_cart_btn is missing, three lookups pass and the message names shopping_cart_btn.
    missingId: {
      id = R.id.content_frame_layout;
      FrameLayout contentFrameLayout = rootView.findViewById(R.id.content_frame_layout);
      if (contentFrameLayout == null) {
        break missingId;
      }

      id = R.id.menu_notification;
      CustomMenuItemView menuNotification = rootView.findViewById(R.id.menu_notification);
      if (menuNotification == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shopping_cart_btn;
      CustomMenuItemView shoppingCartButton = rootView.findViewById(R.id.shopping_cart_btn);
      if (shoppingCartButton == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      MySwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Unlike the lookups, a root that is not a LinearLayout fails here with ClassCastException
      // rather than the missing-view exception.
      return new FragmentStoreHomeBinding((LinearLayout) rootView, contentFrameLayout,
          menuNotification, recyclerView, shoppingCartButton, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
