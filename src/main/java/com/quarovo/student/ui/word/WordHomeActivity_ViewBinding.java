/*
 * Binds WordHomeActivity's toolbar title into mToolbarTitle and clears it again in unbind.
 */
package com.quarovo.student.ui.word;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;

public class WordHomeActivity_ViewBinding implements Unbinder {
  private WordHomeActivity target;

  public WordHomeActivity_ViewBinding(WordHomeActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    WordHomeActivity target = this.target;
    // A null target means unbind already ran, so a second call throws IllegalStateException
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
  }
}
