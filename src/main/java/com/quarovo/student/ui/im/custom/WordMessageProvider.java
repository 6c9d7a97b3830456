/*
 * Draws WordMessage bubbles in the RongIM conversation view and opens the word library when one is
 * tapped. newView inflates rc_custom_word and stores a WordViewHolder as the view's tag, which
 * bindMessageView reads back. Type 9 means the user's own library: it gets a fixed image and opens
 * without an id. Type 0 loads the cover from its URL and opens the detail page by id.
 */
package com.quarovo.student.ui.im.custom;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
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
 * Registers this provider as the renderer for WordMessage content.
 */
@ProviderTag(messageContent = WordMessage.class)
public class WordMessageProvider extends IContainerItemProvider.MessageProvider<WordMessage> {

    class WordViewHolder {
        View container;
        ImageView coverView;
        TextView titleView;
        TextView contentView;
    }

    @Override
    public void bindView(View v, int position, WordMessage content, UIMessage message) {
        bindMessageView(v, position, content, message);
    }

    @Override
    public Spannable getContentSummary(WordMessage data) {
        return buildSummary(data);
    }

    @Override
    public void onItemClick(View view, int position, WordMessage content, UIMessage message) {
        openTarget(view, position, content, message);
    }

    @Override
    public void onItemLongClick(View view, int position, WordMessage content, UIMessage message) {
        onMessageLongClick(view, position, content, message);
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_custom_word, null);
        WordViewHolder holder = new WordViewHolder();
        holder.container = view.findViewById(R.id.custom_word_container);
        holder.coverView = view.findViewById(R.id.custom_word_cover_iv);
        holder.titleView = view.findViewById(R.id.custom_word_title_tv);
        holder.contentView = view.findViewById(R.id.custom_word_content_tv);
        view.setTag(holder);
        return view;
    }

    public void bindMessageView(View view, int position, WordMessage messageContent, UIMessage message) {
        // The cast only works on views created by newView.
        WordViewHolder holder = (WordViewHolder) view.getTag();
        // Sent messages get the right-side bubble and received ones the left.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.container.setBackgroundResource(R.drawable.rc_ic_bubble_word_right);
        } else {
            holder.container.setBackgroundResource(R.drawable.rc_ic_bubble_word_left);
        }

        // Type 9 always uses the bundled image and ignores cover. Every other type loads cover
        // from its URL whatever its value, and coverView visibility is never changed here.
        if (messageContent.type == 9) {

            // 我的字库(用自定义图片)
            holder.coverView.setImageResource(R.drawable.share_calligraphysearch_pic);
        } else {
            ImageLoader2.Companion.getInstance().display(view.getContext(), messageContent.cover, holder.coverView);
        }

        holder.titleView.setText(messageContent.title);
        holder.contentView.setText(messageContent.content);
    }

    public Spannable buildSummary(WordMessage data) {
        // The summary is the same fixed text for every type.
        return new SpannableString("[字库]");
    }

    public void onMessageLongClick(View view, final int position, WordMessage messageContent, final UIMessage uiMessage) {
    }

    /**
     * Type 9 opens the user's own library without an id, type 0 opens a detail page by id, and any
     * other type opens the needs-update page.
     */
    public void openTarget(View view, int position, WordMessage messageContent, UIMessage message) {
        if (messageContent.type == 9) {   // 我的字库
            PageNavigator.getInstance().openMyWords(view.getContext());
        } else if (messageContent.type == 0) {// 字库
            PageNavigator.getInstance().openWordDetail(view.getContext(), messageContent.id);
        } else {
            PageNavigator.getInstance().openNeedUpdate(view.getContext());
        }
    }

}
