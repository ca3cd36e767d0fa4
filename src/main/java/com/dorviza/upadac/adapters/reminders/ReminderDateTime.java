/*
 * Mutable holder pairing a reminder's chosen time text with its date in milliseconds; a new
 * instance starts with an empty time and a date of zero.
 */
package com.dorviza.upadac.adapters.reminders;

public class ReminderDateTime {

    private String selectedTime;
    private long selectedDateInMillis;

    public ReminderDateTime() {
        this.selectedTime= "";
        this.selectedDateInMillis = 0;
    }
    public long getSelectedDateInMillis() {
        return selectedDateInMillis;
    }

    public String getSelectedTime() {
        return selectedTime;
    }

    public void setSelectedDateInMillis(long selectedDateInMilliSeconds) {
        this.selectedDateInMillis = selectedDateInMilliSeconds;
    }

    public void setSelectedTime(String selectedTime) {
        this.selectedTime = selectedTime;
    }

}
