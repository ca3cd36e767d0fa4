/*
 * Shows a popup that cannot be cancelled, announcing that the savings card is ready. show() builds
 * a separate AlertDialog from an inflated layout, adds accessibility descriptions, and wires three
 * buttons in an OnShowListener, where dialog.findViewById can reach the installed content. Every
 * button sends an analytics interaction and stores the same "shown" preference flag. Close and
 * email then dismiss and call dismissListener. Add-card dismisses and opens SavingsCardFragment
 * through the fragment passed in.
 */
package com.dorviza.risa.customview;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.ui.fragments.resources.SavingsCardFragment;
import com.dorviza.risa.utils.PatientStatusUtils;
import com.dorviza.upadac.customview.DismissAlertDialogListener;

import app.util3.Logger;
import app.analytics.TrackingFacade;

import java.util.Locale;

public class  SavingsCardDialog extends AlertDialog.Builder {

    private String title;
    private Context context;
 private ImageView icon;

private DismissAlertDialogListener dismissListener;

    /**
     * Needed only by the add-card button, which calls showFragment2 on it without a null check.
     */
    private BaseRisaFragment fragment;

    /**
     * Replaced on every call to show.
     */
    private AlertDialog dialog;

/*
*fragment is used to open the savings card screen
* from the call to action
* */
    public SavingsCardDialog(@NonNull Context context, BaseRisaFragment fragment) {
        super(context);
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public AlertDialog show() {
        // A new builder is used, so anything set through this builder's own methods is not
        // applied; only context carries over.
        dialog = new AlertDialog.Builder(context).create();
        View dialogView = LayoutInflater.from(context).inflate(R.layout.risa_popup_layout, null);

        dialog.setView(dialogView);
        // Window features have to be requested before the dialog content is created, so this comes
        // before show.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Clears the default window background so only the inflated layout draws.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        // prevent dialog from being dismissed by outside touch or back button
        dialog.setCancelable(false);

        View dialogHeading = dialogView.findViewById(R.id.dialog_title);
        // The spoken label joins the two string resources directly, with no separator added.
        AccessibilityHelper.setDescription(dialogHeading, getContext().getString(R.string.your_savings_card_is_ready) + getContext().getString(R.string.a11y_modal_window));
        View contentHeading = dialogView.findViewById(R.id.savings_card_heading);
        AccessibilityHelper.markAsHeading(contentHeading);


        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                ImageView closeButton = dialog.findViewById(R.id.CTA_CLOSE);
                AppButton sendEmail = dialog.findViewById(R.id.CTA_EMAIL);
                AppButton ctaAddSavingsCard = dialog.findViewById(R.id.CTA_ADD_SAVINGS_CARD);


                View contentHeading = dialog.findViewById(R.id.savings_card_heading);
                // The heading is marked again on the view found after the dialog shows.
                AccessibilityHelper.markAsHeading(contentHeading);

                AccessibilityHelper.markAsButton(closeButton);

                String patientStatus;

                if (PatientStatusUtils.hasAnsweredDosing()){
                    patientStatus = getContext().getString(R.string.active_rewards);
                } else {
                    patientStatus = getContext().getString(R.string.enrolled_rewards);

                }
                        closeButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Close sends the fixed string "close" as both the link name and
                                // the interaction.
                                trackClick("close", "close");
//                        remember that the popup was shown so it is not shown again
                                EncryptedPrefsManager.getInstance().putBoolean("IS_RISA_CD_SAVINGS_CARD_SHOWN_NEW", true);
                                dialog.dismiss();

                                if (dismissListener != null) dismissListener.onPrimaryAction();

                            }
                        });
                        sendEmail.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The button's visible text, lower-cased with Locale.US so the
                                // result does not change with device locale, is sent as both the
                                // link name and the interaction.
                                trackClick(sendEmail.getText().toString().toLowerCase(Locale.US), sendEmail.getText().toString().toLowerCase(Locale.US));
                                // Same key as the other two buttons, so any of the three actions
                                // sets the flag.
                                EncryptedPrefsManager.getInstance().putBoolean("IS_RISA_CD_SAVINGS_CARD_SHOWN_NEW", true);

                                dialog.dismiss();
                                if (dismissListener != null) dismissListener.onPrimaryAction();


                            }
                        });
                        ctaAddSavingsCard.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                trackClick(ctaAddSavingsCard.getText().toString().toLowerCase(Locale.US), ctaAddSavingsCard.getText().toString().toLowerCase(Locale.US));
//                        remember that the popup was shown so it is not shown again
                                EncryptedPrefsManager.getInstance().putBoolean("IS_RISA_CD_SAVINGS_CARD_SHOWN_NEW", true);

                           // navigate to the savings card screen

                                dialog.dismiss();
                                // Unlike the other two buttons, this one does not call
                                // dismissListener; it opens SavingsCardFragment built with
                                // argument 2.
                                fragment.showFragment2(SavingsCardFragment.newInstance(2), true);

                            }
                        });
                    }


            });

        // show the dialog only while the activity is not finishing
        if (!((Activity) context).isFinishing()) {
            // The cast requires context to be an Activity; the dialog is returned even when it is
            // not shown.
            dialog.show();
        }
        return dialog;
    }

    public void setDismissListener(DismissAlertDialogListener dismissAlertDialogListener) {
        try {
            // Only stores the listener; it is called after close and email.
            dismissListener = dismissAlertDialogListener;
        }catch (Exception e) {
            Logger.log(e.toString());
        }

    }

    private void trackClick(String linkName, String interaction) {
        // Section "home" and the popup heading are fixed, and only the link name and interaction
        // change from button to button.
        TrackingFacade.trackComponentInteraction(Brand.SKYRIZI, "home", "", "", "",
                "your digital savings card is ready!","", "", linkName, "", interaction);
    }



}
