/*
 * Binds a travel case card. bindView rewrites its texts only when
 * PatientStatusUtils.hasStatusTypeTwoOrFour is true, then always attaches the order handler.
 * Ordering opens ResourcesFragment, deletes stored cards of type 5 through CardsAccessDao and, if
 * a listener was given, calls onSecondaryAction.
 */
package com.dorviza.risa.presenter.cards;

import android.view.View;
import android.widget.TextView;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.risa.access.CardsAccessDao;
import com.dorviza.risa.adapters.CardAdapter;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.ui.fragments.resources.ResourcesFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.PatientStatusUtils;

public class TravelCaseCard {
    private final View itemView;
    private final BaseRisaFragment fragment;
    private final CardAdapter.CardListener listener;

    public TravelCaseCard(View itemView, BaseRisaFragment fragment, CardAdapter.CardListener listener) {
        this.itemView = itemView;
        this.fragment = fragment;
        this.listener = listener;

    }

    /**
     * Navigation comes first, then the delete call, then the listener, which is null-checked since
     * the constructor accepts any value.
     */
    private void onOrderNowClick(View v) {
        AnalyticsTracker.trackPageInteraction("home", "home", "", "", "travel case-order now");
        fragment.showFragment2(ResourcesFragment.newInstance(), true);
        CardsAccessDao.deleteCardsOfType(5);
        if (listener != null) {
            listener.onSecondaryAction();
        }
    }

    public void bindView() {
        // Only in this case are the top title, body title and note replaced; otherwise the layout
        // keeps its own texts.
        if (PatientStatusUtils.hasStatusTypeTwoOrFour()) {
            // The care site text comes from the current app session: the clinic string when
            // isTreatedAtClinic is true, otherwise the home string. It is then formatted into
            // note_travel_plan.
            String careSite =
                    (ViewState.getInstance().getAppSession().isTreatedAtClinic()) ? itemView.getContext().getString(R.string.treatment_place_clinic) : itemView.getContext().getString(R.string.treatment_place_home);
            TextView topTitle = itemView.findViewById(R.id.card_top_title);
            topTitle.setText(itemView.getContext().getString(R.string.travel_plan));
            TextView bodyTitle = itemView.findViewById(R.id.body_title);
            bodyTitle.setText(itemView.getContext().getString(R.string.travel_plan));
            TextView subtitle = itemView.findViewById(R.id.note_sd_travel);
            String noteSubtitle = itemView.getContext().getString(R.string.note_travel_plan, careSite);
            subtitle.setText(noteSubtitle);
        }
        // The order button is wired in every case, whichever texts were set above.
        View orderNowButton = itemView.findViewById(R.id.order_button);
        orderNowButton.setOnClickListener(this::onOrderNowClick);
    }
}
