/*
 * Opens a time picker for a reminder, seeded from the last time string. It passes the chosen time
 * to the presenter as an "hh:mm a" string and as epoch milliseconds, together with the reminder
 * type and id. previousTime is updated on each pick, so the next show opens at that time.
 */
package com.dorviza.upadac.ui.fragments.reminders;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.dorviza.patientapp.ui.common.TimePickerHelper;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.risa.presenter.reminders.ReminderManager;
import com.dorviza.upadac.presenter.reminders.ReminderType;
import com.dorviza.upadac.presenter.reminders.RemindersPresenter;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;
import java.util.Date;

public class ReminderTimePicker {

    private final Context context;
    private final Fragment fragment;
    private final RemindersPresenter remindersModel;
    private TimePickerHelper timePicker;
    private String previousTime;
    /**
     * Set by formatAndStoreTime just before the value is sent to the presenter.
     */
    private long selectedTimeMillis = 0L;
    private ReminderType reminderTimeType;

    public ReminderTimePicker(Context context, Fragment fragment, RemindersPresenter remindersModel, String previousTime, ReminderType reminderTimeType) {
        this.context = context;
        this.fragment = fragment;
        this.remindersModel = remindersModel;
        this.previousTime = previousTime;
        this.reminderTimeType = reminderTimeType;
    }

    private void showTimePicker(Calendar calendar, int reminderId) {
        timePicker = new TimePickerHelper(fragment,
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                AppUtils.is24HourFormat(context),
                (view, hourOfDay, minutes, s) -> onTimeSet(reminderId, view, hourOfDay, minutes, s),
                false,
                false);
    }

    private Date parseTime(String time) {
        // Must use the same pattern as formatAndStoreTime so that a stored string parses back.
        return AppUtils.parseDate(time, "hh:mm a");
    }

    private String formatAndStoreTime(int minute, int hour) {
        Calendar calendarTimeToSet = Calendar.getInstance();
        calendarTimeToSet.set(Calendar.MINUTE, minute);
        // Uses today's date with the picked hour and minute and zeroed seconds; e.g. 14:05 gives
        // today at 14:05:00.000 and the string "02:05 PM".
        calendarTimeToSet.set(Calendar.HOUR_OF_DAY, hour);
        calendarTimeToSet.set(Calendar.SECOND, 0);
        calendarTimeToSet.set(Calendar.MILLISECOND, 0);
        selectedTimeMillis = calendarTimeToSet.getTimeInMillis();
        return AppUtils.formatMillis(calendarTimeToSet.getTimeInMillis(), "hh:mm a");
    }

    private void onTimeSet(int reminderId, TimePickerDialog timePickerDialog, int hourOfDay, int min, int s) {
        previousTime = formatAndStoreTime(min, hourOfDay);
        remindersModel.onTimeSelected(previousTime, selectedTimeMillis, reminderTimeType, reminderId);
    }

    public void show(int reminderId) {
        // The updated flag is set before the already-showing check, so it is set even when the
        // call returns early.
        ReminderManager.setReminderUpdated(true);
        if (timePicker != null && timePicker.isShowing()) {
            return;
        }
        Date selectedTime = parseTime(previousTime);
        Calendar calendar = Calendar.getInstance();
        // When parsing yields null, the picker opens at the current time.
        if (selectedTime != null) {
            calendar.setTimeInMillis(selectedTime.getTime());
        }
        showTimePicker(calendar, reminderId);
    }
}
