/*
 * Shows a fixed-layout, non-cancelable popup whose title and message come from one of three string
 * pairs chosen by MessageType. show() builds its own AlertDialog, and the texts and button
 * handlers are wired only once the dialog reports that it is shown. Both buttons dismiss the popup
 * and set the shared IS_CF_POPUP_DISPLAYING preference to false. The close button then checks,
 * half a second later, whether FeedbackPopup should appear. The okay button records an analytics
 * event and opens a HumiraTipsFragment instead.
 */
package com.dorviza.patientapp.customview;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.ui.activity.baseactivity.BaseActivity;
import com.dorviza.patientapp.ui.fragments.menu.HumiraTipsFragment;
import com.dorviza.patientapp.utils.AnalyticsTracker;

public class CfPopupDialog extends AlertDialog.Builder {
    public enum MessageType {
        MESSAGE_1,
        MESSAGE_2,
        MESSAGE_3
    }

    private BaseActivity activity;
    private AlertDialog dialog;
    private ImageView imageView;
    private MessageType messageType;


    public CfPopupDialog(BaseActivity context, MessageType messageType) {
        super(context);
        this.activity = context;
        this.messageType = messageType;
    }

    /**
     * Creates a separate AlertDialog rather than building from this Builder, so nothing set
     * through the inherited Builder setters is applied; the returned dialog is that new instance.
     */
    @Override
    public AlertDialog show() {
        dialog = new AlertDialog.Builder(activity).create();
        View layout = LayoutInflater.from(activity).inflate(R.layout.cf_popup, null);
        dialog.setView(layout);
        // Requested before show(), since window features must be set before the dialog installs
        // its content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With cancel disabled, back presses and outside taps do nothing; only the two buttons
        // close the popup.
        dialog.setCancelable(false);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // If messageType is null, no branch matches and the text views keep whatever the
                // layout defines.
                if (MessageType.MESSAGE_1 == messageType) {
                    ((TextView) dialog.findViewById(R.id.txt_title_popup)).setText(R.string.cf_popup1_title);
                    ((TextView) dialog.findViewById(R.id.txt_message_popup)).setText(R.string.cf_popup1_message);
                } else if (MessageType.MESSAGE_2 == messageType) {
                    ((TextView) dialog.findViewById(R.id.txt_title_popup)).setText(R.string.cf_popup2_title);
                    ((TextView) dialog.findViewById(R.id.txt_message_popup)).setText(R.string.cf_popup2_message);
                } else if (MessageType.MESSAGE_3 == messageType) {
                    ((TextView) dialog.findViewById(R.id.txt_title_popup)).setText(R.string.cf_popup3_title);
                    ((TextView) dialog.findViewById(R.id.txt_message_popup)).setText(R.string.cf_popup3_message);
                }
                ImageView btn_Close = dialog.findViewById(R.id.img_close_popup);
                btn_Close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The flag is cleared before the delayed check is posted, because
                        // showFeedbackPopupIfNeeded refuses to show anything while it is still
                        // true.
                        EncryptedPrefsManager.getInstance().putBoolean("IS_CF_POPUP_DISPLAYING", false);
                        // Handler() binds to the looper of the current thread, here the UI thread
                        // running the click, so the check runs there 500 ms after dismissal.
                        new Handler().postDelayed(CfPopupDialog.this::showFeedbackPopupIfNeeded, 500);
                    }
                });

                View button = dialog.findViewById(R.id.btn_okay_got_it);
                // Unlike the close button, this path never runs the feedback check.
                button.setOnClickListener(view -> {
                    com.dorviza.risa.utils.AnalyticsTracker.trackHumiraInteraction("talk to doctor about cf", "prep and inject", "", "", "get details");
                    HumiraTipsFragment humiraTipsFragment = HumiraTipsFragment.newInstance(19);
                    activity.getFragment().showFragment2(humiraTipsFragment, true);
                    dialog.dismiss();
                    EncryptedPrefsManager.getInstance().putBoolean("IS_CF_POPUP_DISPLAYING", false);
                });
            }
        });

        dialog.show();
        AnalyticsTracker.trackScreenView("talk to doctor about cf", "prep and inject", "talk to doctor about cf", "", "");
        return dialog;

    }

    /**
     * Shows FeedbackPopup only when the stored injection count is exactly 2, the popup has not
     * been shown before, and no CF popup is marked as displaying; for example, a count of 3 shows
     * nothing. IS_FB_POPUP_SHOWN is written before showing, so the popup is offered at most once.
     */
    private void showFeedbackPopupIfNeeded() {
        if (EncryptedPrefsManager.getInstance().getInt("fb_alert_injection_count", 0) == 2) {
            if (!EncryptedPrefsManager.getInstance().getBooleanObject("IS_FB_POPUP_SHOWN", false)
                    && !EncryptedPrefsManager.getInstance().getBooleanObject("IS_CF_POPUP_DISPLAYING", false)) {
                EncryptedPrefsManager.getInstance().putBoolean("IS_FB_POPUP_SHOWN", true);
                FeedbackPopup popup = new FeedbackPopup(activity);
                popup.show();
            }
        }
    }
}
