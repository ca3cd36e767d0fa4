/*
 * Builds and shows an AlertDialog in the full-screen style, with an optional custom title, an
 * optional message view and up to two buttons. The fluent setters only store values in fields, and
 * nothing reaches Android until show. show assembles the dialog, sets an accessibility description
 * on its window, shows it, and then recolours and re-fonts whichever buttons exist. The message
 * view created in show is kept so callers can reach it afterwards through getMessageView.
 */
package com.dorviza.risa.ui.common;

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

public class MessageDialogBuilder {

    /**
     * Title and message must not be null, because show calls isEmpty on both; an empty string
     * means that part is left out of the dialog.
     */
    private String title;
    private String message;
    /**
     * Set only inside show and only when the message is non-empty, so it stays null before show
     * and for a dialog without a message.
     */
    private TextView messageView;
    /**
     * The default pairs empty text with a null listener, and show adds a button only when both
     * text and listener are set.
     */
    private String positiveText = "";
    private DialogInterface.OnClickListener positiveListener = null;
    private String negativeText = "";
    private DialogInterface.OnClickListener negativeListener = null;
    /**
     * False by default, so back presses and outside taps do not close the dialog unless
     * setCancellable(true) is called.
     */
    private boolean cancellable = false;

    public MessageDialogBuilder(){
        this.title = "";
        this.message = "";
    }

    public MessageDialogBuilder(String message){
        this.title = "";
        this.message = message;
    }

    public MessageDialogBuilder(String title, String message){
        this.title = title;
        this.message = message;
    }

    /**
     * Returns null until show has run with a non-empty message.
     */
    public TextView getMessageView(){
        return messageView;
    }

    public MessageDialogBuilder setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
        return this;
    }

    public MessageDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public MessageDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener){
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    public MessageDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener){
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public MessageDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    @SuppressLint("InflateParams")
    public AlertDialog show(final Context activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.PatientApp_FullScreen);
        // Both the plain title and a custom title view are set, and the custom view is the one the
        // dialog displays. It is made focusable so accessibility focus can land on the heading.
        if (!title.isEmpty()) {
            builder.setTitle(title);
            TextView tvDialogHeader = (TextView) LayoutInflater.from(activity).inflate(R.layout.risa_dialog_title, null);
            tvDialogHeader.setText(title);
            builder.setCustomTitle(tvDialogHeader);
            AccessibilityHelper.markAsHeading(tvDialogHeader);
            tvDialogHeader.setFocusable(true);
            tvDialogHeader.setFocusableInTouchMode(true);
        }
        if (!message.isEmpty()) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            View textContainer = inflater.inflate( R.layout.risa_dialog_message, null );
            messageView = textContainer.findViewById(R.id.tvDialogMessage);
            messageView.setText(message);
            builder.setView(textContainer);
        }

        // A button whose text was set but whose listener is null is skipped, as is one with a
        // listener but empty text.
        if (!positiveText.isEmpty() && positiveListener != null) {
            builder.setPositiveButton(positiveText, positiveListener);
        }

        if (!negativeText.isEmpty() && negativeListener != null) {
            builder.setNegativeButton(negativeText, negativeListener);
        }

        // setCancelable has to come before create, since the builder copies its settings into the
        // dialog it creates.
        AlertDialog dialog = builder.setCancelable(cancellable).create();
        // The window description names the title when there is one and the message otherwise,
        // followed by the popup suffix string. For a title "Error" it reads "Error" plus that
        // suffix.
        if(title.isEmpty()){
            dialog.getWindow().getDecorView().setContentDescription(message +activity.getResources().getString(R.string.alert_dialog_popup_text));
        } else {
            dialog.getWindow().getDecorView().setContentDescription(title + activity.getResources().getString(R.string.alert_dialog_popup_text));
        }
        dialog.getWindow().getDecorView().requestFocus();
        dialog.getWindow().getDecorView().setFocusable(true);
        dialog.getWindow().getDecorView().setFocusableInTouchMode(true);
        // A BadTokenException, thrown when the host window can no longer show dialogs, is only
        // logged; the dialog is still styled and returned.
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e){
            Logger.log( e.getMessage() );
        }
        // AlertDialog buttons are only reachable after show, which is why styling comes last; a
        // null button is left alone.
        TextView button;
        button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if(button!=null) {
            button.setTextColor(ContextCompat.getColor(activity, R.color.risa_primary));
            button.setTypeface(FontUtils.getTypeface("fonts/GOTHIC.TTF", activity));
        }
        TextView negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if(negativeButton!=null) {
            negativeButton.setTextColor(ContextCompat.getColor(activity, R.color.new_header_bg));
            negativeButton.setTypeface(FontUtils.getTypeface("fonts/GOTHIC.TTF", activity));
        }
        return dialog;
    }
}
