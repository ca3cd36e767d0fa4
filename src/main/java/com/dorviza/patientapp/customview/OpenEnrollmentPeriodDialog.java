/*
 * Shows an open-enrollment notice whose content depends on which phase (before, during or after)
 * the current status text matches. The constructors read everything from an
 * OpenEnrollmentPresenter: the status text, the three phase labels and the message data for the
 * drugType. show() inflates a layout chosen by drugType and displays it only if the presenter's
 * updateOpenEnrollment agrees. onDialogShown then binds the texts of the matching phase, tracks
 * the view and saves the state back through the presenter. The presenter receives this object as
 * its LinkListener, and link taps arrive through onLinkClicked, which opens a leave-confirmation
 * dialog, dials a number or navigates to other screens.
 */
package com.dorviza.patientapp.customview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.OpenEnrollmentPeriodData;
import com.dorviza.patientapp.data.openEnrollment.OpenEnrollmentContract;
import com.dorviza.patientapp.data.openEnrollment.OpenEnrollmentData;
import com.dorviza.patientapp.data.openEnrollment.OpenEnrollmentObject;
import com.dorviza.patientapp.data.openEnrollment.OpenEnrollmentPresenter;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import com.dorviza.patientapp.utils.AnalyticsTracker;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.ui.fragments.more.PlaceholderFragment;
import com.dorviza.risa.ui.fragments.more.RisaVideoTutorialFragment;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.ui.fragments.more.BlankFragment;
import com.dorviza.upadac.ui.fragments.more.UpadacAboutFragment;
import com.dorviza.upadac.utils.AppHelperUtils;
import app.ui.dialog.ThemedDialogBuilder;

import java.util.Locale;

public class OpenEnrollmentPeriodDialog extends AlertDialog.Builder implements OpenEnrollmentContract.LinkListener {

    private final Context context;
    /**
     * Named repository but holds the presenter; it is created with this object as its link
     * listener and is the source of all status, label and message data.
     */
    private final OpenEnrollmentPresenter repository;
    final OpenEnrollmentData messages;
    /**
     * Fixed at construction, so the dialog reflects the status at the time it was created; it is
     * compared case-insensitively with each phase label.
     */
    private final String currentStatus;
    // 0: patient app, 1: risa, anything else: upadac
    private final int drugType;
    private AlertDialog alertDialog;
    /**
     * Set only by the BaseRisaFragment constructor and used only for risa navigation.
     */
    private BaseRisaFragment fragment;

  /**
   * Set only by the BaseUpadacFragment constructor and used only for upadac navigation.
   */
  private BaseUpadacFragment baseFragment;

    /* Store the state */
    private String beforeStatus = "";
    private String duringStatus = "";
    private String afterStatus = "";

    /**
     * The presenter must be created first, because the status text, phase labels and messages are
     * all read from it.
     */
    public OpenEnrollmentPeriodDialog(Context context, int drugtype, BaseRisaFragment baseFragment) {
        super(context);
        this.fragment = baseFragment;
        this.context = context;
        this.drugType = drugtype;
        this.repository = new OpenEnrollmentPresenter(context, this);
        this.currentStatus = this.repository.getDisplayText();
        loadEnrollmentState();
        messages = repository.getOpenEnrollmentData(drugtype);
    }

    /**
     * Track the current pop up interaction and the title of the pop up.
     */
    private void trackInteraction(String screenName, String interactionName, boolean isExternalLink) {
        // drugType 0 uses the patient-app tracker, 1 the risa tracker, and any other value the
        // upadac tracker. The popup title is lowercased with Locale.US so the tracked value does
        // not change with the device language.
        if (drugType == 0) {
            AnalyticsTracker.trackLinkWithDisplayTitle(
                    screenName,
                    "",
                    "",
                    "",
                    isExternalLink ? "external" : "",
                    "",
                    "",
                    "",
                    interactionName,
                    getPopupText().toLowerCase(Locale.US));
        } else if (drugType == 1) {
            com.dorviza.risa.utils.AnalyticsTracker.trackLinkWithTitle(
                    screenName,
                    "",
                    "",
                    "",
                    isExternalLink ? "external" : "",
                    "",
                    "",
                    "",
                    interactionName,
                    getPopupText().toLowerCase(Locale.US));
        } else {
            com.dorviza.upadac.utils.AnalyticsTracker.trackInteractionWithTitle(
                    screenName,
                    "",
                    "",
                    "",
                    isExternalLink ? "external" : "",
                    "",
                    "",
                    "",
                    interactionName,
                    getPopupText().toLowerCase(Locale.US));
        }
    }

    /**
     * Screen views follow the same three-way drugType split as trackInteraction, all under the
     * open enrollment section.
     */
    private void trackPopupView(String screenName) {
        if (drugType == 0) {
            AnalyticsTracker.trackScreenView(screenName, "open enrollment", "", "", "");
        } else if (drugType == 1) {
            com.dorviza.risa.utils.AnalyticsTracker.trackRisaPage(screenName, "open enrollment", "", "");
        } else {
            com.dorviza.upadac.utils.AnalyticsTracker.trackScreen(screenName, "open enrollment", "", "");
        }
    }

    /**
     * The EBV-enabled variant wins when it is present and enabled; otherwise the plain after
     * message is used, and if neither exists the views keep their layout text.
     */
    private void bindAfterMessage(TextView txt_title, TextView txt_message, AppButton primary_btn) {
        if (messages.getAfterBvEnabled() != null && messages.getAfterBvEnabled().isEBVEnabled()) {
            txt_title.setText(Html.fromHtml(messages.getAfterBvEnabled().getTitle()));
            primary_btn.setText(messages.getAfterBvEnabled().getPrimaryButtonTitle());
            bindMessage(txt_message, messages.getAfterBvEnabled());
        } else if (messages.getAfter() != null) {
            txt_title.setText(Html.fromHtml(messages.getAfter().getTitle()));
            primary_btn.setText(messages.getAfter().getPrimaryButtonTitle());
            bindMessage(txt_message, messages.getAfter());
        }
    }

    /**
     * Titles are parsed as HTML so that markup in the data is rendered rather than shown as tags;
     * the during variant below works the same way.
     */
    private void bindBeforeMessage(TextView txt_title, TextView txt_message, AppButton primary_btn) {
        txt_title.setText(Html.fromHtml(messages.getBefore().getTitle()));
        primary_btn.setText(messages.getBefore().getPrimaryButtonTitle());
        bindMessage(txt_message, messages.getBefore());
    }

    private void bindDuringMessage(TextView txt_title, TextView txt_message, AppButton primary_btn) {
        txt_title.setText(Html.fromHtml(messages.getDuring().getTitle()));
        primary_btn.setText(messages.getDuring().getPrimaryButtonTitle());
        bindMessage(txt_message, messages.getDuring());
    }

    // Title of the popup for the current status, sent along with the tracked interactions
    private String getPopupText() {
        // Checks the phases in the same order as onDialogShown, so when two labels are equal the
        // earlier phase wins. Returns an empty string when no phase matches or a title is null,
        // which keeps null away from the toLowerCase call in trackInteraction. For example, status
        // "Oct" with before label "oct" yields the before title.
        String title = "";
        if (currentStatus.equalsIgnoreCase(beforeStatus)) {
            title = messages.getBefore() != null && messages.getBefore().getTitle() != null ? messages.getBefore().getTitle() : "";
        } else if (currentStatus.equalsIgnoreCase(duringStatus)) {
            title = messages.getDuring() != null && messages.getDuring().getTitle() != null ? messages.getDuring().getTitle() : "";
        } else if (currentStatus.equalsIgnoreCase(afterStatus)) {
            // Mirrors the choice in bindAfterMessage so the tracked title matches the one
            // displayed.
            if (messages.getAfterBvEnabled() != null && messages.getAfterBvEnabled().isEBVEnabled()) {
                title = messages.getAfterBvEnabled() != null && messages.getAfterBvEnabled().getTitle() != null ? messages.getAfterBvEnabled().getTitle() : "";
            } else {
                title = (messages.getAfter() != null && messages.getAfter() != null && messages.getAfter().getTitle() != null) ? messages.getAfter().getTitle() : "";
            }
        }
        return title;
    }

    /**
     * Labels are trimmed so stray spaces in the notice data do not defeat the equalsIgnoreCase
     * comparisons. With no notice, the labels stay empty; then only an empty status text matches,
     * and it selects the before phase.
     */
    private void loadEnrollmentState() {
        OpenEnrollmentPeriodData openEnrollmentPeriod = repository.getNotice();
        if (openEnrollmentPeriod != null) {
            this.beforeStatus = openEnrollmentPeriod.getBeforeMonth().trim();
            this.duringStatus = openEnrollmentPeriod.getDuringMonth().trim();
            this.afterStatus = openEnrollmentPeriod.getAfterMonth().trim();
        }
    }

    /**
     * Link types are matched case-insensitively. A url link opens through a leave-confirmation
     * dialog, a tel link tracks a label and starts a dial intent for the given text, and a
     * navigation link closes the popup and opens in-app screens. Any other type is ignored.
     */
    private void handleLinkClick(String type, String text) {
        if (type.equalsIgnoreCase("url")) {
            trackLinkOpened();
            openLink(text);
        } else if (type.equalsIgnoreCase("tel")) {
            if (drugType == 1) {
                // drugType 1 and 2 report a fixed number label and every other value a generic
                // one; the dialled number always comes from the link text.
                trackExternalInteraction("1.555.010.0100");
            } else if (drugType == 2) {
                trackExternalInteraction("1.555.010.0200");
            } else {
                trackExternalInteraction("phone number link");
            }
            Intent telephoneIntent = AppUtils.buildDialIntent(getContext(), text);
            getContext().startActivity(telephoneIntent);
        } else if (type.equalsIgnoreCase("navigation")) {
            // Casts context to Activity, so this path requires an Activity context; the popup is
            // dismissed only while that activity is not finishing.
            if (context != null && !((Activity) context).isFinishing()) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
            trackPopupInteraction("this video");
            // drugType 1 clears the risa preference and opens risa screens; every other value,
            // including 0, clears the other preference and opens upadac screens.
            if (drugType == 1) {
                EncryptedPrefsManager.getInstance().putEncryptedString("SKYRIZI_DURING_OPEN_ENROLLMENT_LAST_SHOWN_DATE", "");
                openRisaMoreScreens();
            } else {
                EncryptedPrefsManager.getInstance().putEncryptedString("RINVOQ_DURING_OPEN_ENROLLMENT_LAST_SHOWN_DATE", "");
                openUpadacMoreScreens();
            }
        }
    }

    /**
     * Dismisses first and tracks afterwards; tracking reads only stored fields, so it does not
     * need the dialog to be visible.
     */
    private void onCloseClicked(View v) {
        alertDialog.dismiss();
        trackPopupInteraction("close button");
    }

    private void onGotItClicked(View v) {
        alertDialog.dismiss();
        trackPopupInteraction("got it");
    }

    // On popup shown
    private void onDialogShown(DialogInterface dialogInterface) {

        // Views are looked up here because they exist only once the dialog is shown. Each of the
        // three layouts must define these IDs, with txt_got_it as an AppButton.
        ImageView btn_Close = alertDialog.findViewById(R.id.img_close_popup);
        TextView txt_Title = alertDialog.findViewById(R.id.txt_title_popup);
        AccessibilityHelper.markAsHeading(txt_Title);
        TextView txt_Message = alertDialog.findViewById(R.id.txt_message_popup);
        AppButton primary_btn = alertDialog.findViewById(R.id.txt_got_it);

        // When the status matches no phase, nothing is bound or tracked, yet the buttons are still
        // wired and the state is still saved below.
        if (currentStatus.equalsIgnoreCase(beforeStatus)) {
            bindBeforeMessage(txt_Title, txt_Message, primary_btn);
            trackPopupView("open enrollment-before pop-up");
        } else if (currentStatus.equalsIgnoreCase(duringStatus)) {
            bindDuringMessage(txt_Title, txt_Message, primary_btn);
            trackPopupView("open enrollment-during pop-up");
        } else if (currentStatus.equalsIgnoreCase(afterStatus)) {
            bindAfterMessage(txt_Title, txt_Message, primary_btn);
            trackPopupView("open enrollment-after pop-up");
        }

        btn_Close.setOnClickListener(this::onCloseClicked);
        AccessibilityHelper.markAsButton(btn_Close);
        primary_btn.setOnClickListener(this::onGotItClicked);

        // The EBV flag is computed from the after-variant data regardless of the current phase.
        boolean isEbvEbabled = messages.getAfterBvEnabled() != null && messages.getAfterBvEnabled().isEBVEnabled() ? true : false;
        repository.saveOpenEnrollment(drugType, currentStatus, beforeStatus, duringStatus, afterStatus, isEbvEbabled);

    }

    /**
     * The three confirm/cancel pairs below behave identically. Confirming tracks the choice, opens
     * the URL and closes the confirmation dialog; each pair is wired to the leave dialog for one
     * drugType.
     */
    private void onLeavePatientAppConfirmed(String text, DialogInterface dialog, int which) {
        trackPopupInteraction("you are leaving the complete app:ok");
        openUrl(text);
        dialog.dismiss();
    }

    /**
     * Nothing is tracked when the dialog reference is null.
     */
    private void onLeavePatientAppCancelled(DialogInterface dialogInterface, int i) {
        if (dialogInterface != null) {
            trackPopupInteraction("you are leaving the complete app:cancel");
            dialogInterface.dismiss();
        }
    }

    private void onLeaveUpadacConfirmed(String text, DialogInterface dialog, int which) {
        trackPopupInteraction("you are leaving the complete app:ok");
        openUrl(text);
        dialog.dismiss();
    }

    private void onLeaveUpadacCancelled(DialogInterface dialogInterface, int i) {
        if (dialogInterface != null) {
            trackPopupInteraction("you are leaving the complete app:cancel");
            dialogInterface.dismiss();
        }
    }

    private void onLeaveRisaConfirmed(String text, DialogInterface dialog, int which) {
        trackPopupInteraction("you are leaving the complete app:ok");
        openUrl(text);
        dialog.dismiss();
    }

    private void onLeaveRisaCancelled(DialogInterface dialogInterface, int i) {
        if (dialogInterface != null) {
            trackPopupInteraction("you are leaving the complete app:cancel");
            dialogInterface.dismiss();
        }
    }

    /**
     * Shows BlankFragment and then UpadacAboutFragment, so the about screen is the last one shown;
     * this requires baseFragment from the BaseUpadacFragment constructor.
     */
    private void openUpadacMoreScreens() {
        baseFragment.showFragment2(BlankFragment.newInstance(), true);
        baseFragment.showFragment2(UpadacAboutFragment.newInstance(4), true);
    }

    /**
     * The same two-step sequence for risa, ending on the video tutorial; this requires fragment
     * from the BaseRisaFragment constructor.
     */
    private void openRisaMoreScreens() {
        fragment.showFragment2(PlaceholderFragment.newInstance(), true);
        fragment.showFragment2(RisaVideoTutorialFragment.newInstance(13), true);
    }

    /**
     * Launches an ACTION_VIEW intent; if no installed app can handle the URL, startActivity throws
     * ActivityNotFoundException.
     */
    private void openUrl(String url) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        getContext().startActivity(i);
    }

    // Bind the message and description for popup
    private void bindMessage(TextView txt_description, OpenEnrollmentObject message) {
        // The HTML description is flattened to plain text, dropping its markup, and every "%@" is
        // replaced with the card subscript or the card title string depending on card eligibility;
        // for example, "Ask about %@" gains the chosen string. The presenter then builds the
        // displayed text for this drugType, and LinkMovementMethod makes the clickable spans in it
        // respond to taps.
        String description = Html.fromHtml(message.getDescription()).toString();
        String message_description = description.replace("%@",
                AppHelperUtils.isEligibleForCard() ? context.getString(R.string.me_gcf_card_subscript) :
                        context.getString(R.string.me_gcf_card_title));

        txt_description.setText(repository.buildDescription(drugType, message_description, message));
        txt_description.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * drugType 0, 1 and 2 each get their own leave dialog; any other value shows nothing, and the
     * link is not opened.
     */
    private void openLink(String url) {
        if (drugType == 0) {
            showPatientAppLeaveDialog(url);
        } else if (drugType == 1) {
            showRisaLeaveDialog(url);
        } else if (drugType == 2) {
            showUpadacLeaveDialog(url);
        }
    }

    /**
     * The URL is captured in the button lambdas so the confirm handler can open it after the user
     * agrees.
     */
    private void showPatientAppLeaveDialog(String url) {
        MessageDialogBuilder builder = new MessageDialogBuilder();
        builder.setMessage(context.getString(R.string.leaving_dorviza_prompt));
        builder.setPositiveButton(context.getString(R.string.ok),
                (dialog, which) -> onLeavePatientAppConfirmed(url, dialog, which));
        builder.setNegativeButton(context.getString(R.string.cancel),
                (dialog, which) -> onLeavePatientAppCancelled(dialog, which));
        builder.show(getContext());
    }

    /**
     * Same prompt and buttons as the patient-app dialog, built with the upadac-themed builder.
     */
    private void showUpadacLeaveDialog(String url) {
        ThemedDialogBuilder builder = new ThemedDialogBuilder();
        builder.setMessage(context.getString(R.string.leaving_dorviza_prompt));
        builder.setPositiveButton(context.getString(R.string.ok),
                (dialog, which) -> onLeaveUpadacConfirmed(url, dialog, which));
        builder.setNegativeButton(context.getString(R.string.cancel),
                (dialog, which) -> onLeaveUpadacCancelled(dialog, which));
        builder.show(getContext());
    }

    /**
     * Same prompt and buttons, built with the risa message builder.
     */
    private void showRisaLeaveDialog(String url) {
        com.dorviza.risa.ui.common.MessageDialogBuilder builder = new com.dorviza.risa.ui.common.MessageDialogBuilder();
        builder.setMessage(context.getString(R.string.leaving_dorviza_prompt));
        builder.setPositiveButton(context.getString(R.string.ok),
                (dialog, which) -> onLeaveRisaConfirmed(url, dialog, which));
        builder.setNegativeButton(context.getString(R.string.cancel),
                (dialog, which) -> onLeaveRisaCancelled(dialog, which));
        builder.show(getContext());
    }

    /**
     * Sends an in-popup action under the screen name of the current phase, flagged as not
     * external.
     */
    private void trackPopupInteraction(String title) {
        if (currentStatus.equalsIgnoreCase(beforeStatus)) {
            trackInteraction("open enrollment-before pop-up", title, false);
        } else if (currentStatus.equalsIgnoreCase(duringStatus)) {
            trackInteraction("open enrollment-during pop-up", title, false);
        } else if (currentStatus.equalsIgnoreCase(afterStatus)) {
            trackInteraction("open enrollment-after pop-up", title, false);
        }
    }

    /**
     * Like trackPopupInteraction, but flags the interaction as external.
     */
    private void trackExternalInteraction(String interactionName) {
        if (currentStatus.equalsIgnoreCase(beforeStatus)) {
            trackInteraction("open enrollment-before pop-up", interactionName, true);
        } else if (currentStatus.equalsIgnoreCase(duringStatus)) {
            trackInteraction("open enrollment-during pop-up", interactionName, true);
        } else if (currentStatus.equalsIgnoreCase(afterStatus)) {
            trackInteraction("open enrollment-after pop-up", interactionName, true);
        }
    }

    /**
     * Each phase reports its own fixed label for the opened link.
     */
    private void trackLinkOpened() {
        if (currentStatus.equalsIgnoreCase(beforeStatus)) {
            trackInteraction("open enrollment-before pop-up", "open enrollment page", true);
        } else if (currentStatus.equalsIgnoreCase(duringStatus)) {
            trackInteraction("open enrollment-during pop-up", "insurance comparison chart", true);
        } else if (currentStatus.equalsIgnoreCase(afterStatus)) {
            trackInteraction("open enrollment-after pop-up", "coverage and savings tool", true);
        }
    }

    /**
     * Returns null when context is null. Otherwise the dialog is always created and configured,
     * but it is shown only if updateOpenEnrollment approves and the activity is not finishing, so
     * the returned dialog may never have been shown. The show listener is set before show() so
     * that onDialogShown runs for this showing.
     */
    @SuppressLint("InflateParams")
    @Override
    public AlertDialog show() {
        if (context != null) {
            alertDialog = new AlertDialog.Builder(context).create();
            View layout;
            // 0 selects the patient-app layout, 1 the risa layout, and any other value the upadac
            // layout.
            if (drugType == 0) {
                layout = LayoutInflater.from(context).inflate(R.layout.open_enrollment_layout, null);
            } else if (drugType == 1) {
                layout = LayoutInflater.from(context).inflate(R.layout.open_enrollment_risa_layout, null);
            } else {
                layout = LayoutInflater.from(context).inflate(R.layout.open_enrollment_upadac_layout, null);
            }
            alertDialog.setView(layout);
            // Must come before show(), since window features cannot be requested after the content
            // is installed.
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(false);
            alertDialog.setOnShowListener(this::onDialogShown);
            // The presenter decides from the phase labels and messages whether the popup should
            // appear now.
            boolean isShowPopup = repository.updateOpenEnrollment(drugType, messages, currentStatus, beforeStatus, duringStatus, afterStatus);
            if (isShowPopup && !((Activity) context).isFinishing()) {
                alertDialog.show();
            }
        }
        return alertDialog;
    }

    @Override
    public void onLinkClicked(String type, String text) {
        handleLinkClick(type, text);
    }

    /**
     * Upadac variant: fragment stays null, so only upadac navigation can be used.
     */
    public OpenEnrollmentPeriodDialog(Context context, int drugtype, BaseUpadacFragment baseFragment) {
        super(context);
        this.baseFragment = baseFragment;
        this.context = context;
        this.drugType = drugtype;
        this.repository = new OpenEnrollmentPresenter(context, this);
        this.currentStatus = this.repository.getDisplayText();
        loadEnrollmentState();
        messages = repository.getOpenEnrollmentData(drugtype);
    }

    /**
     * Sets neither fragment; otherwise identical to the other constructors.
     */
    public OpenEnrollmentPeriodDialog(Context context, int drugtype) {
        super(context);
        this.context = context;
        this.drugType = drugtype;
        this.repository = new OpenEnrollmentPresenter(context, this);
        this.currentStatus = this.repository.getDisplayText();
        loadEnrollmentState();
        messages = repository.getOpenEnrollmentData(drugtype);
    }
}
