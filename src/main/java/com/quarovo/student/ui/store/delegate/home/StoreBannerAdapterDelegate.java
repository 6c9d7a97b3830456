/*
 * Reuses the common banner delegate and changes only the banner height, read in pixels from the
 * store_banner_height dimension resource.
 */
package com.quarovo.student.ui.store.delegate.home;

import android.content.Context;

import com.quarovo.student.R;
import com.quarovo.student.common.banner.CommonBannerAdapterDelegate;

public class StoreBannerAdapterDelegate extends CommonBannerAdapterDelegate {
    public StoreBannerAdapterDelegate(Context context) {
        super(context);
    }

    @Override
    public int getBannerHeight(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.store_banner_height);
    }
}
