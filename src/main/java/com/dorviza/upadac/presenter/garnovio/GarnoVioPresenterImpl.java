/*
 * Presenter for the GarnoVio card screen that passes content and close requests to the view and
 * delegates selectCard to a GarnoVioCardHandler. The handler finds the card by id and calls
 * showGarnoVio with its plain, unlinked text, which reaches the view's showGarnoVioContent; an
 * unmatched id produces no display call.
 */
package com.dorviza.upadac.presenter.garnovio;

import android.content.Context;
import android.text.SpannableString;

import com.dorviza.patientapp.presenter.PatientFormPresenter;
import app.garnovio.GarnoVio;

/**
 * Missed dose container presenter class implementing the contract
 */
public class GarnoVioPresenterImpl extends PatientFormPresenter implements GarnoVioContract.GarnoVioPresenter {
    private final GarnoVioContract.GarnoVioView view;
    private final GarnoVioCardHandler cardHandler;

    public GarnoVioPresenterImpl(Context context, GarnoVioContract.GarnoVioView view) {
        super(context);

        this.view = view;
        cardHandler = new GarnoVioCardHandler(context, this);
    }

    @Override
    public void showGarnoVio(GarnoVio upadacGarnoVio, SpannableString garnoVioContent) {
        view.showGarnoVioContent(upadacGarnoVio, garnoVioContent);
    }

    @Override
    public void onClose() {
        view.onClose();
    }

    @Override
    public void selectCard(int whichDoseCard) {
        cardHandler.onCardSelected(whichDoseCard);
    }
}
