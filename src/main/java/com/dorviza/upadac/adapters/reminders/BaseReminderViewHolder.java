/*
 * Common parent for reminder list rows; the adapter calls bind with each row's list item and its
 * adapter position.
 */
package com.dorviza.upadac.adapters.reminders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.reminders.UpadacRemindersItem;

abstract class BaseReminderViewHolder extends RecyclerView.ViewHolder {
    BaseReminderViewHolder(View itemView) {
        super(itemView);
    }
    abstract void bind(UpadacRemindersItem upadacRemindersItem, int position);
}
