package com.quarovo.student.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.quarovo.student.R;

/**
 * Binding for the included tool_bar_for_dark_theme layout. toolbarBackground is the Toolbar root itself.
 */
public final class ToolBarForDarkThemeBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar toolbarBackground;

  @NonNull
  public final TextView toolBarTitle;

  private ToolBarForDarkThemeBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbarBackground,
      @NonNull TextView toolBarTitle) {
    this.rootView = rootView;
    this.toolbarBackground = toolbarBackground;
    this.toolBarTitle = toolBarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolBarForDarkThemeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      Toolbar toolbarBackground = (Toolbar) rootView;

      id = R.id.tool_bar_title;
      TextView toolBarTitle = rootView.findViewById(id);
      if (toolBarTitle == null) {
        break missingId;
      }

      return new ToolBarForDarkThemeBinding((Toolbar) rootView, toolbarBackground, toolBarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
