package com.quarovo.student.ui.msg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarovo.student.R;
import com.quarovo.student.model.MsgInfo;
import com.quarovo.student.utils.TimeUtils;

import java.util.List;

/**
 * 评论或点赞消息列表的Adapter, rows of item_my_msg without icon and share button
 */
public class CommentOrLikeAdapter extends RecyclerView.Adapter<CommentOrLikeAdapter.MsgViewHolder> {

    private List<MsgInfo> mMsgList;
    private CommentOrLikeItemListener mItemListener;

    public interface CommentOrLikeItemListener {
        void onItemClick(int position);
    }

    public CommentOrLikeAdapter(Context context, List<MsgInfo> msgList) {
        this.mMsgList = msgList;
    }

    public void setItemListener(CommentOrLikeItemListener listener) {
        this.mItemListener = listener;
    }

    @Override
    public MsgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_msg, parent, false);
        return new MsgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MsgViewHolder vh, int position) {
        MsgInfo msgInfo = mMsgList.get(position);
        vh.titleView.setText(msgInfo.title);
        vh.contentView.setText(msgInfo.content);
        vh.timeView.setText(TimeUtils.formatTime(msgInfo.createTime));
        vh.readStatusView.setVisibility(msgInfo.isRead == 1 ? View.GONE : View.VISIBLE);
        vh.itemView.findViewById(R.id.icon_view).setVisibility(View.GONE);
        vh.itemView.findViewById(R.id.btn_msg_share).setVisibility(View.GONE);
        vh.itemView.setOnClickListener(view -> {
            if (mItemListener != null) {
                mItemListener.onItemClick(vh.getAdapterPosition());
            }
        });
        // 长按显示删除菜单
        vh.itemView.setOnLongClickListener(view -> view.showContextMenu());
    }

    @Override
    public int getItemCount() {
        return mMsgList == null ? 0 : mMsgList.size();
    }

    static class MsgViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView contentView;
        TextView timeView;
        View readStatusView;

        MsgViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_msg_title);
            contentView = itemView.findViewById(R.id.tv_msg_content);
            timeView = itemView.findViewById(R.id.tv_msg_time);
            readStatusView = itemView.findViewById(R.id.msg_read_status);
        }
    }
}
