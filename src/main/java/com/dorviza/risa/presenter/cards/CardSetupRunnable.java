/*
 * Wraps one card refresh as a Runnable so it can be posted or scheduled: the constructor captures
 * the presenter and six card views, and run hands them unchanged to the static
 * ReminderCardPresenter.refreshCardState.
 */
package com.dorviza.risa.presenter.cards;

import android.widget.Button;
import android.widget.TextView;

public final class CardSetupRunnable implements Runnable {
   public final ReminderCardPresenter presenter;
   public final TextView titleView;
   public final TextView descriptionView;
   public final Button doLaterButton;
   public final Button gotItButton;
   public final Button saveButton;
   public final Button actionButton;

   public CardSetupRunnable(ReminderCardPresenter presenter, TextView titleView, TextView descriptionView, Button doLaterButton, Button gotItButton, Button saveButton, Button actionButton) {
      this.presenter = presenter;
      this.titleView = titleView;
      this.descriptionView = descriptionView;
      this.doLaterButton = doLaterButton;
      this.gotItButton = gotItButton;
      this.saveButton = saveButton;
      this.actionButton = actionButton;
   }

   @Override
   public final void run() {
      // Nothing is looked up at run time, so the refresh acts on exactly the views captured at
      // construction, in the same order the constructor received them.
      ReminderCardPresenter.refreshCardState(this.presenter, this.titleView, this.descriptionView, this.doLaterButton, this.gotItButton, this.saveButton, this.actionButton);
   }
}
