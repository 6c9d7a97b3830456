package com.quarovo.student.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.quarovo.student.R;

/**
 * Binding for the included tool_bar layout: a Toolbar with a centred title.
 */
public final class ToolBarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final TextView toolBarTitle;

  private ToolBarBinding(@NonNull Toolbar rootView, @NonNull TextView toolBarTitle) {
    this.rootView = rootView;
    this.toolBarTitle = toolBarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tool_bar_title;
      TextView toolBarTitle = rootView.findViewById(id);
      if (toolBarTitle == null) {
        break missingId;
      }

      return new ToolBarBinding((Toolbar) rootView, toolBarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
