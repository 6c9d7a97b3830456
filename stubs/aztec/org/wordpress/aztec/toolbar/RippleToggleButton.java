// Stand-in for the Aztec editor (not served): a toolbar toggle button.
package org.wordpress.aztec.toolbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatToggleButton;

public class RippleToggleButton extends AppCompatToggleButton {

    public RippleToggleButton(Context context) {
        super(context);
    }

    public RippleToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
