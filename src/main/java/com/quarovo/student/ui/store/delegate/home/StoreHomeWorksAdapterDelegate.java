/*
 * Builds one list row for a WorksListInfo entry: a fixed title, a more button that opens the works
 * sell flow, and a LinearLayout filled with one StoreHomeWorksView per WorksInfo. Tile width and
 * spacing are computed once in the constructor from the screen width, and the inner view holder
 * reads them, together with the stored Context, each time it binds.
 */
package com.quarovo.student.ui.store.delegate.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import com.quarovo.student.R;
import com.quarovo.student.custom.store.StoreHomeWorksView;
import com.quarovo.student.model.WorksInfo;
import com.quarovo.student.model.WorksListInfo;
import com.quarovo.student.ui.store.base.GoodsOrderItem;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.PageNavigator;

import java.util.ArrayList;
import java.util.List;

import org.wordpress.android.util.DisplayUtils;

public class StoreHomeWorksAdapterDelegate extends AbsListItemAdapterDelegate<WorksListInfo,
        GoodsOrderItem, StoreHomeWorksAdapterDelegate.WorksViewHolder> {

    private static final String TAG = "StoreHomeWorksAdapterDelegate";

    private Context context;

    /**
     * Pixel width given to every tile, fixed at construction.
     */
    private int itemWidth;

    /**
     * Gap in pixels placed before every tile except the first.
     */
    private int itemMargin;



    /**
     * Worked example: on a 1080 px wide screen with a 48 px horizontal margin and 10 dp equal to
     * 30 px, the width is (1080 - 96) / 3.2 - 30 = 277.5, which the int cast truncates to 277.
     */
    public StoreHomeWorksAdapterDelegate(Context context) {
        this.context = context;
        itemMargin = DisplayUtils.dpToPx(context, 10);
        // 宽度 =（屏幕宽度 - 左右两侧边距）/ 3.2 - 间距
        itemWidth = (int) ((DisplayUtils.getDisplayPixelWidth(context)
                - (context.getResources().getDimensionPixelSize(
                R.dimen.activity_horizontal_margin) * 2)) / 3.2 - itemMargin);
    }

    @Override
    protected boolean isForViewType(
            GoodsOrderItem item,
            List<GoodsOrderItem> items, int position) {
        return item instanceof WorksListInfo;
    }

    @NonNull
    @Override
    protected WorksViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_store_home_works_container_left,
                        parent, false);
        return new WorksViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(
            WorksListInfo homeInfo,
            WorksViewHolder worksViewHolder,
            List<Object> payloads) {
        worksViewHolder.bind(homeInfo);
    }

    /**
     * Not static, because it reads the outer context, itemWidth and itemMargin.
     */
    class WorksViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public LinearLayout worksContainer;
        public View moreButton;

        public WorksViewHolder(View view) {
            super(view);
            worksContainer = view.findViewById(R.id.container);
            titleView = view.findViewById(R.id.title);
            moreButton = view.findViewById(R.id.btn_more);
            moreButton.setOnClickListener(this::onMoreClick);
        }

        private void onMoreClick(View view) {
            AppLog.info(TAG, "----->onClick moreBtn");
            // The click ignores the row's data and always passes null as the second argument.
            PageNavigator.getInstance().openWorksSellFlow(context, null);
        }

        public void bind(WorksListInfo homeData) {
            WorksListInfo info = homeData;
            // A null item logs an error and leaves the holder's previous title and tiles in place.
            if (info == null) {
                AppLog.error(TAG, "----->initDataView error blockInfo null");
                return;
            }
            ArrayList<WorksInfo> mainList = info.worksList;
            titleView.setText("作品天天更新");
            // Holders are recycled, so the old tiles are dropped first; without this, each rebind
            // would append to the tiles already shown.
            worksContainer.removeAllViews();
            // A null or empty worksList leaves the container empty under the title.
            if (mainList != null && mainList.size() > 0) {
                for (int i = 0; i < mainList.size(); i++) {
                    WorksInfo workInfo = mainList.get(i);
                    StoreHomeWorksView workView = new StoreHomeWorksView(context);
                    workView.setInfo(workInfo);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Only gaps between tiles get a margin, so n tiles occupy n * itemWidth + (n -
                    // 1) * itemMargin pixels.
                    if (i != 0) {
                        params.leftMargin = itemMargin;
                    }
                    worksContainer.addView(workView, params);
                }
            }
        }
    }

}
