/*
 * Binds the publishing activity's toolbar title, cover image, description editor, topic title text
 * and delete button fields by view id. The delete button is bound as a plain View, while the
 * others are checked against their expected widget types, and a missing or mismatched view raises
 * an exception. unbind nulls all five fields and the target, and throws IllegalStateException if
 * it is called again.
 */
package com.quarovo.student.ui.video;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;

public class PublishShortVideoActivity_ViewBinding implements Unbinder {
  private PublishShortVideoActivity target;

  public PublishShortVideoActivity_ViewBinding(PublishShortVideoActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitle'", TextView.class);
    target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.publish_short_video_cover_iv, "field 'mCoverIv'", ImageView.class);
    target.mDescriptionEt = Utils.findRequiredViewAsType(source, R.id.publish_short_video_description_et, "field 'mDescriptionEt'", EditText.class);
    target.mTopicTitleTv = Utils.findRequiredViewAsType(source, R.id.publish_short_video_topic_name_tv, "field 'mTopicTitleTv'", TextView.class);
    target.mDeleteBtn = Utils.findRequiredView(source, R.id.publish_short_video_delete_iv, "field 'mDeleteBtn'");
  }

  @Override
  public void unbind() {
    PublishShortVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mCoverIv = null;
    target.mDescriptionEt = null;
    target.mTopicTitleTv = null;
    target.mDeleteBtn = null;
  }
}
