/*
 * Shows share-target conversations below a header row, each in the item_contact layout. Each row
 * shows the conversation title and portrait. For a group, the type icon shows the group drawable.
 * For a private chat with a target id, the icon is set once UserProviderTools returns the user's
 * type, or hidden when no user is found. The header view and the data list are handed to the
 * BaseAdapter constructor.
 */
package com.quarovo.student.ui.share;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseAdapter;
import com.quarovo.student.model.ContactUserInfo;
import com.quarovo.student.ui.im.callback.ContactInfoCallback;
import com.quarovo.student.ui.im.utils.UserProviderTools;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.UserTypeUtils;

import io.rong.imlib.model.Conversation;

import java.util.List;

public class ShareMainAdapter extends BaseAdapter {

    private final static String TAG = "ShareMainAdapter";

    private UserProviderTools userProvider;

    @Override
    public BaseViewHolder initViewHolder(View contentView, int viewType, boolean headerEnable) {
        // Delegates to createViewHolder so every row gets a ShareViewHolder.
        return createViewHolder(contentView, viewType, headerEnable);
    }

    public ShareMainAdapter(Context context, List<Conversation> dataList, View headerView) {
        super(context, dataList, headerView);
        // Uses mContext, which is available only after the super constructor has run.
        userProvider = new UserProviderTools(mContext);
    }

    public ShareViewHolder createViewHolder(View contentView, int viewType, boolean headerEnable) {
        return new ShareViewHolder(contentView, headerEnable);
    }

    @Override
    public int getContentViewLayout(int viewType) {
        // Every row uses the same layout whatever its viewType.
        return R.layout.item_contact;
    }

    class ShareViewHolder extends BaseViewHolder {

        public TextView groupTagView;
        public ImageView portraitView;
        public ImageView typeIconView;
        public TextView nameView;

        public ShareViewHolder(View view, boolean headerEnable) {
            super(view, headerEnable);
        }

        @Override
        public void initView(View itemView) {
            groupTagView = itemView.findViewById(R.id.group_tag);
            portraitView = itemView.findViewById(R.id.portrait);
            typeIconView = itemView.findViewById(R.id.type_icon);
            nameView = itemView.findViewById(R.id.name);
            // The group_tag view in item_contact is hidden in every row of this list.
            groupTagView.setVisibility(View.GONE);
        }

        @Override
        public void bindData(int position) {
            // The base list is untyped, so every entry has to be a Conversation for this cast to
            // work.
            Conversation entity = (Conversation)mDataList.get(position);
            Conversation.ConversationType conversationType = entity.getConversationType();
            String targetId = entity.getTargetId();
            if (Conversation.ConversationType.GROUP == conversationType) {
                typeIconView.setVisibility(View.VISIBLE);
                typeIconView.setImageResource(R.drawable.type_group_icon);
            } else if (!TextUtils.isEmpty(targetId)){
                // The icon is filled in asynchronously by the lookup below rather than during
                // binding.
                setPortraitType(typeIconView, targetId);
            } else {
                typeIconView.setVisibility(View.GONE);
            }
            nameView.setText(entity.getConversationTitle());
            ImageLoader2.Companion.getInstance().displayImage(mContext, entity.getPortraitUrl(), portraitView);
        }

        private void setPortraitType(final ImageView typeIcon, String targetId) {
            userProvider.fetchUserInfoWithCallback(targetId, new ContactInfoCallback() {
                @Override
                public void onGetDBUserInfo(ContactUserInfo contactUserInfo) {
                    AppLog.info(TAG, "----->setPortraitType onGetDBUserInfo: " + contactUserInfo.nickName);
                    // UserTypeUtils picks the icon from the fetched user's type and id.
                    UserTypeUtils.showUserTypeIcon(typeIcon, contactUserInfo.userType, contactUserInfo.userId);
                }

                @Override
                public void onNoResult(String userId) {
                    AppLog.info(TAG, "----->setPortraitType onNoResult: " + userId);
                    // With no user found, the type icon is hidden instead of showing a guess.
                    typeIcon.setVisibility(View.GONE);
                }
            });
        }
    }
}
