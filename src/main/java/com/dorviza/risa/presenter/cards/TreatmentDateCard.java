/*
 * Runs a card that prompts the patient to add a treatment date, using the medication wording that
 * matches whether dosing has been answered. The `CardItem` is read from the view's tag when the
 * card is constructed. Both buttons set the item's columns to 1, stamp it with the current time,
 * save it through `CardsAccessDao.updateCard` and notify the listener. Update settings also opens
 * the injection date screen first.
 */
package com.dorviza.risa.presenter.cards;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorviza.patientapp.R;
import com.dorviza.risa.access.CardsAccessDao;
import com.dorviza.risa.adapters.CardAdapter;
import com.dorviza.risa.pojo.CardItem;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.ui.fragments.more.InjectionDateChangeFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.PatientStatusUtils;

public class TreatmentDateCard {
    private final View rootView;
    private final CardAdapter.CardListener listener;
    private final BaseRisaFragment fragment;
    private final CardItem cardItem;


    public TreatmentDateCard(View view, CardAdapter.CardListener listener, BaseRisaFragment fragment) {
        this.rootView = view;
        this.listener = listener;
        this.fragment = fragment;
        // The root view's tag must already hold a `CardItem`, since both click paths write to it.
        cardItem = (CardItem) this.rootView.getTag();
    }

    public void bind() {
        Button btUpdateSettings = rootView.findViewById(R.id.btn_update_medication_settings);
        Button btRemainLater = rootView.findViewById(R.id.btn_remind_later);
        String keymedication;
        if (PatientStatusUtils.hasAnsweredDosing()) {
            keymedication = rootView.getContext().getString(R.string.this_medication);
        } else {
            keymedication = rootView.getContext().getString(R.string.key_medication);
        }
        TextView textView = rootView.findViewById(R.id.description);
        textView.setText(rootView.getContext().getString(R.string.treatment_card_desc_1, keymedication));
        TextView textView2 = rootView.findViewById(R.id.title);
        textView2.setText(rootView.getContext().getString(R.string.treatment_card_title, keymedication));
        btRemainLater.setOnClickListener(this::onRemindLaterClicked);
        btUpdateSettings.setOnClickListener(this::onUpdateSettingsClicked);
    }

    /**
     * The listener is notified before the item is updated and saved, whereas the update path saves
     * first and notifies last.
     */
    private void onRemindLaterClicked(View v) {
        dismissCard();
        AnalyticsTracker.trackRisaInteraction("home",
                "home", "", "", "ready to add treatment date - remind me later");
        cardItem.setColumns(1);

        // The current time in milliseconds is saved with the item alongside the columns value.
        cardItem.setTimestamp(System.currentTimeMillis());
        CardsAccessDao.updateCard(cardItem);

    }

    private void onUpdateSettingsClicked(View v) {
        AnalyticsTracker.trackRisaInteraction("home",
                "home", "", "", "ready to add treatment date - update medication settings");
        openMedicationSettings();

    }

    private void openMedicationSettings() {
        fragment.showFragment2(InjectionDateChangeFragment.newInstance(), true);

        cardItem.setColumns(1);
        cardItem.setTimestamp(System.currentTimeMillis());
        CardsAccessDao.updateCard(cardItem);
        dismissCard();
    }


    /**
     * Public, so outside callers can also hand control back to the listener; it does nothing when
     * there is no listener.
     */
    public void dismissCard() {
        if (listener != null) {
            listener.onSecondaryAction();
        }
    }
}
