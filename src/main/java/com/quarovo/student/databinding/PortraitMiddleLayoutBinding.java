/*
 * Binds a RelativeLayout-rooted view to typed fields: bind looks up the portrait and type icon
 * children by ID and then either builds the binding or throws, naming the first ID not found. The
 * root itself fills both rootView and portraitLayout, so those two fields always refer to the same
 * view.
 */
package com.quarovo.student.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quarovo.student.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class PortraitMiddleLayoutBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView portrait;

  @NonNull
  public final RelativeLayout portraitLayout;

  @NonNull
  public final ImageView typeIcon;

  private PortraitMiddleLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView portrait, @NonNull RelativeLayout portraitLayout,
      @NonNull ImageView typeIcon) {
    this.rootView = rootView;
    this.portrait = portrait;
    this.portraitLayout = portraitLayout;
    this.typeIcon = typeIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortraitMiddleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out while id still holds the ID that was not
    // found, so a single throw site serves both checks.
    missingId: {
      id = R.id.portrait;
      CircleImageView portrait = (CircleImageView) rootView.findViewById(id);
      if (portrait == null) {
        break missingId;
      }

      // No lookup is needed here: portraitLayout is the root view itself, cast to RelativeLayout,
      // so it can never be missing.
      RelativeLayout portraitLayout = (RelativeLayout) rootView;

      id = R.id.type_icon;
      ImageView typeIcon = (ImageView) rootView.findViewById(id);
      if (typeIcon == null) {
        break missingId;
      }

      return new PortraitMiddleLayoutBinding((RelativeLayout) rootView, portrait, portraitLayout,
          typeIcon);
    }
    // This point is reached only through a break; getResourceName turns the numeric ID into its
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
