/*
 * Fills the infusion-scheduling card with text naming the drug stage and wires its three buttons.
 * Both call buttons read a phone number from the session settings. When that number is missing or
 * empty they open the profile screen instead. Otherwise they remember the number in confirmPhone
 * and show a confirm dialog with this object as its listener. onConfirm then dials the remembered
 * number, deletes the stored cards of type 20 and notifies the card listener; the remind-later
 * button does the same deletion and notification after opening reminder settings. bind must run
 * before any click, since it installs the handlers.
 */
package com.dorviza.risa.presenter.cards;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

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
 *  CardType: 20 INFUSION_SCHEDULING
 *
 *  Introduce Infusion Scheduling features to user.
 */
public class InfusionScheduleCard implements RisaUtils.ConfirmListener, ProfileFragment.PharmacyUpdateListener {

    private final View rootView;
    private final CardAdapter.CardListener listener;
    private final BaseRisaFragment fragment;
    /**
     * Holds the number picked by the latest call click that reached the dialog, so onConfirm dials
     * whichever of the doctor or alternate phone was shown last; it stays null until a call path
     * gets that far.
     */
    private String confirmPhone;

    public InfusionScheduleCard(View view, CardAdapter.CardListener eventListener, BaseRisaFragment fragment) {
        rootView = view;
        listener = eventListener;
        this.fragment = fragment;
    }

    public void bind() {
        // hasAnsweredDosing picks between two drug-name strings, and that one name fills the
        // placeholders of the title, content title and description below.
        String medName = PatientStatusUtils.hasAnsweredDosing() ? rootView.getContext().getString(R.string.cdt_med_lexiscan) : rootView.getContext().getString(R.string.cdt_med_lexiscan_stage_one);

        ((TextView) rootView.findViewById(R.id.tv_content_title)).setText(rootView.getContext().getString(R.string.cdt_content_title_schedule_injection, medName));
        ((TextView) rootView.findViewById(R.id.tv_description)).setText(rootView.getContext().getString(R.string.cdt_description_schedule_injection, medName));
        ((TextView) rootView.findViewById(R.id.tv_title)).setText(rootView.getContext().getString(R.string.cdt_title_schedule_injection, medName));

        Button btnCallDoctor = rootView.findViewById(R.id.btn_call_doctor);
        Button btnCallYourInfusionLocation = rootView.findViewById(R.id.btn_call_your_infusion_location);
        Button btnRemindMeLater = rootView.findViewById(R.id.btn_remind_me_later);

        btnCallDoctor.setOnClickListener(view -> onCallDoctorClicked(view));
        btnCallYourInfusionLocation.setOnClickListener(view -> onCallInfusionLocationClicked(view));
        setupRemindButton(btnRemindMeLater);
    }

    private void setupRemindButton(Button btnRemindMeLater) {
        btnRemindMeLater.setOnClickListener(view -> onRemindLaterClicked(view));
    }

    private void onRemindLaterClicked(View view) {
        openReminders();
        // The type-20 card is removed from storage before the listener is notified, so the refresh
        // that follows no longer finds it.
        CardsAccessDao.deleteCardsOfType(20);
        if (listener != null) {
            listener.onSecondaryAction();
        }
    }

    private void onCallDoctorClicked(View view) {
        callDoctor();
    }

    private void onCallInfusionLocationClicked(View view) {
        callInfusionLocation();
    }

    private void openProfile() {
        // Navigation is enabled before the profile fragment is shown, and this object registers as
        // its pharmacy update listener, whose callback here does nothing; the card itself is not
        // deleted.
        fragment.setNavigationEnabled(true);
        ProfileFragment profileFragment = ProfileFragment.newInstance(23);
        profileFragment.setPharmacyUpdateListener(this);
        fragment.showFragment2(profileFragment, true);
        if (listener != null) {
            listener.onSecondaryAction();
        }
    }

    private void openReminders() {
        fragment.showFragment2(ReminderSettingsFragment.newInstance(0), true);
    }

    private void callDoctor() {
        // A missing session, a null number or an empty number all lead to the profile screen, and
        // no analytics event is sent on that path.
        if (SessionAccess.getSessionSettings() == null
                || SessionAccess.getSessionSettings().getDoctorPhone() == null
                || SessionAccess.getSessionSettings().getDoctorPhone().isEmpty()) {

            openProfile();
        } else {
            confirmPhone = SessionAccess.getSessionSettings().getDoctorPhone();
            AnalyticsTracker.trackPageInteraction("home",
                    "home", "", "", "schedule infusion - call your doctor");
            // The dialog shows "+1" plus the number reformatted from its stripped form, while
            // onConfirm dials the stripped number without that prefix.
            RisaUtils.showConfirmDialog(rootView.getContext(),
                    rootView.getContext().getString(R.string.cdt_call_doctor),
                    "+1" + AppUtils.formatPhoneNumber(AppUtils.stripPhoneFormatting(SessionAccess.getSessionSettings().getDoctorPhone())), this);
        }

    }

    private void callInfusionLocation() {
        // Same flow as callDoctor, but on the alternate phone, which this card presents as the
        // infusion location.
        if (SessionAccess.getSessionSettings() == null
                || SessionAccess.getSessionSettings().getAlternatePhone() == null
                || SessionAccess.getSessionSettings().getAlternatePhone().isEmpty()) {

            openProfile();
        } else {
            confirmPhone = SessionAccess.getSessionSettings().getAlternatePhone();
            AnalyticsTracker.trackPageInteraction("home",
                    "home", "", "", "schedule infusion - call infusion location");
            RisaUtils.showConfirmDialog(rootView.getContext(),
                    rootView.getContext().getString(R.string.cdt_call_infusion_location),
                    "+1" + AppUtils.formatPhoneNumber(AppUtils.stripPhoneFormatting(SessionAccess.getSessionSettings().getAlternatePhone())), this);
        }
    }

    @Override
    public void onConfirm() {
        // Dials confirmPhone with its formatting stripped; deleting the card afterwards keeps it
        // from coming back when the listener refreshes.
        Intent intent = AppUtils.buildDialIntent(rootView.getContext(), AppUtils.stripPhoneFormatting(confirmPhone));

        fragment.startActivity(intent);

        CardsAccessDao.deleteCardsOfType(20);
        if (listener != null) {
            listener.onSecondaryAction();
        }
    }

    @Override
    public void onPharmacyUpdated(boolean pharmacyUpdated) {
    }
}
