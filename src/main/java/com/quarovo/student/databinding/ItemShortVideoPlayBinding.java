/*
 * Binds a FrameLayout root to its ShortVideoPlayer child. The only way to get an instance is the
 * static bind, which finds the player by R.id.video_player and passes both views to the private
 * constructor.
 */
package com.quarovo.student.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quarovo.student.R;
import com.quarovo.student.custom.ShortVideoPlayer;

public final class ItemShortVideoPlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShortVideoPlayer videoPlayer;

  private ItemShortVideoPlayBinding(@NonNull FrameLayout rootView,
      @NonNull ShortVideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortVideoPlayBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump to the shared error path below, with id still
    // holding the ID that was not found.
    missingId: {
      id = R.id.video_player;
      ShortVideoPlayer videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root view of any other type makes this cast throw
      // instead of returning a binding.
      return new ItemShortVideoPlayBinding((FrameLayout) rootView, videoPlayer);
    }
    // getResourceName turns the numeric id into its resource name, so the exception message names
    // the missing view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
