/*
 * Renders the missed-infusion card and routes its three actions. The doctor and nurse buttons
 * share one confirm-dialog listener, so doctorCallPending records which button opened the dialog
 * and onConfirm builds the dial intent from it. The doctor button checks the phone in ViewState's
 * app session and opens the profile when there is none; the number actually dialed comes from
 * SessionAccess settings. Confirming a call or choosing a reminder deletes the stored cards of
 * type 25 and notifies the card listener, while opening the profile only notifies it.
 */
package com.dorviza.risa.presenter.cards;

import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.risa.R;
import com.dorviza.risa.access.CardsAccessDao;
import com.dorviza.risa.adapters.CardAdapter;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.ui.fragments.profile.ProfileFragment;
import com.dorviza.risa.ui.fragments.reminders.ReminderSettingsFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.PatientStatusUtils;
import com.dorviza.risa.utils.RisaUtils;

/**
 *  CardType: 25 INFUSION_CARD-2.
 *
 *  Show user they haven't received an infusion, allow user to call doctor or call nurse
 *  or set a reminder.
 *
 *  Actions:  Call doctor, set reminder, call nurse
 */
public class MissedInfusionCard implements RisaUtils.ConfirmListener {

    /**
     * The doctor button sets this true and the nurse button sets it false, each before its dialog,
     * and onConfirm reads it to pick the number. It starts false, so a confirm with neither click
     * before it would dial the nurse line.
     */
    private boolean doctorCallPending = false;

    private final View itemView;
    private final BaseRisaFragment fragment;
    private final CardAdapter.CardListener listener;

    public MissedInfusionCard(View itemView, BaseRisaFragment fragment, CardAdapter.CardListener listener) {
        this.itemView = itemView;
        this.fragment = fragment;
        this.listener = listener;
    }

    public void bind() {
        String medName = PatientStatusUtils.hasAnsweredDosing() ? itemView.getContext().getString(R.string.cdt_med_lexiscan) : itemView.getContext().getString(R.string.cdt_med_lexiscan_stage_one);
        // The cause text and the drug name both depend on hasAnsweredDosing, and both fill
        // placeholders of the description string.
        String did = PatientStatusUtils.hasAnsweredDosing() ? itemView.getContext().getString(R.string.cdt_caused_by_dosing_day) : itemView.getContext().getString(R.string.cdt_caused_by_obi_1);

        // From API 24 fromHtml takes a mode flag, while older releases have only the one-argument
        // form, so the same two strings are parsed by whichever overload the device has.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ((AppTextView) itemView.findViewById(R.id.tv_description)).setText(Html.fromHtml(itemView.getContext().getString(R.string.infusion_not_recv_details, did, medName), Html.FROM_HTML_MODE_LEGACY));
            ((AppTextView) itemView.findViewById(R.id.tv_contact)).setText(Html.fromHtml(itemView.getContext().getString(R.string.infusion_not_recv_what_to_do), Html.FROM_HTML_MODE_LEGACY));
        } else {
            ((AppTextView) itemView.findViewById(R.id.tv_description)).setText(Html.fromHtml(itemView.getContext().getString(R.string.infusion_not_recv_details, did, medName)));
            ((AppTextView) itemView.findViewById(R.id.tv_contact)).setText(Html.fromHtml(itemView.getContext().getString(R.string.infusion_not_recv_what_to_do)));
        }

        ((TextView) itemView.findViewById(R.id.tv_tittle_txt)).setText(itemView.getContext().getString(R.string.infusion_not_recv_today, medName));
        ((TextView) itemView.findViewById(R.id.tv_title)).setText(itemView.getContext().getString(R.string.infusion_not_recv_today_main_title, medName));

        Button btnCallDoctor = itemView.findViewById(R.id.btnCallDoctor);
        Button btnSetReminder = itemView.findViewById(R.id.btn_remind_me_later);
        Button btnCallNurseAmb = itemView.findViewById(R.id.btn_call_nurse_ambassador);

        btnCallDoctor.setOnClickListener(view -> onCallDoctorClicked(view));
        btnSetReminder.setOnClickListener(view -> onSetReminderClicked(view));
        btnCallNurseAmb.setOnClickListener(view -> onCallNurseClicked(view));
    }

    private void onCallDoctorClicked(View view) {
        AnalyticsTracker.trackPageInteraction("home",
                "home", "", "", "schedule infusion - call your doctor");
        // The flag is set before the phone check, so it stays true even when the profile opens
        // instead of the dialog.
        doctorCallPending = true;
        if (ViewState.getInstance().getAppSession() == null ||
                ViewState.getInstance().getAppSession().getDoctorPhone() == null ||
                ViewState.getInstance().getAppSession().getDoctorPhone().isEmpty()) {

            openProfile();
        } else {
            RisaUtils.showConfirmDialog(itemView.getContext(),
                    itemView.getContext().getString(R.string.cdt_call_doctor),
                    "+1" + AppUtils.formatPhoneNumber(AppUtils.stripPhoneFormatting(ViewState.getInstance().getAppSession().getDoctorPhone())), this);
        }
    }

    private void onSetReminderClicked(View view) {
        AnalyticsTracker.trackPageInteraction("home",
                "home", "", "", "schedule infusion - set up a reminder");
        // Reminder settings open and the card is deleted without touching doctorCallPending.
        fragment.showFragment2(ReminderSettingsFragment.newInstance(0), true);
        CardsAccessDao.deleteCardsOfType(25);
        if (listener != null) {
            listener.onSecondaryAction();
        }
    }

    private void onCallNurseClicked(View view) {
        AnalyticsTracker.trackPageInteraction("home",
                "home", "", "", "schedule infusion - call nurse ambassador");
        doctorCallPending = false;
        // The nurse dialog shows a fixed number, and onConfirm dials that same string unchanged.
        RisaUtils.showConfirmDialog(itemView.getContext(),
                itemView.getContext().getString(R.string.connect_message_nurse),
                "1-800-555-0100", this);

    }

    @Override
    public void onConfirm() {
        Intent intent = null;
        // With the flag false the fixed nurse number is dialed. With it true the doctor number
        // comes from SessionAccess settings, and no intent is built if there is no session or no
        // settings.
        if (!doctorCallPending) { //nurse ambassador call
            intent = AppUtils.buildDialIntent(itemView.getContext(), "1-800-555-0100");
        } else if (SessionAccess.hasSession() && SessionAccess.getSessionSettings() != null) { //doctor call
            intent = AppUtils.buildDialIntent(itemView.getContext(), AppUtils.stripPhoneFormatting(SessionAccess.getSessionSettings().getDoctorPhone()));
        }

        // A null intent skips startActivity, but the card is still deleted and the listener
        // notified below.
        if (intent != null) {
            fragment.startActivity(intent);
        }

        CardsAccessDao.deleteCardsOfType(25);
        if (listener != null) {
            listener.onSecondaryAction();
        }
    }

    /**
     * Enables navigation, shows the profile fragment and notifies the listener, but leaves the
     * type-25 card stored, unlike the call and reminder paths.
     */
    public void openProfile() {
        fragment.setNavigationEnabled(true);
        ProfileFragment profileFragment = ProfileFragment.newInstance(23);
        fragment.showFragment2(profileFragment, true);
        if (listener != null) {
            listener.onSecondaryAction();
        }
    }
}
