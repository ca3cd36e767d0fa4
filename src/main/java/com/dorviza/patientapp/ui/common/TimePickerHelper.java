/*
 * Creating a TimePickerHelper also displays the picker, so there is no separate show call. The
 * seven-argument constructor picks one of two alternative styles by isRisa. The three setup
 * methods follow the same order and differ in accent and button colors, whether the 15-minute
 * interval is set, an extra OK color in one style, and which cancel logger is attached. The
 * remaining methods act on the same dialog afterward.
 */
package com.dorviza.patientapp.ui.common;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dorviza.humira.simulator.R;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import app.util3.Logger;

/**
 * Wraps a material time picker. Each constructor builds it and then, through a setup method,
 * styles it and shows it immediately when getActivity() is non-null.
 */
public class TimePickerHelper {
    private final TimePickerDialog timePickerDialog;
    private final Fragment fragment;

    public TimePickerHelper(
            final Fragment fragment,
            final int hourOfDay,
            final int minute,
            final boolean is24HourView,
            final TimePickerDialog.OnTimeSetListener listener) {
        this.fragment = fragment;
        // hourOfDay and minute set the initial selection, and is24HourView chooses the clock
        // format.
        timePickerDialog = TimePickerDialog.newInstance(listener, hourOfDay, minute, is24HourView);
        setupDefaultStyle();
    }

    public TimePickerHelper(
            final Fragment fragment,
            final int hourOfDay,
            final int minute,
            final boolean is24HourView,
            final TimePickerDialog.OnTimeSetListener listener,
            final boolean isRisa,
            final boolean disableInterval) {
        this.fragment = fragment;
        timePickerDialog = TimePickerDialog.newInstance(listener, hourOfDay, minute, is24HourView);

        if (isRisa) {
            setupRisaStyle();
        } else {
            setupUpadacStyle(disableInterval);
        }
    }

    /**
     * The three cancel loggers write the same message. Only the attached method reference differs
     * by style.
     */
    private static void onRisaTimePickerCancelled(final DialogInterface i) {
        Logger.log("TimePicker Dialog was cancelled");
    }

    private static void onTimePickerCancelled(final DialogInterface i) {
        Logger.log("TimePicker Dialog was cancelled");
    }

    private static void onUpadacTimePickerCancelled(final DialogInterface i) {
        Logger.log("TimePicker Dialog was cancelled");
    }

    private void setupDefaultStyle() {
        // Every setting is applied before show() so the dialog opens with it.
        timePickerDialog.dismissOnPause(true);
        timePickerDialog.setCancelable(false);
        timePickerDialog.enableSeconds(false);
        // Precondition: fragment is non-null and attached. The accent call checks for a context,
        // but the cancel color below also needs one.
        if (fragment.getContext() != null) {
            timePickerDialog.setAccentColor(ContextCompat.getColor(fragment.getContext(), R.color.dark_purple));
        }
        // All three styles make this same setTimeInterval(1, 15, 1) call, except the Upadac style when
        // disableInterval is true.
        timePickerDialog.setTimeInterval(1, 15, 1);
        timePickerDialog.setCancelColor(ContextCompat.getColor(fragment.getContext(), R.color.clean_modal_no_text));
        timePickerDialog.setOnCancelListener(TimePickerHelper::onTimePickerCancelled);

        if (fragment.getActivity() != null) {
            // Every style shows under the same "Timepickerdialog" tag.
            timePickerDialog.show(
                    fragment.getActivity().getSupportFragmentManager(), "Timepickerdialog");
        }
    }

    private void setupUpadacStyle(final boolean disableInterval) {
        timePickerDialog.dismissOnPause(true);
        timePickerDialog.setCancelable(false);
        timePickerDialog.enableSeconds(false);
        if (fragment.getContext() != null) {
            timePickerDialog.setAccentColor(ContextCompat.getColor(fragment.getContext(), R.color.medium_purple));
        }

        // Passing true for disableInterval skips the setTimeInterval call that the other styles always make.
        if (!disableInterval) {
            timePickerDialog.setTimeInterval(1, 15, 1);
        }
        timePickerDialog.setCancelColor(ContextCompat.getColor(fragment.getContext(), R.color.medium_purple_3));
        // Only this style recolors the OK button. The other two keep the library default.
        timePickerDialog.setOkColor(ContextCompat.getColor(fragment.getContext(), R.color.medium_purple_3));
        timePickerDialog.setOnCancelListener(TimePickerHelper::onUpadacTimePickerCancelled);

        if (fragment.getActivity() != null) {
            timePickerDialog.show(
                    fragment.getActivity().getSupportFragmentManager(), "Timepickerdialog");
        }
    }

    private void setupRisaStyle() {
        timePickerDialog.dismissOnPause(true);
        timePickerDialog.setCancelable(false);
        timePickerDialog.enableSeconds(false);
        if (fragment.getContext() != null) {
            timePickerDialog.setAccentColor(ContextCompat.getColor(fragment.getContext(), R.color.medium_purple_2));
        }

        timePickerDialog.setTimeInterval(1, 15, 1);

        timePickerDialog.setCancelColor(ContextCompat.getColor(fragment.getContext(), R.color.clean_modal_no_text));
        timePickerDialog.setOnCancelListener(TimePickerHelper::onRisaTimePickerCancelled);

        if (fragment.getActivity() != null) {
            timePickerDialog.show(
                    fragment.getActivity().getSupportFragmentManager(), "Timepickerdialog");
        }
    }

    @NonNull
    public Integer getHour() {
        // Returns the hour of the dialog's current selection, not necessarily the constructor's
        // initial hour.
        return timePickerDialog.getSelectedTime().getHour();
    }

    @NonNull
    public Integer getMinute() {
        return timePickerDialog.getSelectedTime().getMinute();
    }

    /**
     * True only when both isAdded() and isVisible() are true. A null dialog counts as not showing.
     */
    public boolean isShowing() {
        return timePickerDialog != null
                && timePickerDialog.isAdded()
                && timePickerDialog.isVisible();
    }

    public void setEndTime(@NonNull final Integer hour, final Integer min) {
        // Sets the earliest selectable time, at zero seconds. Both Integers are unboxed, so
        // neither may be null.
        timePickerDialog.setMinTime(hour, min, 0);
    }

    public void setStartTime(@NonNull final Integer hour, final Integer min) {
        // Sets the latest selectable time, at zero seconds. Both Integers are unboxed, so neither
        // may be null.
        timePickerDialog.setMaxTime(hour, min, 0);
    }
}
