/*
 * Shows a card for patients who are done with infusions, with three actions: call their doctor,
 * call the nurse line, or open the activity screen. The wording depends on whether dosing has been
 * answered. The two call buttons share one confirm dialog whose callback is this class. The
 * `callingDoctor` flag, set before the dialog opens, tells `onConfirm` which number to dial.
 * Confirming a call or viewing activity deletes stored cards of type 21 and notifies the listener.
 */
package com.dorviza.risa.presenter.cards;

import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.risa.access.CardsAccessDao;
import com.dorviza.risa.adapters.CardAdapter;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.ui.fragments.activity.ActivityFragment;
import com.dorviza.risa.ui.fragments.profile.ProfileFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.PatientStatusUtils;
import com.dorviza.risa.utils.RisaUtils;

public class InfusionCard implements RisaUtils.ConfirmListener {

    /**
     * Set by whichever call button was pressed last; `onConfirm` reads it to choose the number to
     * dial.
     */
    private boolean callingDoctor = false;
    private final View rootView;
    private final BaseRisaFragment fragment;
    private final CardAdapter.CardListener listener;

    /**
     * Binds immediately, so the view must already hold every id that `bind()` looks up.
     */
    public InfusionCard(View view, BaseRisaFragment fragment, CardAdapter.CardListener listener) {
        this.rootView = view;
        this.fragment = fragment;
        this.listener = listener;
        bind();
    }


    public void bind() {

        // The medication wording and nurse detail both depend on whether dosing has been answered,
        // and they are fed as format arguments into the strings below.
        String medication;
        String medicationDetail;
        if (PatientStatusUtils.hasAnsweredDosing()) {
            medication = rootView.getContext().getString(R.string.this_medication);
            medicationDetail = rootView.getContext().getString(R.string.nurse_ambassador_detail);
        } else {
            medication = rootView.getContext().getString(R.string.key_medication);
            medicationDetail = rootView.getContext().getString(R.string.nurse_ambassador_desc);
        }
        // Android 7.0 (API 24) and above take an explicit HTML mode flag; older versions use the
        // single-argument `fromHtml`.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ((AppTextView) rootView.findViewById(R.id.text_title)).setText(Html.fromHtml(rootView.getContext().getString(R.string.action_your_doctor), Html.FROM_HTML_MODE_LEGACY));
        } else {
            ((AppTextView) rootView.findViewById(R.id.text_title)).setText(Html.fromHtml(rootView.getContext().getString(R.string.action_your_doctor)));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ((AppTextView) rootView.findViewById(R.id.text_description_infusion)).setText(Html.fromHtml(rootView.getContext().getString(R.string.infusions_done_description, medication), Html.FROM_HTML_MODE_LEGACY));
        } else {
            ((AppTextView) rootView.findViewById(R.id.text_description_infusion)).setText(Html.fromHtml(rootView.getContext().getString(R.string.infusions_done_description, medication)));
        }
        TextView tvTitle = rootView.findViewById(R.id.title_nurse_ambassador);
        tvTitle.setText(rootView.getContext().getString(R.string.infusions_done_title_nurse_ambassador, medicationDetail));

        Button btDoctor = rootView.findViewById((R.id.btn_call_doctor));
        Button btNurseActivity = rootView.findViewById((R.id.button_open_activity));
        Button btNurse = rootView.findViewById((R.id.btn_call_nurse));
        btDoctor.setOnClickListener(this::onCallDoctorClicked);
        btNurseActivity.setOnClickListener(this::onViewActivityClicked);
        btNurse.setOnClickListener(this::onCallNurseClicked);
    }


    private void onCallDoctorClicked(View v) {
        AnalyticsTracker.trackRisaInteraction("home", "home", "",
                "", "done with infusions - call your doctor");
        callingDoctor = true;
        // The doctor's number is taken from the stored settings' state field. If there is no
        // session, no settings or an empty value, the profile screen opens instead, navigation is
        // enabled and the listener is notified without any dialog.
        if (SessionAccess.hasSession()
                && SessionAccess.hasSessionSettings()
                && SessionAccess.getSessionSettings().getState() != null
                && !SessionAccess.getSessionSettings().getState().isEmpty()) {
            // The displayed number is stripped of its formatting, reformatted and prefixed with
            // +1.
            RisaUtils.showConfirmDialog(rootView.getContext(), rootView.getContext().getString(R.string.risa_action_your_doctor),
                    "+1" + AppUtils.formatPhoneNumber(AppUtils.stripPhoneFormatting(SessionAccess.getSessionSettings().getState())), this);
        } else {
            fragment.setNavigationEnabled(true);
            ProfileFragment profileFragment = ProfileFragment.newInstance(23);
            fragment.showFragment2(profileFragment, true);
            if (listener != null) {
                listener.onSecondaryAction();
            }
        }
    }

    /**
     * Unlike the call buttons, this removes the card straight away, without a confirm step.
     */
    private void onViewActivityClicked(View view) {
        AnalyticsTracker.trackRisaInteraction("home", "home", "",
                "", "done with infusions - view activity");
        fragment.showFragment2(ActivityFragment.newInstance(), true);

        CardsAccessDao.deleteCardsOfType(21);
        if (listener != null) {
            listener.onSecondaryAction();
        }
    }

    private void onCallNurseClicked(View v) {
        AnalyticsTracker.trackRisaInteraction("home", "home","",
                "", "done with infusions - call your nurse ambassador");
        callingDoctor = false;
        RisaUtils.showConfirmDialog(rootView.getContext(), rootView.getContext().getString(R.string.nurse_ambassador_number),
                "1-800-555-0100", this);
    }


    /**
     * Dials the fixed nurse line, or the doctor number from the settings when `callingDoctor` is
     * set. If the doctor path lacks a session or settings, no intent is built and nothing is
     * dialed, but the card is still deleted and the listener notified.
     */
    @Override
    public void onConfirm() {
        Intent intent = null;
        if (!callingDoctor) {
            intent = AppUtils.buildDialIntent(rootView.getContext(), "1-800-555-0100");
        } else if (SessionAccess.hasSession()
                && SessionAccess.hasSessionSettings()) {
            intent = AppUtils.buildDialIntent(rootView.getContext(), AppUtils.stripPhoneFormatting(SessionAccess.getSessionSettings().getState()));
        }
        if (intent != null) {
            fragment.startActivity(intent);
        }
        CardsAccessDao.deleteCardsOfType(21);
        if (listener != null) {
            listener.onSecondaryAction();
        }
    }



}
