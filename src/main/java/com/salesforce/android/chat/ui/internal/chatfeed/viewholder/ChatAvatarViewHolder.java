/*
 * Shows an avatar row in the chat feed. bind takes a ChatAvatarItem, draws its bitmap as a rounded
 * drawable, and shows or hides a loading spinner over it. showSpacer and hideSpacer toggle the gap
 * next to the row. The nested factory needs its inflated view through setView before each create,
 * and create drops that view, so one setView yields one holder.
 */
package com.salesforce.android.chat.ui.internal.chatfeed.viewholder;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.salesforce.android.chat.ui.R;
import com.salesforce.android.chat.ui.internal.chatfeed.model.ChatAvatarItem;
import com.salesforce.android.service.common.ui.internal.messaging.MessagingViewHolder;
import com.salesforce.android.service.common.ui.views.SalesforceProgressSpinner;

import androidx.core.util.Preconditions;

/**
 * RecyclerView viewholder for {@link com.salesforce.android.chat.ui.internal.chatfeed.model.ChatAvatarItem}
 */
public class ChatAvatarViewHolder
    extends RecyclerView.ViewHolder
    implements ChatFeedViewHolder, MessagingViewHolder {

    private final Resources resources;
    /**
     * Pixel size of the chat_spacing_xlarge dimension, read once in the constructor and used as
     * the corner radius on every bind.
     */
    private final int avatarSize;
    private ImageView avatarView;
    private TextView nameView;
    private View loadingView;
    private SalesforceProgressSpinner spinner;
    private Space spacer;

    @Override
    public void bind(Object item) {
        // Other item types are ignored, leaving the views as the previous bind set them.
        if (!(item instanceof ChatAvatarItem)) {
            return;
        }
        ChatAvatarItem avatarItem = (ChatAvatarItem) item;

        // A new rounded drawable is built on each bind from the item's bitmap, so a recycled
        // holder does not keep the previous image.
        RoundedBitmapDrawable resizedDrawable =
            RoundedBitmapDrawableFactory.create(resources, avatarItem.getAvatar().getBitmap());
        resizedDrawable.setCornerRadius(avatarSize);

        avatarView.setImageDrawable(resizedDrawable);
        avatarView.setContentDescription(resources.getString(R.string.chat_avatar_content_desc));
        avatarView.setFocusable(true);

        // Both branches set both views, so a recycled holder always ends with the current item's
        // loading state. INVISIBLE keeps their space, so the row does not change size when loading
        // ends.
        if(avatarItem.isLoading()) {
            spinner.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.VISIBLE);
        } else {

            spinner.setVisibility(View.INVISIBLE);
            loadingView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showSpacer() {
        spacer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSpacer() {
        // GONE, unlike INVISIBLE, removes the spacer's space from the layout.
        spacer.setVisibility(View.GONE);
    }

    private ChatAvatarViewHolder(View view) {
        super(view);
        resources = view.getResources();
        avatarSize = resources.getDimensionPixelSize(R.dimen.chat_spacing_xlarge);
        avatarView = (ImageView) view.findViewById(R.id.chat_avatar);
        nameView = (TextView) view.findViewById(R.id.chat_timestamp);
        spinner = view.findViewById(R.id.chat_spinner);
        loadingView = view.findViewById(R.id.chat_loading_view);
        spacer = view.findViewById(R.id.chat_spacer);

        // The timestamp view is hidden for avatar rows, and the spacer starts shown until
        // hideSpacer is called.
        nameView.setVisibility(View.GONE);
        spacer.setVisibility(View.VISIBLE);
    }

    public static class ChatAvatarViewHolderFactory implements ViewHolderFactory<ChatAvatarViewHolder> {
        private View view;

        @Override
        public @LayoutRes int getLayoutId() {
            return R.layout.chat_avatar;
        }

        @Override
        public ChatAvatarViewHolder create() {
            // Throws if setView was not called since the last create.
            Preconditions.checkNotNull(view);
            ChatAvatarViewHolder viewHolder = new ChatAvatarViewHolder(view);
            // Drop the reference because it's a one time use
            view = null;
            return viewHolder;
        }

        @Override
        public ChatAvatarViewHolderFactory setView(View view) {
            this.view = view;
            return this;
        }

        @Override
        public int getKey() {
            // Fixed key 5, distinct from the message factory's 2.
            return 5;
        }
    }
}
