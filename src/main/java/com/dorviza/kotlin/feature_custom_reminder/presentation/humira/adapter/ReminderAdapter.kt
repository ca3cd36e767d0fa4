/*
 * Shows custom reminders in a RecyclerView and reports changes to two callbacks. setData swaps in
 * a list, and each row binds its item, divider and spoken labels from it. A tap on the message
 * flips that reminder's active flag in place, sends the whole list to the update callback and
 * redraws every row. A tap on the date hands the item to the edit listener. The reminders list is
 * the one piece of state shared by binding, clicks and toggling.
 */
package com.dorviza.kotlin.feature_custom_reminder.presentation.humira.adapter

import app.analytics.MessagingTracking
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bindingadapters.BindingAdapters
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper
import com.dorviza.kotlin.feature_custom_reminder.data.model.CustomReminderUiState
import com.dorviza.patientapp.R
import com.dorviza.patientapp.databinding.CustomReminderBinding3

class ReminderAdapter(
    private val onItemUpdatedListener: ReminderListCallback,
    private val onEditIconClickListener: ReminderEditListener
) : RecyclerView.Adapter<ReminderAdapter.ReminderViewHolder>(),
    BindingAdapters.BindableAdapter<List<CustomReminderUiState>> {

    /**
     * Replaced whole by setData and mutated item by item by toggleReminder, so the update callback
     * receives the same instances the rows display.
     */
    private var reminders: ArrayList<CustomReminderUiState> = arrayListOf()

    inner class ReminderViewHolder(
        private val layoutCustomReminderItemBinding: CustomReminderBinding3
    ) : RecyclerView.ViewHolder(layoutCustomReminderItemBinding.root),
        View.OnClickListener {

        // Both click targets route to this holder's onClick. The divider uses the passed position,
        // while the active state is read through bindingAdapterPosition.
        fun bind(customReminderUiState: CustomReminderUiState, position: Int) {
            layoutCustomReminderItemBinding.uiState = customReminderUiState
            layoutCustomReminderItemBinding.reminderMessage.setOnClickListener(this)
            layoutCustomReminderItemBinding.date.setOnClickListener(this)
            AccessibilityHelper.markAsButton(layoutCustomReminderItemBinding.reminderMessage)

            // The date view must hold a reminder_date child, or the !! throws. Its description is
            // the two date strings joined with no separator.
            with(layoutCustomReminderItemBinding.date.findViewById<View>(R.id.reminder_date)!!) {
                AccessibilityHelper.setDescription(
                    this,
                    layoutCustomReminderItemBinding.root.context.getString(R.string.next_dose_date) +
                            layoutCustomReminderItemBinding.root.context.getString(R.string.next_dose_date_switch)
                )
            }
            //Config divider visibility
            if (position == reminders.size - 1) {
                // Only the last row shows the bottom divider. With three reminders, position 2
                // gets VISIBLE and positions 0 and 1 get GONE.
                layoutCustomReminderItemBinding.repeatBottomDivider.visibility = View.VISIBLE
            } else {
                layoutCustomReminderItemBinding.repeatBottomDivider.visibility = View.GONE
            }

            //Config reminder Message
            if (reminders[bindingAdapterPosition].isReminderActive) {
                // The spoken label is the message with the on or off string appended, so screen
                // readers announce the toggle state.
                AccessibilityHelper.setDescription(
                    layoutCustomReminderItemBinding.reminderMessage, customReminderUiState.customReminderMessage
                            + layoutCustomReminderItemBinding.root.context.getString(R.string.on)
                )
            } else {
                AccessibilityHelper.setDescription(
                    layoutCustomReminderItemBinding.reminderMessage, customReminderUiState.customReminderMessage
                            + layoutCustomReminderItemBinding.root.context.getString(R.string.off)
                )
            }
        }

        override fun onClick(v: View?) {
            // Stops clicks on a holder that has no adapter position, which would otherwise index
            // the list with -1.
            if (bindingAdapterPosition == RecyclerView.NO_POSITION) return
            when (v?.id) {
                // Message tap: logs the event, then flips this reminder's active flag.
                layoutCustomReminderItemBinding.reminderMessage.id -> {
                    MessagingTracking.trackReminderMessage()
                    toggleReminder(bindingAdapterPosition, layoutCustomReminderItemBinding)
                }

                // Date tap: logs the event and passes the current item to the edit listener.
                layoutCustomReminderItemBinding.date.id -> {
                    MessagingTracking.trackReminderDateTime()
                    onEditIconClickListener
                        .onReminderEdit(reminders[bindingAdapterPosition])
                }
            }
        }
    }

    /**
     * Flips the flag, sends the full list to the update callback and requests a rebind of every
     * row. It then sets a description from the message text shown on screen, not from the model's
     * message.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun toggleReminder(position: Int, binding: CustomReminderBinding3) {
        reminders[position].isReminderActive = !reminders[position].isReminderActive
        onItemUpdatedListener.onRemindersUpdated(reminders)
        notifyDataSetChanged()

        if (reminders[position].isReminderActive) {
            AccessibilityHelper.setDescription(
                binding.reminderMessage,
                "${binding.reminderMessage.text}"
                        + binding.root.context.getString(R.string.on)
            )
        } else {
            AccessibilityHelper.setDescription(
                binding.reminderMessage,
                "${binding.reminderMessage.text}"
                        + binding.root.context.getString(R.string.off)
            )
        }
    }

    override fun onBindViewHolder(holder: ReminderViewHolder, position: Int) {
        holder.bind(reminders[position], position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ReminderViewHolder {
        // Inflated without a parent, so the root's XML layout params are not resolved against the
        // RecyclerView.
        val layoutInflater = CustomReminderBinding3.inflate(
            LayoutInflater.from(parent.context)
        )

        return ReminderViewHolder(layoutInflater)
    }

    override fun getItemCount(): Int {
        return reminders.size
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun setData(data: List<CustomReminderUiState>) {
        reminders = data as ArrayList<CustomReminderUiState>
        notifyDataSetChanged()
    }
}
