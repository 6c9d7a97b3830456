package com.quarovo.student.ui.msg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovo.student.R;

public class MsgNotificationFragment_ViewBinding implements Unbinder {
  private MsgNotificationFragment target;

  private View[] clickViews;

  public MsgNotificationFragment_ViewBinding(final MsgNotificationFragment target, View source) {
    this.target = target;

    target.mApplyMsgTagView = Utils.findRequiredViewAsType(source, R.id.request_tag_view, "field 'mApplyMsgTagView'", TextView.class);
    target.mTeacherMsgTagView = Utils.findRequiredViewAsType(source, R.id.active_tag_view, "field 'mTeacherMsgTagView'", TextView.class);
    target.mSysMsgTagView = Utils.findRequiredViewAsType(source, R.id.system_tag_view, "field 'mSysMsgTagView'", TextView.class);
    target.mCommentMsgTagView = Utils.findRequiredViewAsType(source, R.id.comment_tag_view, "field 'mCommentMsgTagView'", TextView.class);
    target.mLikeMsgTagView = Utils.findRequiredViewAsType(source, R.id.like_tag_view, "field 'mLikeMsgTagView'", TextView.class);
    target.mAuctionMsgTagView = Utils.findRequiredViewAsType(source, R.id.auction_tag_view, "field 'mAuctionMsgTagView'", TextView.class);
    target.mApplyContainerView = Utils.findRequiredView(source, R.id.msg_home_apply_container, "field 'mApplyContainerView' and method 'onClick'");
    target.mUseGuide = Utils.findRequiredViewAsType(source, R.id.use_guide, "field 'mUseGuide' and method 'onClick'", ImageView.class);
    int[] ids = { R.id.msg_home_system, R.id.msg_home_teacher, R.id.msg_home_auction, R.id.msg_home_comment,
        R.id.msg_home_like, R.id.msg_home_apply_container, R.id.use_guide };
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
    MsgNotificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mApplyMsgTagView = null;
    target.mTeacherMsgTagView = null;
    target.mSysMsgTagView = null;
    target.mCommentMsgTagView = null;
    target.mLikeMsgTagView = null;
    target.mAuctionMsgTagView = null;
    target.mApplyContainerView = null;
    target.mUseGuide = null;

    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
