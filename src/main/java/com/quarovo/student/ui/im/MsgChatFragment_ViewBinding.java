/*
 * ButterKnife binding for MsgChatFragment. The constructor finds the required recycler_view as a
 * ContextMenuRecyclerView and stores it in the fragment. unbind nulls that field and the target,
 * so a second unbind throws IllegalStateException.
 */
package com.quarovo.student.ui.im;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;
import com.quarovo.student.custom.ContextMenuRecyclerView;

public class MsgChatFragment_ViewBinding implements Unbinder {
  private MsgChatFragment target;

  @UiThread
  public MsgChatFragment_ViewBinding(MsgChatFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", ContextMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
