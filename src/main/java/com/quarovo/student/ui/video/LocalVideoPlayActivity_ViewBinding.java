/*
 * Binds the activity's mPlayer field to the player view by id, and throws if the view is missing
 * or of the wrong type. unbind clears the field and throws if it is called a second time.
 */
package com.quarovo.student.ui.video;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;
import com.quarovo.student.custom.LocalVideoPlayer;

public class LocalVideoPlayActivity_ViewBinding implements Unbinder {
  private LocalVideoPlayActivity target;

  public LocalVideoPlayActivity_ViewBinding(LocalVideoPlayActivity target, View source) {
    this.target = target;

    target.mPlayer = Utils.findRequiredViewAsType(source, R.id.short_video_play_player, "field 'mPlayer'", LocalVideoPlayer.class);
  }

  @Override
  public void unbind() {
    LocalVideoPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlayer = null;
  }
}
