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
 * styles it and shows it immediately when f4() is non-null.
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
        timePickerDialog = TimePickerDialog.newInstance(listener, hourOfDay, minute, is24HourView);
        setupDefaultStyle();
    }

    /**
     * isRisa picks setupRisaStyle. Otherwise setupUpadacStyle is used and receives
     * disableInterval.
     */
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
     * The three cancel callbacks behave identically: each only logs.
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
        timePickerDialog.Y7(true);
        timePickerDialog.I7(false);
        timePickerDialog.a8(false);
        if (fragment.l4() != null) {
            timePickerDialog.A8(ContextCompat.getColor(fragment.l4(), R.color.dark_purple));
        }
        // All three styles make this same g9(1, 15, 1) call, except the Upadac style when
        // disableInterval is true.
        timePickerDialog.g9(1, 15, 1);
        timePickerDialog.C8(ContextCompat.getColor(fragment.l4(), R.color.clean_modal_no_text));
        timePickerDialog.setOnCancelListener(TimePickerHelper::onTimePickerCancelled);

        if (fragment.f4() != null) {
            timePickerDialog.N7(
                    fragment.f4().M0(), "Timepickerdialog");
        }
    }

    private void setupUpadacStyle(final boolean disableInterval) {
        timePickerDialog.Y7(true);
        timePickerDialog.I7(false);
        timePickerDialog.a8(false);
        if (fragment.l4() != null) {
            timePickerDialog.A8(ContextCompat.getColor(fragment.l4(), R.color.medium_purple));
        }

        // Passing true for disableInterval skips the g9 call that the other styles always make.
        if (!disableInterval) {
            timePickerDialog.g9(1, 15, 1);
        }
        timePickerDialog.C8(ContextCompat.getColor(fragment.l4(), R.color.medium_purple_3));
        timePickerDialog.S8(ContextCompat.getColor(fragment.l4(), R.color.medium_purple_3));
        timePickerDialog.setOnCancelListener(TimePickerHelper::onUpadacTimePickerCancelled);

        if (fragment.f4() != null) {
            timePickerDialog.N7(
                    fragment.f4().M0(), "Timepickerdialog");
        }
    }

    private void setupRisaStyle() {
        timePickerDialog.Y7(true);
        timePickerDialog.I7(false);
        timePickerDialog.a8(false);
        if (fragment.l4() != null) {
            timePickerDialog.A8(ContextCompat.getColor(fragment.l4(), R.color.medium_purple_2));
        }

        timePickerDialog.g9(1, 15, 1);

        timePickerDialog.C8(ContextCompat.getColor(fragment.l4(), R.color.clean_modal_no_text));
        timePickerDialog.setOnCancelListener(TimePickerHelper::onRisaTimePickerCancelled);

        if (fragment.f4() != null) {
            timePickerDialog.N7(
                    fragment.f4().M0(), "Timepickerdialog");
        }
    }

    @NonNull
    public Integer getHour() {
        return timePickerDialog.h8().i();
    }

    @NonNull
    public Integer getMinute() {
        return timePickerDialog.h8().j();
    }

    /**
     * True only when both f5() and p5() are true. A null dialog counts as not showing.
     */
    public boolean isShowing() {
        return timePickerDialog != null
                && timePickerDialog.f5()
                && timePickerDialog.p5();
    }

    /**
     * Seconds are always passed as 0.
     */
    public void setEndTime(@NonNull final Integer hour, final Integer min) {
        timePickerDialog.P8(hour, min, 0);
    }

    public void setStartTime(@NonNull final Integer hour, final Integer min) {
        timePickerDialog.N8(hour, min, 0);
    }
}
