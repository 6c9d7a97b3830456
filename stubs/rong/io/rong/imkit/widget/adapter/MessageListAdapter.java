// Stand-in for the RongCloud IM SDK (not served): the rows of a conversation screen. A row holds
// the sender's name (id rc_title) over the content, between the icons left_type_icon and
// right_type_icon; the ids are the app's own where it defines them. Contents with a registered
// provider are drawn and clicked through it; text and notices are shown as text.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

public class MessageListAdapter extends BaseAdapter {

    private static class ViewHolder {
        LinearLayout column;
        TextView title;
        FrameLayout content;
    }

    protected final Context mContext;
    private final List<UIMessage> messages = new ArrayList<>();
    /** The content types with a provider; a row's view type is its content type's index. */
    private final List<Class<?>> types = new ArrayList<>();

    public MessageListAdapter(Context context) {
        mContext = context;
        for (IContainerItemProvider.MessageProvider<?> provider : RongIM.getMessageTemplates()) {
            types.add(provider.getClass().getAnnotation(ProviderTag.class).messageContent());
        }
    }

    public void add(UIMessage message) {
        messages.add(message);
    }

    public void removeAll() {
        messages.clear();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public UIMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return types.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int index = types.indexOf(getItem(position).getContent().getClass());
        return index == -1 ? types.size() : index;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : newView(mContext, position, parent);
        bindView(view, position, getItem(position));
        return view;
    }

    private int id(String name) {
        int id = mContext.getResources().getIdentifier(name, "id", mContext.getPackageName());
        return id == 0 ? View.NO_ID : id;
    }

    protected View newView(Context context, int position, ViewGroup group) {
        int iconSize = (int) (24 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setPadding(16, 12, 16, 12);
        ViewHolder holder = new ViewHolder();
        holder.column = new LinearLayout(context);
        holder.column.setOrientation(LinearLayout.VERTICAL);
        holder.title = new TextView(context);
        holder.title.setId(id("rc_title"));
        holder.content = new FrameLayout(context);
        IContainerItemProvider.MessageProvider<?> provider =
                RongIM.getMessageTemplate(getItem(position).getContent().getClass());
        holder.content.addView(provider != null ? provider.newView(context, holder.content) : new TextView(context));
        holder.column.addView(holder.title);
        holder.column.addView(holder.content);
        ImageView left = new ImageView(context);
        left.setId(id("left_type_icon"));
        ImageView right = new ImageView(context);
        right.setId(id("right_type_icon"));
        row.addView(left, new LinearLayout.LayoutParams(iconSize, iconSize));
        row.addView(holder.column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(right, new LinearLayout.LayoutParams(iconSize, iconSize));
        row.setTag(holder);
        return row;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void bindView(View v, final int position, final UIMessage data) {
        ViewHolder holder = (ViewHolder) v.getTag();
        holder.column.setGravity(data.getMessageDirection() == Message.MessageDirection.SEND ? Gravity.END : Gravity.START);
        holder.title.setText(senderName(data.getMessage()));
        View content = holder.content.getChildAt(0);
        final IContainerItemProvider.MessageProvider provider = RongIM.getMessageTemplate(data.getContent().getClass());
        if (provider != null) {
            provider.bindView(content, position, data);
            content.setOnClickListener(view -> provider.onItemClick(view, position, data.getContent(), data));
            content.setOnLongClickListener(view -> {
                provider.onItemLongClick(view, position, data.getContent(), data);
                return true;
            });
        } else {
            ((TextView) content).setText(summary(data.getContent()));
        }
    }

    private static String senderName(Message message) {
        String userId = message.getSenderUserId();
        if (message.getConversationType() == Conversation.ConversationType.GROUP) {
            GroupUserInfo member = RongIM.getInstance().getGroupUserInfo(message.getTargetId(), userId);
            if (member != null && member.getNickname() != null) {
                return member.getNickname();
            }
        }
        UserInfo userInfo = RongIM.getInstance().getUserInfo(userId);
        return userInfo != null && userInfo.getName() != null ? userInfo.getName() : userId;
    }

    private static String summary(MessageContent content) {
        if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        } else if (content instanceof InformationNotificationMessage) {
            return ((InformationNotificationMessage) content).getMessage();
        } else if (content instanceof ImageMessage) {
            return "[图片]";
        } else if (content instanceof VoiceMessage) {
            return "[语音]";
        }
        return "[消息]";
    }
}
