/*
 * Shows one chat message bubble. bind copies a ChatMessageItem's text into a selectable TextView
 * and maps its numeric status to the text's opacity and to an optional status line. The
 * constructor starts with the timestamp and status line hidden and the spacer shown, and
 * showSpacer or hideSpacer changes the spacer afterwards. The nested factory must get a view
 * through setView before each create, and it uses that view for one holder only.
 */
package com.salesforce.android.chat.ui.internal.chatfeed.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.salesforce.android.chat.ui.R;
import com.salesforce.android.chat.ui.internal.chatfeed.model.ChatMessageItem;
import com.salesforce.android.service.common.ui.internal.messaging.MessagingViewHolder;

import androidx.core.util.Preconditions;

/**
 * RecyclerView ViewHolder for {@link com.salesforce.android.chat.ui.internal.chatfeed.model.ChatMessageItem}
 */
public class ChatMessageViewHolder
    extends RecyclerView.ViewHolder
    implements ChatFeedViewHolder, MessagingViewHolder {
    private TextView messageView;
    private TextView timestampView;
    private Space spacer;
    /**
     * Wraps statusText, and its visibility, not statusText's, decides whether a status line shows.
     */
    private ViewGroup statusContainer;
    private TextView statusText;

    private ChatMessageViewHolder(View view) {
        super(view);
        messageView = (TextView) view.findViewById(R.id.chat_message);
        timestampView = (TextView) view.findViewById(R.id.chat_timestamp);
        spacer = view.findViewById(R.id.chat_spacer);
        statusContainer = (ViewGroup) view.findViewById(R.id.chat_status_container);
        statusText = (TextView) view.findViewById(R.id.chat_status_text);

        timestampView.setVisibility(View.GONE);
        statusContainer.setVisibility(View.GONE);
        spacer.setVisibility(View.VISIBLE);
    }

    @Override
    public void bind(Object item) {
        // Other item types are skipped silently.
        if (item instanceof ChatMessageItem) {
            ChatMessageItem message = (ChatMessageItem) item;
            messageView.setText(message.getText());
            // Lets the user select and copy the message text.
            messageView.setTextIsSelectable(true);

            // Status values map this way. 0 only dims the text to 0.3 alpha and leaves the status
            // line as it was. 1 restores full opacity and hides the status line. 3 shows the
            // delivered label at full opacity. 4 shows the sent label with the text dimmed. Any
            // other value, such as 2, shows the failed-to-send label with the text dimmed.
            switch (message.getStatus()) {
                case 0:
                    messageView.setAlpha(0.3f);
                    break;
                case 1:
                    messageView.setAlpha(1f);
                    statusContainer.setVisibility(View.GONE);
                    break;
                case 3:
                    messageView.setAlpha(1f);
                    statusText.setText(R.string.chat_delivered_status);
                    statusContainer.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    messageView.setAlpha(0.3f);
                    statusText.setText(R.string.chat_sent_status);
                    statusContainer.setVisibility(View.VISIBLE);
                    break;
                default:
                    messageView.setAlpha(0.3f);
                    statusText.setText(R.string.chat_failed_to_send_status);
                    statusContainer.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public void showSpacer() {
        spacer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSpacer() {
        spacer.setVisibility(View.GONE);
    }


    public static class ChatMessageViewHolderFactory implements ViewHolderFactory<ChatMessageViewHolder> {
        private View view;

        @Override
        public @LayoutRes int getLayoutId() {
            return R.layout.chat_message;
        }

        @Override
        public ChatMessageViewHolder create() {
            // Throws if no view was set since the last create. The view is then cleared, so a
            // second create without a new setView throws too.
            Preconditions.checkNotNull(view);
            ChatMessageViewHolder viewHolder = new ChatMessageViewHolder(view);
            // Drop the reference because it's a one time use
            view = null;
            return viewHolder;
        }

        @Override
        public ChatMessageViewHolderFactory setView(View view) {
            this.view = view;
            return this;
        }

        @Override
        public int getKey() {
            // Fixed key 2, distinct from the avatar factory's 5.
            return 2;
        }
    }
}
