/*
 * Creates and shows a title-less, non-cancelable dialog from the given layout, then sizes its
 * window from the screen width.
 */
package com.dorviza.patientapp.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

public class SizedAlertDialogFactory {
    private final int layoutId;
    private final Context context;

    public SizedAlertDialogFactory(Context context, int alertDialogLayout) {
        this.context = context;
        this.layoutId = alertDialogLayout;
    }

    /**
     * Sizing happens after show(), and both dimensions derive from the display width: a 1080 px
     * display gives 617 x 675, so the dialog is slightly taller than it is wide.
     */
    public AlertDialog create3() {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        // Inflated without a parent, so layout_ attributes on the root view are not applied.
        final View view = LayoutInflater.from(context).inflate(layoutId, null);
        alertDialog.setView(view);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        alertDialog.setCancelable(false);
        alertDialog.show();

        //managing popup width and height
        DisplayMetrics displayMetrics = new DisplayMetrics();
        alertDialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int mDisplayWidth = displayMetrics.widthPixels;
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copying the current attributes first keeps everything except width and height as the
        // dialog already had it.
        layoutParams.copyFrom(alertDialog.getWindow().getAttributes());
        int dialogWindowWidth = (int) (mDisplayWidth / 1.75f);
        int dialogWindowHeight = (int) (mDisplayWidth / 1.6f);
        layoutParams.width = dialogWindowWidth;
        layoutParams.height = dialogWindowHeight;
        alertDialog.getWindow().setAttributes(layoutParams);
        return alertDialog;
    }
}
