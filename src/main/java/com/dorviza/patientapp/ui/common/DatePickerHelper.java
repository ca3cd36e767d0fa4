/*
 * Wraps the material date picker library's DatePickerDialog for one fragment. The constructor
 * creates the dialog with an initial date and listener. show() applies bounds, the drug accent
 * color, the cancel color and button texts, then attaches the dialog to the host activity's
 * fragment manager. isShowing and setVisible act on that same dialog instance.
 */
package com.dorviza.patientapp.ui.common;

import android.content.DialogInterface;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dorviza.humira.simulator.R;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import app.util3.Logger;

import java.util.Calendar;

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
        // The library takes year, month, day, which is the reverse of this constructor's order.
        // Month is passed through unchanged.
        datePickerDialog = DatePickerDialog.newInstance(listener, year, month, day);
    }

    private static void onDatePickerCancelled(final DialogInterface i) {
        Logger.log("DatePicker Dialog was cancelled");
    }

    public boolean isShowing() {
        // True only while the dialog is both added to a fragment manager and visible.
        return datePickerDialog != null
                && datePickerDialog.isAdded()
                && datePickerDialog.isVisible();
    }

    public void show(
            final DrugColor drugColor,
            @Nullable final Calendar min,
            @Nullable final Calendar max) {
        // The library dismisses the dialog when the host pauses.
        datePickerDialog.dismissOnPause(true);
        datePickerDialog.setCancelable(false);
        datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_1);
        datePickerDialog.setCancelable(true);
        // A null bound leaves the library's default limit in place on that side.
        if (min != null) {
            datePickerDialog.setMinDate(min);
        }
        if (max != null) {
            datePickerDialog.setMaxDate(max);
        }
        datePickerDialog.setOnCancelListener(DatePickerHelper::onDatePickerCancelled);

        // When fragment or its getContext() is null, none of the steps below run, including showing, and
        // the call returns silently.
        if (fragment != null && fragment.getContext() != null) {
            // The accent comes from the DrugColor argument, which must be non-null.
            datePickerDialog.setAccentColor(ContextCompat.getColor(fragment.getContext(), drugColor.getColorRes()));
            datePickerDialog.setCancelColor(ContextCompat.getColor(fragment.getContext(), R.color.btn_blue));
            datePickerDialog.setOkText(fragment.getString(R.string.setBtn));
            datePickerDialog.setCancelText(fragment.getString(R.string.action_button_cancel));

            // The dialog is shown only when getActivity() is non-null.
            if (fragment.getActivity() != null) {
                datePickerDialog.show(
                        fragment.getActivity().getSupportFragmentManager(), "DatePickerDialog");
            }
        }
    }

    public void setVisible(final boolean show) {
        if (datePickerDialog != null) {
            // Chooses whether the picker opens on its year list first; it does not change
            // visibility.
            datePickerDialog.showYearPickerFirst(show);
        }
    }
}
