/*
 * Shows an encouragement dialog with a caller-supplied message and records the reward status when
 * the user closes it. If the context is an AppCompatActivity that is finishing or destroyed,
 * show() returns null without showing anything, so callers must handle a null result; other
 * context types skip that check. The dialog cannot be cancelled, so the cross icon is its only
 * exit. That click writes the status through PatientDao, passing the isReward60 flag given to the
 * constructor. Views are filled in the show listener, once the layout's views exist, and a screen
 * view is tracked after every successful show.
 */
package com.dorviza.patientapp.customview;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.utils.AnalyticsTracker;

public class KeepUpGoodWorkDialog extends AlertDialog.Builder {

    private AlertDialog dialog;
    private Context context;
    private String message;
    private ImageView closeIcon;
    private boolean isReward60;

    public KeepUpGoodWorkDialog(Context context, String message, boolean isReward60) {
        super(context);
        this.context = context;
        this.message = message;
        this.isReward60 = isReward60;
    }
    
    @Override
    public AlertDialog show() {
        if (context instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return null;
            }
        }
        dialog = new AlertDialog.Builder(context).create();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.thank_you_dialog, null);
        dialog.setView(view);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                ImageView closeImage = dialog.findViewById(R.id.cross_icon);
                TextView textView = dialog.findViewById(R.id.message);
                // Marks the title as a heading for accessibility services and gives the image-only
                // check mark and cross icon spoken descriptions.
                AccessibilityHelper.setAsHeading(dialog.findViewById(R.id.thank_you_label));
                AccessibilityHelper.setDescription(dialog.findViewById(R.id.check_mark), getContext().getString(2131952371) + getContext().getString(2131951989));
                AccessibilityHelper.setDescription(dialog.findViewById(R.id.cross_icon),  getContext().getString(R.string.label_close));
                textView.setText(message);
                closeImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This close path is the only place the status is written, and it is
                        // written before the dialog is dismissed.
                        PatientDao.updateRewardStatus(isReward60, true);
                        dialog.dismiss();
                    }
                });

            }
        });
        dialog.show();
        // This runs only after dialog.show(), so the early null return for a finishing activity
        // tracks nothing.
        AnalyticsTracker.trackScreenView("keep up good work card", "home", "keep up good work card", "", "");
        return dialog;
    }

}
