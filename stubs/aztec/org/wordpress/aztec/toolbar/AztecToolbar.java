// Stand-in for the Aztec editor (not served): the toolbar is a plain row holding the buttons of
// the plugins added to the editor; the media button is the one the app uses.
package org.wordpress.aztec.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AztecToolbar extends LinearLayout {

    private IAztecToolbarClickListener toolbarListener;

    public AztecToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setToolbarListener(IAztecToolbarClickListener listener) {
        toolbarListener = listener;
    }

    public IAztecToolbarClickListener getToolbarListener() {
        return toolbarListener;
    }
}
