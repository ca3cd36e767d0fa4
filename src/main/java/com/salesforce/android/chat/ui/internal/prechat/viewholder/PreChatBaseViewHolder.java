/*
 * A plain RecyclerView holder that only wraps a given view, adding no behavior.
 */
package com.salesforce.android.chat.ui.internal.prechat.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PreChatBaseViewHolder extends RecyclerView.ViewHolder {
    public PreChatBaseViewHolder(View view) {
        super(view);
    }
}
