/*
 * Callback that hands a notification's body text to its implementer.
 */
package com.dorviza.patientapp.presenter.appnotification;

public interface NotificationCallback {

    void onNotification(String body);
}
