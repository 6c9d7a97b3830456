/*
 * Lists the user's galleries followed by one extra create entry. getItemCount adds one row to the
 * base count. getContentItemViewType gives view type 3 to the position just past the data, one
 * further on when a header exists, and view type 2 to galleries; the layout and holder are chosen
 * from that type. Gallery rows show a cover or a default image, a title and a works count. Gallery
 * taps report their position and create-row taps report onCreateClick, both through the listener
 * set by setGalleryListener.
 */
package com.quarovo.student.ui.works.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseAdapter;
import com.quarovo.student.base.BaseLoadMoreAdapter;
import com.quarovo.student.model.WorksGalleryInfo;
import com.quarovo.student.utils.ImageLoader2;

import java.util.List;

public class MyWorksGalleryListAdapter extends BaseLoadMoreAdapter<WorksGalleryInfo, BaseAdapter.BaseViewHolder> {
    private OnGalleryActionListener galleryListener;

    public interface OnGalleryActionListener {
        void onItemClick(int position);

        void onCreateClick();
    }

    public MyWorksGalleryListAdapter(Context context, List<WorksGalleryInfo> dataList,
                                     LoadMoreListener loadMoreListener) {
        super(context, dataList, loadMoreListener);
    }

    @Override
    public int getContentItemViewType(int position) {
        int dataCount = super.getDataCount();
        //最后一项为创建入口
        if (position == (hasHeader() ? dataCount + 1 : dataCount)) {
            return 3;
        }
        return 2;
    }

    @Override
    protected BaseViewHolder initViewHolder(View itemView, int viewType, boolean isHeaderView) {
        if (viewType == 3) {
            return new CreateViewHolder(itemView, isHeaderView);
        }
        return new GalleryViewHolder(itemView, isHeaderView);
    }

    @Override
    protected int getContentViewLayout(int viewType) {
        if (viewType == 3) {
            return R.layout.item_works_gallery_create_list;
        }
        return R.layout.item_works_gallery_list;
    }

    @Override
    protected boolean isFooter(int position) {
        // The footer shows only with data; with none, the single row is the create entry.
        return getDataCount() > 0 && super.isFooter(position);
    }

    @Override
    public int getItemCount() {
        // One more than the base count, to make room for the create entry after the data.
        return super.getItemCount() + 1;
    }

    class CreateViewHolder extends BaseViewHolder {
        CreateViewHolder(View itemView, boolean isHeader) {
            super(itemView, isHeader);
        }

        @Override
        public void bindData(int position) {
            // The click listener is set again on every bind, and galleryListener is read at tap
            // time, so a listener set later still receives taps.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (galleryListener != null) {
                        galleryListener.onCreateClick();
                    }
                }
            });
        }

        @Override
        public void initView(View itemView) {
        }
    }

    class GalleryViewHolder extends BaseViewHolder {
        ImageView coverView;
        TextView titleText;
        TextView countText;

        GalleryViewHolder(View itemView, boolean isHeader) {
            super(itemView, isHeader);
        }

        @Override
        public void initView(View itemView) {
            coverView = (ImageView) itemView.findViewById(R.id.item_works_gallery_cover);
            titleText = (TextView) itemView.findViewById(R.id.item_works_gallery_title);
            countText = (TextView) itemView.findViewById(R.id.item_works_gallery_count);
        }

        @Override
        public void bindData(int position) {
            WorksGalleryInfo item = mDataList.get(position);
            //有封面时加载封面，否则显示默认图
            if (!TextUtils.isEmpty(item.cover)) {
                ImageLoader2.Companion.getInstance().loadCoverImage(mContext, item.cover, coverView);
            } else {
                coverView.setImageResource(R.drawable.work_gallery_defaultpic);
            }
            titleText.setText(item.title);
            // worksNum fills the placeholder in works_gallery_count_text.
            countText.setText(mContext.getString(R.string.works_gallery_count_text, item.worksNum));

            // The position is captured when the row is bound and is reported unchanged when the
            // row is tapped.
            final int finalPosition = position;
            itemView.setOnClickListener(v -> onItemViewClick(finalPosition, v));
        }

        private void onItemViewClick(int position, View view) {
            if (galleryListener != null) {
                galleryListener.onItemClick(position);
            }
        }
    }

    public void setGalleryListener(OnGalleryActionListener galleryListener) {
        this.galleryListener = galleryListener;
    }
}
