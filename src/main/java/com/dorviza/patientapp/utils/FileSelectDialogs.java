/*
 * Shows a bottom-anchored DialogPlus sheet with camera, library and cancel rows, and turns a tap
 * into a FileSelectListener callback. showFileSelectDialog builds a ViewHolder from the options
 * layout, and showDialog creates and shows the dialog, then sets focus and accessibility flags on
 * the three rows. Each click goes through onItemClick, which reads the tapped row's text.
 * handleOptionText matches that text against string resources to pick the callback, and the dialog
 * is dismissed after every click. The "take picture" text maps to onOptionTwo and the "from
 * library" text maps to onOptionOne.
 */
package com.dorviza.patientapp.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.Holder;
import com.orhanobut.dialogplus.OnCancelListener;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;

/**
 * Shows the upload resource by camera or gallery
 */
public class FileSelectDialogs {

    /**
     * Callbacks for the option chosen in the dialog
     */
    public interface FileSelectListener {
        void onOptionOne();

        void onOptionTwo();

        void onCancel();
    }

    /**
     * Picks the callback by substring match against localized strings, checked in order: take
     * picture, then library, then cancel. Text matching none of them calls nothing. A null
     * listener is tolerated, so the dialog can be shown without callbacks.
     */
    private static void handleOptionText(Context context, FileSelectListener selectFileListener, String optionText) {
        if (optionText.contains(context.getString(R.string.title_take_picture))) {
            if (selectFileListener != null) {
                selectFileListener.onOptionTwo();
            }
        } else if (optionText.contains(context.getString(R.string.title_from_library))) {
            if (selectFileListener != null) {
                selectFileListener.onOptionOne();
            }
        } else if (optionText.contains(context.getString(R.string.cancel))) {
            if (selectFileListener != null) {
                selectFileListener.onCancel();
            }
            // Analytics runs even when the listener is null. The PREF_IS_RISA flag is checked
            // first, so when both flags are true only the first tracker records the cancel.
            if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_RISA", false)) {
                AnalyticsTracker.trackPageInteraction(
                        "verify purchase select",
                        "resources",
                        "prescription rebate",
                        "submit your claim",
                        "cancel");
            } else if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_UPADAC", false)) {
                com.dorviza.upadac.utils.AnalyticsTracker.trackLink(
                        "verify purchase select",
                        "resources",
                        "prescription rebate",
                        "submit your claim",
                        "cancel");
            }
        }
    }

    /**
     * DialogPlus passes the clicked view. When it is the option_name text itself, it must be an
     * AppCompatTextView for the cast to hold. When it is a listContrainer row, its option_name
     * child is looked up, and a missing child skips the callback.
     */
    private static void onItemClick(Context context, FileSelectListener selectFileListener, DialogPlus dialog, View view) {
        int id = view.getId();
        if (id == R.id.option_name) {
            AppCompatTextView cancel = (AppCompatTextView) view;
            String cancelStr = cancel.getText().toString();
            handleOptionText(context, selectFileListener, cancelStr);
        } else if (id == R.id.listContrainer) {
            TextView textView = view.findViewById(R.id.option_name);
            if (textView != null) {
                String cameraStr = textView.getText().toString();
                handleOptionText(context, selectFileListener, cameraStr);
            }
        }
        // Runs for every click, including views with neither id, so any tap closes the sheet.
        dialog.dismiss();
    }

    /**
     * No-op listener passed to DialogPlus for dismiss events.
     */
    private static void onDismiss(DialogPlus dialog) {
    }

    /**
     * No-op cancel listener; with setCancelable(false) the sheet is left only through one of its
     * rows.
     */
    private static void onDialogCancel(DialogPlus dialog) {
    }

    private static DialogPlus createDialog(Context context, FileSelectListener selectFileListener) {
        ViewHolder holder = new ViewHolder(R.layout.layout_chose_options);
        return showDialog(holder, Gravity.BOTTOM, (dialog, view) -> onItemClick(context, selectFileListener, dialog, view), FileSelectDialogs::onDismiss, FileSelectDialogs::onDialogCancel, context);
    }


    /**
     * Creates and shows the dialog, then works on the holder's inflated view. Each of
     * layout_camera, layout_library and layout_cancel must contain an option_name view, or the
     * chained findViewById calls throw.
     */
    private static DialogPlus showDialog(Holder holder, int gravity, OnClickListener onClickListener, OnDismissListener onDismissListener, OnCancelListener onCancelListener, Context context) {
        DialogPlus dialog = DialogPlus.newDialog(context).setContentHolder(holder).setGravity(gravity).setOnClickListener(onClickListener).setOnDismissListener(onDismissListener).setOnCancelListener(onCancelListener).setCancelable(false).create();
        dialog.show();
        // Lets each option text take focus while in touch mode.
        holder.getInflatedView().findViewById(R.id.layout_camera).findViewById(R.id.option_name).setFocusableInTouchMode(true);
        holder.getInflatedView().findViewById(R.id.layout_library).findViewById(R.id.option_name).setFocusableInTouchMode(true);
        holder.getInflatedView().findViewById(R.id.layout_cancel).findViewById(R.id.option_name).setFocusableInTouchMode(true);

        // Row containers are passed to AccessibilityHelper with true, and their inner option texts
        // are passed to markAsButton below.
        AccessibilityHelper.setAccessibilityImportance(holder.getInflatedView().findViewById(R.id.layout_camera), true);
        AccessibilityHelper.setAccessibilityImportance(holder.getInflatedView().findViewById(R.id.layout_library), true);
        AccessibilityHelper.setAccessibilityImportance(holder.getInflatedView().findViewById(R.id.layout_cancel), true);

        AccessibilityHelper.markAsButton(holder.getInflatedView().findViewById(R.id.layout_camera).findViewById(R.id.option_name));
        AccessibilityHelper.markAsButton(holder.getInflatedView().findViewById(R.id.layout_library).findViewById(R.id.option_name));
        AccessibilityHelper.markAsButton(holder.getInflatedView().findViewById(R.id.layout_cancel).findViewById(R.id.option_name));

        return dialog;
    }

    /**
     * @param context            context used to build the dialog
     * @param selectFileListener receives the chosen option
     * @return the shown dialog
     */
    public static DialogPlus showFileSelectDialog(Context context, FileSelectListener selectFileListener) {
        // Public entry point; the returned dialog is already showing, so the caller only keeps it
        // to dismiss it.
        return createDialog(context, selectFileListener);
    }
}
