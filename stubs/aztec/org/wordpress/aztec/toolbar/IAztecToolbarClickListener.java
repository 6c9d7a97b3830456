// Stand-in for the Aztec editor (not served): toolbar button callbacks.
package org.wordpress.aztec.toolbar;

import org.wordpress.aztec.ITextFormat;

public interface IAztecToolbarClickListener {

    boolean onToolbarMediaButtonClicked();

    void onToolbarFormatButtonClicked(ITextFormat format, boolean isKeyboardShortcut);

    void onToolbarHeadingButtonClicked();

    void onToolbarHtmlButtonClicked();

    void onToolbarCollapseButtonClicked();

    void onToolbarListButtonClicked();

    void onToolbarExpandButtonClicked();
}
