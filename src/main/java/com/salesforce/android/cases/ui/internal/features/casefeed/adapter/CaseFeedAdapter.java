/*
 * Tells a messaging list how to render each feed item. getItemViewType turns an item's class into
 * one of three type numbers, createViewHolder inflates the layout and holder for that number, and
 * bindViewHolder casts the item and holder by the same number and fills the row. The three methods
 * share only these constants, so a new item kind needs a branch in all three. For example, a
 * TimestampedViewModel item gives type 2, a TimestampedViewHolder on timestamped_message_item, and
 * a bind through that holder.
 */
package com.salesforce.android.cases.ui.internal.features.casefeed.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import resources.R;

import com.salesforce.android.service.common.ui.internal.messaging.MessagingAdapter;
import com.salesforce.android.cases.ui.internal.features.casefeed.viewmodel.ChatMessageViewModel;
import com.salesforce.android.cases.ui.internal.features.casefeed.viewmodel.MessageViewModel;
import com.salesforce.android.cases.ui.internal.features.casefeed.viewmodel.TimestampedViewModel;

/**
 * Renders Message view model items on a chat view.
 */
public class CaseFeedAdapter implements MessagingAdapter {

    /**
     * Values 1 to 3 are both returned by getItemViewType and compared in the other two methods;
     * they must stay distinct.
     */
    private final int typeChatMessage = 1;
    private final int typeStatusUpdate = 2;
    private final int typeFeedMessage = 3;

    @Override
    public int getItemViewType(Object item) {
        // The checks run in order, so an item that is an instance of more than one of these
        // classes gets the first matching type.
        if (item instanceof ChatMessageViewModel) {
            return typeChatMessage;
        } else if (item instanceof TimestampedViewModel) {
            return typeStatusUpdate;
        } else if (item instanceof MessageViewModel) {
            return typeFeedMessage;
        } else {
            // A null item fails every instanceof test and reaches this branch, where getClass
            // throws NullPointerException before the message is built.
            throw new IllegalStateException("Unknown message item type: " + item.getClass().getCanonicalName());
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        if (viewType == typeChatMessage) {
            View viewA = inflater.inflate(R.layout.chat_message_item, parent, false);
            return new ChatMessageViewHolder(viewA);
        } else if (viewType == typeStatusUpdate) {
            View viewB = inflater.inflate(R.layout.timestamped_message_item, parent, false);
            return new TimestampedViewHolder(viewB);
        } else if (viewType == typeFeedMessage) {
            View viewC = inflater.inflate(R.layout.case_feed_message_item, parent, false);
            return new MessageViewHolder(viewC);
        } else {
            // Any number other than 1, 2 or 3 is rejected here.
            throw new IllegalArgumentException("Unknown viewType: " + viewType);
        }
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int viewType, Object item) {
        // The casts assume the item has the class that produced viewType; a mismatch throws
        // ClassCastException, and an unknown viewType binds nothing.
        if (viewType == typeChatMessage) {
            final ChatMessageViewModel chatMessageViewModel = (ChatMessageViewModel) item;
            ((ChatMessageViewHolder) holder).bind(chatMessageViewModel);
        } else if (viewType == typeStatusUpdate) {
            final TimestampedViewModel timestampedViewModel = (TimestampedViewModel) item;
            ((TimestampedViewHolder) holder).bind(timestampedViewModel);
        } else if (viewType == typeFeedMessage) {
            final MessageViewModel messageViewModel = (MessageViewModel) item;
            ((MessageViewHolder) holder).bind(messageViewModel);
        }
    }

}
