/*
 * Binds the header_word_introduce layout: a ConstraintLayout root holding a classify LinearLayout,
 * three TextViews, an invite Button, a background View and an upload button wrapped in its own
 * nested ButtonWordUploadBinding. inflate creates the tree and passes it to bind, which finds the
 * seven children by ID in field order and builds the binding only when every one is present.
 * Otherwise bind throws a NullPointerException naming the first ID it could not find.
 */
package com.quarovo.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quarovo.student.R;

public final class HeaderWordIntroduceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout classifyContainer;

  @NonNull
  public final TextView dicTextView;

  @NonNull
  public final TextView introduceTextView;

  @NonNull
  public final Button inviteButton;

  /**
   * Nested binding built over the view found at word_introduce_upload_btn, giving callers access
   * to that included layout through it.
   */
  @NonNull
  public final ButtonWordUploadBinding uploadButtonBinding;

  @NonNull
  public final View wordBackground;

  @NonNull
  public final TextView wordTextView;

  private HeaderWordIntroduceBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout classifyContainer, @NonNull TextView dicTextView,
      @NonNull TextView introduceTextView, @NonNull Button inviteButton,
      @NonNull ButtonWordUploadBinding uploadButtonBinding, @NonNull View wordBackground,
      @NonNull TextView wordTextView) {
    this.rootView = rootView;
    this.classifyContainer = classifyContainer;
    this.dicTextView = dicTextView;
    this.introduceTextView = introduceTextView;
    this.inviteButton = inviteButton;
    this.uploadButtonBinding = uploadButtonBinding;
    this.wordBackground = wordBackground;
    this.wordTextView = wordTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderWordIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent supplies layout params without adding the view; it is added
    // below only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.header_word_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderWordIntroduceBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error below can name the missing view.
    int id;
    // A null lookup breaks to the throw below; lookups run in field order, so the first absent ID
    // is the one reported.
    missingId: {
      id = R.id.word_introduce_classify_container;
      LinearLayout classifyContainer = rootView.findViewById(id);
      if (classifyContainer == null) {
        break missingId;
      }

      id = R.id.word_introduce_dic_tv;
      TextView dicTextView = rootView.findViewById(id);
      if (dicTextView == null) {
        break missingId;
      }

      id = R.id.word_introduce_introduce_tv;
      TextView introduceTextView = rootView.findViewById(id);
      if (introduceTextView == null) {
        break missingId;
      }

      id = R.id.word_introduce_invite_btn;
      Button inviteButton = rootView.findViewById(id);
      if (inviteButton == null) {
        break missingId;
      }

      // Fetched as a plain View first so its absence is reported under this ID before it gets
      // wrapped in a nested binding.
      id = R.id.word_introduce_upload_btn;
      View uploadButton = rootView.findViewById(id);
      if (uploadButton == null) {
        break missingId;
      }
      // ButtonWordUploadBinding.bind receives the found view as the root of its own binding.
      ButtonWordUploadBinding uploadButtonBinding = ButtonWordUploadBinding.bind(uploadButton);

      id = R.id.word_introduce_word_bg;
      View wordBackground = rootView.findViewById(id);
      if (wordBackground == null) {
        break missingId;
      }

      id = R.id.word_introduce_word_tv;
      TextView wordTextView = rootView.findViewById(id);
      if (wordTextView == null) {
        break missingId;
      }

      // The view passed to bind must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new HeaderWordIntroduceBinding((ConstraintLayout) rootView, classifyContainer,
          dicTextView, introduceTextView, inviteButton, uploadButtonBinding, wordBackground,
          wordTextView);
    }
    // For example, if every child up to the invite button is found but word_introduce_upload_btn
    // is not, id still holds R.id.word_introduce_upload_btn and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
