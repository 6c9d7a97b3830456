/*
 * Binds the header_poetry_author layout: a LinearLayout root with four required children, a
 * description ExpandableTextView plus dynasty, name and works-count TextViews, exposed as final
 * fields and through the Tv-suffixed getters. inflate builds the view tree and passes it to bind,
 * which looks each child up by ID in a fixed order and calls the private constructor only once all
 * four are found. A missing child ends binding with a NullPointerException naming its resource.
 */
package com.quarovo.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quarovo.student.R;

import me.chensir.expandabletextview.ExpandableTextView;

public final class HeaderPoetryAuthorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableTextView descTextView;

  @NonNull
  public final TextView dynastyTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView worksCountTextView;

  /**
   * Reached only from bind after all four lookups succeed, so no argument is null here.
   */
  private HeaderPoetryAuthorBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableTextView descTextView, @NonNull TextView dynastyTextView,
      @NonNull TextView nameTextView, @NonNull TextView worksCountTextView) {
    this.rootView = rootView;
    this.descTextView = descTextView;
    this.dynastyTextView = dynastyTextView;
    this.nameTextView = nameTextView;
    this.worksCountTextView = worksCountTextView;
  }

  /** Id-named aliases of the fields above (name_tv gives nameTv). */
  public TextView getNameTv() { return nameTextView; }
  public TextView getDynastyTv() { return dynastyTextView; }
  public ExpandableTextView getDescTv() { return descTextView; }
  public TextView getWorksCountTv() { return worksCountTextView; }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderPoetryAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent still supplies layout params, then added by hand below; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.header_poetry_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPoetryAuthorBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error below can name the missing view.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and reaching the throw
    // with id still set to the missing ID.
    missingId: {
      id = R.id.desc_tv;
      ExpandableTextView descTextView = rootView.findViewById(id);
      if (descTextView == null) {
        break missingId;
      }

      id = R.id.dynasty_tv;
      TextView dynastyTextView = rootView.findViewById(id);
      if (dynastyTextView == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTextView = rootView.findViewById(id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.works_count_tv;
      TextView worksCountTextView = rootView.findViewById(id);
      if (worksCountTextView == null) {
        break missingId;
      }

      // The view given to bind must itself be a LinearLayout, or this cast throws
      // ClassCastException.
      return new HeaderPoetryAuthorBinding((LinearLayout) rootView, descTextView, dynastyTextView,
          nameTextView, worksCountTextView);
    }
    // For example, if desc_tv and dynasty_tv are found but name_tv is not, id still equals
    // R.id.name_tv and getResourceName turns it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
