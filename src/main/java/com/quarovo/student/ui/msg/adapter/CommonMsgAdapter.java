/*
 * Shows a list of MsgInfo messages in RecyclerView rows, each with a title, content, formatted
 * time, an unread dot, an optional type icon and, for one detail type, a share button.
 * RecyclerView's create and bind calls delegate to createMsgViewHolder and bindMsgViewHolder.
 * Binding wires row and button clicks to private handlers that forward to an optional
 * OnMsgActionListener. The list is shared with the caller, so the caller's changes to it show only
 * after it notifies the adapter. Clicking an unread row changes that MsgInfo's read flag in place.
 */
package com.quarovo.student.ui.msg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarovo.student.R;
import com.quarovo.student.model.MsgInfo;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.TimeUtils;

import java.util.List;

public class CommonMsgAdapter extends RecyclerView.Adapter {
    private static final String LOG_TAG = "CommonMsgAdapter";

    /**
     * Optional. While it is null, clicks are not reported and rows are not marked read.
     */
    private OnMsgActionListener mListener;
    private List<MsgInfo> mMsgList;
    /**
     * When false, the icon is hidden on every row whatever the detail type.
     */
    private boolean mShowTypeIcon;

    public interface OnMsgActionListener {
        void onItemClick(MsgInfo msgInfo);
        void onMarkRead(MsgInfo msgInfo);
        void onShareClick(MsgInfo msgInfo);
    }

    public void setOnMsgActionListener(OnMsgActionListener listener) {
        this.mListener = listener;
    }

    public CommonMsgAdapter(Context context, List<MsgInfo> msgList, boolean showTypeIcon) {
        this.mMsgList = msgList;
        this.mShowTypeIcon = showTypeIcon;
    }

    public MsgViewHolder createMsgViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_msg, parent, false);
        return new MsgViewHolder(view);
    }

    /**
     * Rows are recycled, so every branch below sets visibility and listeners explicitly. Otherwise
     * a previous message's dot, icon or share handler would stay on the reused row.
     */
    public void bindMsgViewHolder(final MsgViewHolder vh, final int position) {
        final MsgInfo msgInfo = mMsgList.get(position);
        String content = msgInfo.content;
        vh.titleView.setText(msgInfo.title);
        if (msgInfo.isRead == 1) { // 已读
            vh.readStatusView.setVisibility(View.GONE);
        } else {
            vh.readStatusView.setVisibility(View.VISIBLE);
        }
        vh.timeView.setText(TimeUtils.formatTime(msgInfo.createTime));

        // Only the two detail types matched here get an icon; any other type hides it even when
        // icons are enabled.
        if (mShowTypeIcon) {
            vh.iconView.setVisibility(View.VISIBLE);
            if (msgInfo.detailType == 1401) {
                vh.iconView.setImageResource(R.drawable.msg_works);
            } else if (msgInfo.detailType == 1702) {
                vh.iconView.setImageResource(R.drawable.msg_apply);
            } else {
                vh.iconView.setVisibility(View.GONE);
            }
        } else {
            vh.iconView.setVisibility(View.GONE);
        }

        vh.contentView.setText(content);

        if (msgInfo.detailType == 1011) { // 分享消息
            vh.shareButton.setVisibility(View.VISIBLE);
            vh.shareButton.setOnClickListener(view -> onShareClick(msgInfo, view));
        } else {
            vh.shareButton.setVisibility(View.GONE);
            // Clearing the listener keeps a recycled row from still sharing the message it showed
            // before.
            vh.shareButton.setOnClickListener(null);
        }
        // The lambdas capture this bind's msgInfo, so a click reports the message the row showed
        // when it was last bound.
        vh.itemView.setOnClickListener(view -> onItemClick(vh, msgInfo, view));
        vh.itemView.setOnLongClickListener(view -> onItemLongClick(view));
    }

    private void onShareClick(MsgInfo msgInfo, View view) {
        if (mListener != null) {
            mListener.onShareClick(msgInfo);
        }
    }

    /**
     * Reports the click first. If the message's flag is 0, it then sets the flag to 1, hides the
     * dot directly on this holder instead of rebinding, and reports onMarkRead. With no listener,
     * none of this happens.
     */
    private void onItemClick(MsgViewHolder vh, MsgInfo msgInfo, View view) {
        AppLog.info(LOG_TAG, "----->onClick: " + vh.getAdapterPosition());
        if (mListener != null) {
            mListener.onItemClick(msgInfo);
            // 只有现在未读的消息才会进行已读处理
            if (msgInfo.isRead == 0) {
                msgInfo.isRead = 1;
                vh.readStatusView.setVisibility(View.GONE);
                mListener.onMarkRead(msgInfo);
            }
        }
    }

    /**
     * Returns true so the long press counts as handled.
     */
    private static boolean onItemLongClick(View view) {
        view.showContextMenu();
        return true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMsgViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMsgViewHolder((MsgViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return mMsgList == null ? 0 : mMsgList.size();
    }

    class MsgViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView contentView;
        TextView timeView;
        View readStatusView;
        ImageView iconView;
        Button shareButton;

        /**
         * A view with the wrong widget type fails with a ClassCastException here, when the holder
         * is created, rather than later during binding.
         */
        public MsgViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_msg_title);
            contentView = (TextView) itemView.findViewById(R.id.tv_msg_content);
            timeView = (TextView) itemView.findViewById(R.id.tv_msg_time);
            readStatusView = itemView.findViewById(R.id.msg_read_status);
            iconView = (ImageView) itemView.findViewById(R.id.icon_view);
            shareButton = (Button) itemView.findViewById(R.id.btn_msg_share);
        }
    }
}
