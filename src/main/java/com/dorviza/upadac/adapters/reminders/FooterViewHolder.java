/*
 * Drives the footer row of the reminders list, holding the adapter's own list so its size and
 * third entry follow the adapter's rows. Binding enables or fades the add-custom button by list
 * size. For the footer entry only, it also shows an overlay when notifications are off and wires
 * two buttons. A save tap checks the third entry's time when the dosage rule applies, and starts
 * the loading flow only when the network is up.
 */
package com.dorviza.upadac.adapters.reminders;

import android.view.View;

import app.store.TherapyState;
import app.reminders.UpadacRemindersItem;
import com.dorviza.patientapp.databinding.ReminderFooterBinding;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.upadac.presenter.reminders.RemindersContract;
import com.dorviza.upadac.utils.AppHelperUtils;
import com.dorviza.upadac.utils.AssessmentUtils;
import com.dorviza.upadac.utils.ReminderScheduler;

import java.util.List;

class FooterViewHolder extends BaseReminderViewHolder {

    private static final String FOOTER_TYPE = "footer";
    private final ReminderFooterBinding binding;
    private final RemindersContract.RemindersScreen reminderListener;
    private final List<UpadacRemindersItem> reminders;


    FooterViewHolder(ReminderFooterBinding footerBinding, RemindersContract.RemindersScreen reminderListener,
                     List<UpadacRemindersItem> remindersItemList) {
        super(footerBinding.getRoot());
        this.binding = footerBinding;
        this.reminderListener = reminderListener;
        this.reminders = remindersItemList;
    }

    @Override
    void bind(UpadacRemindersItem upadacRemindersItem, int position) {

        // The list includes the footer entry itself, so 9 entries means 8 rows above it; at
        // exactly that size the button is disabled and faded to 60% opacity.
        if (reminders.size() == 9) {
            binding.buttonAddCustomReminder.setEnabled(false);
            binding.buttonAddCustomReminder.setAlpha(0.6f);
        } else {
            binding.buttonAddCustomReminder.setEnabled(true);
            binding.buttonAddCustomReminder.setAlpha(1f);
        }

        // The overlay and click listeners are set only when this item's title matches the footer
        // marker, ignoring case.
        if (FOOTER_TYPE.equalsIgnoreCase(upadacRemindersItem.getReminderTitle())) {
            if (reminderListener.isNotificationEnabled()) {
                binding.viewToMakeItemDisable.setVisibility(View.GONE);
            } else {
                binding.viewToMakeItemDisable.setVisibility(View.VISIBLE);
            }
            binding.buttonSaveReminder.setOnClickListener(v -> onAddClick(v));
            binding.buttonAddCustomReminder.setOnClickListener(v -> onManageClick(v));
        }
    }

    private void onManageClick(View view) {
        reminderListener.hideProgress();
    }

    private void onAddClick(View view) {
        if (isReminderAllowed()) {
            // The third entry is read only after checking there are at least three, so short lists
            // never index out of range.
            if (reminders.size() >= 3 && reminders.get(2).getShowErrorView()){
                reminderListener.setScreenEnabled(false);
            }
            if (NetworkUtils.isNetworkAvailable(itemView.getContext())) {
                LoadingDialogHelper.show(itemView.getContext(), "");
                reminderListener.showFooter();
                reminderListener.showLoading();

            } else {
                // When offline, no loading state starts; the alert takes its title and message
                // from string resources.
                AppHelperUtils.buildAlertDialog(itemView.getContext(),
                        itemView.getContext().getString(2131953589),
                        itemView.getContext().getString(2131953588));
            }
        } else {
            reminderListener.setScreenEnabled(true);
        }
    }

    private boolean isReminderAllowed() {
        // The session string wins when it is non-null and non-empty, otherwise the current dosage
        // level is used; only a match with the resource string plus three or more entries leads to
        // the time check. Example: with two entries the result is true.
        if (itemView.getContext().getString(2131951627).equalsIgnoreCase(
                TherapyState.sessionStringA != null && !TherapyState.sessionStringA.isEmpty()
                        ? TherapyState.sessionStringA : AssessmentUtils.getCurrentDosageLevel())
                && reminders.size() >= 3) {
            return ReminderScheduler.isSelectedTimeUpcoming(
                    reminders.get(2).getReminderTime(),
                    reminders.get(2).getReminderDate()
            );
        } else {
            return true;
        }
    }
}
