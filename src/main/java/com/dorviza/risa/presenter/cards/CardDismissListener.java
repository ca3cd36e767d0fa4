/*
 * Callbacks a card calls on its host to dismiss it, or to report an action or a step change.
 */
package com.dorviza.risa.presenter.cards;

public interface CardDismissListener {
    void dismiss();
    void onCardAction();
    void onStepChanged();
}
