/*
 * Single-method callback, onAcknowledged, taking no arguments and returning nothing.
 */
package com.dorviza.upadac.presenter.confirmation;

public interface ConfirmationListener {
    void onAcknowledged();
}
