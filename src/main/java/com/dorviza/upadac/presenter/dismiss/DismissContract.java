package com.dorviza.upadac.presenter.dismiss;

import android.text.SpannableString;

import dismiss.DismissCard;

/**
 * Interface for dismiss screen
 */
public interface DismissContract {

    interface DismissView {

        /**
         * method to display reminders screen
         */
        void openReminders();

        /**
         * method to display open enrollment period
         */
        void openEnrollmentPeriod();

        /**
         * method to display personal goals screen
         */
        void openPersonalGoals();

        /**
         * method to close the dialog and return to app
         */
        void onClose();

        /**
         * method to display view upon pressing app settings hyperlink
         */
        void openAppSettings();

        /**
         * method to display view upon pressing resources hyperlink
         */
        void openResources();

        /**
         * method to display dismiss content
         */
        void showDismissContent(DismissCard upadacDismiss, SpannableString dismissContent);
    }

    /**
     * Mirrors the view's navigation methods so link clicks can reach them through the presenter.
     * selectCard takes an id matched against getDismissId.
     */
    interface DismissPresenter {
        void showDismissContent(DismissCard upadacDismiss, SpannableString dismissContent);

        void openReminders();

        void openEnrollmentPeriod();

        void openPersonalGoals();

        void onClose();

        void openAppSettings();

        void openResources();

        void selectCard(int whichDismissCard);
    }

    /**
     * Implemented by the dismiss card handler. An id with no matching card shows nothing.
     */
    interface DismissCardListener {
        void onCardSelected(int whichDismissCard);
    }
}
