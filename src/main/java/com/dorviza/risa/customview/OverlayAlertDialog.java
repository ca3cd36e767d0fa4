/*
 * Shows an overlay dialog whose layout, title and dismissal bookkeeping all depend on a type
 * string given at construction; type comparisons ignore case. show() picks the layout from the
 * type, makes the window transparent and non-cancelable, and when the dialog appears it sets the
 * title and wires up the single action button. Pressing that button dismisses the dialog and
 * stores a boolean flag for that type in EncryptedPrefsManager. For two of the types it also sends
 * an analytics event.
 */
package com.dorviza.risa.customview;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.risa.utils.AnalyticsTracker;

public class OverlayAlertDialog extends AlertDialog.Builder {

    private Context context;
    private AlertDialog dialog;
    private TextView messageView;
    private TextView titleView;
    private Button actionButton;
    /**
     * Must not be null, since every branch calls equalsIgnoreCase on it. A value that matches none
     * of the four known types still shows the learn layout, but it keeps the layout's default
     * title and stores no flag.
     */
    private String type;


    public OverlayAlertDialog(Context context, String type) {
        super(context);
        this.context = context;
        this.type = type;
    }

    @Override
    public AlertDialog show() {

        // Built with the NoBackgroundDialog style instead of from this builder, so settings made
        // on the builder are not carried over.
        dialog = new AlertDialog.Builder(context, R.style.NoBackgroundDialog).create();
        View layout;
        // Only the UPADAC activity type uses the activity tracking layout; every other type, known
        // or not, shares the learn layout.
        if (type.equalsIgnoreCase("UPADAC_CUSTOM_ALERT_ACTIVITY")) {
            layout = LayoutInflater.from(context).inflate(R.layout.activity_tracking_overlay, null);
        }else {
            layout = LayoutInflater.from(context).inflate(R.layout.custom_overlay_learn_dialog, null);
        }
        dialog.setView(layout);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Looked up in the show callback because the content views exist only after
                // show(). Both layouts need a title view. The message view is read only for the
                // UPADAC activity type, whose layout supplies it.
                titleView = (TextView) dialog.findViewById(R.id.title);
                if (type.equalsIgnoreCase("UPADAC_CUSTOM_ALERT_ACTIVITY")) {
                    messageView = (TextView) dialog.findViewById(R.id.tvMessage);
                    messageView.setText(R.string.overlay_description);
                    titleView.setText(R.string.overlay_title);
                }
                else if(type.equalsIgnoreCase("CUSTOM_ALERT_ACTIVITY")) {
                    titleView.setText(R.string.activity);
                }
                else if(type.equalsIgnoreCase("CUSTOM_ALERT_REMINDERS")) {
                    titleView.setText(R.string.reminders);
                }
                else if(type.equalsIgnoreCase("CUSTOM_ALERT_RESOURCES")) {
                    titleView.setText(R.string.resources);
                }
                // Both layouts need this button. It is the only way to close the dialog, because
                // the dialog cannot be cancelled.
                actionButton = (Button) dialog.findViewById(R.id.actionButton);
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each branch writes its own prefs key, so the four types are recorded
                        // separately. The activity and UPADAC activity types also send a 'got it'
                        // interaction event, each through a different tracker class.
                        dialog.dismiss();
                      if(type.equalsIgnoreCase("CUSTOM_ALERT_ACTIVITY")) {
                          AnalyticsTracker.trackPageInteraction("activity screen", "activity", "", "", "got it");
                          EncryptedPrefsManager.getInstance().putBoolean("IS_SHOWN_OVERLAY_ACTIVITY",true);
                      }else
                      if(type.equalsIgnoreCase("CUSTOM_ALERT_REMINDERS")) {

                          EncryptedPrefsManager.getInstance().putBoolean("IS_SHOWN_OVERLAY_REMINDERS",true);
                      }else
                      if(type.equalsIgnoreCase("CUSTOM_ALERT_RESOURCES")) {

                          EncryptedPrefsManager.getInstance().putBoolean("IS_SHOWN_OVERLAY_RESOURCES",true);
                      }else
                      if(type.equalsIgnoreCase("UPADAC_CUSTOM_ALERT_ACTIVITY")) {
                           com.dorviza.upadac.utils.AnalyticsTracker.trackLink("activity screen","activity","","","got it");
                          EncryptedPrefsManager.getInstance().putBoolean("UPADAC_IS_SHOWN_OVERLAY_ACTIVITY",true);
                      }

                    }
                });
            }
        });

        dialog.show();

        return dialog;
    }
}
