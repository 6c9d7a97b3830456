/*
 * Shows follow requests from a FollowApplyInfo list, each row with a portrait, user-type icon,
 * nickname, request message and accept button. RecyclerView's create and bind calls delegate to
 * createApplyViewHolder and bindApplyViewHolder. Click handlers report the row's current adapter
 * position to an optional OnApplyActionListener, not the item itself. The adapter never changes an
 * item's result. The button switches to its accepted label only after the caller updates result
 * and the row is bound again.
 */
package com.quarovo.student.ui.msg.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarovo.student.R;
import com.quarovo.student.model.FollowApplyInfo;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.UserTypeUtils;

import java.util.List;

public class MyFollowApplyAdapter extends RecyclerView.Adapter {
    private static final String LOG_TAG = "MyFollowApplyAdapter";

    /**
     * Both callbacks receive positions, so the listener must look items up in the same list that
     * was passed to the constructor.
     */
    private OnApplyActionListener mListener;
    /**
     * Kept for loading portraits during binding.
     */
    private Context mContext;
    private List<FollowApplyInfo> mApplyList;

    public interface OnApplyActionListener {
        void onItemClick(int position);
        void onAcceptClick(int position);
    }

    public MyFollowApplyAdapter(Context context, List<FollowApplyInfo> applyList) {
        this.mContext = context;
        this.mApplyList = applyList;
    }

    public ApplyViewHolder createApplyViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_follow_apply_list, parent, false);
        return new ApplyViewHolder(view);
    }

    public void bindApplyViewHolder(final ApplyViewHolder vh, final int position) {
        final FollowApplyInfo applyInfo = mApplyList.get(position);
        vh.nameView.setText(applyInfo.nickName);
        UserTypeUtils.showTypeIcon(vh.typeIconView, applyInfo.userType, applyInfo.userId);
        ImageLoader2.Companion.getInstance().loadImage(mContext, applyInfo.portrait, vh.portraitView);
        // An empty or null extra message falls back to a default string resource.
        if (TextUtils.isEmpty(applyInfo.extraMsg)) {
            vh.descriptionView.setText(R.string.follow_apply_default_msg);
        } else {
            vh.descriptionView.setText(applyInfo.extraMsg);
        }
        // The listener is attached even to rows already handled. onAcceptClick checks result
        // again, and the button is also disabled in that case.
        vh.acceptButton.setOnClickListener(view -> onAcceptClick(applyInfo, vh, view));
        if (applyInfo.result == 0) { // 没有进行处理
            vh.acceptButton.setText(R.string.follow_apply_accept);
            vh.acceptButton.setEnabled(true);
        } else {
            vh.acceptButton.setText(R.string.follow_apply_accept_already);
            vh.acceptButton.setEnabled(false);
        }
        vh.itemView.setOnClickListener(view -> onItemClick(vh, view));
        vh.itemView.setOnLongClickListener(view -> onItemLongClick(view));
    }

    /**
     * The position is read at click time because the row may have moved since it was bound. It can
     * be RecyclerView.NO_POSITION if the item was removed before the next layout pass.
     */
    private void onAcceptClick(FollowApplyInfo applyInfo, ApplyViewHolder vh, View view) {
        if (applyInfo.result == 0 && mListener != null) {
            mListener.onAcceptClick(vh.getAdapterPosition());
        }
    }

    /**
     * Follows the same position rule as onAcceptClick, and reports nothing while no listener is
     * set.
     */
    private void onItemClick(ApplyViewHolder vh, View view) {
        if (mListener != null) {
            mListener.onItemClick(vh.getAdapterPosition());
        }
    }

    /**
     * Returns true so the long press is consumed.
     */
    private static boolean onItemLongClick(View view) {
        view.showContextMenu();
        return true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createApplyViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindApplyViewHolder((ApplyViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return mApplyList == null ? 0 : mApplyList.size();
    }

    public void setOnApplyActionListener(OnApplyActionListener listener) {
        this.mListener = listener;
    }

    class ApplyViewHolder extends RecyclerView.ViewHolder {
        public ImageView portraitView;
        public ImageView typeIconView;
        public TextView nameView;
        public TextView descriptionView;
        public Button acceptButton;

        public ApplyViewHolder(View itemView) {
            super(itemView);
            portraitView = (ImageView) itemView.findViewById(R.id.portrait);
            typeIconView = (ImageView) itemView.findViewById(R.id.type_icon);
            nameView = (TextView) itemView.findViewById(R.id.name_tv);
            descriptionView = (TextView) itemView.findViewById(R.id.description);
            acceptButton = (Button) itemView.findViewById(R.id.accept_btn);
        }
    }
}
