/*
 * Holds the message and time views of a status-update row. bind copies the message and formats the
 * time with the device's time format. showStatus and hideStatus change only the time view, and
 * GONE means a hidden time takes no space.
 */
package com.salesforce.android.cases.ui.internal.features.casefeed.adapter;

import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import resources.R;

import com.salesforce.android.cases.ui.internal.features.casefeed.viewmodel.TimestampedViewModel;
import com.salesforce.android.service.common.ui.internal.messaging.MessagingViewHolder;

/**
 * ViewHolder for a Timestamped item.
 */
class TimestampedViewHolder extends RecyclerView.ViewHolder implements MessagingViewHolder {
    private TextView messageText;
    private TextView timeText;

    TimestampedViewHolder(View itemView) {
        super(itemView);
        messageText = (TextView) itemView.findViewById(R.id.timestamped_message_text);
        timeText = (TextView) itemView.findViewById(R.id.timestamped_message_time);
    }

    @Override
    public void showStatus() {
        // bind never changes visibility, so a recycled holder keeps whatever visibility the last
        // showStatus or hideStatus call set.
        timeText.setVisibility(View.VISIBLE);
    }

    public void bind(TimestampedViewModel timestampedViewModel) {
        messageText.setText(timestampedViewModel.getMessage());
        // A null time clears timeText, so a recycled row does not keep its earlier time.
        if (timestampedViewModel.getTime() != null) {
            // The text follows the device's 12- or 24-hour setting taken from the row's context.
            timeText.setText(DateFormat.getTimeFormat(itemView.getContext()).format(timestampedViewModel.getTime()));
        } else {
            timeText.setText(null);
        }
    }

    @Override
    public void hideStatus() {
        timeText.setVisibility(View.GONE);
    }
}
