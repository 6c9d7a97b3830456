package com.quarovo.student.ui.profile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseAdapter;
import com.quarovo.student.model.WorksGalleryInfo;
import com.quarovo.student.utils.ImageLoader2;

import java.util.List;

/**
 * 主页的作品集网格. 自己的主页在最后多一项"创建作品集"入口.
 */
public class ProfileWorksGalleryAdapter extends BaseAdapter<WorksGalleryInfo, BaseAdapter.BaseViewHolder> {
    private static final int TYPE_CREATE = 3;

    private final boolean isSelf;
    private GalleryActionListener actionListener;

    public interface GalleryActionListener {
        void onCreateGalleryClick();

        void onGalleryClick(int position);
    }

    public ProfileWorksGalleryAdapter(Context context, List<WorksGalleryInfo> dataList, boolean isSelf) {
        super(context, dataList);
        this.isSelf = isSelf;
    }

    public void setActionListener(GalleryActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public int getItemCount() {
        return isSelf ? super.getItemCount() + 1 : super.getItemCount();
    }

    @Override
    public int getContentItemViewType(int position) {
        // 创建入口是最后一项
        return isSelf && position == getItemCount() - 1 ? TYPE_CREATE : TYPE_ITEM;
    }

    @Override
    protected int getContentViewLayout(int viewType) {
        return viewType == TYPE_CREATE ? R.layout.item_works_gallery_create_list : R.layout.item_works_gallery_list;
    }

    @Override
    protected BaseViewHolder initViewHolder(View view, int viewType, boolean isContentView) {
        if (viewType == TYPE_CREATE) {
            return new CreateViewHolder(view, isContentView);
        }
        return new GalleryViewHolder(view, isContentView);
    }

    class CreateViewHolder extends BaseViewHolder {
        CreateViewHolder(View itemView, boolean isContentView) {
            super(itemView, isContentView);
        }

        @Override
        public void initView(View v) {
            v.setOnClickListener(view -> {
                if (actionListener != null) {
                    actionListener.onCreateGalleryClick();
                }
            });
        }

        @Override
        public void bindData(int position) {
        }
    }

    class GalleryViewHolder extends BaseViewHolder {
        ImageView coverView;
        TextView titleText;
        TextView countText;

        GalleryViewHolder(View itemView, boolean isContentView) {
            super(itemView, isContentView);
        }

        @Override
        public void initView(View itemView) {
            coverView = itemView.findViewById(R.id.item_works_gallery_cover);
            titleText = itemView.findViewById(R.id.item_works_gallery_title);
            countText = itemView.findViewById(R.id.item_works_gallery_count);
        }

        @Override
        public void bindData(int position) {
            WorksGalleryInfo item = mDataList.get(position);
            if (!TextUtils.isEmpty(item.cover)) {
                ImageLoader2.Companion.getInstance().loadCoverImage(mContext, item.cover, coverView);
            } else {
                coverView.setImageResource(R.drawable.work_gallery_defaultpic);
            }
            titleText.setText(item.title);
            countText.setText(mContext.getString(R.string.works_gallery_count_text, item.worksNum));
            itemView.setOnClickListener(v -> {
                if (actionListener != null) {
                    actionListener.onGalleryClick(position);
                }
            });
        }
    }
}
