/*
 * Shows the nurse ambassador card in one of three forms, chosen from the stored ambassador record
 * and the treatment status, and wires its call button. With no record, or an inactive one, the
 * card asks the user to request a nurse and the button opens the setup screen. With an active
 * record the button offers a call through a confirm dialog, and onConfirm dials a fixed number.
 * Both completed paths delete the stored cards of type 3 and notify the card listener.
 */
package com.dorviza.risa.presenter.cards;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorviza.patientapp.access.AmbassadorDetailDao;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.data.AssessmentRecord;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.risa.R;
import com.dorviza.risa.access.CardsAccessDao;
import com.dorviza.risa.adapters.CardAdapter;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.ui.fragments.registration.SetupFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.PatientStatusUtils;
import com.dorviza.risa.utils.RisaUtils;

/**
 *  CardType: 3 NURSE_AMBASSADOR
 *
 *  CARD features:
 *  • Depending on the patient and treatment status active it can display different content and actions
 *  • Call nurses button
 */
public class NurseAmbassadorCard implements RisaUtils.ConfirmListener {

    private final View itemView;
    private final BaseRisaFragment fragment;
    private final CardAdapter.CardListener listener;

    public NurseAmbassadorCard(View itemView, BaseRisaFragment fragment, CardAdapter.CardListener listener) {
        this.itemView = itemView;
        this.fragment = fragment;
        this.listener = listener;
    }

    public void bind() {
        TextView tvDescription = itemView.findViewById(R.id.tv_description);
        TextView tvTitle = itemView.findViewById(R.id.tv_title);
        TextView tvTextView = itemView.findViewById(R.id.tv_tittle_txt);
        TextView tvDescription2 = itemView.findViewById(R.id.tv_description_2);
        AppButton btnCallNurse = itemView.findViewById(R.id.btn_call_nurse);
        ImageView ivNurseIcon1 = itemView.findViewById(R.id.iv_nurse_icon1);
        ImageView ivNurseIcon2 = itemView.findViewById(R.id.iv_nurse_icon2);


        // The record is read once per bind, and that same object is captured by the click handler,
        // so a click acts on the record as it was when the card was bound.
        AssessmentRecord assessment = AmbassadorDetailDao.getAmbassador();

        // Null and inactive records are treated alike: the second description is hidden, and
        // request-nurse texts fill the title, heading and button.
        if (assessment == null || !assessment.getIsActive()) {
            tvDescription2.setVisibility(View.GONE);
            tvTitle.setText(fragment.getString(R.string.request_nurse_title));
            tvTextView.setText(fragment.getString(R.string.request_nurse_title));
            tvDescription.setText(fragment.getString(R.string.request_nurse_description));
            btnCallNurse.setText(fragment.getString(R.string.request_nurse_button));
        } else {
            tvTitle.setText(fragment.getString(R.string.contact_available_storke_nurse));
            tvTextView.setText(fragment.getString(R.string.contact_available_storke_nurse));
            tvDescription.setText(fragment.getString(R.string.contact_available_storke_nurse_description));
            btnCallNurse.setText(fragment.getString(R.string.contact_available_storke_nurse_button));
            // Active treatment overrides the description and button text set just above, swaps in
            // the nurse icon and hides the second description; without it, the second description
            // keeps its layout visibility.
            if (PatientStatusUtils.isTreatmentActive()) {
                ivNurseIcon1.setImageResource(R.drawable.ic_nurse_icon);
                ivNurseIcon2.setImageResource(R.drawable.ic_nurse_icon);
                tvDescription.setText(fragment.getString(R.string.contact_available_storke_nurse_lexiscan_active));
                tvDescription2.setVisibility(View.GONE);
                btnCallNurse.setText(fragment.getString(R.string.contact_available_storke_nurse_button_lexiscan_active));
            }
        }

        // The view is looked up again by id; it is the same view as btnCallNurse.
        itemView.findViewById(R.id.btn_call_nurse).setOnClickListener(view -> onCallNurseClicked(assessment, view));

    }

    private void onCallNurseClicked(AssessmentRecord assessment, View view) {
        // Repeats the condition from bind, so the button's action matches the text it shows.
        if (assessment == null || !assessment.getIsActive()) {
            // Opening setup from here counts as handling the card, so it is deleted at once rather
            // than after a call.
            fragment.showFragment2(SetupFragment.newInstanceFromHome("EXTRA_FROM_HOME"), true);
            CardsAccessDao.deleteCardsOfType(3);
            if (listener != null) {
                listener.onSecondaryAction();
            }
        } else {
            // Analytics fires only on the active-record path, before the dialog and whether or not
            // the user confirms.
            AnalyticsTracker.trackPageInteraction("call nurse", "home", "nurse ambassador card", "connect with nurse", "call");
            RisaUtils.showConfirmDialog(itemView.getContext(),
                    itemView.getContext().getString(R.string.connect_message_nurse),
                    "1-800-555-0100", this);

        }
    }

    @Override
    public void onConfirm() {
        // Dials the same fixed number the dialog displayed; the card is deleted only once the user
        // confirms.
        Intent intent = AppUtils.buildDialIntent(itemView.getContext(), "1-800-555-0100");

        fragment.startActivity(intent);

        CardsAccessDao.deleteCardsOfType(3);
        if (listener != null) {
            listener.onSecondaryAction();
        }
    }
}
