/*
 * Shows a cost information dialog from a custom layout with accessibility labels. Its save button
 * leads to a confirmation alert before an external web page is opened. show builds a new
 * AlertDialog and wires its views in onShow, while showAlert, openSaveOnLink and dismissDialog
 * handle the second alert. The cost dialog is kept in a field so that confirming the alert can
 * close both dialogs.
 */
package com.dorviza.upadac.customview;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.ui.dialog.ThemedDialogBuilder;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.upadac.R;

public class CostInfoDialog extends AlertDialog.Builder {
    private Context context;
    private ImageView imageView;
    private String title;
    private AlertDialog dialog;

    public CostInfoDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public AlertDialog show() {
        // Built from the stored context, so settings made on this builder itself are not used.
        dialog = new AlertDialog.Builder(context).create();
        View dialogView = LayoutInflater.from(context).inflate(2131559196, null);
        dialog.setView(dialogView);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Not cancelable, so only the close icon, the close button or confirming the alert
        // dismisses it.
        dialog.setCancelable(false);

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {

                ImageView btClose = (dialog.findViewById(R.id.closeButton));
                TextView tvTitle = (dialog.findViewById(R.id.tvTitle));
                TextView tvText = (dialog.findViewById(R.id.tvText));
                AppButton saveButton = dialog.findViewById(R.id.btnSave);
                AppButton closeButton = dialog.findViewById(R.id.btnClose);
                RelativeLayout titleBox = dialog.findViewById(R.id.tvBox);

                // Accessibility Content descriptions
                AccessibilityHelper.setDescription(titleBox, getContext().getString(2131954505) +
                        getContext().getString(2131951989) );
                AccessibilityHelper.setDescription(btClose, getContext().getString(2131951679));
                AccessibilityHelper.markAsHeading(tvTitle);

                btClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });


                saveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Save leaves this dialog open. The alert appears on top of it, and only
                        // the alert's positive button closes both.
                        if (context != null){
                            showAlert();
                        }
                    }
                });

                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
        // The dialog is shown only with a non-null context, but it is returned either way.
        if (context != null){
            dialog.show();
        }
        return dialog;
    }


    /**
     * Opens an alert asking the user to confirm leaving the application.
     * The positive button opens the external site in the browser,
     * the negative button dismisses the alert.
     */
    private void showAlert() {
        ThemedDialogBuilder dialogBuilder = new ThemedDialogBuilder();
        dialogBuilder.setMessage(context.getString(2131951699));
        // Positive opens the page and closes both dialogs. Negative closes only the alert, which
        // leaves the cost dialog showing.
        dialogBuilder.setPositiveButton(context.getString(2131954165),
                (android.content.DialogInterface dialogInterface, int i) ->
                {
                    openSaveOnLink(dialogInterface, i);
                });
        dialogBuilder.setNegativeButton(context.getString(2131954006),
                (android.content.DialogInterface dialogInterface, int i)
                        -> dismissDialog(dialogInterface, i));
        dialogBuilder.show(getContext());
    }


    /**
     * Opens the external site in the browser and closes both
     * this dialog and the alert.
     */
    private void openSaveOnLink(DialogInterface dialog, int whichButton) {
        // A fixed address, handed to AppUtils.openUrl along with this dialog's context.
        final String WEBURL = "https://www.product.example/resources/savings";
        AppUtils.openUrl(this.context, WEBURL);
        // this.dialog is the cost dialog, while the parameter is the alert that was clicked; both
        // are dismissed.
        if (this.dialog != null) this.dialog.dismiss();
        dialog.dismiss();
    }

    /**
     * Closes the ThemedDialogBuilder alert dialog
     */
    private static void dismissDialog(android.content.DialogInterface dialog, int whichButton) {
        // Static because it uses only its argument. A null argument is ignored.
        if (dialog != null) dialog.dismiss();
    }
}
