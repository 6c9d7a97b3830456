package com.quarovo.student.ui.works;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;

/**
 * Binds the size input of InputSizeActivity. The id is required.
 */
public class InputSizeActivity_ViewBinding implements Unbinder {
  private InputSizeActivity target;

  public InputSizeActivity_ViewBinding(InputSizeActivity target, View source) {
    this.target = target;

    target.mInputContent = Utils.findRequiredViewAsType(source, R.id.input_content, "field 'mInputContent'", EditText.class);
  }

  @Override
  public void unbind() {
    InputSizeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputContent = null;
  }
}
