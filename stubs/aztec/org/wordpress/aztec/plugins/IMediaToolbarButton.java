// Stand-in for the Aztec editor (not served): a plugin button on the media toolbar.
package org.wordpress.aztec.plugins;

import android.view.View;
import android.view.ViewGroup;

public interface IMediaToolbarButton {

    interface IMediaToolbarClickListener {
        void onClick(View view);
    }

    /** Creates the button and adds it to the toolbar. */
    void inflateButton(ViewGroup parent);
}
