package com.quarovo.student.ui.word;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;

/**
 * Binds the toolbar title of WordIntroduceActivity. The id is required.
 */
public class WordIntroduceActivity_ViewBinding implements Unbinder {
  private WordIntroduceActivity target;

  public WordIntroduceActivity_ViewBinding(WordIntroduceActivity target, View source) {
    this.target = target;

    target.mToolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    WordIntroduceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitleTv = null;
  }
}
