/*
 * Shows a card about who gives the injections. Its icon set is chosen by comparing the therapy's
 * injection method with the code id for the "myself" answer label. Both buttons store the
 * `update_injection_card_shown` flag, delete stored cards of type 18 and notify the listener. Only
 * Update settings also opens the dose settings screen.
 */
package com.dorviza.risa.presenter.cards;

import android.view.View;
import android.widget.ImageView;

import app.store.TherapyState;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.risa.access.CardsAccessDao;
import com.dorviza.risa.adapters.CardAdapter;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.ui.fragments.more.DoseSettingsFragment;
import com.dorviza.risa.utils.AnalyticsTracker;

public class InjectionCard {

    private final View itemView;
    private final BaseRisaFragment fragment;
    private final CardAdapter.CardListener listener;

    public InjectionCard(View itemView, BaseRisaFragment fragment, CardAdapter.CardListener listener) {
        this.itemView = itemView;
        this.fragment  = fragment;
        this.listener = listener;
    }

    public void bind(){
        ImageView toolbarIcon = itemView.findViewById(R.id.header_more_icon);
        ImageView cardIcon = itemView.findViewById(R.id.image_card);
        // The code id is resolved from the localized answer label each time the card binds; any
        // other method, including an unmatched one, gets the family icons.
        if (TherapyState.getInstance().getInjectionMethod() == AppUtils.findCodeIdByLabel(fragment.getString(R.string.answer_who_does_injection_myself))) {
            toolbarIcon.setImageResource(R.drawable.ic_update_self_administration);
            cardIcon.setImageResource(R.drawable.ic_update_self_administration);
        } else {
            toolbarIcon.setImageResource(R.drawable.ic_update_family_administration);
            cardIcon.setImageResource(R.drawable.ic_update_family_administration);
        }

        itemView.findViewById(R.id.btn_update_settings).setOnClickListener(this::onUpdateSettingsClicked);
        itemView.findViewById(R.id.btn_no_thanks).setOnClickListener(this::onNoThanksClicked);
    }

    /**
     * Navigation starts before the flag is stored and the card removed; apart from that, the steps
     * match the No thanks path.
     */
    private void onUpdateSettingsClicked(View v) {
        AnalyticsTracker.trackPageInteraction("injecting at home?",
                "home", "", "", "update settings");
        fragment.showFragment2(DoseSettingsFragment.newInstance(), true);
        EncryptedPrefsManager.getInstance().putBoolean("update_injection_card_shown", true);
        CardsAccessDao.deleteCardsOfType(18);
        if (listener != null) {
            listener.onSecondaryAction();
        }
    }

    private void onNoThanksClicked(View v) {
        AnalyticsTracker.trackPageInteraction("injecting at home?",
                "home", "", "", "no thanks");
        EncryptedPrefsManager.getInstance().putBoolean("update_injection_card_shown", true);
        CardsAccessDao.deleteCardsOfType(18);
        if (listener != null) {
            listener.onSecondaryAction();
        }
    }
}
