/*
 * Wires the two buttons of a savings card reminder. Yes opens ResourcesFragment. Both buttons log
 * a home-screen analytics event, delete stored cards of type 23 through CardsAccessDao, and then
 * notify the listener via onSecondaryAction if one was given. The constructor only stores
 * references, so bindButtons must be called before the buttons respond.
 */
package com.dorviza.risa.presenter.cards;

import android.view.View;
import android.widget.Button;

import com.dorviza.patientapp.R;
import com.dorviza.risa.access.CardsAccessDao;
import com.dorviza.risa.adapters.CardAdapter;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.ui.fragments.resources.ResourcesFragment;
import com.dorviza.risa.utils.AnalyticsTracker;

public class SavingsCardHolder {
    private final View itemView;
    private final BaseRisaFragment fragment;
    private final CardAdapter.CardListener listener;

    public SavingsCardHolder(View itemView, BaseRisaFragment fragment, CardAdapter.CardListener listener) {
        this.itemView = itemView;
        this.fragment = fragment;
        this.listener = listener;

    }

    /**
     * Navigation starts first, then the card rows are deleted, and only then is the listener told,
     * so the listener runs after both.
     */
    private void openSavingsCard(View v) {
        AnalyticsTracker.trackPageInteraction("home", "home", "", "", "don't forget your savings card - go to savings card");
        fragment.showFragment2(ResourcesFragment.newInstance(), true);
        CardsAccessDao.deleteCardsOfType(23);
        if (listener != null) {
            listener.onSecondaryAction();
        }
    }

    private void cancelSavingsCard(View v) {
        AnalyticsTracker.trackPageInteraction("home", "home", "", "", "don't forget your savings card - cancel");
        CardsAccessDao.deleteCardsOfType(23);
        if (listener != null) {
            listener.onSecondaryAction();
        }
    }

    /**
     * Both buttons must exist in the item layout, because neither is null-checked before its
     * listener is set.
     */
    public void bindButtons() {
        Button yesButton = itemView.findViewById(R.id.buttonYes);
        Button cancelButton = itemView.findViewById(R.id.buttonCancel);
        yesButton.setOnClickListener(this::openSavingsCard);
        cancelButton.setOnClickListener(this::cancelSavingsCard);
    }
}
