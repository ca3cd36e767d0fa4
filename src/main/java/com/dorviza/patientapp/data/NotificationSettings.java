/*
 * Mutable set of six on/off preferences and two sync values, each read through an isX or getX
 * accessor and written through a setter. Nothing here links the flags to one another; quiet hours
 * and reminders, for example, can both be on. No setter triggers any other change. The two long
 * fields default to zero, so a zero cannot be told apart from a value that was never set.
 */
package com.dorviza.patientapp.data;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class NotificationSettings {
    public static final int STABLE = 8;
    private boolean darkMode;
    private boolean emailEnabled;
    private boolean pushEnabled;
    private boolean quietHours;
    private boolean reminderEnabled;
    private boolean smsEnabled;
    /**
     * Both sync values are longs stored as given; nothing checks that the next value comes after
     * the last one, so code that compares them must handle either order.
     */
    private long lastSyncMillis;
    private long nextSyncMillis;

    public final long getNextSyncMillis() {
        return this.nextSyncMillis;
    }

    public final long getLastSyncMillis() {
        return this.lastSyncMillis;
    }

    public final boolean isSmsEnabled() {
        return this.smsEnabled;
    }

    public final boolean isReminderEnabled() {
        return this.reminderEnabled;
    }

    public final boolean isPushEnabled() {
        return this.pushEnabled;
    }

    public final boolean isEmailEnabled() {
        return this.emailEnabled;
    }

    public final boolean isQuietHours() {
        return this.quietHours;
    }

    public final boolean isDarkMode() {
        return this.darkMode;
    }

    public final void setNextSyncMillis(long nextSyncMillis) {
        this.nextSyncMillis = nextSyncMillis;
    }

    public final void setSmsEnabled(boolean smsEnabled) {
        this.smsEnabled = smsEnabled;
    }

    public final void setReminderEnabled(boolean reminderEnabled) {
        this.reminderEnabled = reminderEnabled;
    }

    public final void setPushEnabled(boolean pushEnabled) {
        this.pushEnabled = pushEnabled;
    }

    public final void setEmailEnabled(boolean emailEnabled) {
        this.emailEnabled = emailEnabled;
    }

    public final void setLastSyncMillis(long lastSyncMillis) {
        this.lastSyncMillis = lastSyncMillis;
    }

    public final void setQuietHours(boolean quietHours) {
        this.quietHours = quietHours;
    }

    public final void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
    }
}
