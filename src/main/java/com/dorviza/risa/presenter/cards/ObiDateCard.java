/*
 * Handles a card that asks whether to change the injection date. Both buttons clear the
 * `obi_date_changed` preference, delete stored cards of type 30 and notify the listener. Only
 * Update also opens the date change screen.
 */
package com.dorviza.risa.presenter.cards;

import android.view.View;
import android.widget.Button;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.risa.access.CardsAccessDao;
import com.dorviza.risa.adapters.CardAdapter;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.ui.fragments.more.InjectionDateChangeFragment;

public class ObiDateCard {

    private final View itemView;
    private final BaseRisaFragment fragment;
    private final CardAdapter.CardListener listener;

    public ObiDateCard(View itemView, BaseRisaFragment fragment, CardAdapter.CardListener listener) {
        this.itemView = itemView;
        this.fragment = fragment;
        this.listener = listener;
    }

    public void bind() {
        Button btUpdate = itemView.findViewById(R.id.button_update);
        Button btDismiss = itemView.findViewById(R.id.button_keep_date);

        btUpdate.setOnClickListener(this::onUpdateDateClicked);
        btDismiss.setOnClickListener(this::onDismissDateClicked);

    }

    /**
     * Clears the flag and removes the card before navigating, so both happen even though the user
     * leaves for the date screen.
     */
    private void onUpdateDateClicked(View v) {
        EncryptedPrefsManager.getInstance().putBoolean("obi_date_changed", false);
        CardsAccessDao.deleteCardsOfType(30);
        fragment.showFragment2(InjectionDateChangeFragment.newInstance(), true);
        if (listener != null) {
            listener.onSecondaryAction();
        }
    }

    /**
     * Same cleanup as the update path, without navigation.
     */
    private void onDismissDateClicked(View v) {
        EncryptedPrefsManager.getInstance().putBoolean("obi_date_changed", false);
        CardsAccessDao.deleteCardsOfType(30);
        if (listener != null) {
            listener.onSecondaryAction();
        }
    }
}
