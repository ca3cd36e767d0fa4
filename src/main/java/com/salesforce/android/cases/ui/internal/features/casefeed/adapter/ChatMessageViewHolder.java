/*
 * Holds the views of one chat message row, looked up once when the holder is built and reused on
 * every bind. bind copies the message, author and formatted time from the view model. showStatus
 * and hideStatus switch the status area on and off for the messaging list.
 */
package com.salesforce.android.cases.ui.internal.features.casefeed.adapter;

import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import resources.R;

import com.salesforce.android.cases.ui.internal.features.casefeed.viewmodel.ChatMessageViewModel;
import com.salesforce.android.service.common.ui.internal.messaging.MessagingViewHolder;

/**
 * ViewHolder for a ChatMessageViewModel item.
 */
class ChatMessageViewHolder extends RecyclerView.ViewHolder implements MessagingViewHolder {
    private TextView messageText;
    private TextView authorText;
    private TextView timeText;
    private View statusIcon;
    private View statusContainer;

    ChatMessageViewHolder(View itemView) {
        super(itemView);

        // These ids must exist in chat_message_item, the layout the adapter inflates for this
        // holder; otherwise the lookup gives null and a later call on the field fails.
        messageText = (TextView) itemView.findViewById(R.id.chat_message_text);
        authorText = (TextView) itemView.findViewById(R.id.chat_message_author);
        timeText = (TextView) itemView.findViewById(R.id.chat_message_time);
        statusIcon = itemView.findViewById(R.id.chat_message_status_icon);
        statusContainer = itemView.findViewById(R.id.chat_message_status);
    }

    @Override
    public void showStatus() {
        statusContainer.setVisibility(View.VISIBLE);
        statusIcon.setVisibility(View.VISIBLE);
    }

    public void bind(ChatMessageViewModel chatMessageViewModel) {
        messageText.setText(chatMessageViewModel.getMessage());
        authorText.setText(chatMessageViewModel.getAuthor());
        // A null time clears timeText, so a recycled holder does not keep showing the previous
        // item's time.
        if (chatMessageViewModel.getTime() != null) {
            // getTimeFormat follows the device's 12- or 24-hour setting, so the same time shows as
            // 14:05 or 2:05 PM.
            timeText.setText(DateFormat.getTimeFormat(itemView.getContext()).format(chatMessageViewModel.getTime()));
        } else {
            timeText.setText(null);
        }
    }

    @Override
    public void hideStatus() {
        statusContainer.setVisibility(View.GONE);
        // The container is removed from layout with GONE while the icon is only INVISIBLE;
        // showStatus sets both back to VISIBLE.
        statusIcon.setVisibility(View.INVISIBLE);
    }

}
