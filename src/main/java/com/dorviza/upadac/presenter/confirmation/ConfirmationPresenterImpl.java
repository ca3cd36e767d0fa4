/*
 * Presenter for the confirmation screen that forwards display, close and navigation calls straight
 * to the view and hands card selection to a ConfirmationCardHandler it creates. The handler
 * receives this presenter, so selectCard leads back into showConfirmation and then to the view's
 * showConfirmationContent.
 */
package com.dorviza.upadac.presenter.confirmation;

import android.content.Context;
import android.text.SpannableString;

import com.dorviza.patientapp.presenter.PatientFormPresenter;
import app.state2.Confirmation;

/**
 * Confirmation container presenter class implementing the contract
 */
public class ConfirmationPresenterImpl extends PatientFormPresenter implements ConfirmationContract.ConfirmationPresenter {
    private final ConfirmationContract.ConfirmationView confirmationView;
    private final ConfirmationCardHandler cardHandler;

    public ConfirmationPresenterImpl(Context context, ConfirmationContract.ConfirmationView view) {
        super(context);
        this.confirmationView = view;
        // The handler is built in the constructor with a reference to this instance, so selectCard
        // works as soon as construction finishes.
        cardHandler = new ConfirmationCardHandler(context, this);
    }

    @Override
    public void showConfirmation(Confirmation upadacConfirmation, SpannableString confirmationContent) {
        confirmationView.showConfirmationContent(upadacConfirmation, confirmationContent);
    }

    @Override
    public void onClose() {
        confirmationView.onClose();
    }

    @Override
    public void openAppSettings() {
        confirmationView.openAppSettings();
    }

    @Override
    public void openMore() {
        confirmationView.openMore();
    }

    @Override
    public void selectCard(int whichConfirmationCard) {
        cardHandler.onCardSelected(whichConfirmationCard);
    }
}
