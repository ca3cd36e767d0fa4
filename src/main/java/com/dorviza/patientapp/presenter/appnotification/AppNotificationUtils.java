/*
 * Final class with no members, so it has no state or behaviour.
 */
package com.dorviza.patientapp.presenter.appnotification;

public final class AppNotificationUtils {
}
