/*
 * Renders HeaderBannerInfo rows of a RecyclerView as a looping banner. Each new holder builds its
 * own ViewPager, CommonBannerAdapter, indicator and BannerAutoScroller. Binding reloads the
 * scroller only when the row carries a different list instance from the one last bound. The
 * delegate keeps a weak reference to the most recently created holder, so stopTimer and resetTimer
 * can pause or restart its auto-scroll without keeping the holder alive.
 */
package com.quarovo.student.common.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quarovo.student.R;
import com.quarovo.student.base.TypedAdapterDelegate;
import com.quarovo.student.custom.ViewPagerStateView;
import com.quarovo.student.model.Banner;
import com.quarovo.student.model.temp.HeaderBannerInfo;
import com.quarovo.student.ui.store.base.GoodsOrderItem;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.PageNavigator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 拍卖首页 banner
 */
public class CommonBannerAdapterDelegate extends TypedAdapterDelegate<GoodsOrderItem, GoodsOrderItem, CommonBannerAdapterDelegate.BannerHolder> {
    /**
     * Starts empty so a holder's adapter can be built before any binding. The click handler
     * indexes into whatever list this field holds at tap time.
     */
    private ArrayList<Banner> banners = new ArrayList<>();
    private Context context;

    /**
     * Only the latest holder is reachable here; timers of holders created earlier are not touched
     * by stopTimer or resetTimer.
     */
    private WeakReference<BannerHolder> holderRef;

    public CommonBannerAdapterDelegate(Context context) {
        this.context = context;
    }

    @Override
    protected boolean isForItem(GoodsOrderItem goodsOrderItem, List<GoodsOrderItem> items, int position) {
        return goodsOrderItem instanceof HeaderBannerInfo;
    }

    @NonNull
    @Override
    protected BannerHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return createBannerHolder(parent);
    }

    protected BannerHolder createBannerHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_home_banner, parent,false);
        // getBannerHeight returns 0 here, so the layout's own height is kept unless a subclass
        // returns a positive value.
        int height = getBannerHeight(context);
        if (height > 0) {
            view.getLayoutParams().height = height;
        }

        BannerHolder bannerHolder = new BannerHolder(view);
        holderRef = new WeakReference<>(bannerHolder);
        return bannerHolder;
    }

    @Override
    protected void onBindItem(GoodsOrderItem goodsOrderItem, BannerHolder holder, @NonNull List<Object> payloads) {
        HeaderBannerInfo bannerInfo = (HeaderBannerInfo) goodsOrderItem;
        bindBanner(bannerInfo,holder,payloads);
    }

    protected void bindBanner(HeaderBannerInfo bannerInfo, BannerHolder holder, List<Object> payloads) {
        // The check compares references, so a new list with equal contents still reloads, while
        // edits made in place to the same list do not. The field is shared by every holder, so the
        // comparison is against the list last bound by any of them.
        if (bannerInfo.bannerList != banners) {
            banners = bannerInfo.bannerList;
            holder.autoScroller.reloadData(banners);
        }
    }

    class BannerHolder extends RecyclerView.ViewHolder {
        public ViewPager viewPager;
        public ViewPagerStateView indicator;
        public BannerAutoScroller<Banner> autoScroller;
        public CommonBannerAdapter adapter;

        public BannerHolder(@NonNull View itemView) {
            super(itemView);

            viewPager = itemView.findViewById(R.id.banner_vp);
            indicator = itemView.findViewById(R.id.banner_indicate);
            // The adapter starts with the current field, often the empty list; real data arrives
            // later through reloadData.
            adapter = new CommonBannerAdapter(context, banners);
            adapter.setItemClickListener((position, view) -> openBanner(position, view));
            viewPager.setAdapter(adapter);
            indicator.setDrawable(R.drawable.auction_banner_indicate_selected_drawable,
                    R.drawable.auction_banner_indicate_drawable);
            autoScroller = new BannerAutoScroller<>(viewPager, adapter, indicator);
            autoScroller.setAutoScrollEnabled(true);
        }

        private void openBanner(int position, View view) {
            // position is the real index from CommonBannerAdapter.getViewTypeAt, so it indexes
            // straight into the unpadded list.
            PageNavigator.getInstance().openBanner(context, banners.get(position));
        }
    }

    public void stopTimer() {
        AppLog.info("----->stop timer");
        if (holderRef != null) {
            BannerHolder bannerHolder = holderRef.get();
            if (bannerHolder != null) {
                AppLog.info("----->stop holder timer");
                bannerHolder.autoScroller.stopTimer();
            }
        }
    }

    public void resetTimer() {
        AppLog.info("----->stop timer");
        if (holderRef != null) {
            BannerHolder bannerHolder = holderRef.get();
            if (bannerHolder != null) {
                AppLog.info("----->reset holder timer");
                bannerHolder.autoScroller.startAutoScroll();
            }
        }
    }

    /**
     * The default of 0 keeps the height set in the item layout.
     */
    public int getBannerHeight(Context context) {
        return 0;
    }
}
