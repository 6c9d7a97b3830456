/*
 * Builds the store home list by registering one delegate per kind of row with the delegates
 * manager, then lets callers pause and resume the banner's auto-rotation by fetching the banner
 * delegate back through its fixed view type. The constructor registers every delegate before
 * handing over the items, so each item can be matched when the list first binds. startBanner and
 * stopBanner act only when the delegate stored under view type 8000 is a
 * CommonBannerAdapterDelegate.
 */
package com.quarovo.student.ui.store.adapter;

import android.content.Context;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import com.quarovo.student.common.banner.CommonBannerAdapterDelegate;
import com.quarovo.student.ui.store.base.GoodsOrderItem;
import com.quarovo.student.ui.store.delegate.home.CalliPaintAdapterDelegate;
import com.quarovo.student.ui.store.delegate.home.EmptyFooterAdapterDelegate;
import com.quarovo.student.ui.store.delegate.home.RectangleAdapterDelegate;
import com.quarovo.student.ui.store.delegate.home.SquareLeftAdapterDelegate;
import com.quarovo.student.ui.store.delegate.home.StoreBannerAdapterDelegate;
import com.quarovo.student.ui.store.delegate.home.StoreEntryAdapterDelegate;
import com.quarovo.student.ui.store.delegate.home.StoreHomeAuctionAdapterDelegate;
import com.quarovo.student.ui.store.delegate.home.StoreHomeWorksAdapterDelegate;

import java.util.List;

public class StoreHomeAdapter extends ListDelegationAdapter<List<GoodsOrderItem>> {

    public StoreHomeAdapter(Context context, List<GoodsOrderItem> items) {
        // DelegatesManager is a protected Field in ListDelegationAdapter
        // 轮播使用固定的viewType 8000，便于之后取回
        delegatesManager.addDelegate(8000, new StoreBannerAdapterDelegate(context));
        // These delegates get no explicit view type, so the manager chooses a free one for each;
        // only the banner's 8000 is fixed and known to the methods below.
        delegatesManager.addDelegate(new StoreHomeWorksAdapterDelegate(context));
        delegatesManager.addDelegate(new StoreHomeAuctionAdapterDelegate(context));
        delegatesManager.addDelegate(new StoreEntryAdapterDelegate(context));
        delegatesManager.addDelegate(new SquareLeftAdapterDelegate(context));
        delegatesManager.addDelegate(new CalliPaintAdapterDelegate(context));
        delegatesManager.addDelegate(new RectangleAdapterDelegate(context));
        delegatesManager.addDelegate(new EmptyFooterAdapterDelegate());

        // A second SquareLeftAdapterDelegate instance renders any item that no registered delegate
        // accepts, instead of the manager failing on an unmatched item.
        delegatesManager.setFallbackDelegate(new SquareLeftAdapterDelegate(context));

        // Items are set last, after all delegates exist, so the first layout pass can resolve a
        // view type for each item.
        this.setItems(items);
    }

    /**
     * 重新开启轮播
     */
    public void startBanner() {
        // Looks the banner delegate up by the same 8000 used at registration; the instanceof check
        // also covers a null lookup, in which case nothing happens.
        AdapterDelegate<List<GoodsOrderItem>> delegate = delegatesManager.getDelegateForViewType(8000);
        if (delegate instanceof CommonBannerAdapterDelegate) {
            ((CommonBannerAdapterDelegate) delegate).resetTimer();
        }
    }

    /**
     * 停止轮播
     */
    public void stopBanner() {
        // Mirror of startBanner: same lookup and type guard, but it stops the timer instead of
        // resetting it.
        AdapterDelegate<List<GoodsOrderItem>> delegate = delegatesManager.getDelegateForViewType(8000);
        if (delegate instanceof CommonBannerAdapterDelegate) {
            ((CommonBannerAdapterDelegate) delegate).stopTimer();
        }
    }
}
