/*
 * Shows a yes/no card offering to set up reminders. Yes deletes the stored type-28 cards, opens
 * reminder settings with argument 0 and then finishes through notifyDone. No only calls
 * notifyDone.
 */
package com.dorviza.risa.presenter.cards;

import android.view.View;
import android.widget.Button;

import com.dorviza.patientapp.R;
import com.dorviza.risa.access.CardsAccessDao;
import com.dorviza.risa.adapters.CardAdapter;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.ui.fragments.reminders.ReminderSettingsFragment;

/**
 * The type Reminder prompt card presenter.Binding views and setting the clicklisteners
 */

public class ReminderPromptCardPresenter {
    private final View rootView;
    private final CardAdapter.CardListener listener;
    private final BaseRisaFragment fragment;

    public ReminderPromptCardPresenter(View rootView, CardAdapter.CardListener listener,
                                       BaseRisaFragment fragment) {
        this.rootView = rootView;
        this.listener = listener;
        this.fragment = fragment;
    }

    private void onConfirmClicked(View click) {
        CardsAccessDao.deleteCardsOfType(28);
        navigateToReminders();
        notifyDone();

    }

    private void onCancelClicked(View click) {
        notifyDone();
    }

    private void navigateToReminders() {
        fragment.showFragment2(ReminderSettingsFragment.newInstance(0), true);
    }

    /**
     * Deletes the type-28 cards again and, when a listener is present, reports onSecondaryAction.
     * It is public, so it can be called from outside the card as well.
     */
    public void notifyDone() {
        CardsAccessDao.deleteCardsOfType(28);
        if (listener != null) {
            listener.onSecondaryAction();
        }
    }

    /**
     * Must be called after construction; until then neither button responds.
     */
    public void bindButtons() {
        Button btnYes = rootView.findViewById(R.id.btn_yes);
        Button btnNo = rootView.findViewById(R.id.btn_no);

        btnYes.setOnClickListener(this::onConfirmClicked);
        btnNo.setOnClickListener(this::onCancelClicked);
    }
}
