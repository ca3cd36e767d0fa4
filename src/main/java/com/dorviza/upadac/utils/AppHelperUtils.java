/*
 * Utility helpers for the patient app. The static methods show and remove one banner view at the
 * top of a RelativeLayout, build OK-only dialogs, format timestamps and answer eligibility checks
 * from session settings and the local database. The instance methods keep a DoseCounter and a
 * ScheduleSlot as JSON in encrypted preferences. The session holds a single view slot that every
 * banner method shares: a banner is added only while the slot is empty, and removeErrorBanner must
 * empty it before another banner can appear. The "card_logic_object" key is shared by
 * updateCardLogic, saveCardLogic, getCardLogic and resetCardPreferences.
 */
package com.dorviza.upadac.utils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;

import app.callbacks2.MainNavigation;
import app.ui.dialog.ThemedDialogBuilder;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.upadac.data.DoseCounter;
import com.dorviza.upadac.data.ScheduleSlot;
import com.dorviza.upadac.pojo.MoaHistory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.util3.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Holds no fields, so the instance methods below keep all their state in encrypted preferences
 * rather than in the object, and any instance sees the same values.
 */
public class AppHelperUtils {

    /**
     * Animates the absolute "y" property rather than translation, so the view starts 1000 px down
     * and ends at y 0 of its parent after 400 ms, whatever its laid-out top was.
     */
    public static void slideInFromBottom(View targetLayout) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(targetLayout, "y", 1000f, 0f);
        anim.setDuration(400);
        anim.start();

    }

    /**
     * Does nothing without a session, with a null layout, or while the session already holds a
     * view, so repeated calls during a sync add only one banner.
     */
    public static void showProgressBar(Context context, View topBar, RelativeLayout layout) {

        if (SessionAccess.hasSession() && SessionAccess.getCurrentSession().getView() == null && layout != null) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with attachToRoot false so that the params built below, not the XML root's,
            // decide placement when the view is added.
            View bannerView = inflater.inflate(R.layout.sync_progress_layout, layout, false);
            if (SessionAccess.hasSession()) {
                // The banner is stored in the session before it is added, which is how
                // removeErrorBanner later finds the exact view to take out.
                SessionAccess.getCurrentSession().setView(bannerView);
            }

            layout.removeView(bannerView);

            RelativeLayout.LayoutParams params
                    = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            if (topBar != null) {
                // Uses the measured height, so a top bar that has not been measured yet gives a
                // margin of 0 and the banner sits over it. For a top bar measured at 56 px, the
                // banner starts 56 px down.
                params.topMargin = topBar.getMeasuredHeight();
                // The fixed height applies only when a top bar is given; otherwise the banner
                // keeps WRAP_CONTENT height.
                params.height = context.getResources().getDimensionPixelSize(R.dimen.layout_40dp);
            }
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);

            // Adds the view read back from the session, the same object stored above.
            if (SessionAccess.hasSession())
                layout.addView(SessionAccess.getCurrentSession().getView(), params);
        }
    }

    /**
     * Same flow as showProgressBar, with an optional extra offset for a second toolbar.
     */
    public static void showProgressBarWithTopBar(Context context, View topBar, RelativeLayout layout, boolean mycareTopBar) {

        if (SessionAccess.hasSession() && SessionAccess.getCurrentSession().getView() == null && layout != null) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            View bannerView = inflater.inflate(R.layout.sync_progress_layout, layout, false);
            if (SessionAccess.hasSession()) {
                SessionAccess.getCurrentSession().setView(bannerView);
            }

            layout.removeView(bannerView);

            RelativeLayout.LayoutParams params
                    = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            if (topBar != null) {
                params.topMargin = topBar.getMeasuredHeight();
                if (mycareTopBar)
                    params.topMargin = topBar.getMeasuredHeight() + context.getResources().getDimensionPixelSize(R.dimen.myCareToolBarHeight);

                params.height = context.getResources().getDimensionPixelSize(R.dimen.layout_40dp);
            }
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);

            if (SessionAccess.hasSession())
                layout.addView(SessionAccess.getCurrentSession().getView(), params);
        }
    }

    /**
     * Shares the session view slot with the progress banners, so while a progress banner is stored
     * this call shows nothing until removeErrorBanner has run.
     */
    public static void showErrorBanner(Context context, View topBar, RelativeLayout layout, boolean mycareTopBar, final String errorMessage) {

        if (SessionAccess.hasSession() && SessionAccess.getCurrentSession().getView() == null && layout != null) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            // Uses its own layout and a taller fixed height than the progress banner, and centres
            // the supplied message in its text view.
            View bannerView = inflater.inflate(R.layout.error_banner_layout, layout, false);

            ((AppTextView) bannerView.findViewById(R.id.tv_error_messasge)).setText(errorMessage);
            ((AppTextView) bannerView.findViewById(R.id.tv_error_messasge)).setGravity(Gravity.CENTER);

            if (SessionAccess.hasSession()) {
                SessionAccess.getCurrentSession().setView(bannerView);
            }

            layout.removeView(bannerView);

            RelativeLayout.LayoutParams params
                    = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            if (topBar != null) {
                params.topMargin = topBar.getMeasuredHeight();
                if (mycareTopBar)
                    params.topMargin = topBar.getMeasuredHeight() + context.getResources().getDimensionPixelSize(R.dimen.myCareToolBarHeight);

                params.height = context.getResources().getDimensionPixelSize(R.dimen.layout_45dp);
            }
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);

            if (SessionAccess.hasSession())
                layout.addView(SessionAccess.getCurrentSession().getView(), params);
        }
    }

    /**
     * The app name goes to the builder's constructor and the given title is then set with
     * setTitle. The dialog is marked not cancellable, and its OK button leads to
     * onDialogOkWithNavigation.
     */
    public static AlertDialog buildAlertDialog(final Context context, final String title, final String message) {
        ThemedDialogBuilder builder = new ThemedDialogBuilder(context.getString(R.string.app_name), message);
        builder.setTitle(title);
        return builder
                .setPositiveButton(context.getString(android.R.string.ok),
                        (dialog, which) -> onDialogOkWithNavigation(context, dialog, which)).setCancellable(false)
                .show(context);
    }

    /**
     * Variant with no navigation: OK only dismisses.
     */
    public static void showAlert(final Context context, String message) {
        new ThemedDialogBuilder(context.getString(R.string.app_name), message)
                .setPositiveButton(context.getString(android.R.string.ok),
                        AppHelperUtils::onDialogOk).setCancellable(false)
                .show(context);
    }

    /**
     * Upper-cases the first character and lower-cases the rest, so "mAY" becomes "May". Null or
     * empty input gives "" rather than throwing.
     */
    public static String capitalize(String data) {
        if (data == null || data.isEmpty()) {
            return "";
        } else {
            return data.substring(0, 1).toUpperCase() + data.substring(1).toLowerCase();
        }
    }

    /**
     * Day of month below 10 is zero-padded, so 5 becomes "05". The month short name passes through
     * capitalize, but the weekday name is used exactly as the default locale returns it.
     */
    public static String formatDateWithWeekday(long timeStamp) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeStamp);
        String month = cal.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
        String day = (cal.get(Calendar.DAY_OF_MONTH) < 10) ? "0" + cal.get(Calendar.DAY_OF_MONTH) : Integer.toString(cal.get(Calendar.DAY_OF_MONTH));
        String year = Integer.toString(cal.get(Calendar.YEAR));
        String week = cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
        return week + ", " + capitalize(month) + " " + day + ", " + year;
    }

    /**
     * Same format as formatDateWithWeekday without the leading weekday, giving short month, padded
     * day, comma and year.
     */
    public static String formatDate(long timestamp) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        String month = cal.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
        String day = (cal.get(Calendar.DAY_OF_MONTH) < 10) ? "0" + cal.get(Calendar.DAY_OF_MONTH) : Integer.toString(cal.get(Calendar.DAY_OF_MONTH));
        String year = Integer.toString(cal.get(Calendar.YEAR));
        return capitalize(month) + " " + day + ", " + year;
    }

    /**
     * Only year, month and day are set, so the result keeps the current time of day and default
     * time zone from Calendar.getInstance and differs between calls on the same day.
     */
    public static long getReleaseDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, 2019);
        calendar.set(Calendar.MONTH, Calendar.AUGUST);
        calendar.set(Calendar.DAY_OF_MONTH, 16);
        return calendar.getTimeInMillis();
    }

    /**
     * Starts from a constant id and replaces it only when a first reminder exists and its name is
     * not null.
     */
    public static String getUserId() {
        String userID = "10787";
        MedicationReminderData userData = getPatientAccess().getFirstReminder();
        if (userData != null) {
            if (userData.getReminderName() != null) {
                userID = userData.getReminderName();
            }
        }

        return userID;
    }

    /**
     * Any exception from Gson is logged and turned into null, so callers must handle null for
     * malformed input as well as for the null Gson returns on empty input.
     */
    public static MoaHistory parseApiResponse(String response) {
        MoaHistory moaHistory;
        try {
            Type collectionType = new TypeToken<MoaHistory>() {
            }.getType();
            moaHistory = new Gson().fromJson(response, collectionType);
        } catch (Exception e) {
            Logger.log(e.getMessage());
            moaHistory = null;
        }

        return moaHistory;
    }

    /**
     * Clears the session slot after removal so that the next show call can add a fresh banner; it
     * does nothing if no banner is stored.
     */
    public static void removeErrorBanner(RelativeLayout layout) {
        if (SessionAccess.hasSession() && SessionAccess.getCurrentSession().getView() != null && layout != null) {
            layout.removeView(SessionAccess.getCurrentSession().getView());
            SessionAccess.getCurrentSession().setView(null);
        }
    }

    public static boolean isInGroup(String groupId) {
        // The null check on the group list comes first, so a missing list gives false instead of a
        // NullPointerException.
        return ConfigRepository.getDebitCardGroupIds().getRinvoq() != null && ConfigRepository.getDebitCardGroupIds().getRinvoq().contains(groupId);
    }

    public static boolean isPremiumUser() {
        // Both flags are false without session settings, so the result is then false.
        boolean isLinked = SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().isLinked();
        // A linked user is still excluded when the last status code equals this one value.
        boolean isExcluded = SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().getLastStatusCode() == 10674;
        return isLinked && !isExcluded;
    }

    /**
     * Same test as isPremiumUser plus the reminder-based isSpecialGroup check.
     */
    public static boolean isEligibleForCard() {
        boolean isLinked = SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().isLinked();
        boolean isExcluded = SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().getLastStatusCode() == 10674;
        return isLinked && !isExcluded && isSpecialGroup();
    }

    public static boolean hasEligibleTask() {
        // Reads the linked and status fields from the first prescription row in the local database
        // instead of from session settings. An empty or null list makes isLinked false and so the
        // result false.
        ArrayList<PrescriptionDetails> prescriptionDetailsList = (ArrayList<PrescriptionDetails>) new PatientDao(DatabaseManager.getInstance().acquire()).selectAll("");
        boolean isLinked = prescriptionDetailsList != null && !prescriptionDetailsList.isEmpty()
                && prescriptionDetailsList.get(0).isLinked();
        boolean isExcluded = prescriptionDetailsList != null && !prescriptionDetailsList.isEmpty()
                && prescriptionDetailsList.get(0).getLastStatusCode() == 10674;
        return isLinked && !isExcluded && isSpecialGroup();
    }

    public static boolean isFlagDisabled() {
        MedicationReminderData data = new MedicationReminderDao(DatabaseManager.getInstance().acquire()).getFirstReminder();
        // False when no reminder exists; true only for a reminder whose dosage type is anything
        // other than 1.
        return ((data != null) && (data.getDosageType() != 1));
    }

    public static boolean isSpecialGroup() {
        boolean hasGroup = false;
        MedicationReminderData data = new MedicationReminderDao(DatabaseManager.getInstance().acquire()).getFirstReminder();
        // All conditions must hold: the name matches the constant ignoring case and notes are
        // non-empty. A null reminder or null fields short-circuit to false.
        if (data != null && data.getReminderName() != null
                && !data.getReminderName().isEmpty()
                && data.getReminderName().equalsIgnoreCase("10788")
                && data.getNotes() != null && !data.getNotes().isEmpty()
        )
            hasGroup = true;

        return hasGroup;
    }

    public static boolean areNotificationsEnabled(Context context) {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        return notificationManagerCompat.areNotificationsEnabled();
    }

    public static boolean isAfterLaunchDate() {
        // True when the current time is at or after the stored next dose time; equal times count
        // as after.
        Date nextDoseDate = new Date(MedicationReminderDao.getNextDoseDate());
        Date nowDate = new Date();
        return (nowDate.compareTo(nextDoseDate) >= 0);
    }

    private static void onDialogOkWithNavigation(Context context, DialogInterface dialog, int id) {
        // Dismisses first, then notifies the host. The cast to MainNavigation relies on
        // RisaMainActivity implementing that interface, and other contexts are only dismissed.
        dialog.dismiss();
        if (context instanceof RisaMainActivity)
            ((MainNavigation) context).onNoOpEvent();
    }

    private static void onDialogOk(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    /**
     * Creates a new DAO on each call over the connection acquired from the shared DatabaseManager.
     */
    public static MedicationReminderDao getPatientAccess() {
        return new MedicationReminderDao(DatabaseManager.getInstance().acquire());
    }

    /**
     * Resets the keys read by updateCardLogic, getCardLogic and getCounterValue, plus the flags
     * that updateCardLogic consults.
     */
    public static void resetCardPreferences() {
        EncryptedPrefsManager.getInstance().putEncryptedString("card_logic_object", null);
        EncryptedPrefsManager.getInstance().putBoolean("day_one_personal_goal_dialog_shown", false);
        EncryptedPrefsManager.getInstance().putBoolean("it_happened_white_card", false);
        EncryptedPrefsManager.getInstance().putEncryptedString(ScheduleSlot.class.getName(), null);
        EncryptedPrefsManager.getInstance().putEncryptedString("take_time_to_reflect_card_key", null);
    }

    // Advances the stored card state by one step and saves it again.
    public void updateCardLogic() {
        DoseCounter doseCounter;

        try {
            // Both a missing and an empty stored value lead to the initial counter in the else
            // branch.
            String json = EncryptedPrefsManager.getInstance().getDecryptedString("card_logic_object", null);

            if (json != null && !json.isEmpty()) {
                doseCounter = new Gson().fromJson(json, DoseCounter.class);

                // At taken 2 the next state depends on completed and then on the personal-goal
                // dialog flag. If neither holds, the counter is kept unchanged apart from
                // remaining below.
                if (doseCounter.taken == 2) {
                    if (doseCounter.completed) {
                        doseCounter = new DoseCounter(46, 3);
                    } else if (EncryptedPrefsManager.getInstance().getBooleanObject("day_one_personal_goal_dialog_shown", false)) {
                        doseCounter = new DoseCounter(true, 43, 3);
                    }

                } else if (doseCounter.taken == 3) {
                    if (doseCounter.completed) {
                        // At taken 3 a completed counter moves to a fresh one with taken + 1 (4).
                        // An incomplete one stays at 3 and is marked pending.
                        doseCounter = new DoseCounter(0, doseCounter.taken + 1);

                    } else {
                        doseCounter.pending = true;

                    }
                } else if (doseCounter.taken >= 4) {
                    // From 4 upward, each call replaces the counter with DoseCounter(0, taken +
                    // 1). A stored taken of 5 yields DoseCounter(0, 6), whose remaining is then
                    // raised by 1.
                    doseCounter = new DoseCounter(0, doseCounter.taken + 1);
                }

                // Applies to every branch above, including the ones that built a new counter.
                doseCounter.remaining += 1;
            } else {
                doseCounter = new DoseCounter(0, 1);
                // The first ever call saves DoseCounter(0, 1) with remaining forced to 1.
                doseCounter.remaining = 1;
            }

            saveCardLogic(doseCounter);

        } catch (Exception e) {
            // A parse error, or a stored "null" that Gson turns into a null counter, ends up here;
            // it is logged and nothing is saved.
            Logger.log(e.getMessage());
        }

    }

    public void setCheckInReminderDate(long date) {
        EncryptedPrefsManager.getInstance().putLong("goal_check_in_remainder_date", date);
    }

    public void saveCardLogic(DoseCounter cardLogic) {
        // Overwrites the whole stored counter; this is the only writer of the key apart from
        // resetCardPreferences.
        EncryptedPrefsManager.getInstance().putEncryptedString("card_logic_object", new Gson().toJson(cardLogic));
    }

    public boolean isCheckInReminderToday() {
        // A stored 0 or a missing value means no reminder is set, and the method returns false.
        long remainderTimestamp = EncryptedPrefsManager.getInstance().getLongObject("goal_check_in_remainder_date", 0L);
        if (remainderTimestamp > 0) {
            // Checks against today in the device's current time zone.
            return DateUtils.isToday(remainderTimestamp);
        } else {
            return false;
        }
    }

    public DoseCounter getCardLogic() {
        String json = EncryptedPrefsManager.getInstance().getDecryptedString("card_logic_object", null);
        // Only a null value gives the default DoseCounter(0, 1, true); any stored string,
        // including an empty one, is handed to Gson.
        if (json != null) {
            return new Gson().fromJson(json, DoseCounter.class);
        } else {
            return new DoseCounter(0, 1, true);
        }
    }

    // Returns the saved slot id when it was stored today, otherwise 1.
    public int getCounterValue() {
        // The key is the ScheduleSlot class name, the same key resetCardPreferences clears.
        String json = EncryptedPrefsManager.getInstance().getDecryptedString(ScheduleSlot.class.getName(), null);

        int dateNumber = 1;

        if (json != null) {
            ScheduleSlot slot = new Gson().fromJson(json, ScheduleSlot.class);

            // A slot saved on an earlier day is ignored, so the method falls back to 1.
            if (DateUtils.isToday(slot.getTimestampMillis())) {
                dateNumber = slot.getSlotId();
            }
        }
        return dateNumber;
    }
}
