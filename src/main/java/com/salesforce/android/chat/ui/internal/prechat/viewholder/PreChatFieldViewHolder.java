package com.salesforce.android.chat.ui.internal.prechat.viewholder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.salesforce.android.chat.core.model.ChatFieldValue;

/**
 * Base PreChat field ViewHolder
 */
public interface PreChatFieldViewHolder {
    /**
     * Binds the UI to the model.
     * @param field the chat form field data
     */
    void bind(@NonNull ChatFieldValue field);

    /**
     * Sets the listener for viewholder events.
     * @param listener the listener for the viewholder events
     */
    void setListener(@Nullable ValueChangeListener listener);

    /**
     * View holder callback for value changes.
     */
    interface ValueChangeListener {
        /**
         * Callback for when a given data model for a field has been changed
         * @param value data model
         */
        void onValueChanged(@NonNull ChatFieldValue value);
    }
}
