/*
 * Holds the single text view of a plain feed message row and copies the view model's text into it
 * on each bind.
 */
package com.salesforce.android.cases.ui.internal.features.casefeed.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import resources.R;

import com.salesforce.android.cases.ui.internal.features.casefeed.viewmodel.MessageViewModel;

class MessageViewHolder extends RecyclerView.ViewHolder {
    private TextView messageText;

    MessageViewHolder(View itemView) {
        super(itemView);
        // The id comes from case_feed_message_item; this holder has no status toggling because it
        // does not implement MessagingViewHolder.
        messageText = (TextView) itemView.findViewById(R.id.case_feed_message_text);
    }

    public void bind(MessageViewModel messageViewModel) {
        messageText.setText(messageViewModel.getText());
    }
}
