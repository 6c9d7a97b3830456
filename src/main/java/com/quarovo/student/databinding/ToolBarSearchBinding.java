package com.quarovo.student.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.quarovo.student.R;

/**
 * Binding for the included tool_bar_search layout: a Toolbar holding the search field, its clear button and the search button.
 */
public final class ToolBarSearchBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final TextView toolBarSearchBtn;

  @NonNull
  public final ImageView toolBarSearchClear;

  @NonNull
  public final EditText toolBarSearchEt;

  private ToolBarSearchBinding(@NonNull Toolbar rootView, @NonNull TextView toolBarSearchBtn,
      @NonNull ImageView toolBarSearchClear, @NonNull EditText toolBarSearchEt) {
    this.rootView = rootView;
    this.toolBarSearchBtn = toolBarSearchBtn;
    this.toolBarSearchClear = toolBarSearchClear;
    this.toolBarSearchEt = toolBarSearchEt;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolBarSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tool_bar_search_btn;
      TextView toolBarSearchBtn = rootView.findViewById(id);
      if (toolBarSearchBtn == null) {
        break missingId;
      }

      id = R.id.tool_bar_search_clear;
      ImageView toolBarSearchClear = rootView.findViewById(id);
      if (toolBarSearchClear == null) {
        break missingId;
      }

      id = R.id.tool_bar_search_et;
      EditText toolBarSearchEt = rootView.findViewById(id);
      if (toolBarSearchEt == null) {
        break missingId;
      }

      return new ToolBarSearchBinding((Toolbar) rootView, toolBarSearchBtn, toolBarSearchClear,
          toolBarSearchEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
