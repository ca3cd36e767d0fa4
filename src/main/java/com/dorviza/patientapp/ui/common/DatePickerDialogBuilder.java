/*
 * Wraps a caller-supplied DatePicker in a non-cancelable AlertDialog, with an optional extra view
 * stacked above the picker. The setters only store values, and show(context) reads them once to
 * configure an AlertDialog.Builder. It then shows the dialog and recolors the title and negative
 * button from a stored boolean preference. A button is added only when its text is non-empty and
 * its listener is non-null, so the default "Set" and "Cancel" texts alone add no buttons.
 */
package com.dorviza.patientapp.ui.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.dorviza.humira.simulator.R;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;

public class DatePickerDialogBuilder {
    private String title;
    private final DatePicker datePicker;
    private String positiveButtonText = "Set";
    private DialogInterface.OnClickListener positiveButtonListener = null;
    private String negativeButtonText = "Cancel";
    private DialogInterface.OnClickListener negativeButtonListener = null;
    /**
     * Set only by the three-argument constructor. When it is null, the picker alone becomes the
     * dialog view and setAdditionalViewClickListener does nothing.
     */
    private View additionalView;

    public DatePickerDialogBuilder(final DatePicker datePicker) {
        // An empty title means show() adds no title unless setTitle later supplies a non-empty
        // one.
        title = "";
        this.datePicker = datePicker;
    }

    public DatePickerDialogBuilder(
            final String title,
            final DatePicker datePicker,
            final View additionalView) {
        this.title = title;
        this.datePicker = datePicker;
        this.additionalView = additionalView;
    }

    public DatePicker getDatePicker() {
        // Blocks focus on the picker's child views every time it is fetched, and returns the same
        // instance given to the constructor.
        datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        return datePicker;
    }

    public void setAdditionalViewClickListener(final View.OnClickListener clickListener) {
        if (additionalView != null) {
            additionalView.setOnClickListener(clickListener);
        }
    }

    public DatePickerDialogBuilder setNegativeButton(
            final String negativeButtonText,
            final DialogInterface.OnClickListener listener) {
        this.negativeButtonText = negativeButtonText;
        negativeButtonListener = listener;
        return this;
    }

    public DatePickerDialogBuilder setPositiveButton(
            final String positiveButtonText,
            final DialogInterface.OnClickListener listener) {
        this.positiveButtonText = positiveButtonText;
        positiveButtonListener = listener;
        return this;
    }

    public DatePickerDialogBuilder setTitle(final String title) {
        this.title = title;
        return this;
    }

    @SuppressLint("InflateParams")
    public AlertDialog show(final Context context) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(
                context,
                R.style.AlertDialogTheme);

        // Precondition: title is non-null, since length() is called on it.
        if (title.length() > 0) {
            builder.setTitle(title);
        }
        if (datePicker != null) {
            if (additionalView != null) {
                // The extra view goes on top and the picker below it. Neither view may already
                // have a parent, or addView throws IllegalStateException, so calling show() twice
                // on the same builder re-parents views.
                final LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.addView(additionalView);
                linearLayout.addView(this.datePicker);
                builder.setView(linearLayout);
            } else {
                builder.setView(datePicker);
            }
        }

        if (positiveButtonText.length() > 0 && positiveButtonListener != null) {
            builder.setPositiveButton(positiveButtonText, positiveButtonListener);
        }

        if (negativeButtonText.length() > 0 && negativeButtonListener != null) {
            builder.setNegativeButton(negativeButtonText, negativeButtonListener);
        }

        // With cancelable false, back presses and outside taps do not close the dialog; only its
        // buttons or code can.
        final AlertDialog alertDialog = builder.setCancelable(false).create();
        // Showing comes first because the title view and buttons are looked up below, and
        // AlertDialog builds them when it is shown.
        alertDialog.show();

        final Button negativeButton;
        // Resolves the framework title view id by name at runtime. findViewById yields null when
        // the dialog has no title, hence the null checks on tv.
        final int textViewId = alertDialog.getContext().getResources().getIdentifier(
                "android:id/alertTitle",
                null,
                null);
        final TextView tv = alertDialog.findViewById(textViewId);

        // A true flag gives the title and negative button one shared color. Otherwise they get two
        // different colors.
        if (EncryptedPrefsManager.getInstance().getBoolean(
                "PREF_IS_UPADAC",
                false)) {
            if (tv != null) {
                tv.setTextColor(ContextCompat.getColor(
                        alertDialog.getContext(),
                        R.color.medium_purple_3));
            }
            // Precondition: a negative button was added, meaning its text is non-empty and its
            // listener non-null, because getButton returns null for a button that was not added.
            negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            negativeButton.setTextColor(
                    ContextCompat.getColor(
                            alertDialog.getContext(),
                            R.color.medium_purple_3));
        } else {
            if (tv != null) {
                tv.setTextColor(
                        ContextCompat.getColor(
                                alertDialog.getContext(),
                                R.color.btn_blue));
            }
            negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            negativeButton.setTextColor(
                    ContextCompat.getColor(
                            alertDialog.getContext(),
                            R.color.clean_modal_no_text));
        }

        return alertDialog;
    }
}
