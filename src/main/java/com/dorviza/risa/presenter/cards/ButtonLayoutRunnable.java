/*
 * Holds a SkyriziArrivedCard and six of its views so that SkyriziArrivedCard.updateCardLayout can
 * be run later as a Runnable. Every field is final and set once by the constructor, and run
 * forwards them all in a single call.
 */
package com.dorviza.risa.presenter.cards;

import android.widget.Button;
import android.widget.TextView;

public final class ButtonLayoutRunnable implements Runnable {
    public final SkyriziArrivedCard owner;
    public final TextView titleView;
    public final TextView descriptionView;
    public final Button doThisLaterButton;
    public final Button gotItButton;
    public final Button saveButton;
    public final Button secondaryButton;

    public ButtonLayoutRunnable(SkyriziArrivedCard owner, TextView titleView, TextView descriptionView, Button doThisLaterButton, Button gotItButton, Button saveButton, Button secondaryButton) {
        this.owner = owner;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.doThisLaterButton = doThisLaterButton;
        this.gotItButton = gotItButton;
        this.saveButton = saveButton;
        this.secondaryButton = secondaryButton;
    }

    @Override
    public final void run() {
        // The owner is passed explicitly because updateCardLayout is called through the class
        // name. The captured views are handed over unchanged, in constructor order.
        SkyriziArrivedCard.updateCardLayout(owner, this.titleView, this.descriptionView, this.doThisLaterButton, this.gotItButton, this.saveButton, this.secondaryButton);
    }
}
