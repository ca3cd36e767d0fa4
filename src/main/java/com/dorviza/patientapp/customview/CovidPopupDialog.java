/*
 * Shows a popup without a title that cannot be cancelled. The integer type passed to the
 * constructor chooses its layout, texts, phone number and analytics calls. show() builds a fresh
 * AlertDialog instead of using this builder's settings, inflates one of three layouts, and fills
 * the views only later, in the show listener, using the config repository's dynamic-screen
 * messages for that type. The same listener saves the messages' modified time in encrypted
 * preferences and wires the close icon and both buttons. Each of them dismisses the dialog and
 * then calls the optional dismiss listener, which is read at click time.
 */
package com.dorviza.patientapp.customview;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.utils.AnalyticsTracker;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.upadac.customview.DismissAlertDialogListener;

import java.util.Date;

import app.util3.Logger;

public class CovidPopupDialog extends AlertDialog.Builder {

    private Context context;
    private String message;
    private ImageView imageView;
    private DismissAlertDialogListener dismissListener;
    private AlertDialog dialog;
    /**
     * Values 0 and 1 each have their own layout and tracker, and 2 has the third set. In show(),
     * any value other than 0 or 1 also inflates the third layout, but only 0, 1 and 2 get texts, a
     * dial action and button tracking, so other values keep the layout's own texts.
     */
    private final int drugType;

    public CovidPopupDialog(Context context, int drugType) {
        super(context);
        this.context = context;
        this.drugType = drugType;
    }

    @Override
    public AlertDialog show() {
        // A new dialog is built from the stored context on every call, so settings made through
        // this builder's own methods are not applied. The field keeps the latest dialog for the
        // click handlers to dismiss.
        dialog = new AlertDialog.Builder(context).create();

        View view;
        // The screen-view event is sent when show() runs, before the dialog is on screen. The last
        // branch covers every value other than 0 and 1.
        if (drugType == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.dialog_covid_alert, null);
            AnalyticsTracker.trackScreenView("popup - covid", "home", "", "", "");
        } else if (drugType == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.dialog_risa_covid_alert, null);
            com.dorviza.risa.utils.AnalyticsTracker.trackRisaPage("popup - covid", "home", "", "");
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.dialog_upadac_covid_alert, null);
            com.dorviza.upadac.utils.AnalyticsTracker.trackScreen("popup - covid", "home", "", "");
        }

        dialog.setView(view);
        // The no-title feature has to be requested before the dialog is shown, so it is done here
        // and not in the show listener. The transparent window background makes the inflated
        // layout's own shape the visible frame.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With cancelling off, back presses and outside touches do not close the popup, so the
        // close icon and the two buttons are the only exits, and each one notifies
        // dismissListener.
        dialog.setCancelable(false);
        // Views are looked up here because the dialog installs its content only when it is first
        // shown. Calling findViewById before that would return null.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {

                final ImageView close = dialog.findViewById(R.id.ivClose);
                final TextView heading = dialog.findViewById(R.id.tvHeading);
                final TextView body = dialog.findViewById(R.id.tvBody);
                final AppButton btnCall = dialog.findViewById(R.id.btnCall);
                final AppButton btnDismiss = dialog.findViewById(R.id.btnDismiss);

                if (drugType == 0) {

                    heading.setText(Html.fromHtml(ConfigRepository.getDynamicScreen().getHumiraMessages().getTitle()));
                    body.setText(Html.fromHtml(ConfigRepository.getDynamicScreen().getHumiraMessages().getDescription()));
                    btnCall.setText(ConfigRepository.getDynamicScreen().getHumiraMessages().getPrimaryButtonTitle());
                    btnDismiss.setText(ConfigRepository.getDynamicScreen().getHumiraMessages().getSecondaryButtonTitle());
                    // The modified time is parsed and then formatted again with the same pattern,
                    // so the stored value is that time in the pattern's normal form. It is
                    // rewritten every time the popup is shown, under a separate key for each type.
                    Date date = AppUtils.parseDate(ConfigRepository.getDynamicScreen().getHumiraMessages().getModifiedTime(), "yyyy-MM-dd'T'HH:mm:ssZ");
                    EncryptedPrefsManager.getInstance().putEncryptedString("TAG_HUMIRA_DYNAMIC_SCREEN_UPDATED_TIME", AppUtils.formatDate(date, "yyyy-MM-dd'T'HH:mm:ssZ"));

                } else if (drugType == 1) {

                    heading.setText(Html.fromHtml(ConfigRepository.getDynamicScreen().getSkyriziMessages().getTitle()));
                    body.setText(Html.fromHtml(ConfigRepository.getDynamicScreen().getSkyriziMessages().getDescription()));
                    btnCall.setText(ConfigRepository.getDynamicScreen().getSkyriziMessages().getPrimaryButtonTitle());
                    btnDismiss.setText(ConfigRepository.getDynamicScreen().getSkyriziMessages().getSecondaryButtonTitle());
                    Date date = AppUtils.parseDate(ConfigRepository.getDynamicScreen().getSkyriziMessages().getModifiedTime(), "yyyy-MM-dd'T'HH:mm:ssZ");
                    EncryptedPrefsManager.getInstance().putEncryptedString("TAG_SKYRIZI_DYNAMIC_SCREEN_UPDATED_TIME", AppUtils.formatDate(date, "yyyy-MM-dd'T'HH:mm:ssZ"));

                } else if (drugType == 2) {

                    heading.setText(Html.fromHtml(ConfigRepository.getDynamicScreen().getRinvoqMessages().getTitle()));
                    body.setText(Html.fromHtml(ConfigRepository.getDynamicScreen().getRinvoqMessages().getDescription()));
                    btnCall.setText(ConfigRepository.getDynamicScreen().getRinvoqMessages().getPrimaryButtonTitle());
                    btnDismiss.setText(ConfigRepository.getDynamicScreen().getRinvoqMessages().getSecondaryButtonTitle());
                    Date date = AppUtils.parseDate(ConfigRepository.getDynamicScreen().getRinvoqMessages().getModifiedTime(), "yyyy-MM-dd'T'HH:mm:ssZ");
                    EncryptedPrefsManager.getInstance().putEncryptedString("TAG_RINVOQ_DYNAMIC_SCREEN_UPDATED_TIME", AppUtils.formatDate(date, "yyyy-MM-dd'T'HH:mm:ssZ"));
                }

                // The close icon sends no analytics event, unlike the two buttons, but it still
                // reports onPrimaryAction.
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        dialog.dismiss();
                        if (dismissListener != null) {
                            dismissListener.onPrimaryAction();
                        }
                    }
                });

                btnCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // Dismissal and the listener run before the dial intent, so the listener
                        // is called even if starting the dialer fails. The phone number is read
                        // from config at click time, not when the popup was shown.
                        dialog.dismiss();
                        if (dismissListener != null) {
                            dismissListener.onPrimaryAction();
                        }
                        if (drugType == 0) {
                            Intent intent = AppUtils.buildDialIntent(context, ConfigRepository.getDynamicScreen().getHumiraMessages().getPhoneNumber());
                            context.startActivity(intent);
                            AnalyticsTracker.trackLinkInteraction("covid payment popup", "home", "", "", "call humira");
                        } else if (drugType == 1) {
                            Intent intent = AppUtils.buildDialIntent(context, ConfigRepository.getDynamicScreen().getSkyriziMessages().getPhoneNumber());
                            context.startActivity(intent);
                            com.dorviza.risa.utils.AnalyticsTracker.trackPageInteraction("covid payment popup", "home", "", "", "call skyrizi");
                        } else if (drugType == 2) {
                            Intent intent = AppUtils.buildDialIntent(context, ConfigRepository.getDynamicScreen().getRinvoqMessages().getPhoneNumber());
                            context.startActivity(intent);
                            com.dorviza.upadac.utils.AnalyticsTracker.trackLink("covid payment popup", "home", "", "", "call rinvoq");
                        }
                    }
                });

                btnDismiss.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // The event is sent before dismissing. For a type other than 0, 1 or 2 no
                        // event is sent, but the dialog still closes and the listener is still
                        // called.
                        if (drugType == 0) {
                            AnalyticsTracker.trackLinkInteraction("covid payment popup", "home", "", "", "dismiss");
                        } else if (drugType == 1) {
                            com.dorviza.risa.utils.AnalyticsTracker.trackPageInteraction("covid payment popup", "home", "", "", "dismiss");
                        } else if (drugType == 2) {
                            com.dorviza.upadac.utils.AnalyticsTracker.trackLink("covid payment popup", "home", "", "", "dismiss");
                        }

                        dialog.dismiss();

                        if (dismissListener != null) {
                            dismissListener.onPrimaryAction();
                        }
                    }
                });


            }
        });
        // Returns the dialog that is already showing, so a caller can keep it and dismiss it
        // directly.
        dialog.show();
        return dialog;
    }

    public void setDismissListener(final DismissAlertDialogListener dismissAlertDialogListener) {
        try {
            dismissListener = dismissAlertDialogListener;
        } catch (Exception e) {
            Logger.log(e.toString());
        }
    }
}
