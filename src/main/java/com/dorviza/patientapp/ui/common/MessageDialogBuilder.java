/*
 * Collects a title, a message, up to two buttons, a positive-button color and a cancelable flag,
 * then show(context) turns them into an AlertDialog. A non-empty title becomes an inflated custom
 * header marked as an accessibility heading and made focusable. A non-empty message goes into an
 * inflated body view. After creation the window's spoken description and focus are set, the dialog
 * is shown, and whichever buttons exist get a typeface and colors.
 */
package com.dorviza.patientapp.ui.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.dorviza.humira.simulator.R;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import app.util4.FontUtils;

import app.util3.Logger;

public class MessageDialogBuilder {
    private String title;
    private String message;
    /**
     * With empty text, no positive button appears until setPositiveButton supplies both text and a
     * listener.
     */
    private String positiveButtonText = "";
    private DialogInterface.OnClickListener positiveButtonListener = null;
    /**
     * 0 means no custom color, and the theme's color stays. Otherwise it must be a resolved color
     * int, not a resource id, because it goes straight to setTextColor.
     */
    private int positiveButtonColor;
    private String negativeButtonText = "";
    private DialogInterface.OnClickListener negativeButtonListener = null;
    /**
     * Defaults to false, so back presses and outside taps do not close the dialog unless
     * setCancelable(true) is called.
     */
    private boolean cancelable = false;

    public MessageDialogBuilder() {
        title = "";
        message = "";
    }

    public MessageDialogBuilder(final String message) {
        this.title = "";
        this.message = message;
    }

    public MessageDialogBuilder(final String title, final String message) {
        this.title = title;
        this.message = message;
    }

    public MessageDialogBuilder setCancelable(final boolean isCancellable) {
        this.cancelable = isCancellable;
        return this;
    }

    public MessageDialogBuilder setMessage(final String message) {
        this.message = message;
        return this;
    }

    public MessageDialogBuilder setNegativeButton(
            final String negativeButtonText,
            final DialogInterface.OnClickListener listener) {
        this.negativeButtonText = negativeButtonText;
        negativeButtonListener = listener;
        return this;
    }

    public MessageDialogBuilder setPositiveButton(
            final String positiveButtonText,
            final DialogInterface.OnClickListener listener) {
        this.positiveButtonText = positiveButtonText;
        positiveButtonListener = listener;
        return this;
    }

    public MessageDialogBuilder setPositiveButtonColor(final int color) {
        positiveButtonColor = color;
        return this;
    }

    public MessageDialogBuilder setTitle(final String title) {
        this.title = title;
        return this;
    }

    @SuppressLint("InflateParams")
    public AlertDialog show(final Context context) {
        final AlertDialog.Builder builder =
                new AlertDialog.Builder(
                        context,
                        R.style.AlertDialogTheme);

        // Precondition: title and message are non-null. The constructors default both to empty
        // strings.
        if (title.length() > 0) {
            builder.setTitle(title);
            // Inflated with a null parent because the builder attaches it, hence the InflateParams
            // suppression.
            final TextView alertTitle = (TextView) LayoutInflater.from(context).inflate(
                    R.layout.alert_dialog_header_view,
                    null);
            alertTitle.setText(title);
            builder.setCustomTitle(alertTitle);
            AccessibilityHelper.markAsHeading(alertTitle);
            // Focusable so focus can land on the heading.
            alertTitle.setFocusable(true);
            alertTitle.setFocusableInTouchMode(true);
        }

        if (message.length() > 0) {
            final LayoutInflater inflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View dialogView =
                    inflater.inflate(R.layout.alert_dialog_body_view, null);
            final TextView messageText = dialogView.findViewById(R.id.dialog_message_text_view);
            messageText.setText(message);
            builder.setView(dialogView);
        }

        if (positiveButtonText.length() > 0 && positiveButtonListener != null) {
            builder.setPositiveButton(positiveButtonText, positiveButtonListener);
        }

        if (negativeButtonText.length() > 0 && negativeButtonListener != null) {
            builder.setNegativeButton(negativeButtonText, negativeButtonListener);
        }

        // The dialog is created before it is shown so its window exists for the description and
        // focus calls below.
        final AlertDialog dialog = builder.setCancelable(cancelable).create();

        // The spoken window description is the title, or the message when there is no title,
        // followed by a fixed string resource.
        if (title.isEmpty()) {
            dialog.getWindow().getDecorView().setContentDescription(
                    message + context.getResources().getString(2131951989));
        } else {
            dialog.getWindow().getDecorView().setContentDescription(
                    title + context.getResources().getString(2131951989));
        }

        dialog.getWindow().getDecorView().requestFocus();
        dialog.getWindow().getDecorView().setFocusable(true);

        try {
            // A BadTokenException is logged, and the dialog is still returned, unshown.
            dialog.show();
        } catch (final WindowManager.BadTokenException exception) {
            Logger.log(exception.getMessage());
        }

        // Buttons are fetched after show(). getButton returns null for a button that was not
        // added, hence the null checks.
        final TextView positiveText = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // The custom color applies only when one was set. The typeface below applies to the
        // positive button either way.
        if (positiveButtonColor != 0 && positiveText != null) {
            positiveText.setTextColor(positiveButtonColor);
        }

        if (positiveText != null) {
            positiveText.setTypeface(FontUtils.getTypeface("fonts/GOTHIC.TTF", context));
        }

        final TextView cancelText = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (cancelText != null) {
            cancelText.setTextColor(ContextCompat.getColor(context, R.color.clean_modal_no_text));
            cancelText.setTypeface(FontUtils.getTypeface("fonts/GOTHIC.TTF", context));
        }

        return dialog;
    }
}
