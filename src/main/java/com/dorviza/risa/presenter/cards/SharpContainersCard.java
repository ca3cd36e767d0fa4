/*
 * Shows the sharps container card and uses an on-treatment description when that status applies.
 * Its order-now button opens the resources screen, deletes the stored cards of type 4 and notifies
 * the card listener.
 */
package com.dorviza.risa.presenter.cards;

import android.view.View;
import android.widget.TextView;

import com.dorviza.risa.R;
import com.dorviza.risa.access.CardsAccessDao;
import com.dorviza.risa.adapters.CardAdapter;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.ui.fragments.resources.ResourcesFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.PatientStatusUtils;

/**
 *  CardType: 4 SHARP_CONTAINERS
 *
 */
public class SharpContainersCard {

    private final View itemView;
    private final BaseRisaFragment fragment;
    private final CardAdapter.CardListener listener;

    public SharpContainersCard(View itemView, BaseRisaFragment fragment, CardAdapter.CardListener listener) {
        this.itemView = itemView;
        this.fragment = fragment;
        this.listener = listener;
    }

    public void bind() {
        if (PatientStatusUtils.isOnTreatment()) {
            // Despite its name, this is the description view; off treatment it keeps the layout
            // text.
            TextView title = itemView.findViewById(R.id.tv_description);
            title.setText(itemView.getContext().getString(R.string.order_sharps_container_on_treatment));
        }
        itemView.findViewById(R.id.btn_order_now).setOnClickListener(this::onOrderNowClicked);

    }

    private void onOrderNowClicked(View view) {
        // Analytics and navigation come first, then the card is deleted, so the listener's refresh
        // no longer includes it.
        AnalyticsTracker.trackPageInteraction("home", "home", "", "", "sharp containers-order now");
        fragment.showFragment2(ResourcesFragment.newInstance(), true);
        CardsAccessDao.deleteCardsOfType(4);
        if (listener != null) {
            listener.onSecondaryAction();
        }
    }

}
