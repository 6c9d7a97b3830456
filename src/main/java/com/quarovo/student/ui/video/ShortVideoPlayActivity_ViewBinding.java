/*
 * Binds the activity's mPlayer field to the player view by id, and throws if the view is missing
 * or not that player type. unbind nulls the field and the target, and throws if the bindings were
 * already cleared.
 */
package com.quarovo.student.ui.video;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;
import com.quarovo.student.custom.ShortVideoPlayer;

public class ShortVideoPlayActivity_ViewBinding implements Unbinder {
  private ShortVideoPlayActivity target;

  public ShortVideoPlayActivity_ViewBinding(ShortVideoPlayActivity target, View source) {
    this.target = target;

    target.mPlayer = Utils.findRequiredViewAsType(source, R.id.short_video_play_player, "field 'mPlayer'", ShortVideoPlayer.class);
  }

  @Override
  public void unbind() {
    ShortVideoPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlayer = null;
  }
}
