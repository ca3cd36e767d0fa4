/*
 * Collects a title, a message, two optional buttons and cancellability through chainable setters,
 * then builds, styles and shows an AlertDialog in a single show call. show inflates custom title
 * and message views only for non-empty text, adds a button only when both its label and its
 * listener are set, shows the dialog, and styles the buttons after that. The message TextView
 * created by the latest show call is kept for getMessageView.
 */
package app.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import app.util4.FontUtils;

import app.util3.Logger;

public class ThemedDialogBuilder {

    /**
     * The text fields start empty rather than null and must stay non-null, because show calls
     * length() on each of them; an empty value means that part of the dialog is left out.
     */
    private String title = "";
    private String message = "";
    private String positiveButtonText = "";
    private DialogInterface.OnClickListener positiveButtonListener = null;
    private String negativeButtonText = "";
    private DialogInterface.OnClickListener negativeButtonListener = null;
    private boolean cancellable = false;
    /**
     * Null until show runs with a non-empty message; each such call replaces it with the newly
     * inflated view.
     */
    private TextView messageView;

    public ThemedDialogBuilder() {

    }

    public ThemedDialogBuilder(String message) {
        this.message = message;
    }

    public ThemedDialogBuilder(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public TextView getMessageView() {
        return messageView;
    }

    public ThemedDialogBuilder setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
        return this;
    }

    public ThemedDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public ThemedDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        this.negativeButtonText = text;
        this.negativeButtonListener = listener;
        return this;
    }

    public ThemedDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        this.positiveButtonText = text;
        this.positiveButtonListener = listener;
        return this;
    }

    public ThemedDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    @SuppressLint("InflateParams")
    public AlertDialog show(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.
                Builder(context, R.style.ThemedAlertDialog);

        // An empty title adds no title area; a non-empty one is set as plain text and is also
        // shown on an inflated custom view with the app colour and a bold typeface.
        if (this.title.length() > 0) {
            builder.setTitle(this.title);

            // Inflated with no parent, so the layout params declared on the layout's root are
            // dropped; the annotation on show suppresses the lint warning about this.
            TextView titleView = (TextView) LayoutInflater.from(context).inflate(R.layout.case_custom_title, null);
            titleView.setTextColor(ContextCompat.getColor(context, R.color.text_1f1f1f));
            titleView.setTypeface(FontUtils.getTypeface("font_upadac_bold", context));
            titleView.setText(title);
            titleView.setFocusable(true);
            AccessibilityHelper.markAsHeading(titleView);
            builder.setCustomTitle(titleView);
        }
        if (this.message.length() > 0) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View messageLayout = inflater.inflate(R.layout.case_custom_message, null);
            messageView = (TextView) messageLayout
                    .findViewById(R.id.case_custom_message);
            messageView.setTextColor(ContextCompat.getColor(context, R.color.text_1f1f1f));
            messageView.setTypeface(FontUtils.getTypeface("font_upadac_normal", context));


            messageView.setText(this.message);

            builder.setView(messageLayout);
        }
        // The label and the listener are both required, so setPositiveButton("OK", null) adds no
        // positive button at all.
        if (this.positiveButtonText.length() > 0
                && this.positiveButtonListener != null) {
            builder.setPositiveButton(this.positiveButtonText,
                    this.positiveButtonListener);
        }
        if (this.negativeButtonText.length() > 0
                && this.negativeButtonListener != null) {
            builder.setNegativeButton(this.negativeButtonText,
                    this.negativeButtonListener);
        }

        // Cancellability defaults to false, so the back key and touches outside the dialog do not
        // dismiss it unless setCancellable(true) was called.
        final AlertDialog dialog = builder.setCancelable(this.cancellable).create();

        // The spoken description is the title, or the message when the title is empty, with the
        // suffix string appended directly; title "" with message "Saved" gives "Saved" followed by
        // the suffix.
        if (title.isEmpty()) {
            dialog.getWindow().getDecorView().setContentDescription(message + context.getResources().getString(R.string.alert_prompt_suffix));
        } else {
            dialog.getWindow().getDecorView().setContentDescription(title + context.getResources().getString(R.string.alert_prompt_suffix));
        }

        dialog.getWindow().getDecorView().requestFocus();
        dialog.getWindow().getDecorView().setFocusable(true);
        dialog.getWindow().getDecorView().setFocusableInTouchMode(true);
        // A BadTokenException, raised when the window cannot be added, is only logged, so the
        // dialog is still returned even though it may not be on screen.
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException ex) {
            Logger.log(ex.getMessage());
        }
        // The buttons are styled after show because the dialog creates its button views at that
        // point; getButton returns null for a button that was never added, hence the null checks.
        TextView view1 = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (view1 != null) {
            view1.setTextColor(ContextCompat.getColor(context, R.color.text_1f1f1f));
            view1.setTypeface(FontUtils.getTypeface("font_upadac_normal", context));
        }
        TextView view2 = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (view2 != null) {
            view2.setTextColor(ContextCompat.getColor(context, R.color.text_1f1f1f));
            view2.setTypeface(FontUtils.getTypeface("font_upadac_normal", context));
        }
        return dialog;
    }

}
