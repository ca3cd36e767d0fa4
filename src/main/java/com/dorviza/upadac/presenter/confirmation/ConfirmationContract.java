package com.dorviza.upadac.presenter.confirmation;

import android.text.SpannableString;

import app.state2.Confirmation;

/**
 * Interface for confirmation screen
 */
public interface ConfirmationContract {
    interface ConfirmationView {

        /**
         * method to display confirmation content
         */
        void showConfirmationContent(Confirmation upadacConfirmation, SpannableString confirmationContent);

        /**
         * method to close the dialog
         */
        void onClose();

        /**
         * method to display view upon pressing app settings hyperlink
         */
        void openAppSettings();

        /**
         * method to display view upon pressing more hyperlink
         */
        void openMore();
    }

    /**
     * Most methods forward to the view. selectCard takes a confirmation id, not a list position.
     */
    interface ConfirmationPresenter {
        void showConfirmation(Confirmation upadacConfirmation, SpannableString confirmationContent);

        void onClose();

        void openAppSettings();

        void openMore();

        void selectCard(int whichConfirmationCard);
    }

    /**
     * Implemented by the card handler, which looks the id up among the loaded confirmations.
     */
    interface ConfirmationCardListener {
        void onCardSelected(int whichConfirmationCard);
    }
}
