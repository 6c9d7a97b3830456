/*
 * Feeds a RecyclerView with user rows, optionally preceded by one header view and followed by one
 * footer view, both supplied by the caller and shown as they are. Position helpers turn adapter
 * positions into user-list indexes and pick one of three view types: 0 for the header, 1 for the
 * footer and 2 for a user row. Each row's checkbox writes straight into that user's isSelected
 * flag, so the list objects themselves hold the selection. getSelectedUserIds later reads that
 * selection back.
 */
package com.quarovo.student.ui.settings.selectinterest;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarovo.student.R;
import com.quarovo.student.model.SimpleUserInfo;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.UserTypeUtils;

import java.util.ArrayList;
import java.util.List;

public class RecmdInterestUserAdapter extends RecyclerView.Adapter {
    private final static String TAG = RecmdInterestUserAdapter.class.getSimpleName();

    private Context mContext;
    private List<SimpleUserInfo> mUserList;
    private final View mHeaderView;
    private final View mFooterView;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
       return buildViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        bindUser((UserViewHolder)viewHolder, i);
    }

    public RecmdInterestUserAdapter(Context context, List<SimpleUserInfo> userList, View headerView, View footerView) {
        this.mContext = context;
        this.mUserList = userList;
        this.mHeaderView = headerView;
        this.mFooterView = footerView;
    }

    /**
     * View types 0 and 1 reuse the single header or footer view instance, so their holders skip
     * the view lookup and keep null row fields. Any other type inflates a fresh row layout and
     * looks up its child views.
     */
    public UserViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 0) {
            return new UserViewHolder(mHeaderView, false);
        } else if(viewType == 1) {
            return new UserViewHolder(mFooterView, false);
        } else {
            View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recmd_interest_user, parent, false);
            return new UserViewHolder(view, true);
        }
    }

    /**
     * Header and footer positions return before any row field is touched, which matters because
     * their holders were built without the view lookup. For a user row, the position is shifted
     * down by one when a header exists: position 3 with a header reads user index 2.
     */
    public void bindUser(UserViewHolder viewHolder, int position) {
        AppLog.info(TAG,"----->onBindViewHolder position: "+ position);

        if(isHeaderPosition(position) || isFooterPosition(position)) {
            AppLog.info(TAG, "----->isHeader isFooter: "+ position);
            return;
        }

        final int dataPos = toDataPosition(position);
        final SimpleUserInfo user = mUserList.get(dataPos);

        ImageLoader2.Companion.getInstance().loadImage(mContext, user.portrait, viewHolder.portrait);
        UserTypeUtils.showTypeIcon(viewHolder.typeIcon, user.userType, user.userId);
        viewHolder.nameView.setText(user.nickName);
        // Detach the recycled holder's listener so setChecked doesn't update the previous user
        viewHolder.attentionCheckBox.setOnCheckedChangeListener(null);
        viewHolder.attentionCheckBox.setChecked(user.isSelected);
        // The new listener captures the user from this bind, so later taps update the user now
        // shown in this row.
        viewHolder.attentionCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onItemChecked(user, buttonView, isChecked));
    }

    /**
     * Only records the state on the model and notifies nothing; the selection is read later
     * through getSelectedUserIds.
     */
    private static void onItemChecked(final SimpleUserInfo user, CompoundButton buttonView, boolean isChecked) {
        user.isSelected = isChecked;
    }

    @Override
    public int getItemViewType(int position) {
        if(isHeaderPosition(position)) {
            return 0;
        }

        if(isFooterPosition(position)) {
            return 1;
        }
        return 2;
    }

    /**
     * Counts one extra item for each of the header and footer that exists, and a null user list
     * counts as empty. With both views and 4 users this returns 6.
     */
    @Override
    public int getItemCount() {
        if(hasHeader() && hasFooter()) {
            return mUserList != null ? 2 + mUserList.size() : 2;
        } else if(!hasHeader() && !hasFooter()) {
            return mUserList != null ? mUserList.size() : 0;
        }
        return mUserList != null ? 1 + mUserList.size() : 1;
    }

    private boolean hasHeader() {
        return null != mHeaderView;
    }

    public boolean isHeaderPosition(int position) {
        return hasHeader() && position == 0;
    }

    private boolean hasFooter() {
        return null != mFooterView;
    }

    /**
     * The footer sits right after the last user. With a header and 4 users it is position 5;
     * without a header it is position 4.
     */
    public boolean isFooterPosition(int position) {
        return hasHeader() ? (hasFooter() && (mUserList.size() + 1 == position)): (hasFooter() && mUserList.size() == position);
    }

    private int toDataPosition(int position) {
        return hasHeader() ? position - 1 : position;
    }

    class UserViewHolder extends RecyclerView.ViewHolder {
        public ImageView portrait;
        public ImageView typeIcon;
        public TextView nameView;
        public CheckBox attentionCheckBox;

        public UserViewHolder(View itemView, boolean hasBondViews) {
            super(itemView);
            if(hasBondViews) {
                bindViews(itemView);
            }
        }

        private void bindViews(View layout) {
            portrait = (ImageView)layout.findViewById(R.id.portrait);
            typeIcon = (ImageView)layout.findViewById(R.id.type_icon);
            nameView = (TextView)layout.findViewById(R.id.name_tv);
            attentionCheckBox = (CheckBox)layout.findViewById(R.id.attention_cb);
        }
    }

    /**
     * Walks the whole list, so ids come back in list order. Users whose checkbox was never touched
     * keep the isSelected value they arrived with.
     */
    public ArrayList<String> getSelectedUserIds() {
        final ArrayList<String> ids = new ArrayList<>();
        for (SimpleUserInfo user : mUserList) {
            if(user.isSelected) {
                ids.add(user.userId);
            }
        }
        return ids;
    }
}
