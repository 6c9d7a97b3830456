/*
 * Shows up to the first 10 ContactUserInfo entries of a list as rows with a portrait, a type icon
 * and a name. Tapping a row passes its current adapter position and the tapped view to the
 * ItemClickListener set through setListener; without one, taps are ignored. The list is held by
 * reference, so a list longer than ten entries still shows only its first ten.
 */
package com.quarovo.student.ui.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarovo.student.R;
import com.quarovo.student.common.base.ItemClickListener;
import com.quarovo.student.model.ContactUserInfo;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.UserTypeUtils;

import java.util.List;

public class GroupUserAdapter extends RecyclerView.Adapter<GroupUserAdapter.GroupUserViewHolder> {

    private Context context;
    private List<ContactUserInfo> userList;

    public GroupUserAdapter(Context context, List<ContactUserInfo> userList) {
        this.context = context;
        this.userList = userList;
    }

    @NonNull
    @Override
    public GroupUserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupUserViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    /**
     * The parameter receives the view type despite its name and is ignored; every row uses one
     * layout and always gets its views looked up.
     */
    public GroupUserViewHolder createItemViewHolder(ViewGroup parent, int position) {
        int layoutIndex;
        layoutIndex = R.layout.item_group_user;

        View view = LayoutInflater.from(parent.getContext()).inflate(layoutIndex, parent, false);
        return new GroupUserAdapter.GroupUserViewHolder(view, true);
    }

    public void bindItemViewHolder(GroupUserViewHolder holder, int position) {
        // RecyclerView binds only positions below getItemCount, so at most list indexes 0 to 9 are
        // read.
        ContactUserInfo info = userList.get(position);
        ImageLoader2.Companion.getInstance().loadImage(context, info.portrait, holder.portrait);
        UserTypeUtils.setTypeIcon(holder.typeIcon, info.userType, info.userId);
        holder.nameText.setText(info.nickName);

        holder.itemView.setOnClickListener(v -> onItemClicked(holder, v));
    }

    /**
     * getAdapterPosition is read when the tap happens, so it reflects the row's current position,
     * or -1 if the row has left the adapter.
     */
    private void onItemClicked(GroupUserViewHolder holder, View view) {
        if(listener != null) {
            listener.onItemClick(holder.getAdapterPosition(), view);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows. Otherwise the count is capped at ten: 25 users give 10 rows
        // and 4 users give 4.
        if(userList == null) {
            return 0;
        }

        // show at most 10 users
        return userList.size() >= 10 ? 10 : userList.size();
    }

    class GroupUserViewHolder extends RecyclerView.ViewHolder {

        public ImageView portrait;
        public ImageView typeIcon;
        public TextView nameText;

        /**
         * When bindView is false, the three view fields remain null.
         */
        public GroupUserViewHolder(View itemView, boolean bindView) {
            super(itemView);

            if(bindView) {
                bindViews(itemView);
            }
        }

        private void bindViews(View itemView) {
            portrait = itemView.findViewById(R.id.portrait);
            typeIcon = itemView.findViewById(R.id.type_icon);
            nameText = itemView.findViewById(R.id.name_tv);
        }
    }

    /**
     * Null until setListener is called.
     */
    private ItemClickListener listener;

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
