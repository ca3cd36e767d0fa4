/*
 * Pairs a fixed notification message with an enabled flag that callers can change later.
 */
package com.dorviza.patientapp.data

class NotificationState (notiMessage : String, enable : Boolean) {
    val message = notiMessage
    var enabled = enable

}
