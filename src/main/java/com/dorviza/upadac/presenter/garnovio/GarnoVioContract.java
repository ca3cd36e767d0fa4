package com.dorviza.upadac.presenter.garnovio;

import android.text.SpannableString;

import app.garnovio.GarnoVio;

/**
 * Interface for missed dose screen
 */
public interface GarnoVioContract {

    interface GarnoVioView {

        /**
         * method to display missed dose content
         */
        void showGarnoVioContent(GarnoVio upadacGarnoVio, SpannableString garnoVioContent);

        /**
         * method to close the dialog and return to app
         */
        void onClose();
    }

    /**
     * selectCard takes a missed dose id, and the matching card's content goes to showGarnoVio.
     */
    interface GarnoVioPresenter {
        void showGarnoVio(GarnoVio upadacGarnoVio, SpannableString garnoVioContent);

        void onClose();

        void selectCard(int whichDoseCard);
    }

    /**
     * Implemented by the handler. Unknown ids show nothing.
     */
    interface GarnoVioCardListener {
        void onCardSelected(int whichDoseCard);
    }
}
