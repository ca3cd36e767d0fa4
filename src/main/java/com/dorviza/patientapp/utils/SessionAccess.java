/*
 * Gives static access to two shared objects: ViewState.getInstance() for the tracker and app
 * session, and SurveySession.getInstanceOrCreate() for the current user status. Each call fetches
 * the object again, and the has methods test the results for null.
 */
package com.dorviza.patientapp.utils;

import app.activity.ReportData;

import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.data.ViewState;

/** Convenience helpers for retrieving shared app state. */
public class SessionAccess {

    public static ViewState getCurrentSession() {
        return ViewState.getInstance();
    }

    public static MedicationReminderData getSessionProfile() {
        return getCurrentSession().getTracker();
    }

    public static PrescriptionDetails getSessionSettings() {
        return getCurrentSession().getAppSession();
    }

    public static ReportData getCurrentUser() {
        return getAppStore().getStatus();
    }

    public static SurveySession getAppStore() {
        return SurveySession.getInstanceOrCreate();
    }

    public static boolean hasSession() {
        return getCurrentSession() != null;
    }

    public static boolean hasSessionSettings() {
        // Short-circuits, so getAppSession is not called when there is no current session.
        return hasSession() && getCurrentSession().getAppSession() != null;
    }

    public static boolean hasCurrentUser() {
        return getCurrentUser() != null;
    }

    public static boolean hasAppStore() {
        return getAppStore() != null;
    }

}
