/*
 * Binds the word-detail screen's inflated view tree to typed fields, so callers reach each widget
 * without looking it up themselves. Control enters through either inflate overload, which inflates
 * R.layout.activity_word_detail and hands the root to bind. It can also enter straight through
 * bind when the tree already exists. bind looks up every required id in a fixed order and wraps
 * the two included sub-layouts in their own binding classes. It calls the private constructor only
 * when every lookup succeeded. The root must be a FrameLayout, and an instance only holds fixed
 * references, exposed through its fields and getRoot.
 */
package com.quarovo.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quarovo.student.R;

/**
 * Each public field is final and set once by the constructor, so a binding always points at the
 * views of the one tree it was built from; binding a different tree means calling bind again.
 */
public final class ActivityWordDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same root object here and to rootFrame, so the two fields
   * always refer to one view.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final LinearLayout collectContainer;

  @NonNull
  public final ImageView collectIv;

  @NonNull
  public final TextView collectTv;

  @NonNull
  public final View commentLabelV;

  /**
   * Not found by id: bind fills it by casting the root view itself, which makes it identical to
   * rootLayout.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final LinearLayout editContainer;

  @NonNull
  public final TextView goodCntTv;

  @NonNull
  public final FloatingActionButton goodV;

  @NonNull
  public final TextView introduceTv;

  @NonNull
  public final LinearLayout inviteContainer;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final LinearLayout otherWordLl;

  @NonNull
  public final HorizontalScrollView otherWordSv;

  /**
   * A binding for an included layout rather than a bare view; its inner views are reached through
   * this object's own fields, built by PortraitMiddleLayoutBinding.bind on the view found under
   * R.id.portrait_container.
   */
  @NonNull
  public final PortraitMiddleLayoutBinding portraitContainer;

  @NonNull
  public final View portraitGroup;

  @NonNull
  public final FloatingActionButton queryDicBtn;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final LinearLayout sameWordContainer;

  @NonNull
  public final TextView sameWordTv;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final LinearLayout shareContainer;

  @NonNull
  public final LinearLayout sloganContainer;

  @NonNull
  public final TextView sosoCntTv;

  @NonNull
  public final FloatingActionButton sosoV;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView toolBarTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Also a nested binding, built by LineHorizontalBinding.bind from the view found under
   * R.id.user_line.
   */
  @NonNull
  public final LineHorizontalBinding userLine;

  @NonNull
  public final TextView versionTv;

  @NonNull
  public final TextView watchCntHintTv;

  @NonNull
  public final TextView watchCntTv;

  /**
   * Private, so instances come only from bind, which never calls it until every lookup returned a
   * view; the argument order must match the call at the end of bind exactly, because many
   * neighbouring parameters share a type and a swap would still compile.
   */
  private ActivityWordDetailBinding(@NonNull FrameLayout rootLayout, @NonNull AppBarLayout appBarLayout,
      @NonNull LinearLayout bottomContainer, @NonNull LinearLayout collectContainer,
      @NonNull ImageView collectIv, @NonNull TextView collectTv, @NonNull View commentLabelV,
      @NonNull FrameLayout rootFrame, @NonNull ImageView coverIv, @NonNull LinearLayout editContainer,
      @NonNull TextView goodCntTv, @NonNull FloatingActionButton goodV,
      @NonNull TextView introduceTv, @NonNull LinearLayout inviteContainer,
      @NonNull TextView nicknameTv, @NonNull LinearLayout otherWordLl,
      @NonNull HorizontalScrollView otherWordSv, @NonNull PortraitMiddleLayoutBinding portraitContainer,
      @NonNull View portraitGroup, @NonNull FloatingActionButton queryDicBtn,
      @NonNull ImageView rightArrow, @NonNull LinearLayout sameWordContainer,
      @NonNull TextView sameWordTv, @NonNull LinearLayout searchContainer,
      @NonNull LinearLayout shareContainer, @NonNull LinearLayout sloganContainer,
      @NonNull TextView sosoCntTv, @NonNull FloatingActionButton sosoV, @NonNull TextView titleTv,
      @NonNull TextView toolBarTitle, @NonNull Toolbar toolbar, @NonNull LineHorizontalBinding userLine,
      @NonNull TextView versionTv, @NonNull TextView watchCntHintTv, @NonNull TextView watchCntTv) {
    this.rootLayout = rootLayout;
    this.appBarLayout = appBarLayout;
    this.bottomContainer = bottomContainer;
    this.collectContainer = collectContainer;
    this.collectIv = collectIv;
    this.collectTv = collectTv;
    this.commentLabelV = commentLabelV;
    this.rootFrame = rootFrame;
    this.coverIv = coverIv;
    this.editContainer = editContainer;
    this.goodCntTv = goodCntTv;
    this.goodV = goodV;
    this.introduceTv = introduceTv;
    this.inviteContainer = inviteContainer;
    this.nicknameTv = nicknameTv;
    this.otherWordLl = otherWordLl;
    this.otherWordSv = otherWordSv;
    this.portraitContainer = portraitContainer;
    this.portraitGroup = portraitGroup;
    this.queryDicBtn = queryDicBtn;
    this.rightArrow = rightArrow;
    this.sameWordContainer = sameWordContainer;
    this.sameWordTv = sameWordTv;
    this.searchContainer = searchContainer;
    this.shareContainer = shareContainer;
    this.sloganContainer = sloganContainer;
    this.sosoCntTv = sosoCntTv;
    this.sosoV = sosoV;
    this.titleTv = titleTv;
    this.toolBarTitle = toolBarTitle;
    this.toolbar = toolbar;
    this.userLine = userLine;
    this.versionTv = versionTv;
    this.watchCntHintTv = watchCntHintTv;
    this.watchCntTv = watchCntTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The same object bind received as rootView.
    return rootLayout;
  }

  @NonNull
  public static ActivityWordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML are not resolved against
    // any container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches by hand afterwards, so the returned
    // root is the layout's own root rather than the parent; passing parent still lets the inflater
    // build layout params suited to that container.
    View root = inflater.inflate(R.layout.activity_word_detail, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; with a null parent this call
      // throws before any binding is made.
      parent.addView(root);
    }
    // Delegates to bind, so a layout missing any required id fails here with the same exception
    // bind throws.
    return bind(root);
  }

  @NonNull
  public static ActivityWordDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // Labeled block: every failed lookup breaks out to the error path below, while the only normal
    // exit is the return inside, so reaching the code after the block means id names a missing
    // view.
    missingId: {
      // Lookups run top to bottom and stop at the first miss, so only the first missing id is
      // reported; if app_bar_layout is present but bottom_container is absent, id ends as
      // R.id.bottom_container and no later view is searched.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(R.id.app_bar_layout);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      LinearLayout bottomContainer = rootView.findViewById(R.id.bottom_container);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.collect_container;
      LinearLayout collectContainer = rootView.findViewById(R.id.collect_container);
      if (collectContainer == null) {
        break missingId;
      }

      id = R.id.collect_iv;
      ImageView collectIv = rootView.findViewById(R.id.collect_iv);
      if (collectIv == null) {
        break missingId;
      }

      id = R.id.collect_tv;
      TextView collectTv = rootView.findViewById(R.id.collect_tv);
      if (collectTv == null) {
        break missingId;
      }

      id = R.id.comment_label_v;
      View commentLabelV = rootView.findViewById(R.id.comment_label_v);
      if (commentLabelV == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so no id is recorded; a root that is not a
      // FrameLayout throws ClassCastException here instead of the missing-view exception.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.cover_iv;
      ImageView coverIv = rootView.findViewById(R.id.cover_iv);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.edit_container;
      LinearLayout editContainer = rootView.findViewById(R.id.edit_container);
      if (editContainer == null) {
        break missingId;
      }

      id = R.id.good_cnt_tv;
      TextView goodCntTv = rootView.findViewById(R.id.good_cnt_tv);
      if (goodCntTv == null) {
        break missingId;
      }

      id = R.id.good_v;
      FloatingActionButton goodV = rootView.findViewById(R.id.good_v);
      if (goodV == null) {
        break missingId;
      }

      id = R.id.introduce_tv;
      TextView introduceTv = rootView.findViewById(R.id.introduce_tv);
      if (introduceTv == null) {
        break missingId;
      }

      id = R.id.invite_container;
      LinearLayout inviteContainer = rootView.findViewById(R.id.invite_container);
      if (inviteContainer == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      TextView nicknameTv = rootView.findViewById(R.id.nickname_tv);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.other_word_ll;
      LinearLayout otherWordLl = rootView.findViewById(R.id.other_word_ll);
      if (otherWordLl == null) {
        break missingId;
      }

      id = R.id.other_word_sv;
      HorizontalScrollView otherWordSv = rootView.findViewById(R.id.other_word_sv);
      if (otherWordSv == null) {
        break missingId;
      }

      id = R.id.portrait_container;
      View portraitContainer = rootView.findViewById(R.id.portrait_container);
      if (portraitContainer == null) {
        break missingId;
      }
      // The included layout is bound right after its null check, so any exception from
      // PortraitMiddleLayoutBinding.bind surfaces before the remaining lookups run.
      PortraitMiddleLayoutBinding binding_portraitContainer = PortraitMiddleLayoutBinding.bind(portraitContainer);

      id = R.id.portrait_group;
      View portraitGroup = rootView.findViewById(R.id.portrait_group);
      if (portraitGroup == null) {
        break missingId;
      }

      id = R.id.query_dic_btn;
      FloatingActionButton queryDicBtn = rootView.findViewById(R.id.query_dic_btn);
      if (queryDicBtn == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = rootView.findViewById(R.id.right_arrow);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.same_word_container;
      LinearLayout sameWordContainer = rootView.findViewById(R.id.same_word_container);
      if (sameWordContainer == null) {
        break missingId;
      }

      id = R.id.same_word_tv;
      TextView sameWordTv = rootView.findViewById(R.id.same_word_tv);
      if (sameWordTv == null) {
        break missingId;
      }

      id = R.id.search_container;
      LinearLayout searchContainer = rootView.findViewById(R.id.search_container);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.share_container;
      LinearLayout shareContainer = rootView.findViewById(R.id.share_container);
      if (shareContainer == null) {
        break missingId;
      }

      id = R.id.slogan_container;
      LinearLayout sloganContainer = rootView.findViewById(R.id.slogan_container);
      if (sloganContainer == null) {
        break missingId;
      }

      id = R.id.soso_cnt_tv;
      TextView sosoCntTv = rootView.findViewById(R.id.soso_cnt_tv);
      if (sosoCntTv == null) {
        break missingId;
      }

      id = R.id.soso_v;
      FloatingActionButton sosoV = rootView.findViewById(R.id.soso_v);
      if (sosoV == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(R.id.title_tv);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tool_bar_title;
      TextView toolBarTitle = rootView.findViewById(R.id.tool_bar_title);
      if (toolBarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.user_line;
      View userLine = rootView.findViewById(R.id.user_line);
      if (userLine == null) {
        break missingId;
      }
      // Same pattern as the portrait container: the found view is wrapped in its own binding
      // before the next lookup.
      LineHorizontalBinding binding_userLine = LineHorizontalBinding.bind(userLine);

      id = R.id.version_tv;
      TextView versionTv = rootView.findViewById(R.id.version_tv);
      if (versionTv == null) {
        break missingId;
      }

      id = R.id.watch_cnt_hint_tv;
      TextView watchCntHintTv = rootView.findViewById(R.id.watch_cnt_hint_tv);
      if (watchCntHintTv == null) {
        break missingId;
      }

      id = R.id.watch_cnt_tv;
      TextView watchCntTv = rootView.findViewById(R.id.watch_cnt_tv);
      if (watchCntTv == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view; rootView is cast again for
      // rootLayout, matching rootFrame.
      return new ActivityWordDetailBinding((FrameLayout) rootView, appBarLayout, bottomContainer,
          collectContainer, collectIv, collectTv, commentLabelV, rootFrame, coverIv, editContainer,
          goodCntTv, goodV, introduceTv, inviteContainer, nicknameTv, otherWordLl, otherWordSv,
          binding_portraitContainer, portraitGroup, queryDicBtn, rightArrow, sameWordContainer,
          sameWordTv, searchContainer, shareContainer, sloganContainer, sosoCntTv, sosoV, titleTv,
          toolBarTitle, toolbar, binding_userLine, versionTv, watchCntHintTv, watchCntTv);
    }
    // Resolves the numeric id to its full resource name, of the form package:id/entry, for a
    // readable message; for example, a missing watch_cnt_tv yields "Missing required view with ID:
    // <package>:id/watch_cnt_tv".
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers of inflate or bind are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
