// Stand-in for the Aztec editor (not served): the gallery button: unless the toolbar listener
// handles the media click, it is passed to the button's click listener.
package org.wordpress.aztec.demo;

import android.view.View;
import android.view.ViewGroup;

import org.wordpress.aztec.plugins.IMediaToolbarButton;
import org.wordpress.aztec.toolbar.AztecToolbar;
import org.wordpress.aztec.toolbar.IAztecToolbarClickListener;
import org.wordpress.aztec.toolbar.RippleToggleButton;

public class MediaToolbarGalleryButton implements IMediaToolbarButton {

    private final AztecToolbar toolbar;
    private IMediaToolbarClickListener clickListener;

    public MediaToolbarGalleryButton(AztecToolbar toolbar) {
        this.toolbar = toolbar;
    }

    public void setMediaToolbarButtonClickListener(IMediaToolbarClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void inflateButton(ViewGroup parent) {
        RippleToggleButton button = new RippleToggleButton(parent.getContext());
        button.setText("图片");
        button.setTextOn("图片");
        button.setTextOff("图片");
        button.setOnClickListener(this::onClick);
        parent.addView(button);
    }

    private void onClick(View view) {
        IAztecToolbarClickListener listener = toolbar.getToolbarListener();
        if ((listener == null || !listener.onToolbarMediaButtonClicked()) && clickListener != null) {
            clickListener.onClick(view);
        }
    }
}
