/*
 * Maps the poetry-detail layout, with a ConstraintLayout root, to a ViewBinding that exposes
 * sixteen child views and one nested toolbar binding as final fields. Views are reached in two
 * ways: inflate builds the tree from the layout resource, optionally adds it to a parent, and then
 * calls bind, while bind alone wraps a tree that already exists. bind resolves every id in a fixed
 * sequence and aborts on the first that is absent, throwing an exception that carries the id's
 * resource name. A returned instance therefore always references a complete set of views, and its
 * fields never change afterwards.
 */
package com.quarovo.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quarovo.student.R;

public final class ActivityPoetryDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView author;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView content;

  @NonNull
  public final FrameLayout contentFrameLayout;

  @NonNull
  public final LinearLayout errorCorrection;

  @NonNull
  public final LinearLayout picture;

  @NonNull
  public final TextView postNum;

  @NonNull
  public final FrameLayout postNumContainer;

  @NonNull
  public final LinearLayout queryWord;

  @NonNull
  public final LinearLayout shareBtn;

  @NonNull
  public final TextView title;

  /**
   * Holds the toolbar's own binding object, not a View, so the toolbar's inner views are reached
   * through it.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView worksAuthor;

  @NonNull
  public final CardView worksCard;

  @NonNull
  public final TextView worksName;

  @NonNull
  public final LinearLayout write;

  /**
   * Argument order must match the call in bind exactly; many parameters share the type TextView or
   * LinearLayout, so swapping two of them would still compile but would point fields at the wrong
   * views.
   */
  private ActivityPoetryDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView author,
      @NonNull ImageView bg, @NonNull LinearLayout bottomBar, @NonNull TextView content,
      @NonNull FrameLayout contentFrameLayout, @NonNull LinearLayout errorCorrection,
      @NonNull LinearLayout picture, @NonNull TextView postNum,
      @NonNull FrameLayout postNumContainer, @NonNull LinearLayout queryWord,
      @NonNull LinearLayout shareBtn, @NonNull TextView title, @NonNull ToolBarBinding toolbar,
      @NonNull TextView worksAuthor, @NonNull CardView worksCard, @NonNull TextView worksName,
      @NonNull LinearLayout write) {
    this.rootView = rootView;
    this.author = author;
    this.bg = bg;
    this.bottomBar = bottomBar;
    this.content = content;
    this.contentFrameLayout = contentFrameLayout;
    this.errorCorrection = errorCorrection;
    this.picture = picture;
    this.postNum = postNum;
    this.postNumContainer = postNumContainer;
    this.queryWord = queryWord;
    this.shareBtn = shareBtn;
    this.title = title;
    this.toolbar = toolbar;
    this.worksAuthor = worksAuthor;
    this.worksCard = worksCard;
    this.worksName = worksName;
    this.write = write;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPoetryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving placement of the returned root to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPoetryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the call returns the inflated root rather than parent;
    // parent only supplies layout parameters, and attaching is done by hand.
    View root = inflater.inflate(R.layout.activity_poetry_detail, parent, false);
    // Passing true with a null parent fails at addView, so attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPoetryDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Every missing lookup breaks out of this labeled block to the error code after it, with id
    // still holding the id that failed.
    missingId: {
      // Lookups follow alphabetical id order from author to write, so with both title and write
      // missing the error reports title.
      id = R.id.author;
      TextView author = rootView.findViewById(id);
      if (author == null) {
        break missingId;
      }

      id = R.id.bg;
      ImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      LinearLayout bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // content and content_frame_layout are separate ids, and both are required even though their
      // names share a prefix.
      id = R.id.content_frame_layout;
      FrameLayout contentFrameLayout = rootView.findViewById(id);
      if (contentFrameLayout == null) {
        break missingId;
      }

      id = R.id.error_correction;
      LinearLayout errorCorrection = rootView.findViewById(id);
      if (errorCorrection == null) {
        break missingId;
      }

      id = R.id.picture;
      LinearLayout picture = rootView.findViewById(id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.post_num;
      TextView postNum = rootView.findViewById(id);
      if (postNum == null) {
        break missingId;
      }

      // post_num and post_num_container are looked up separately; having only the container in the
      // layout still fails at post_num first.
      id = R.id.post_num_container;
      FrameLayout postNumContainer = rootView.findViewById(id);
      if (postNumContainer == null) {
        break missingId;
      }

      id = R.id.query_word;
      LinearLayout queryWord = rootView.findViewById(id);
      if (queryWord == null) {
        break missingId;
      }

      id = R.id.share_btn;
      LinearLayout shareBtn = rootView.findViewById(id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View because it is wrapped by the toolbar's own bind rather than stored
      // as a view field.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is built right after the toolbar root is found, before the works_ and
      // write lookups run.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.works_author;
      TextView worksAuthor = rootView.findViewById(id);
      if (worksAuthor == null) {
        break missingId;
      }

      id = R.id.works_card;
      CardView worksCard = rootView.findViewById(id);
      if (worksCard == null) {
        break missingId;
      }

      id = R.id.works_name;
      TextView worksName = rootView.findViewById(id);
      if (worksName == null) {
        break missingId;
      }

      id = R.id.write;
      LinearLayout write = rootView.findViewById(id);
      if (write == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here
      // after every child has been found.
      return new ActivityPoetryDetailBinding((ConstraintLayout) rootView, author, bg, bottomBar,
          content, contentFrameLayout, errorCorrection, picture, postNum, postNumContainer,
          queryWord, shareBtn, title, binding_toolbar, worksAuthor, worksCard, worksName, write);
    }
    // Reached only by a break; getResourceName gives a full name such as
    // com.quarovo.student:id/works_card, which becomes the suffix of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
