/*
 * Shows a date-picker dialog for one reminder row and reports the chosen date to the presenter
 * together with the row position. show builds a fresh picker, seeds it from the last chosen time
 * or from now, then wraps it in the dialog. The isPharmacy flag picks which pair of button
 * listeners is attached, and that pair decides whether onDateChanged or onDateSelected is called.
 * The last reported time stays in previouslySelectedReminderMillis, so later cancels and
 * reopenings use it.
 */
package com.dorviza.upadac.ui.fragments.reminders;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.dorviza.patientapp.ui.common.DatePickerDialogBuilder;
import com.dorviza.upadac.R;
import com.dorviza.upadac.presenter.reminders.RemindersPresenter;

import java.util.Calendar;

public class ReminderDatePicker {

    private final Context context;
    private DatePickerDialogBuilder dialogBuilder;
    private DatePicker datePicker;
    int position;
    /**
     * 0 means no date has been chosen yet, which is the one case the cancel buttons act on.
     */
    private long previouslySelectedReminderMillis;
    private RemindersPresenter remindersModel;

    private final DialogInterface.OnClickListener positiveListener = (dialog, which) -> onPositiveClick(dialog, which);
    private final DialogInterface.OnClickListener negativeListener = (dialog, which) -> onNegativeClick(dialog, which);
    private final DialogInterface.OnClickListener pharmacyPositiveListener = (dialog, which) -> onPharmacyPositiveClick(dialog, which);
    private final DialogInterface.OnClickListener pharmacyNegativeListener = (dialog, which) -> onPharmacyNegativeClick(dialog, which);

    public ReminderDatePicker(Context context, int position, RemindersPresenter remindersModel, long previouslySelectedReminderMillis) {
        this.context = context;
        this.position = position;
        this.remindersModel = remindersModel;
        this.previouslySelectedReminderMillis = previouslySelectedReminderMillis;
    }

    private void showDialog(boolean isPharmacy) {
        dialogBuilder = new DatePickerDialogBuilder(datePicker);
        dialogBuilder.setPositiveButton(context.getString(R.string.ED_OK), isPharmacy ? pharmacyPositiveListener : positiveListener);
        dialogBuilder.setNegativeButton(context.getResources().getString(R.string.ED_CANCEL), isPharmacy ? pharmacyNegativeListener : negativeListener);
        AlertDialog dialog = dialogBuilder.show(context);
        // The button colours are set only after show, because an AlertDialog has no buttons to
        // return before it is shown.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, R.color.risa_primary_green));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.risa_primary_green));
    }

    private DatePicker createDatePicker() {
        DatePicker datePicker = new DatePicker(context);
        // Keeps the picker's inner views from taking focus.
        datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        return datePicker;
    }

    private void initializeDate() {
        Calendar calendar = Calendar.getInstance();
        if (previouslySelectedReminderMillis != 0L) {
            calendar.setTimeInMillis(previouslySelectedReminderMillis);
        } else {
            calendar.setTimeInMillis(System.currentTimeMillis());
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        datePicker.updateDate(year, month, day);
        // Days before today cannot be picked.
        datePicker.setMinDate(System.currentTimeMillis());
    }

    /**
     * Keeps the current time of day and replaces only the day, month and year with the picker's
     * values, so the reported time carries the present hours and minutes.
     */
    private Calendar getSelectedDate() {
        DatePicker picker = dialogBuilder.getDatePicker();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.DAY_OF_MONTH, picker.getDayOfMonth());
        calendar.set(Calendar.MONTH, picker.getMonth());
        calendar.set(Calendar.YEAR, picker.getYear());
        return calendar;
    }

    private void onPositiveClick(DialogInterface dialog, int which) {
        Calendar selectedDate = getSelectedDate();
        previouslySelectedReminderMillis = selectedDate.getTimeInMillis();
        remindersModel.onDateChanged(previouslySelectedReminderMillis, position);
    }

    private void onNegativeClick(DialogInterface dialog, int which) {
        // Cancel reports now only when nothing was chosen before; after an earlier choice it keeps
        // that choice and reports nothing.
        if(previouslySelectedReminderMillis == 0L) {
            previouslySelectedReminderMillis = System.currentTimeMillis();
            remindersModel.onDateChanged(previouslySelectedReminderMillis, position);
        }
    }

    private void onPharmacyPositiveClick(DialogInterface dialog, int which) {
        Calendar selectedDate = getSelectedDate();
        previouslySelectedReminderMillis = selectedDate.getTimeInMillis();
        // The pharmacy path reports through onDateSelected instead of onDateChanged and otherwise
        // matches the plain path.
        remindersModel.onDateSelected(previouslySelectedReminderMillis, position);
    }

    private void onPharmacyNegativeClick(DialogInterface dialog, int which) {
        if(previouslySelectedReminderMillis == 0L) {
            previouslySelectedReminderMillis = System.currentTimeMillis();
            remindersModel.onDateSelected(previouslySelectedReminderMillis, position);
        }
    }

    public void show(boolean isPharmacy) {
        // An IllegalArgumentException raised while building or showing the dialog ends the call
        // silently.
        try {
            // A second show while the picker is on screen is ignored, so two dialogs do not stack.
            if (datePicker != null && datePicker.isShown()) {
                return;
            }
            datePicker = createDatePicker();
            initializeDate();
            showDialog(isPharmacy);
        } catch (IllegalArgumentException illegalArgumentException) {
            //ignore
        }
    }
}
