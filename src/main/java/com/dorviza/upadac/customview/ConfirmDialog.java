/*
 * Shows a yes/no confirmation dialog from a custom layout and reports a yes press to the hosting
 * context, which must implement ConfirmListener. show builds and shows a new AlertDialog rather
 * than using this builder's own settings. It wires the buttons once the dialog is showing.
 */
package com.dorviza.upadac.customview;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.upadac.R;

public class ConfirmDialog extends AlertDialog.Builder {
    ConfirmListener listener;
    private Context context;
    private ImageView imageView;
    private String title;
    private AlertDialog dialog;

    public ConfirmDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public AlertDialog show() {
        // A separate dialog is built from the stored context, so anything set through this
        // builder's inherited setters is not applied.
        dialog = new AlertDialog.Builder(context).create();
        View dialogView = LayoutInflater.from(context).inflate(2131559131, null);
        dialog.setView(dialogView);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Not cancelable, so back presses and outside taps do not close it; only the buttons do.
        dialog.setCancelable(false);

        // set the confirm dialog listener
        this.listener = (ConfirmListener) context;
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // The views are looked up in onShow because the dialog's content is in place only
                // once it is showing.
                ImageView btClose = (dialog.findViewById(R.id.closeButton));
                TextView tvTitle = (dialog.findViewById(R.id.tvConfirmTitle));
                TextView tvText = (dialog.findViewById(R.id.tvConfirmText));
                AppButton yesButton = dialog.findViewById(R.id.btnYes);
                AppButton noButton = dialog.findViewById(R.id.btnClose);

                btClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                yesButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Yes does not dismiss the dialog. The listener receives the dialog and
                        // decides whether to close it.
                        listener.onConfirm(dialog);
                    }
                });

                noButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
        dialog.show();
        return dialog;
    }

    public interface ConfirmListener {
        public void onConfirm(AlertDialog dialog);
    }

}
