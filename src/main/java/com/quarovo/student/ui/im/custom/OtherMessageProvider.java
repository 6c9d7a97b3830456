/*
 * Draws OtherMessage bubbles in the RongIM conversation view and handles taps on them. newView
 * inflates rc_custom_other and stores an OtherViewHolder as the view's tag, and bindMessageView
 * reads that tag, so it expects views made by newView. The numeric type drives three parallel
 * decisions: the cover fallback, the label from getTypeName, and the page opened by openTarget.
 * Supporting a new type means updating all three.
 */
package com.quarovo.student.ui.im.custom;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarovo.student.R;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.PageNavigator;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * Registers this provider as the renderer for OtherMessage content.
 */
@ProviderTag(messageContent = OtherMessage.class)
public class OtherMessageProvider extends IContainerItemProvider.MessageProvider<OtherMessage> {

    class OtherViewHolder {
        View container;
        ImageView coverView;
        TextView titleView;
        TextView contentView;
        TextView tagView;
    }

    @Override
    public void bindView(View v, int position, OtherMessage content, UIMessage message) {
        bindMessageView(v, position, content, message);
    }

    @Override
    public Spannable getContentSummary(OtherMessage data) {
        return buildSummary(data);
    }

    @Override
    public void onItemClick(View view, int position, OtherMessage content, UIMessage message) {
        openTarget(view, position, content, message);
    }

    @Override
    public void onItemLongClick(View view, int position, OtherMessage content, UIMessage message) {
        onMessageLongClick(view, position, content, message);
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_custom_other, null);
        OtherViewHolder holder = new OtherViewHolder();
        holder.container = view.findViewById(R.id.custom_other_container);
        holder.coverView = view.findViewById(R.id.custom_other_cover_iv);
        holder.titleView = view.findViewById(R.id.custom_other_title_tv);
        holder.contentView = view.findViewById(R.id.custom_other_content_tv);
        holder.tagView = view.findViewById(R.id.custom_other_tag_tv);
        view.setTag(holder);
        return view;
    }

    public void bindMessageView(View view, int position, OtherMessage messageContent, UIMessage message) {
        // The cast only works on views created by newView.
        OtherViewHolder holder = (OtherViewHolder) view.getTag();
        // Sent messages get the right-side bubble and received ones the left.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.container.setBackgroundResource(R.drawable.rc_ic_bubble_other_right);
        } else {
            holder.container.setBackgroundResource(R.drawable.rc_ic_bubble_other_left);
        }

        // A non-empty cover is loaded from its URL. An empty cover shows the link drawable for
        // type 10 and is hidden for other types, so type 2 with no cover becomes GONE. Each branch
        // sets visibility because bubble views are reused.
        if (TextUtils.isEmpty(messageContent.cover)) {
            if (messageContent.type == 10) {// 链接没有封面
                holder.coverView.setVisibility(View.VISIBLE);
                holder.coverView.setImageResource(R.drawable.link);
            } else {
                holder.coverView.setVisibility(View.GONE);
            }
        } else {
            holder.coverView.setVisibility(View.VISIBLE);
            ImageLoader2.Companion.getInstance().display(view.getContext(), messageContent.cover, holder.coverView);
        }

        holder.titleView.setText(messageContent.title);
        holder.contentView.setText(messageContent.content);
        holder.tagView.setText(getTypeName(messageContent));
    }

    /**
     * The summary is the label in brackets, so type 1 gives "[作品]" and an unknown type gives "[]".
     */
    public Spannable buildSummary(OtherMessage data) {
        return new SpannableString("[" + getTypeName(data) + "]");
    }

    /**
     * Long press has no action here.
     */
    public void onMessageLongClick(View view, final int position, OtherMessage messageContent, final UIMessage uiMessage) {
    }

    /**
     * Most types open a page by id. Type 10 passes title, content and cover instead. Any other
     * value, including 0 and 9, opens the needs-update page.
     */
    public void openTarget(View view, int position, OtherMessage messageContent, UIMessage message) {
        if (messageContent.type == 1) {   // 作品
            PageNavigator.getInstance().openWorksDetail(view.getContext(), messageContent.id);
        } else if (messageContent.type == 2) {// 动态
            PageNavigator.getInstance().openPostDetail(view.getContext(), messageContent.id);
        } else if (messageContent.type == 5) {// 话题
            PageNavigator.getInstance().openTopicDetail(view.getContext(), messageContent.id);
        } else if (messageContent.type == 3) {// 拍品
            PageNavigator.getInstance().openAuctionDetail(view.getContext(), messageContent.id);
        } else if (messageContent.type == 6) {// 拍卖会
            PageNavigator.getInstance().openAuctionSession(view.getContext(), messageContent.id);
        } else if (messageContent.type == 7) {// 新闻
            PageNavigator.getInstance().openNewsDetail(view.getContext(), messageContent.id);
        } else if (messageContent.type == 4) {// 用户
            PageNavigator.getInstance().openHomePageByUserId(view.getContext(), messageContent.id);
        } else if (messageContent.type == 8) {// 视频
            PageNavigator.getInstance().openVideoDetail(view.getContext(), messageContent.id);
        } else if (messageContent.type == 10) {// 网页
            PageNavigator.getInstance().openWebPage(view.getContext(), messageContent.title, messageContent.content,
                    messageContent.cover);
        } else if (messageContent.type == 11) {// 问题
            PageNavigator.getInstance().openQuestionDetail(view.getContext(), messageContent.id);
        } else if (messageContent.type == 12) {// 回答
            PageNavigator.getInstance().openAnswerDetail(view.getContext(), messageContent.id);
        } else if (messageContent.type == 13) {// 装裱
            PageNavigator.getInstance().openMountDetail(view.getContext(), messageContent.id);
        } else {
            PageNavigator.getInstance().openNeedUpdate(view.getContext());
        }
    }

    /**
     * For type 4 the label depends on userType: 2 gives "艺术家" and anything else gives "用户". An
     * unmatched type gives an empty string. These labels are hard-coded rather than read from
     * string resources.
     */
    private String getTypeName(OtherMessage messageContent) {
        return messageContent.type == 1 ? "作品"
                : messageContent.type == 2 ? "动态"
                : messageContent.type == 3 ? "拍品"
                : messageContent.type == 6 ? "专场"
                : messageContent.type == 5 ? "话题"
                : messageContent.type == 7 ? "岛说"
                : messageContent.type == 4 ? (messageContent.userType == 2 ? "艺术家" : "用户")
                : messageContent.type == 8 ? "视频"
                : messageContent.type == 10 ? "网页"
                : messageContent.type == 11 ? "问题"
                : messageContent.type == 12 ? "回答"
                : messageContent.type == 13 ? "装裱店"
                : "";
    }

}
