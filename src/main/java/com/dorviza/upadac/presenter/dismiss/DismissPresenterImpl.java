/*
 * Presenter for the dismiss screen that relays display, close and each navigation request
 * (reminders, enrollment period, personal goals, app settings, resources) unchanged to the view.
 * Card selection is delegated to a DismissCardHandler built with this presenter, so when a card
 * matches, selectCard ends in showDismissContent and then the view.
 */
package com.dorviza.upadac.presenter.dismiss;

import android.content.Context;
import android.text.SpannableString;

import com.dorviza.patientapp.presenter.PatientFormPresenter;
import dismiss.DismissCard;

/**
 * Dismiss container presenter class implementing the contract
 */
public class DismissPresenterImpl extends PatientFormPresenter implements DismissContract.DismissPresenter {
    private final DismissContract.DismissView view;
    private final DismissCardHandler cardHandler;

    public DismissPresenterImpl(Context context, DismissContract.DismissView view) {
        super(context);

        this.view = view;
        // Passing this lets the handler call back into showDismissContent, and into the navigation
        // methods when spans are clicked.
        cardHandler = new DismissCardHandler(context, this);
    }

    @Override
    public void showDismissContent(DismissCard upadacDismiss, SpannableString dismissContent) {
        view.showDismissContent(upadacDismiss, dismissContent);
    }

    @Override
    public void openReminders() {
        view.openReminders();
    }

    @Override
    public void openEnrollmentPeriod() {
        view.openEnrollmentPeriod();
    }

    @Override
    public void openPersonalGoals() {
        view.openPersonalGoals();
    }

    @Override
    public void onClose() {
        view.onClose();
    }

    @Override
    public void openAppSettings() {
        view.openAppSettings();
    }

    @Override
    public void openResources() {
        view.openResources();
    }

    @Override
    public void selectCard(int whichDismissCard) {
        cardHandler.onCardSelected(whichDismissCard);
    }
}
