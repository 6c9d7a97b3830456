/*
 * Shows a list of contacts in a RecyclerView, one row per ContactUserInfo, filling each row's
 * name, type icon and portrait in the view holder. The isGroup flag given at construction switches
 * every row between group styling and per-user styling. Row clicks go to an optional
 * ItemClickListener that can be set after construction. The list is kept by reference, so the
 * caller must notify the adapter after changing it.
 */
package com.quarovo.student.ui.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarovo.student.R;
import com.quarovo.student.common.base.ItemClickListener;
import com.quarovo.student.model.ContactUserInfo;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.UserTypeUtils;

import java.util.ArrayList;

/**
 * 用户列表的Adapter
 */
public class IMUserListAdapter extends RecyclerView.Adapter<IMUserListAdapter.UserViewHolder> {

    private static final String TAG = "IMUserListAdapter";

    private Context context;
    private ArrayList<ContactUserInfo> userList;
    /**
     * Fixed at construction; when true, every row is drawn as a group entry and the user type is
     * ignored.
     */
    private boolean isGroup;
    private ItemClickListener itemClickListener;

    /**
     * Delegates with isGroup false, so rows show individual users.
     */
    public IMUserListAdapter(Context context, ArrayList<ContactUserInfo> userList) {
        this(context, userList, false);
    }

    public IMUserListAdapter(Context context, ArrayList<ContactUserInfo> userList, boolean isGroup) {
        this.context = context;
        this.userList = userList;
        this.isGroup = isGroup;
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_im_user_list, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before data arrives without
        // bind ever reading the list.
        return userList == null ? 0 : userList.size();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class UserViewHolder extends RecyclerView.ViewHolder {

        // 用户头像
        private ImageView portraitView;
        // 用户类型图标
        private ImageView typeIconView;
        // 用户名
        private TextView nameView;

        public UserViewHolder(View itemView) {
            super(itemView);
            portraitView = itemView.findViewById(R.id.portrait);
            typeIconView = itemView.findViewById(R.id.type_icon);
            nameView = itemView.findViewById(R.id.name_tv);
        }

        /**
         * Reads the entry at position; this is within range only while userList has not changed
         * without a matching notify call.
         */
        void bind(final int position) {
            final ContactUserInfo info = userList.get(position);

            if (isGroup) {
                // In group mode the nickname goes into the conversation_group_title_format string
                // and the icon is shown with the group drawable; the user branch sets no
                // visibility itself.
                nameView.setText(context.getString(R.string.conversation_group_title_format, info.nickName));
                typeIconView.setVisibility(View.VISIBLE);
                typeIconView.setImageResource(R.drawable.type_group_icon);
            } else {
                nameView.setText(info.nickName);
                // 设置用户类型图标
                UserTypeUtils.setUserTypeIcon(typeIconView, info.userType, info.userId);
            }

            // 用户头像
            ImageLoader2.Companion.getInstance().load(context, info.portrait, portraitView);

            // The position is read when the row is clicked, so the listener receives the row's
            // current index.
            itemView.setOnClickListener(view -> {
                // getAdapterPosition gives NO_POSITION while a row is being removed or the layout
                // is pending after a data change, and such clicks are dropped.
                int current = getAdapterPosition();
                if (current != RecyclerView.NO_POSITION) {
                    notifyItemClick(current, view);
                }
            });
        }

        /**
         * 使用ItemClickListener接口回调点击事件
         */
        private void notifyItemClick(int position, View view) {
            // Clicks that happen before setItemClickListener is called are ignored.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position, view);
            }
        }
    }

}
