/*
 * Exposes the LinearLayout held in rootLayout as the root view of a view binding.
 */
package com.quarovo.student.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class HeaderWordDetailBinding implements ViewBinding {
    private LinearLayout rootLayout;

    @Override
    public View getRoot() {
        // The root is the same object getRootLayout returns, widened to View.
        return getRootLayout();
    }

    public LinearLayout getRootLayout() {
        return rootLayout;
    }
}
