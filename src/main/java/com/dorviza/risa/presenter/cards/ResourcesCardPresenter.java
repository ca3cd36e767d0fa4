/*
 * Backs a savings card that has a single get-it-now button. A tap tracks the interaction, opens
 * the resources screen, deletes the stored type-6 cards and, when a listener is present, reports
 * onSecondaryAction.
 */
package com.dorviza.risa.presenter.cards;

import android.view.View;

import com.dorviza.patientapp.R;
import com.dorviza.risa.access.CardsAccessDao;
import com.dorviza.risa.adapters.CardAdapter;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.ui.fragments.resources.ResourcesFragment;
import com.dorviza.risa.utils.AnalyticsTracker;

/**
 * The type Resources card presenter.Binding views and setting the clicklisteners
 */

public class ResourcesCardPresenter {
    private final View itemView;
    private final BaseRisaFragment fragment;
    private final CardAdapter.CardListener listener;

    public ResourcesCardPresenter(View itemView, BaseRisaFragment fragment, CardAdapter.CardListener listener) {
        this.itemView = itemView;
        this.fragment = fragment;
        this.listener = listener;
    }

    private void onGetItNowClicked(View view) {
        AnalyticsTracker.trackPageInteraction(
                "home",
                "home",
                "",
                "",
                "savings card-get it now");
        fragment.showFragment2(ResourcesFragment.newInstance(), true);

        CardsAccessDao.deleteCardsOfType(6);
        if (listener != null) {
            listener.onSecondaryAction();
        }
    }

    /**
     * Must be called before the button responds; the constructor only stores references.
     */
    public void bindButton() {
        View btnGetItNow = itemView.findViewById(R.id.btn_get_it_now);
        btnGetItNow.setOnClickListener(this::onGetItNowClicked);
    }
}
