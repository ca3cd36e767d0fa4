/*
 * Callback that receives the int position of a clicked item.
 */
package com.dorviza.kotlin.feature_custom_reminder.presentation.humira.adapter;

public interface ReminderPositionListener {
    void onPositionClick(int position);
}
