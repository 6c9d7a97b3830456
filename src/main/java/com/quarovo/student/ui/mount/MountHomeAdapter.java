package com.quarovo.student.ui.mount;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseAdapter;
import com.quarovo.student.base.BaseLoadMoreAdapter;
import com.quarovo.student.model.MountInfo;
import com.quarovo.student.utils.AppUtils;
import com.quarovo.student.utils.ImageLoader2;

import java.util.List;

/**
 * 装裱店列表
 */
public class MountHomeAdapter extends BaseLoadMoreAdapter {

    public MountHomeAdapter(Context context, List dataList, View headerView, LoadMoreListener moreListener) {
        super(context, dataList, headerView, moreListener);
    }

    @Override
    protected int getContentViewLayout(int viewType) {
        return R.layout.item_mount_home;
    }

    @Override
    protected BaseViewHolder initViewHolder(View itemView, int viewType, boolean isHeaderView) {
        return new MountViewHolder(itemView, isHeaderView);
    }

    /**
     * 稳定id: 头部-1, 底部-2, 店铺用店铺id
     */
    @Override
    public long getItemId(int position) {
        if (isHeader(position)) {
            return -1;
        } else if (isFooter(position)) {
            return -2;
        }
        return Long.parseLong(((MountInfo) mDataList.get(getDataPosition(position))).mountId);
    }

    class MountViewHolder extends BaseAdapter.BaseViewHolder {
        ImageView coverView;
        TextView nameView;
        TextView addressView;
        TextView openTimeView;

        MountViewHolder(View itemView, boolean isContentView) {
            super(itemView, isContentView);
        }

        @Override
        public void initView(View rootView) {
            coverView = rootView.findViewById(R.id.item_mount_cover_iv);
            nameView = rootView.findViewById(R.id.item_mount_name_tv);
            addressView = rootView.findViewById(R.id.item_mount_address_tv);
            openTimeView = rootView.findViewById(R.id.item_mount_open_time_tv);
        }

        @Override
        public void bindData(int position) {
            MountInfo info = (MountInfo) mDataList.get(position);
            if (info.storePicList != null && info.storePicList.size() > 0) {
                ImageLoader2.Companion.getInstance().loadImage(mContext, AppUtils.formatImageUrl(info.storePicList.get(0)), coverView);
            }
            nameView.setText(info.name);
            addressView.setText(info.province + info.city + info.region + info.detailAddress);
            openTimeView.setText(mContext.getString(R.string.mount_detail_open_time_format,
                    AppUtils.formatOpenDay(info.openDay), info.startTime, info.endTime));
        }
    }
}
