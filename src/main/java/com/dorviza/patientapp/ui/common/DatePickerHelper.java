package com.dorviza.patientapp.ui.common;

import android.content.DialogInterface;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dorviza.humira.simulator.R;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import app.util3.Logger;

import java.util.Calendar;

/**
 * Wraps a material date picker that is created once in the constructor. show() configures it and
 * shows it over the fragment.
 */
public class DatePickerHelper {
    private final DatePickerDialog datePickerDialog;
    private final Fragment fragment;

    public DatePickerHelper(
            final Fragment fragment,
            final int day,
            final int month,
            final int year,
            final DatePickerDialog.OnDateSetListener listener) {
        this.fragment = fragment;
        // The arguments are passed in the order year, month, day, unlike the constructor's day,
        // month, year.
        datePickerDialog = DatePickerDialog.newInstance(listener, year, month, day);
    }

    private static void onDatePickerCancelled(final DialogInterface i) {
        Logger.log("DatePicker Dialog was cancelled");
    }

    public boolean isShowing() {
        return datePickerDialog != null
                && datePickerDialog.f5()
                && datePickerDialog.p5();
    }

    public void show(
            final DrugColor drugColor,
            @Nullable final Calendar min,
            @Nullable final Calendar max) {
        datePickerDialog.T7(true);
        datePickerDialog.I7(false);
        datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_1);
        datePickerDialog.I7(true);
        // A null min or max leaves that bound unset.
        if (min != null) {
            datePickerDialog.v8(min);
        }
        if (max != null) {
            datePickerDialog.u8(max);
        }
        // Cancelling only logs a message.
        datePickerDialog.setOnCancelListener(DatePickerHelper::onDatePickerCancelled);

        // When fragment or its l4() is null, none of the steps below run, including showing, and
        // the call returns silently.
        if (fragment != null && fragment.l4() != null) {
            datePickerDialog.i8(ContextCompat.getColor(fragment.l4(), drugColor.getColorRes()));
            datePickerDialog.k8(ContextCompat.getColor(fragment.l4(), R.color.btn_blue));
            datePickerDialog.z8(fragment.P4(R.string.setBtn));
            datePickerDialog.n8(fragment.P4(R.string.action_button_cancel));

            // The dialog is shown only when f4() is non-null.
            if (fragment.f4() != null) {
                datePickerDialog.N7(
                        fragment.f4().M0(), "DatePickerDialog");
            }
        }
    }

    public void setVisible(final boolean show) {
        if (datePickerDialog != null) {
            datePickerDialog.K8(show);
        }
    }
}
