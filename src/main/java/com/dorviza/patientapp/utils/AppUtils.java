/*
 * Static helpers for the patient app: date and dose-schedule arithmetic, the injection-flow screen
 * settings, code-value lookups, dialogs and top banners, intents for system settings, the store,
 * phone, mail and web, and text and phone-number formatting. Injection screen settings are read as
 * JSON through UserPreferenceDao, fall back to buildDefaultEnabledSettings, and are turned by
 * getEnabledScreenNames into fragment class names that getScreenFragment and
 * getFirstAvailableScreen walk in the fixed order of getScreenClassNames. Next-dose dates start
 * from getDaysSinceInjection, which reduces a saved date and a 7- or 14-day cycle to the days left
 * until the next cycle day. Shared state lives in the static dialog field, the single banner view
 * held by ViewState, and values in EncryptedPrefsManager and TherapyState.
 */
package com.dorviza.patientapp.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.TipDao;
import com.dorviza.patientapp.access.UserPreferenceDao;
import com.dorviza.patientapp.access.AmbassadorDetailDao;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.data.AssessmentRecord;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.MedicationEntry;
import com.dorviza.patientapp.data.CaregiverCodeValue;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.database.BaseDao;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.presenter.PatientFormPresenter;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.ui.fragments.medicationtracking.GetStartedFragment;
import com.dorviza.patientapp.ui.fragments.medicationtracking.InjectionSaveFragment;
import com.dorviza.patientapp.ui.fragments.medicationtracking.InjectionTimerFragment;
import com.dorviza.patientapp.ui.fragments.medicationtracking.InjectionTipsFragment;
import com.dorviza.patientapp.ui.fragments.medicationtracking.LastInjectionFragment;
import com.dorviza.patientapp.ui.fragments.medicationtracking.LotExpiryFragment;
import com.dorviza.patientapp.ui.fragments.medicationtracking.PrepScreenFragment;
import com.dorviza.patientapp.ui.fragments.medicationtracking.TimerFragment;
import com.dorviza.patientapp.ui.fragments.medicationtracking.VideoTutorialFragment;
import com.dorviza.patientapp.ui.fragments.resourceandsaving.AmbassadorFragment;
import com.dorviza.patientapp.ui.fragments.resourceandsaving.ResourcesSavingsContactFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.google.android.material.tabs.TabLayout;
import com.google.common.hash.HashCode;
import com.google.common.hash.Hashing;
import com.google.gson.Gson;
import app.callbacks2.MainNavigation;
import report.model.CodeValue;
import app.util4.FontUtils;
import app.preferences.model.PreferenceEntry;
import app.preferences.model.PreferenceGroup;
import app.store.TherapyState;
import app.util3.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/**
 * Suppresses unchecked warnings for the whole class; the raw ArrayList cast of tipDao.selectAll in
 * showRandomTip is one such use. Every member is static, and dialog is the only field.
 */
@SuppressWarnings("unchecked")
public class AppUtils {

    /**
     * Last dialog built by showAlertDialog, shared across calls so a new alert can dismiss the one
     * before it, and exposed through getDialog. It is null until the first showAlertDialog call
     * and keeps pointing at the dialog after that dialog is dismissed.
     */
    private static AlertDialog dialog = null;

    /**
     * Converts dp to pixels with the context's display density, adding 0.5 before the int cast so
     * the result rounds to nearest: 10 dp at density 2.625 gives 26.25 + 0.5 = 26.75, cast to 26;
     * 11 dp gives 28.875 + 0.5 = 29.375, cast to 29.
     */
    public static int dipToPx(Context context, float dpi) {
        return (int) (dpi * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Linear, case-insensitive search of the reminder frequency list from ConfigRepository; the
     * first entry whose value matches wins. Returns 0 when nothing matches, including for a null
     * name since equalsIgnoreCase(null) is false, so callers treat 0 as not found.
     */
    public static int findCodeIdByName(final String codeValueName) {
        List<CaregiverCodeValue> codeValue = ConfigRepository.getReminderFrequencyTypes();
        for (int i = 0; i < codeValue.size(); i++) {
            if (codeValue.get(i).getValue().equalsIgnoreCase(codeValueName)) {
                return codeValue.get(i).getCodeValueId();
            }
        }
        return 0;
    }

    /**
     * Positive-button handler for the plain OK case of showAlertDialog; it only dismisses.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Shows a non-cancelable dialog with one OK button whose handler, onHomeOkClicked, dismisses
     * it and notifies the host when that host is a HomeActivity. The title argument is applied to
     * the builder after construction, and the shown dialog is returned to the caller.
     */
    public static AlertDialog showInfoDialog(final Context context, final String title, final String msg) {
        MessageDialogBuilder builder = new MessageDialogBuilder(context.getString(R.string.error), msg);
        builder.setTitle(title);
        AlertDialog alertDialog = builder
                .setPositiveButton(context.getString(android.R.string.ok), (dialog, which) -> onHomeOkClicked(context, dialog, which))
                .setCancelable(false)
                .show(context);
        // These calls run after show(), so the window's decor view exists; giving it the
        // error_popup content description and focus lets accessibility services announce the
        // dialog as an error popup when it opens.
        alertDialog.getWindow().getDecorView().setContentDescription(context.getResources().getString(R.string.error_popup));
        alertDialog.getWindow().getDecorView().requestFocus();
        alertDialog.getWindow().getDecorView().setFocusable(true);
        alertDialog.getWindow().getDecorView().setFocusableInTouchMode(true);
        return alertDialog;
    }

    /**
     * Reverse of findCodeIdByName over the same reminder frequency list: returns the value of the
     * first entry with the given id, or an empty string when none matches.
     */
    public static String findCodeNameById(final int codeValueId) {
        List<CaregiverCodeValue> codeValue = ConfigRepository.getReminderFrequencyTypes();
        for (int i = 0; i < codeValue.size(); i++) {
            if (codeValue.get(i).getCodeValueId() == codeValueId) {
                return codeValue.get(i).getValue();
            }
        }
        return "";
    }

    private static void openAppStoreForUpdate(Context context, DialogInterface dialog, int which) {

        if (NetworkUtils.isNetworkAvailable(context)) {
            String appId = AppController.getInstance().getPackageName();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" + appId));
            context.startActivity(intent);
        } else {
            showInfoDialog(context, context.getString(R.string.app_error),
                    context.getString(R.string.cloud_error));
        }

    }

    /**
     * Non-cancelable message dialog with a single OK button that only dismisses; unlike
     * showInfoDialog it sets no title and no accessibility focus, and returns nothing.
     */
    public static void showMessageDialog(final Context context, final String msg) {

        new MessageDialogBuilder(context.getString(R.string.error), msg)
                .setPositiveButton(context.getString(android.R.string.ok), (dialog, which) -> dismissMessageDialog(dialog, which))
                .setCancelable(false)
                .show(context);
    }

    /**
     * Reads the stored injection screen settings as JSON under the key "Injection Settings" and
     * decodes them with Gson. A missing value, for which Gson returns null, or a group whose
     * detail list is null or empty, is replaced by buildDefaultEnabledSettings, so callers get a
     * group with a non-empty detail list.
     */
    public static PreferenceGroup getInjectionSettings() {

        String sharedPref = UserPreferenceDao.getPreferenceValue("Injection Settings");

        Gson gson = new Gson();

        PreferenceGroup settings = gson.fromJson(sharedPref, PreferenceGroup.class);

        if (settings == null || settings.getPreferenceDetails() == null || settings.getPreferenceDetails().isEmpty()) {
            settings = buildDefaultEnabledSettings();
        }
        return settings;
    }

    /**
     * Handler for the update button of the optional-update dialog; same steps as
     * openAppStoreForUpdate: the store page when online, the error dialog otherwise.
     */
    private static void openAppStoreForOptionalUpdate(Context context, DialogInterface dialog, int which) {

        if (NetworkUtils.isNetworkAvailable(context)) {
            String appId = AppController.getInstance().getPackageName();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" + appId));
            context.startActivity(intent);
        } else {
            showInfoDialog(context, context.getString(R.string.app_error),
                    context.getString(R.string.cloud_error));
        }

    }

    /**
     * Builds and shows the themed alert used for plain, warning and update messages, replacing any
     * alert from an earlier call that is still showing. The context must be an Activity, because
     * it is cast for isFinishing, and msg must be non-null. Theme, button colors and font come
     * from isFromDrugSelection first, then the PREF_IS_UPADAC flag, then the PREF_IS_RISA flag,
     * else the default theme. The new dialog is stored in the dialog field.
     */
    public static void showAlertDialog(final Context context, final String msg, boolean isWarning, boolean isUpgrade, boolean isUpgradeOptional, boolean isFromDrugSelection) {
        // A null context returns before anything happens, leaving the previous dialog untouched.
        if (context == null) {
            return;
        }
        // The previous alert is dismissed only while the activity is not finishing; for a
        // finishing activity it is left as is, yet the field is still overwritten with the new
        // dialog below.
        if (!((Activity) context).isFinishing()) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();

            }
        }
        int color;
        int btnNegativeColor;
        Typeface robotoRegular;

        AlertDialog.Builder alertDialogBuilder = null;

        // Drug selection is checked before both brand flags, so its theme applies even when
        // PREF_IS_UPADAC or PREF_IS_RISA is set.
        if (isFromDrugSelection) {
            alertDialogBuilder = new AlertDialog.Builder(context, R.style.dialog_theme);
            color = ContextCompat.getColor(context, R.color.color_brand_blue);
            btnNegativeColor = ContextCompat.getColor(context, R.color.color_warm_grey);
            robotoRegular = FontUtils.getTypeface("fonts/GOTHIC.TTF", context);
        } else {

            // Under PREF_IS_UPADAC both buttons share the orange color and the
            // "font_upadac_normal" typeface; the other branches use a warm grey negative button
            // and the GOTHIC font asset.
            if (EncryptedPrefsManager.getInstance().getBoolean("PREF_IS_UPADAC", false)) {
                alertDialogBuilder = new AlertDialog.Builder(context, R.style.AlertDialogThemeUpatacAlert);
                color = ContextCompat.getColor(context, R.color.color_dd_orange);
                btnNegativeColor = ContextCompat.getColor(context, R.color.color_dd_orange);
                robotoRegular = FontUtils.getTypeface("font_upadac_normal", context);
            } else if (EncryptedPrefsManager.getInstance().getBoolean("PREF_IS_RISA", false)) {
                alertDialogBuilder = new AlertDialog.Builder(context, R.style.result_dialog_theme_risa);

                color = ContextCompat.getColor(context, R.color.risa_text_color_blue);
                btnNegativeColor = ContextCompat.getColor(context, R.color.color_warm_grey);
                robotoRegular = FontUtils.getTypeface("fonts/GOTHIC.TTF", context);

            } else {
                alertDialogBuilder = new AlertDialog.Builder(context, R.style.result_dialog_theme);

                color = ContextCompat.getColor(context, R.color.color_red);
                btnNegativeColor = ContextCompat.getColor(context, R.color.color_warm_grey);
                robotoRegular = FontUtils.getTypeface("fonts/GOTHIC.TTF", context);
            }
        }

        // An empty message adds no custom view, so the dialog shows only its buttons. The message
        // text is recolored and refonted whenever PREF_IS_UPADAC is set, independent of
        // isFromDrugSelection.
        if (!msg.isEmpty()) {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialogView = inflater.inflate(R.layout.result_dialog_message_show, null);
            TextView data = dialogView.findViewById(R.id.dialogMessage);
            if (EncryptedPrefsManager.getInstance().getBoolean("PREF_IS_UPADAC", false)) {
                data.setTextColor(ContextCompat.getColor(context, R.color.color_dd_orange));
                data.setTypeface(FontUtils.getTypeface("font_upadac_normal", context));
            }

            data.setText(msg);
            alertDialogBuilder.setView(dialogView);
        }

        String okBtnTxt;
        // Button layout by flags: a forced update (isUpgrade without isUpgradeOptional) gets one
        // store button; an optional update adds an OK negative button that only dismisses; a
        // warning alone gets an error_dismiss button; with neither flag a plain OK button.
        // isWarning has no effect while isUpgrade is true.
        if (isUpgrade || isWarning) {
            if (isUpgrade && !isUpgradeOptional) {
                okBtnTxt = context.getString(R.string.perform_update);
                alertDialogBuilder
                        .setPositiveButton(okBtnTxt, (dialog, which) -> openAppStoreForUpdate(context, dialog, which))
                        .setCancelable(false);
            } else if (isUpgrade) {
                okBtnTxt = context.getString(R.string.perform_update);

                alertDialogBuilder
                        .setPositiveButton(okBtnTxt, (dialog, which) -> openAppStoreForOptionalUpdate(context, dialog, which))
                        .setCancelable(false);
                alertDialogBuilder
                        .setNegativeButton(context.getString(R.string.ok), (dialog, which) -> dismissUpgradeDialog(dialog, which));

            } else {
                okBtnTxt = context.getString(R.string.error_dismiss);

                alertDialogBuilder
                        .setPositiveButton(okBtnTxt, (dialog, which) -> dismissWarningDialog(dialog, which))
                        .setCancelable(false);
            }
        } else {
            okBtnTxt = context.getString(R.string.ok);


            alertDialogBuilder
                    .setPositiveButton(okBtnTxt, (dialog, which) -> dismissDialog(dialog, which))
                    .setCancelable(false);
        }


        // setCancelable(false) is applied again for every branch, so back press and outside
        // touches never close this alert; only its buttons do.
        dialog = alertDialogBuilder.setCancelable(false).create();
        dialog.show();
        // Colors and fonts are applied only after show(), because AlertDialog creates its button
        // views while it is being shown and getButton returns null before that.
        TextView positiveBtnText = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (positiveBtnText != null) {
            positiveBtnText.setTextColor(color);
            positiveBtnText.setTypeface(robotoRegular);
        }
        TextView negativeBtnText = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        if (negativeBtnText != null) {
            negativeBtnText.setTextColor(btnNegativeColor);
            negativeBtnText.setTypeface(robotoRegular);
        }


    }

    /**
     * Turns the stored settings into the canonical class names of the enabled flow fragments, in
     * the order the entries are stored. Keys and the "Enabled" value are compared ignoring case;
     * disabled entries and keys with no fragment here, such as "Child Preparation", are skipped.
     * Example: Get Started=Enabled, Timer=Disabled, Log Injection=Enabled yields the
     * GetStartedFragment and InjectionSaveFragment names.
     */
    public static List<String> getEnabledScreenNames() {

        List<String> screens = new ArrayList<>();

        PreferenceGroup settings = getInjectionSettings();
        if (settings.getPreferenceDetails() != null && !settings.getPreferenceDetails().isEmpty()) {
            for (PreferenceEntry entry : settings.getPreferenceDetails()) {
                if ("Enabled".equalsIgnoreCase(entry.getPreferenceValue()) && entry.getPreferenceKey().equalsIgnoreCase("Get Started")) {
                    screens.add(GetStartedFragment.class.getCanonicalName());
                } else if ("Enabled".equalsIgnoreCase(entry.getPreferenceValue()) && entry.getPreferenceKey().equalsIgnoreCase("Video Tutorial")) {
                    screens.add(VideoTutorialFragment.class.getCanonicalName());
                } else if ("Enabled".equalsIgnoreCase(entry.getPreferenceValue()) && entry.getPreferenceKey().equalsIgnoreCase("Timer")) {
                    screens.add(TimerFragment.class.getCanonicalName());
                } else if ("Enabled".equalsIgnoreCase(entry.getPreferenceValue()) && entry.getPreferenceKey().equalsIgnoreCase("Preparation")) {
                    screens.add(PrepScreenFragment.class.getCanonicalName());
                } else if ("Enabled".equalsIgnoreCase(entry.getPreferenceValue()) && entry.getPreferenceKey().equalsIgnoreCase("Helpful Tips")) {
                    screens.add(InjectionTipsFragment.class.getCanonicalName());
                } else if ("Enabled".equalsIgnoreCase(entry.getPreferenceValue()) && entry.getPreferenceKey().equalsIgnoreCase("Last Injection")) {
                    screens.add(LastInjectionFragment.class.getCanonicalName());
                } else if ("Enabled".equalsIgnoreCase(entry.getPreferenceValue()) && entry.getPreferenceKey().equalsIgnoreCase("Injection Steps")) {
                    screens.add(InjectionTimerFragment.class.getCanonicalName());
                } else if ("Enabled".equalsIgnoreCase(entry.getPreferenceValue()) && entry.getPreferenceKey().equalsIgnoreCase("Log Injection")) {
                    screens.add(InjectionSaveFragment.class.getCanonicalName());
                } else if ("Enabled".equalsIgnoreCase(entry.getPreferenceValue()) && entry.getPreferenceKey().equalsIgnoreCase("Lot Number")) {
                    screens.add(LotExpiryFragment.class.getCanonicalName());
                }
            }
        }

        return screens;
    }

    private static void dismissUpgradeDialog(DialogInterface mDialog, int which) {
        mDialog.dismiss();
    }

    /**
     * Uses the system-wide display density instead of a context and truncates instead of rounding:
     * 10 dp at density 2.625 gives 26.25, returned as 26.
     */
    public static int dpToPxSystem(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    /**
     * Moves the given instant to the last day of its month while keeping its time of day;
     * getActualMaximum accounts for month length and leap years, so a February date in a leap year
     * lands on day 29.
     */
    public static long getEndOfMonthMillis(final long dateString) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateString);

        calendar.set(Calendar.DAY_OF_MONTH, calendar
                .getActualMaximum(Calendar.DAY_OF_MONTH));

        return calendar.getTimeInMillis();
    }

    private static void dismissWarningDialog(DialogInterface mDialog, int which) {

        mDialog.dismiss();
    }

    /**
     * Enables or disables the view and, by recursion, every descendant, and sets alpha to 0.6 when
     * disabled or 1.0 when enabled so the state is visible. Each child receives the same values,
     * so a child disabled on its own is enabled again when its parent is enabled.
     */
    public static void setViewEnabledRecursive(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (!enabled) {
            view.setAlpha(0.6f);
        } else {
            view.setAlpha(1.0f);
        }

        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                setViewEnabledRecursive(viewGroup.getChildAt(i), enabled);
            }
        }
    }

    /**
     * Returns the minutes from the scheduled dose time to now. The scheduled time is local
     * midnight of doseDate plus the tracker's reminder offset in milliseconds, cast to int; nowCal
     * ends up at the current instant because setTimeInMillis replaces the fields set before it.
     * Example: offset 32,400,000 ms (09:00) and now 10:30 the same day gives 90; before 09:00 the
     * result is negative, and toMinutes truncates toward zero.
     */
    public static long minutesSinceDose(final long doseDate) {

        Calendar doseCal = new GregorianCalendar();
        doseCal.setTimeInMillis(doseDate);
        doseCal.set(Calendar.HOUR_OF_DAY, 0);
        doseCal.set(Calendar.MINUTE, 0);
        doseCal.set(Calendar.SECOND, 0);
        doseCal.set(Calendar.MILLISECOND, 0);
        doseCal.add(Calendar.MILLISECOND, (int) ViewState.getInstance().getTracker().getReminderTimings());

        Calendar nowCal = new GregorianCalendar();
        nowCal.set(Calendar.HOUR_OF_DAY, 0);
        nowCal.set(Calendar.MINUTE, 0);
        nowCal.set(Calendar.SECOND, 0);
        nowCal.set(Calendar.MILLISECOND, 0);

        nowCal.setTimeInMillis(System.currentTimeMillis());

        // minutes since scheduled time
        return TimeUnit.MILLISECONDS.toMinutes(nowCal.getTimeInMillis()
                - doseCal.getTimeInMillis());
    }

    /**
     * Strips hyphens, parentheses and spaces, then groups the first three characters as area code,
     * the next three as prefix and the rest as line number. Examples: "555 123-4567" gives "(555)
     * 123-4567"; "55512" gives "(555) 12"; "55" gives "(55"; "555123" gives "(555) 123-". Null or
     * empty input gives an empty string; other characters such as '+' are kept and counted as
     * digits.
     */
    public static String formatPhoneNumber(String phone) {
        if (phone == null || phone.isEmpty()) {
            return "";
        }

        phone = phone.replace("-", "")
                .replace(")", "")
                .replace("(", "")
                .replace(" ", "");

        String areaCode = "";
        String phonePrefix = "";
        String nationalNumber = "";

        // Six or more characters fill all three parts; four or five leave the line number empty;
        // three or fewer make the whole string the area code, which buildPhoneBuilder closes with
        // ") " only when it is exactly three long.
        if (phone.length() >= 6) {
            areaCode = phone.substring(0, 3);
            phonePrefix = phone.substring(3, 6);
            nationalNumber = phone.substring(6);
        } else if (phone.length() > 3) {
            areaCode = phone.substring(0, 3);
            phonePrefix = phone.substring(3);
        } else {
            areaCode = phone;
        }

        return buildPhoneBuilder(areaCode, phonePrefix, nationalNumber).toString();
    }

    /**
     * Same lookup as findCodeIdByName over the getObbeMexChannel list of the default config
     * response; 0 means not found.
     */
    public static int findCodeIdInList(final String codeValueName) {
        List<CaregiverCodeValue> codeValue = ConfigRepository.loadDefaultResponse().getObbeMexChannel();
        for (int i = 0; i < codeValue.size(); i++) {
            if (codeValue.get(i).getValue().equalsIgnoreCase(codeValueName)) {
                return codeValue.get(i).getCodeValueId();
            }
        }
        return 0;
    }

    /**
     * Picks a random row from the tip table and stores its list position under TIP_ID. When the
     * picked entry's sort order is below 2 it is incremented and written back, so that counter
     * never goes past 2. A null or empty result leaves TIP_ID unchanged. The rows are cast to
     * MedicationEntry.
     */
    public static void showRandomTip() {
        BaseDao tipDao = new TipDao(DatabaseManager.getInstance().acquire());
        ArrayList tips = (ArrayList) tipDao.selectAll("");

        if (tips != null && !tips.isEmpty()) {
            int max = tips.size();

            // nextInt(max) returns 0 to max − 1, always a valid index; the stored value is that
            // position, not a tip id, so reading it back depends on selectAll returning rows in
            // the same order.
            int tipId = new SecureRandom().nextInt(max);

            MedicationEntry tip = (MedicationEntry) tips.get(tipId);
            if (tip.getSortOrder() < 2) {
                tip.setSortOrder(tip.getSortOrder() + 1);
                // The row to update is chosen by "TipId = " followed by the entry's getPriority
                // value, with no bind arguments.
                tipDao.updateEntity(tip, "TipId = " + tip.getPriority(), new String[0]);
            }
            EncryptedPrefsManager.getInstance().putInt("TIP_ID", tipId);
        }
    }

    /**
     * Same lookup over the getMetricsChannelType list: first case-insensitive match, else 0.
     */
    public static int findCodeIdInSet(final String codeValueName) {
        List<CaregiverCodeValue> codeValue = ConfigRepository.loadDefaultResponse().getMetricsChannelType();
        for (int i = 0; i < codeValue.size(); i++) {
            if (codeValue.get(i).getValue().equalsIgnoreCase(codeValueName)) {
                return codeValue.get(i).getCodeValueId();
            }
        }
        return 0;
    }

    /**
     * Chooses the landing fragment for the ambassador area: ResourcesSavingsContactFragment with
     * first argument 1 when a stored ambassador record is active, otherwise AmbassadorFragment,
     * also when no record exists. The from value passed along is 5 when opened from resources and
     * 7 otherwise.
     */
    public static BaseFragment getHomeFragment(boolean isFromResources) {

        int from = 7;
        if (isFromResources) {
            from = 5;
        }

        AssessmentRecord _tempProfile = AmbassadorDetailDao.getAmbassador();

        if (_tempProfile != null) {
            boolean isOptedInForCommunication = _tempProfile.getIsActive();
            if (isOptedInForCommunication) {

                return ResourcesSavingsContactFragment.newInstance(1, from);
            } else {
                return AmbassadorFragment.newInstance(from);
            }
        } else {
            return AmbassadorFragment.newInstance(from);
        }

    }

    /**
     * Local midnight of a fixed day: the time fields are zeroed first and set(year, month, day)
     * then changes only the date fields, so the zeroed time survives. The month argument is
     * zero-based, as everywhere in Calendar.
     */
    public static long getFixedStartDateMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(2024, 5, 4);
        return calendar.getTimeInMillis();
    }

    /**
     * Adds a date and a time-of-day offset as plain milliseconds, then clears seconds and
     * milliseconds. Example: a local midnight plus 34,200,000 ms (9.5 hours) gives 09:30:00.000
     * that day; an offset carrying 45 extra seconds loses them.
     */
    public static long combineDateAndTime(long dateMillis, long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateMillis + timeMillis);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * set(year, month, day) changes only the date fields, so the result carries the current hour,
     * minute, second and millisecond on that fixed day rather than midnight.
     */
    public static long getStartDate2015Millis() {
        Calendar cal = Calendar.getInstance();
        cal.set(2015, Calendar.JUNE, 1);
        return cal.getTimeInMillis();
    }

    /**
     * Builds the settings group with every injection screen disabled except "Log Injection", which
     * is then the only screen getEnabledScreenNames returns for it. Entries follow the flow order
     * of getScreenClassNames, with "Child Preparation" inserted after "Timer" only for a linked
     * profile; this variant calls isLinked() without a null check, so a user profile must be set.
     * The created date is the current time in the device zone.
     */
    public static PreferenceGroup buildDefaultInjectionSettings() {

        List<PreferenceEntry> injectScreens = new ArrayList<>();

        PreferenceGroup group = new PreferenceGroup();

        PreferenceEntry getStarted = new PreferenceEntry();
        getStarted.setPreferenceKey("Get Started");
        getStarted.setPreferenceValue("Disabled");
        injectScreens.add(getStarted);

        PreferenceEntry videoTutorial = new PreferenceEntry();
        videoTutorial.setPreferenceKey("Video Tutorial");
        videoTutorial.setPreferenceValue("Disabled");
        injectScreens.add(videoTutorial);

        PreferenceEntry timer = new PreferenceEntry();
        timer.setPreferenceKey("Timer");
        timer.setPreferenceValue("Disabled");
        injectScreens.add(timer);

        if (ViewState.getInstance().getUserProfile().isLinked()) {
            PreferenceEntry childPrep = new PreferenceEntry();
            childPrep.setPreferenceKey("Child Preparation");
            childPrep.setPreferenceValue("Disabled");
            injectScreens.add(childPrep);
        }

        PreferenceEntry preparation = new PreferenceEntry();
        preparation.setPreferenceKey("Preparation");
        preparation.setPreferenceValue("Disabled");
        injectScreens.add(preparation);

        PreferenceEntry helpfulTips = new PreferenceEntry();
        helpfulTips.setPreferenceKey("Helpful Tips");
        helpfulTips.setPreferenceValue("Disabled");
        injectScreens.add(helpfulTips);

        PreferenceEntry lastInjection = new PreferenceEntry();
        lastInjection.setPreferenceKey("Last Injection");
        lastInjection.setPreferenceValue("Disabled");
        injectScreens.add(lastInjection);

        PreferenceEntry injectionSteps = new PreferenceEntry();
        injectionSteps.setPreferenceKey("Injection Steps");
        injectionSteps.setPreferenceValue("Disabled");
        injectScreens.add(injectionSteps);

        PreferenceEntry logInjection = new PreferenceEntry();
        logInjection.setPreferenceKey("Log Injection");
        logInjection.setPreferenceValue("Enabled");
        injectScreens.add(logInjection);

        PreferenceEntry lotNumber = new PreferenceEntry();
        lotNumber.setPreferenceKey("Lot Number");
        lotNumber.setPreferenceValue("Disabled");
        injectScreens.add(lotNumber);

        group.setPreferenceDetails(injectScreens);
        group.setPreferenceName("Injection Settings");

        // The Z pattern writes a numeric RFC 822 offset such as +0530, the same pattern
        // parseIsoToMillis reads back.
        String dateStr = formatDate(new Date(System.currentTimeMillis()), "yyyy-MM-dd'T'HH:mm:ssZ");
        group.setCreatedDate(dateStr);

        return group;
    }

    /**
     * A fixed day built like getStartDate2015Millis: only date fields are set, so the current time
     * of day is kept. Month 7 is zero-based.
     */
    public static long getDate2019Millis() {
        final Calendar calendar = Calendar.getInstance();
        calendar.set(2019, 7, 16);
        return calendar.getTimeInMillis();
    }

    public static String getAppVersion() {
        return "19.0";
    }

    /**
     * Same value as getDate2019Millis, computed independently and also keeping the current time of
     * day.
     */
    public static long getDate2019AugMillis() {
        final Calendar calendar = Calendar.getInstance();
        calendar.set(2019, 7, 16);
        return calendar.getTimeInMillis();
    }

    private static void onRateAppOk(Context context, int btnPositiveColor, String appId,
                                    DialogInterface dialog, int which) {
        try {
            if (NetworkUtils.isNetworkAvailable(context)) {
                if (R.color.risa_text_color_blue == btnPositiveColor) {
                    AnalyticsTracker.trackPageInteraction("rate app",
                            "home", "",
                            "", "rate app - ok,sure");
                } else if (R.color.upadac_text_brand_orange == btnPositiveColor) {
                    com.dorviza.upadac.utils.AnalyticsTracker.trackLink("rate app",
                            "home", "",
                            "", "rate app - ok,sure");
                }

                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId));
                context.startActivity(intent);
            } else {
                showInfoDialog(context, context.getString(R.string.app_error), context.getString(R.string.cloud_error));
            }
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(context, R.string.something_wrong_err, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the index of the first element equal to val ignoring case. A miss also returns 0,
     * the same value as a match at index 0, so callers cannot tell the two apart; a null array
     * throws on length.
     */
    public static int indexOfIgnoreCase(final String[] arr, final String val) {
        int index = 0;
        for (int i = 0; i < arr.length; i++) {
            if (arr[i].equalsIgnoreCase(val)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Parses "HH:mm" and returns the minute field: "07:45" gives 45, unparseable text gives 0.
     * SimpleDateFormat is lenient by default, so "10:75" is accepted as 11:15 and returns 15.
     */
    public static int parseMinuteFromHour(String hour) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);
        int returnInt = 0;
        try {
            Date date = sdf.parse(hour);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            returnInt = cal.get(Calendar.MINUTE);
        } catch (ParseException e) {
            returnInt = 0;
        }

        return returnInt;
    }

    /**
     * Negative handler of the rate dialog: records a "not right now" event with the tracker chosen
     * by the same color-resource comparison as onRateAppOk, then dismisses.
     */
    private static void onRateAppLater(int btnNegativeColor, DialogInterface dialog, int which) {
        if (R.color.risa_text_color_blue == btnNegativeColor) {
            AnalyticsTracker.trackPageInteraction("rate app",
                    "home", "",
                    "", "rate app - not right now");
        } else if (R.color.upadac_text_brand_orange == btnNegativeColor) {
            com.dorviza.upadac.utils.AnalyticsTracker.trackLink("rate app",
                    "home", "",
                    "", "rate app - not right now");
        }
        dialog.dismiss();
    }

    /**
     * Same case-insensitive lookup over the assessment type list; 0 when not found.
     */
    public static int findCodeIdByNameN(final String codeValueName) {
        List<CaregiverCodeValue> codeValue = ConfigRepository.getAssessmentTypes();
        for (int i = 0; i < codeValue.size(); i++) {
            if (codeValue.get(i).getValue().equalsIgnoreCase(codeValueName)) {
                return codeValue.get(i).getCodeValueId();
            }
        }
        return 0;
    }

    /**
     * Replaces every occurrence of firstName in programName with the "%@" placeholder. A null
     * programName gives an empty string; firstName must not be null, because String.replace
     * rejects a null target.
     */
    public static String replacePatientName(final String programName, final String firstName) {
        return programName != null ? programName.replace(firstName, "%@") : "";
    }

    /**
     * Opens the exact-alarm permission screen, which exists only from Android 12 (API 31,
     * VERSION_CODES.S); on older versions or with a null context nothing happens.
     */
    public static void openExactAlarmSettings(Context context) {
        if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            context.startActivity(new Intent(android.provider.Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM));
        }
    }

    /**
     * Same lookup over the consumption log channel list; 0 when not found.
     */
    public static int findCodeIdByNameO(final String codeValueName) {
        List<CaregiverCodeValue> codeValue = ConfigRepository.loadDefaultResponse().getConsumptionLogChannelType();
        for (int i = 0; i < codeValue.size(); i++) {
            if (codeValue.get(i).getValue().equalsIgnoreCase(codeValueName)) {
                return codeValue.get(i).getCodeValueId();
            }
        }
        return 0;
    }

    /**
     * Returns the next calendar day at hour:00:00.000 local time. Calendar.add carries across
     * month and year ends, so the last day of a month moves to the 1st of the next; because
     * Calendar is lenient, hour 24 rolls over to midnight one further day on.
     */
    public static long nextDayAtHour(long dateInMillis, final int hour) {
        Calendar cal = Calendar.getInstance();

        Date dateObj = new Date(dateInMillis);

        cal.setTime(dateObj);
        cal.add(Calendar.DAY_OF_YEAR, 1);
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        return cal.getTimeInMillis();
    }

    /**
     * Opens the system page with this app's details, selected by a package: URI built from the
     * context's package name; a null context does nothing.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void openAppDetailsSettings(Context context) {
        if (context != null) {
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);
            context.startActivity(intent);
        }
    }

    /**
     * Converts a 12-hour "hh:mm a" string to milliseconds since midnight. reformatTime gives
     * "HH:mm", or an empty string for null or unparseable input, in which case 10:00 is used.
     * Example: "09:30 PM" gives "21:30", then 21 × 3,600,000 + 30 × 60,000 = 77,400,000. The
     * locale is US, so the AM/PM marker must be in English.
     */
    public static long parseTimeToMillis(String timeString) {
        String time24 = reformatTime(timeString, "hh:mm a", "HH:mm");

        if (time24.isEmpty()) {
            time24 = "10:00";
        }

        String[] hhmm = time24.split(":");
        int hour = Integer.parseInt(hhmm[0]);
        int minute = Integer.parseInt(hhmm[1]);

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.HOUR_OF_DAY, hour);

        return calendar.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000L +
                calendar.get(Calendar.MINUTE) * 60 * 1000L;
    }

    /**
     * Computes the next dose date from the last saved dose date and a 7-day cycle when the
     * reminder's frequency equals everyWeekCodeValueId, else a 14-day cycle. A saved date still in
     * the future is returned as is. Otherwise getDaysSinceInjection gives the days to the next
     * cycle day: when that is today, the result depends on checkWithConvenientTime and the
     * reminder time; on other days it is that many days ahead at the reminder time.
     */
    public static long computeNextDoseDate(long savedDbDate, MedicationReminderData reminder, int everyWeekCodeValueId, boolean checkWithConvenientTime) {

        boolean injectionEveryWeek = reminder.getFrequency() == everyWeekCodeValueId;
        int frequency = injectionEveryWeek ? 7 : 14;

        long daysSinceInjection = getDaysSinceInjection(savedDbDate, frequency);
        // Time of day in milliseconds since midnight, later added with an int cast; any value up
        // to one day, 86,400,000, fits in an int.
        long timeOfDayMillis = reminder.getReminderTimings();

        // a saved date in the future is kept as it is
        if (savedDbDate > System.currentTimeMillis()) {
            return savedDbDate;
        }

        // Today is a cycle day. Example: weekly, last dose 14 days ago, reminder 09:00: the
        // candidate is today 09:00. When checking convenient time and 09:00 has already passed, or
        // when not checking at all, the resets clear the time and add 7 days, so the result is
        // local midnight seven days from today, without the reminder offset.
        if (daysSinceInjection == 0) {
            Calendar next = Calendar.getInstance();
            next.setTimeInMillis(System.currentTimeMillis());
            next.set(Calendar.HOUR_OF_DAY, 0);
            next.set(Calendar.MINUTE, 0);
            next.set(Calendar.SECOND, 0);
            next.set(Calendar.MILLISECOND, 0);
            next.add(Calendar.MILLISECOND, (int) timeOfDayMillis);

            if (checkWithConvenientTime) {
                if (System.currentTimeMillis() > next.getTimeInMillis()) {
                    next.set(Calendar.HOUR_OF_DAY, 0);
                    next.set(Calendar.MINUTE, 0);
                    next.set(Calendar.SECOND, 0);
                    next.set(Calendar.MILLISECOND, 0);
                    next.add(Calendar.DAY_OF_MONTH, frequency);
                }
            } else {
                next.set(Calendar.HOUR_OF_DAY, 0);
                next.set(Calendar.MINUTE, 0);
                next.set(Calendar.SECOND, 0);
                next.set(Calendar.MILLISECOND, 0);
                next.add(Calendar.DAY_OF_MONTH, frequency);
            }

            return next.getTimeInMillis();
        } else {
            Calendar next = Calendar.getInstance();
            next.setTimeInMillis(System.currentTimeMillis());
            next.set(Calendar.HOUR_OF_DAY, 0);
            next.set(Calendar.MINUTE, 0);
            next.set(Calendar.SECOND, 0);
            next.set(Calendar.MILLISECOND, 0);
            next.add(Calendar.DAY_OF_MONTH, (int) daysSinceInjection);
            next.add(Calendar.MILLISECOND, (int) timeOfDayMillis);

            return next.getTimeInMillis();
        }
    }

    /**
     * Opens a chooser of mail apps with the support address filled in as recipient; with a null
     * context the intent is built but nothing is started.
     */
    public static void sendSupportEmail(Context context) {
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("plain/text");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
                new String[]{"support@app.example"});
        if (context != null) {
            context.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        }
    }

    /**
     * Local midnight today, found by formatting now as "MM/dd/yyyy" and parsing the text back,
     * which drops the time fields. A parse failure is logged and returns 0.
     */
    public static long getTodayMillis() {

        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

        String dateStr = dateFormat.format(new Date());
        long dateLong = 0;

        try {
            dateLong = dateFormat.parse(dateStr).getTime();
        } catch (ParseException e) {
            Logger.logError(e.getMessage());
        }

        return dateLong;
    }


    /**
     * Same schedule as computeNextDoseDate with checkWithConvenientTime true, but with the time of
     * day passed in and the weekly id found from the context's every_week string; a null context
     * gives id 0, so then only a frequency id of 0 counts as weekly. A future saved date returns
     * unchanged; a cycle day gives today at the given time or, once that time has passed, local
     * midnight one cycle later; other days give today plus the remaining days at the given time.
     */
    public static long computeNextReminderDate(final Context context, long savedDbDate, long timeOfDayMillis, int injectionFrequencyId) {
        boolean injectionEveryWeek = injectionFrequencyId == getEveryWeekCodeIdFromContext(context);
        int frequency = injectionEveryWeek ? 7 : 14;

        long daysSinceInjection = getDaysSinceInjection(savedDbDate, frequency);

        // a saved date in the future is kept as it is
        if (savedDbDate > System.currentTimeMillis()) {
            return savedDbDate;
        }

        if (daysSinceInjection == 0) {
            Calendar next = Calendar.getInstance();
            next.setTimeInMillis(System.currentTimeMillis());
            next.set(Calendar.HOUR_OF_DAY, 0);
            next.set(Calendar.MINUTE, 0);
            next.set(Calendar.SECOND, 0);
            next.set(Calendar.MILLISECOND, 0);
            next.add(Calendar.MILLISECOND, (int) timeOfDayMillis);

            if (System.currentTimeMillis() > next.getTimeInMillis()) {
                next.set(Calendar.HOUR_OF_DAY, 0);
                next.set(Calendar.MINUTE, 0);
                next.set(Calendar.SECOND, 0);
                next.set(Calendar.MILLISECOND, 0);
                next.add(Calendar.DAY_OF_MONTH, frequency);
            }

            return next.getTimeInMillis();
        } else {
            Calendar next = Calendar.getInstance();
            next.setTimeInMillis(System.currentTimeMillis());
            next.set(Calendar.HOUR_OF_DAY, 0);
            next.set(Calendar.MINUTE, 0);
            next.set(Calendar.SECOND, 0);
            next.set(Calendar.MILLISECOND, 0);
            next.add(Calendar.DAY_OF_MONTH, (int) daysSinceInjection);
            next.add(Calendar.MILLISECOND, (int) timeOfDayMillis);

            return next.getTimeInMillis();
        }

    }

    /**
     * Opens this app's notification settings page, which exists from Android 8.0 (API 26); older
     * versions or a null context do nothing.
     */
    public static void openNotificationSettings(Context context) {
        if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final Intent intent = new Intent();
            intent.setAction(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            context.startActivity(intent);
        }
    }

    /**
     * Local midnight of the instant's day in the device's default time zone.
     */
    public static long startOfDayMillis(final long dateInMillis) {
        Calendar cal = Calendar.getInstance();

        cal.setTimeInMillis(dateInMillis);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * Returns a new instance of the first enabled flow screen that comes after cls in the fixed
     * order of getScreenClassNames, or null at the end of the flow. The first loop removes from
     * the enabled list every screen up to and including cls; the second returns the first enabled
     * screen left. Example: enabled Get Started, Timer and Last Injection, with cls the
     * TimerFragment name: Get Started, Video Tutorial and Timer are removed, and
     * LastInjectionFragment is created. If cls is not in the list every screen is removed and the
     * result is null.
     */
    public static Fragment getScreenFragment(String cls) {
        List<String> enabledScreens = getEnabledScreenNames();
        List<String> screens = getScreenClassNames();

        for (String screen : screens) {
            enabledScreens.remove(screen);
            if (screen.equalsIgnoreCase(cls)) {
                break;
            }
        }

        for (String screen : screens) {
            if (enabledScreens.contains(screen)) {
                try {
                    // Class.newInstance needs a public no-argument constructor on each fragment; a
                    // failure is logged and the loop continues with the next enabled screen.
                    return (Fragment) Class.forName(screen).newInstance();
                } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
                    Logger.logError(e.getMessage());
                }
            }
        }
        return null;
    }

    public static void openFacebookPage(Context context, String pageName) {

        String urlPage = "https://www.facebook.com/" + pageName;
        try {
            if (!context.getPackageManager().getApplicationInfo("com.facebook.katana", 0).enabled) {
                throw new Exception("Facebook is disabled");
            }
            int versionCode = context.getPackageManager().getPackageInfo("com.facebook.katana", 0).versionCode;
            String newUrl = versionCode >= 3002850 ? "fb://facewebmodal/f?href=" + urlPage
                    : "fb://page/" + pageName;

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(newUrl));
            context.startActivity(intent);
        } catch (Exception e) {
            openUrl(context, urlPage);
        }
    }

    /**
     * Parses with the given pattern first, then tries a fixed series of fallback patterns in
     * order, skipping any that equals the given pattern ignoring case, and returns the first
     * success or null. Each failed attempt is logged. Patterns use the default locale, and
     * DateFormat.parse accepts a match on a leading part of the text, so an earlier pattern that
     * matches a prefix wins over a later, fuller one.
     */
    @SuppressLint("SimpleDateFormat")
    public static Date parseDate(final String date, final String DATE_FORMAT) {
        Date d = null;
        try {
            d = new SimpleDateFormat(DATE_FORMAT).parse(date);
        } catch (ParseException e) {
            Logger.logError(e.getMessage());
        }

        if (d == null && !DATE_FORMAT.equalsIgnoreCase("yyyy-MM-dd'T'HH:mm:ssZ")) {
            try {
                d = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(date);
            } catch (ParseException e) {
                Logger.logError(e.getMessage());
            }
        }

        if (d == null && !DATE_FORMAT.equalsIgnoreCase("yyyy-MM-dd HH:mm:ss")) {
            try {
                d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date);
            } catch (ParseException e) {
                Logger.logError(e.getMessage());
            }
        }

        if (d == null && !DATE_FORMAT.equalsIgnoreCase("yyyy-MM-dd'T'HH:mm:ss.SSSZ")) {
            try {
                d = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").parse(date);
            } catch (ParseException e) {
                Logger.logError(e.getMessage());
            }
        }

        if (d == null && !DATE_FORMAT.equalsIgnoreCase("yyyy-MM-dd'T'HH:mm:ss")) {
            try {
                d = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(date);
            } catch (ParseException e) {
                Logger.logError(e.getMessage());
            }
        }

        if (d == null && !DATE_FORMAT.equalsIgnoreCase("yyyy-MM-dd'T'HH:mm:ss.SSSZ")) {
            try {
                d = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").parse(date);
            } catch (ParseException e) {
                Logger.logError(e.getMessage());
            }
        }

        if (d == null && !DATE_FORMAT.equalsIgnoreCase("MM/dd/yyyy")) {
            try {
                d = new SimpleDateFormat("MM/dd/yyyy").parse(date);
            } catch (ParseException e) {
                Logger.logError(e.getMessage());
            }
        }

        return d;
    }

    /**
     * Reduces a saved dose date and a cycle length in days to the days left until the next cycle
     * day. Both instants are cut to local midnight and Joda counts the whole days between them.
     * For a past date the result is 0 when the gap is zero or a multiple of the cycle, otherwise
     * the cycle minus the gap modulo the cycle; for a date still ahead it is the plain number of
     * days until it. Examples with a 7-day cycle: 3 days ago gives 4, 10 days ago 4, 14 days ago
     * 0, today 0, 2 days ahead 2.
     */
    public static long getDaysSinceInjection(long savedInjectionDate, float injectionFrequency) {

        long savedInjectionDateMillis = truncateToDay(new Date(savedInjectionDate)).getTime();
        long currentDateMillis = truncateToDay(new Date(System.currentTimeMillis())).getTime();

        long date1;
        long date2;

        // The later day goes first in both branches, so Joda's count, which is end minus start,
        // comes out zero or negative; Math.abs below turns it into the gap size.
        if (System.currentTimeMillis() > savedInjectionDate) {
            date1 = currentDateMillis;
            date2 = savedInjectionDateMillis;
        } else {
            date1 = savedInjectionDateMillis;
            date2 = currentDateMillis;
        }

        Date firstDate;
        Date secondDate;
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTimeInMillis(date1);
        cal2.setTimeInMillis(date2);

        firstDate = cal1.getTime();
        secondDate = cal2.getTime();
        org.joda.time.Days interval;
        interval = org.joda.time.Days.daysBetween(new org.joda.time.DateTime(firstDate), new org.joda.time.DateTime(secondDate));

        long days = interval.getDays();
        days = Math.abs(days);

        // The nested checks resolve to: a future date returns the gap; a past gap smaller than the
        // cycle returns cycle minus gap; a larger past gap returns cycle minus the remainder
        // unless the remainder is 0; a past gap equal to the cycle or a multiple of it falls
        // through to 0.
        if (days > 0) {
            float daysFloat = days;
            if (daysFloat != injectionFrequency || System.currentTimeMillis() <= savedInjectionDate) {
                if (!(daysFloat > injectionFrequency) || System.currentTimeMillis() <= savedInjectionDate) {
                    if (System.currentTimeMillis() <= savedInjectionDate) {
                        return days;
                    }
                    return (long) (injectionFrequency - daysFloat);
                }
                // Float modulo of whole numbers: with a 14-day cycle and a 31-day gap the
                // remainder is 3 and the result is 11.
                float rem = daysFloat % injectionFrequency;
                if (rem != 0) {
                    return (long) (injectionFrequency - (long) rem);
                }
            }
            days = 0;
        }
        return days;
    }

    /**
     * Opens the address with ACTION_VIEW; when no app can handle it the exception is logged and
     * nothing is shown to the user.
     */
    public static void openUrl(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
        } catch (ActivityNotFoundException anf) {
            Logger.logError(anf.getMessage());
        }
    }

    /**
     * Variant of parseDate that, after the given pattern, always tries two patterns with a space
     * before the zone offset and returns at once if either parses, even when the given pattern has
     * already succeeded. Only if both fail does the given pattern's result stand; the remaining
     * fallbacks then run only while nothing has parsed, skipping any equal to the given pattern.
     * Returns null when every attempt fails.
     */
    @SuppressLint("SimpleDateFormat")
    public static Date parseDateLenient(final String date, final String DATE_FORMAT) {
        Date d = null;
        try {
            d = new SimpleDateFormat(DATE_FORMAT).parse(date);
        } catch (ParseException e) {
            Logger.logError(e.getMessage());
        }

        // A failed parse throws before the assignment, so d keeps the value the given pattern
        // produced.
        try {
            d = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss Z").parse(date);
            if (d != null) {
                return d;
            }
        } catch (ParseException e) {
            Logger.logError(e.getMessage());
        }

        try {
            d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS Z").parse(date);
            if (d != null) {
                return d;
            }
        } catch (ParseException e) {
            Logger.logError(e.getMessage());
        }

        if (d == null && !DATE_FORMAT.equalsIgnoreCase("yyyy-MM-dd'T'HH:mm:ssZ")) {
            try {
                d = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(date);
            } catch (ParseException e) {
                Logger.logError(e.getMessage());
            }
        }

        if (d == null && !DATE_FORMAT.equalsIgnoreCase("yyyy-MM-dd HH:mm:ss")) {
            try {
                d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date);
            } catch (ParseException e) {
                Logger.logError(e.getMessage());
            }
        }

        if (d == null && !DATE_FORMAT.equalsIgnoreCase("yyyy-MM-dd'T'HH:mm:ss.SSSZ")) {
            try {
                d = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").parse(date);
            } catch (ParseException e) {
                Logger.logError(e.getMessage());
            }
        }

        if (d == null && !DATE_FORMAT.equalsIgnoreCase("yyyy-MM-dd'T'HH:mm:ss")) {
            try {
                d = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(date);
            } catch (ParseException e) {
                Logger.logError(e.getMessage());
            }
        }

        if (d == null && !DATE_FORMAT.equalsIgnoreCase("yyyy-MM-dd'T'HH:mm:ss.SSSZ")) {
            try {
                d = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").parse(date);
            } catch (ParseException e) {
                Logger.logError(e.getMessage());
            }
        }

        if (d == null && !DATE_FORMAT.equalsIgnoreCase("MM/dd/yyyy")) {
            try {
                d = new SimpleDateFormat("MM/dd/yyyy").parse(date);
            } catch (ParseException e) {
                Logger.logError(e.getMessage());
            }
        }

        return d;
    }

    /**
     * Signed whole-day count between the local days of savedInjectionDate and otherDate; the sign
     * depends on whether the saved date lies before now, not on otherDate. With a past saved date
     * the result is saved day minus other day, so a saved day three days before otherDate gives
     * −3; with a saved date ahead it is other day minus saved day.
     */
    public static long daysBetweenInjections(long savedInjectionDate, long otherDate, float injectionFrequency) {

        long savedInjectionDateMillis = truncateToDay(new Date(savedInjectionDate)).getTime();
        long currentDateMillis = truncateToDay(new Date(otherDate)).getTime();

        long date1;
        long date2;

        if (System.currentTimeMillis() > savedInjectionDate) {
            date1 = currentDateMillis;
            date2 = savedInjectionDateMillis;
        } else {
            date1 = savedInjectionDateMillis;
            date2 = currentDateMillis;
        }

        Date firstDate;
        Date secondDate;
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTimeInMillis(date1);
        cal2.setTimeInMillis(date2);

        firstDate = cal1.getTime();
        secondDate = cal2.getTime();
        org.joda.time.Days interval;

        cal1.setTimeInMillis(date1);
        cal2.setTimeInMillis(date2);

        firstDate = cal1.getTime();
        secondDate = cal2.getTime();

        interval = org.joda.time.Days.daysBetween(new org.joda.time.DateTime(firstDate), new org.joda.time.DateTime(secondDate));

        return interval.getDays();
    }

    /**
     * Integer.parseInt with 0 for any text it rejects; null also lands in the catch, since
     * parseInt reports it as a NumberFormatException. Example: "42" gives 42, "4.2" gives 0.
     */
    public static int parseIntSafe(String value) {
        int result = 0;
        try {
            result = Integer.parseInt(value);
        } catch (NumberFormatException nfe) {
            result = 0;
        }
        return result;
    }

    /**
     * A null date stands for the current time rather than 0.
     */
    public static long dateToMillis(final Date date) {
        return date != null ? date.getTime() : new Date().getTime();
    }

    /**
     * Fixed flow order of the injection screens; getScreenFragment and getFirstAvailableScreen
     * rely on it to find the next and the first screen, whatever order the settings are stored in.
     * A new list is built on each call, so callers may change it.
     */
    public static List<String> getScreenClassNames() {
        List<String> screens = new ArrayList<>();
        screens.add(GetStartedFragment.class.getCanonicalName());
        screens.add(VideoTutorialFragment.class.getCanonicalName());
        screens.add(TimerFragment.class.getCanonicalName());
        screens.add(PrepScreenFragment.class.getCanonicalName());
        screens.add(InjectionTipsFragment.class.getCanonicalName());
        screens.add(LastInjectionFragment.class.getCanonicalName());
        screens.add(InjectionTimerFragment.class.getCanonicalName());
        screens.add(InjectionSaveFragment.class.getCanonicalName());
        screens.add(LotExpiryFragment.class.getCanonicalName());
        return screens;
    }

    /**
     * Shows the non-cancelable rate-the-app dialog. btnPositiveColor must be a color resource id:
     * it is resolved with ContextCompat.getColor for the positive button text and compared with
     * brand color ids in both handlers to pick the analytics tracker. The app id is taken from the
     * application's package name before the dialog opens.
     */
    public static void showRateAppDialog(final Context context, int btnPositiveColor) {
        MessageDialogBuilder builder = new MessageDialogBuilder(context.getString(R.string.rate_app_2));

        final String appId = AppController.getInstance().getPackageName();
        AlertDialog alertDialog = builder
                .setPositiveButton(context.getString(R.string.rate_app_yes), (dialog, which) -> onRateAppOk(context, btnPositiveColor, appId, dialog, which))
                .setNegativeButton(context.getString(R.string.rate_app_not_now), (dialog, which) -> onRateAppLater(btnPositiveColor, dialog, which))
                .setPositiveButtonColor(btnPositiveColor)
                .setCancelable(false)
                .show(context);

        // getButton returns the button here because show(context) has already created the dialog's
        // views; this text color is applied on top of what setPositiveButtonColor set.
        TextView positiveBtnText = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveBtnText.setTextColor(ContextCompat.getColor(context, btnPositiveColor));
    }

    /**
     * Absolute count of whole days between two instants, taking their times of day into account:
     * 10:00 to 09:00 the next day gives 0, to 10:00 the next day gives 1. Argument order does not
     * matter because of Math.abs.
     */
    public static int daysBetweenDates(final long dateEarly, final long dateLate) {

        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();

        cal1.setTimeInMillis(dateEarly);
        cal2.setTimeInMillis(dateLate);

        Date firstDate = cal1.getTime();
        Date secondDate = cal2.getTime();
        org.joda.time.Days interval;
        interval = org.joda.time.Days.daysBetween(new org.joda.time.DateTime(firstDate), new org.joda.time.DateTime(secondDate));
        return Math.abs(interval.getDays());
    }

    /**
     * Removes hyphens, parentheses and spaces and keeps every other character, so "+1 (555)
     * 123-4567" becomes "+15551234567"; null gives an empty string. Each contains check only skips
     * a replace that would change nothing.
     */
    public static String stripPhoneFormatting(String hpTelephone) {
        if (hpTelephone == null) {
            return "";
        }

        final String hyphen = "-";
        if (hpTelephone.contains(hyphen)) {
            hpTelephone = hpTelephone.replace(hyphen, "");

        }

        final String leftParenthesis = "(";
        if (hpTelephone.contains(leftParenthesis)) {
            hpTelephone = hpTelephone.replace(leftParenthesis, "");

        }

        final String rightParenthesis = ")";
        if (hpTelephone.contains(rightParenthesis)) {
            hpTelephone = hpTelephone.replace(rightParenthesis, "");

        }

        final String ent = " ";
        if (hpTelephone.contains(ent)) {
            hpTelephone = hpTelephone.replace(ent, "");

        }

        return hpTelephone;

    }

    /**
     * Reads a text asset as UTF-8 and joins its lines with nothing between them, since readLine
     * drops line terminators: "a\nb" comes back as "ab". Both streams close through
     * try-with-resources; an IOException is logged and whatever was read before it is returned, an
     * empty string when the file cannot be opened.
     */
    public static String readAssetText(Context context, String fileName) {
        StringBuilder body = new StringBuilder();

        try (InputStream is = context.getAssets().open(fileName);
             BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8))) {
            String nextLine;
            while ((nextLine = bufferedReader.readLine()) != null) {
                body.append(nextLine);
            }
        } catch (IOException e) {
            Logger.logError(e.getMessage());
        }
        return body.toString();
    }

    /**
     * Decodes Base64 and builds a String with the platform default charset, which is UTF-8 on
     * Android, so it reverses encodeBase64. Invalid Base64 makes Base64.decode throw
     * IllegalArgumentException.
     */
    public static String decodeBase64(String content) {
        return new String(Base64.decode(content, Base64.NO_WRAP));
    }

    /**
     * Starts from buildDefaultInjectionSettings and enables each entry whose key is in screens;
     * List.contains compares exactly, case included. "Log Injection" stays enabled whether or not
     * it is listed, and names with no entry are ignored.
     */
    public static PreferenceGroup buildSettingsForScreens(List<String> screens) {
        PreferenceGroup setting = buildDefaultInjectionSettings();

        for (PreferenceEntry screen : setting.getPreferenceDetails()) {
            if (screens.contains(screen.getPreferenceKey())) {
                screen.setPreferenceValue("Enabled");
            }
        }

        return setting;
    }

    /**
     * Removes the tracked top banner from the activity's fragment_container, which must be a
     * RelativeLayout for the cast; nothing happens when ViewState holds no banner.
     */
    public static void removeTopBanner(FragmentActivity activity) {
        if (hasTopBanner()) {
            RelativeLayout layer = (RelativeLayout) activity.findViewById(R.id.fragment_container);
            removeTopBannerView(layer);
        }
    }

    /**
     * Same entries and order as buildDefaultInjectionSettings with every value "Enabled";
     * getInjectionSettings falls back to it when nothing usable is stored. The profile is
     * null-checked here, so without one "Child Preparation" is left out instead of throwing.
     */
    public static PreferenceGroup buildDefaultEnabledSettings() {

        List<PreferenceEntry> injectScreens = new ArrayList<>();

        PreferenceGroup group = new PreferenceGroup();

        PreferenceEntry getStarted = new PreferenceEntry();
        getStarted.setPreferenceKey("Get Started");
        getStarted.setPreferenceValue("Enabled");
        injectScreens.add(getStarted);

        PreferenceEntry videoTutorial = new PreferenceEntry();
        videoTutorial.setPreferenceKey("Video Tutorial");
        videoTutorial.setPreferenceValue("Enabled");
        injectScreens.add(videoTutorial);

        PreferenceEntry timer = new PreferenceEntry();
        timer.setPreferenceKey("Timer");
        timer.setPreferenceValue("Enabled");
        injectScreens.add(timer);

        if (ViewState.getInstance().getUserProfile() != null && ViewState.getInstance().getUserProfile().isLinked()) {
            PreferenceEntry childPrep = new PreferenceEntry();
            childPrep.setPreferenceKey("Child Preparation");
            childPrep.setPreferenceValue("Enabled");
            injectScreens.add(childPrep);
        }

        PreferenceEntry preparation = new PreferenceEntry();
        preparation.setPreferenceKey("Preparation");
        preparation.setPreferenceValue("Enabled");
        injectScreens.add(preparation);

        PreferenceEntry helpfulTips = new PreferenceEntry();
        helpfulTips.setPreferenceKey("Helpful Tips");
        helpfulTips.setPreferenceValue("Enabled");
        injectScreens.add(helpfulTips);

        PreferenceEntry lastInjection = new PreferenceEntry();
        lastInjection.setPreferenceKey("Last Injection");
        lastInjection.setPreferenceValue("Enabled");
        injectScreens.add(lastInjection);

        PreferenceEntry injectionSteps = new PreferenceEntry();
        injectionSteps.setPreferenceKey("Injection Steps");
        injectionSteps.setPreferenceValue("Enabled");
        injectScreens.add(injectionSteps);

        PreferenceEntry logInjection = new PreferenceEntry();
        logInjection.setPreferenceKey("Log Injection");
        logInjection.setPreferenceValue("Enabled");
        injectScreens.add(logInjection);

        PreferenceEntry lotNumber = new PreferenceEntry();
        lotNumber.setPreferenceKey("Lot Number");
        lotNumber.setPreferenceValue("Enabled");
        injectScreens.add(lotNumber);

        group.setPreferenceDetails(injectScreens);
        group.setPreferenceName("Injection Settings");

        String dateStr = formatDate(new Date(System.currentTimeMillis()), "yyyy-MM-dd'T'HH:mm:ssZ");
        group.setCreatedDate(dateStr);

        return group;
    }

    /**
     * First entry with the given id in ConfigRepository.getRisaDiagnosisList, or null. From
     * Android 7.0 (API 24) a stream filter is used, before that a loop; both return the first
     * match in list order.
     */
    public static CodeValue findCodeItemById(final int codeValueId) {
        List<CodeValue> codeValue = ConfigRepository.getRisaDiagnosisList();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            List<CodeValue> filterList = codeValue.stream().filter(c -> matchesCodeIdA(codeValueId, c)).collect(Collectors.toList());
            if (!filterList.isEmpty()) {
                return filterList.get(0);
            }
        } else {
            for (int i = 0; i < codeValue.size(); i++) {
                if (codeValue.get(i).getCodeValueId() == codeValueId) {
                    return codeValue.get(i);
                }
            }
        }

        return null;
    }

    private static boolean matchesCodeIdA(int codeValueId, CodeValue c) {
        return c.getCodeValueId() == codeValueId;
    }

    /**
     * Formats an expiry value for display. Null or empty gives the localized unknown text; a value
     * with "/" is read as a short month name, a slash and a year, and shown as the full month name
     * and the year; anything else is returned unchanged. If no pattern in parseDate's chain
     * matches, formatDate receives null and the result is an empty string. Month names follow the
     * default locale.
     */
    public static String formatExpiryDate(final String expiry, final Context context) {

        if (expiry == null || expiry.isEmpty()) {
            return context.getResources().getString(R.string.unknown);
        }

        if (expiry.contains("/")) {
            // MMM/yyyy
            Date d = parseDate(expiry, "MMM/yyyy");
            return formatDate(d, "MMMM yyyy");

        } else {
            return expiry;
        }
    }

    /**
     * Returns "Android" followed by a space and the device model from Build.MODEL.
     */
    public static String getDeviceModel() {
        return String.format("%s %s", "Android", Build.MODEL);
    }

    /**
     * Formats as upper-cased short month, zero-padded day and four-digit year: the 5th of March
     * gives "MAR 05, " followed by the year. The month name follows the default locale; when
     * getDisplayName returns null the result is an empty string.
     */
    public static String formatMonthDay(long dateInMillis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dateInMillis);

        String month = c.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
        String day = null;
        if (c.get(Calendar.DAY_OF_MONTH) < 10) {
            day = "0" + c.get(Calendar.DAY_OF_MONTH);
        } else {
            day = Integer.toString(c.get(Calendar.DAY_OF_MONTH));
        }

        if (month != null) {
            return month.toUpperCase() + " " + day + ", " + c.get(Calendar.YEAR);
        }
        return "";
    }

    /**
     * Copies the reminder's fields into the TherapyState singleton, one setter per field, so later
     * reads of the therapy state reflect this reminder. Only the injection start date is
     * null-checked, stored as 0 when missing.
     */
    public static void saveReminderData(MedicationReminderData reminder) {
        TherapyState.getInstance().setConvenientTime(reminder.getReminderTimings());
        TherapyState.getInstance().setServerId(reminder.getServerId());
        TherapyState.getInstance().setInjectionMethod(reminder.getInjectionMethod());
        TherapyState.getInstance().setFrequency(reminder.getFrequency());
        TherapyState.getInstance().setNextDoseDate(reminder.getInjectionNextDate());
        TherapyState.getInstance().setLastDoseDate(reminder.getInjectionLastDoseDate());
        TherapyState.getInstance().setInjectionStartDate(reminder.getInjectionStartDate() != null ? reminder.getInjectionStartDate() : 0L);
        TherapyState.getInstance().setMessageOneDay(reminder.getMedicationTextOneDayBefore());
        TherapyState.getInstance().setMessageMinutes(reminder.getMedicationTextThirtyMinutesBefore());
        TherapyState.getInstance().setMessageOnTime(reminder.getMedicationTextOnTime());
        TherapyState.getInstance().setOptInDate(reminder.getOptinDate());
        TherapyState.getInstance().setOptOutDate(reminder.getOptoutDate());
        TherapyState.getInstance().setMessageMissed(reminder.getMedicationTextMissed());
        TherapyState.getInstance().setMessageCallPharmacy(reminder.getMedicationTextBefore());
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Case-insensitive id lookup in the injection device list this method reads from the default
     * config response; 0 when nothing matches. The stream branch uses findAny on a sequential
     * stream, and the loop branch returns the first match.
     */
    public static int findCodeIdByLabel(final String codeValueName) {
        List<CaregiverCodeValue> codeValue = ConfigRepository.loadDefaultResponse().getInjectionDevicesSkyrizi();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Optional<CaregiverCodeValue> filterList = codeValue.stream().filter(c -> matchesCodeNameB(codeValueName, c)).findAny();
            return filterList.map(CaregiverCodeValue::getCodeValueId).orElse(0);

        } else {
            for (int i = 0; i < codeValue.size(); i++) {
                if (codeValue.get(i).getValue().equalsIgnoreCase(codeValueName)) {
                    return codeValue.get(i).getCodeValueId();
                }
            }
        }

        return 0;
    }

    private static boolean matchesCodeNameB(String codeValueName, CaregiverCodeValue c) {
        return codeValueName.equalsIgnoreCase(c.getValue());
    }

    private static boolean isCodeIdMatch(int codeValueId, CodeValue frequency) {
        return frequency.getCodeValueId() == codeValueId;
    }

    private static boolean matchesUpadacCodeId(int codeValueId, com.dorviza.upadac.data.CodeValue c) {
        return c.getCodeValueId() == codeValueId;
    }

    /**
     * Persists a recomputed next dose date only when BaseFragment.computeRemainingDays reports 0
     * days left for the reminder's stored next date. The recomputation starts from that stored
     * date, with convenient-time checking on and the weekly id found through the application
     * context.
     */
    public static void rescheduleIfNeeded(MedicationReminderData reminder) {
        long nextDoseDate = reminder.getInjectionNextDate();

        long daysFromNow = BaseFragment.computeRemainingDays(nextDoseDate, reminder.getFrequency());
        if (daysFromNow == 0) {
            storeNextDoseDate(nextDoseDate, reminder, getEveryWeekCodeIdFromContext(AppController.getInstance()), true);
        }
    }

    /**
     * Resolves the display text for a code id through AssessmentUtils: getCodeEntryText when the
     * PREF_IS_UPADAC flag is set, getCodeValueLabel otherwise.
     */
    public static String getCodeText(final int codeValueId) {
        if (EncryptedPrefsManager.getInstance().getBoolean("PREF_IS_UPADAC", false)) {
            return AssessmentUtils.getCodeEntryText(codeValueId);
        } else {
            return AssessmentUtils.getCodeValueLabel(codeValueId);
        }
    }

    /**
     * First entry with the given id in the infusion location list, or null; stream on API 24 and
     * above, loop below, both taking the first match.
     */
    public static CodeValue findInjectionItemById(final int codeValueId) {
        List<CodeValue> injectionCodes = ConfigRepository.getInfusionLocationTypes();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            List<CodeValue> filterList = injectionCodes.stream().filter(c -> matchesCodeIdB(codeValueId, c)).collect(Collectors.toList());
            if (!filterList.isEmpty()) {
                return filterList.get(0);
            }
        } else {
            for (int i = 0; i < injectionCodes.size(); i++) {
                if (injectionCodes.get(i).getCodeValueId() == codeValueId) {
                    return injectionCodes.get(i);
                }
            }
        }

        return null;
    }

    private static boolean matchesCodeIdB(int codeValueId, CodeValue c) {
        return c.getCodeValueId() == codeValueId;
    }

    /**
     * Sets the layout weight of one tab by reaching into TabLayout's view tree: its first child is
     * the LinearLayout that holds the tab views, each itself a LinearLayout. tabPosition must be
     * below the tab count, since getChildAt returns null otherwise. Setting the params again
     * triggers a new layout pass.
     */
    public static void setTabWeight(TabLayout layout, int tabPosition, float weight) {
        LinearLayout tabs = (LinearLayout) layout.getChildAt(0);
        LinearLayout tab = (LinearLayout) tabs.getChildAt(tabPosition);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
        params.weight = weight;
        tab.setLayoutParams(params);
    }

    /**
     * First entry with the given id in ConfigRepository.getDiagnosisList, or null; stream on API
     * 24 and above, loop below.
     */
    public static CodeValue findFrequencyById(final int codeValueId) {
        List<CodeValue> frequencies = ConfigRepository.getDiagnosisList();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            List<CodeValue> filterList = frequencies.stream().filter(f -> isCodeIdMatch(codeValueId, f)).collect(Collectors.toList());
            if (!filterList.isEmpty()) {
                return filterList.get(0);
            }
        } else {
            for (int i = 0; i < frequencies.size(); i++) {
                if (frequencies.get(i).getCodeValueId() == codeValueId) {
                    return frequencies.get(i);
                }
            }
        }

        return null;
    }

    /**
     * Rounds to the nearest quarter hour, keeping seconds and milliseconds. A remainder of 8 to 14
     * minutes rounds up, 0 to 7 rounds down: 10:38 gives +7, 10:45; 10:37 gives −7, 10:30; 10:53
     * gives +7, 11:00, with Calendar.add carrying into the hour.
     */
    public static long roundToQuarterHour(long dateInMillis) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(dateInMillis));

        int minute = cal.get(Calendar.MINUTE);
        if (minute % 15 > 7) {
            minute = 15 - minute % 15;
        } else {
            // Unary minus binds before %, so for a non-negative minute this is −(minute % 15).
            minute = -minute % 15;
        }
        cal.add(Calendar.MINUTE, minute);

        return cal.getTimeInMillis();
    }

    /**
     * Inflates the top banner into layer, below titleBar when one is given, and records it in
     * ViewState as the single banner. It returns early while a banner is already tracked or layer
     * is null, so removeTopBannerView must run before another banner can appear. titleBar's
     * measured height becomes the top margin, so titleBar must already be measured, otherwise the
     * margin is 0; without titleBar the banner wraps its content at the top.
     */
    public static void addTopBanner(Context context, View titleBar, RelativeLayout layer) {
        if (ViewState.getInstance().getView() != null || layer == null) {
            return;
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false, so the RelativeLayout params built below decide the placement
        // when the view is added.
        View topBanner = inflater.inflate(R.layout.top_banner_message, layer, false);

        ViewState.getInstance().setView(topBanner);
        layer.removeView(topBanner);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (titleBar != null) {
            params.topMargin = titleBar.getMeasuredHeight();
            params.height = context.getResources().getDimensionPixelSize(R.dimen.top_banner_height);
        }
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        layer.addView(ViewState.getInstance().getView(), params);
    }

    /**
     * Returns the severity phrase found in an indication, or an empty string. Checks run from
     * specific to general: "Moderate to Severe Chronic", then the polyarticular and "Active
     * Moderate to Severe" forms (matched ignoring case), then plain "Moderate to Severe", then the
     * Panuveitis phrase, then "Active". Example: "Moderate to Severe Chronic X" gives "Moderate to
     * Severe Chronic"; "Active X" gives "Active"; text with none of them gives "". The outer
     * contains checks are case-sensitive.
     */
    public static String normalizeIndication(final String text) {
        if (text.contains("Moderate to Severe")) {
            if (!text.contains("Moderate to Severe Chronic")) {
                if (text.toLowerCase().contains("Moderate to Severe Polyarticular".toLowerCase())) {
                    return "Moderate to Severe Polyarticular".replaceFirst("^\\s*", "");
                } else if (text.toLowerCase().contains("Active Moderate to Severe".toLowerCase())) {
                    return "Active Moderate to Severe".replaceFirst("^\\s*", "");
                } else {
                    return "Moderate to Severe".replaceFirst("^\\s*", "");
                }
            } else {
                return "Moderate to Severe Chronic".replaceFirst("^\\s*", "");
            }

        } else if (text.contains("Non-infectious Intermediate, Posterior, and Panuveitis")) {
            return "Non-infectious Intermediate, Posterior, and Panuveitis".replaceFirst("^\\s*", "");
        } else if (text.contains("Active")) {
            return "Active".replaceFirst("^\\s*", "");
        }
        return "";
    }

    /**
     * Computes and caches the device's physical screen height in inches on first use; a stored
     * nonzero value skips the work later. Real pixel height is divided by the vertical dpi and
     * rounded to one decimal: 2400 px at 420 dpi is 5.714…, stored as 5.7. Only the height is
     * used, not the diagonal.
     */
    public static void storeScreenInches(Activity act) {

        double screenInch = EncryptedPrefsManager.getInstance().getFloatObject("screeninches", 0.0f);
        if (screenInch == 0) {
            Point point = new Point();
            Display display = ((WindowManager) act.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // getRealSize includes the areas of the system bars, so the value covers the whole
            // display.
            display.getRealSize(point);

            DisplayMetrics metrics = act.getResources().getDisplayMetrics();

            double finalHeight = Math.round((double) point.y / metrics.ydpi * 10.0) / 10.0;
            EncryptedPrefsManager.getInstance().putFloat("screeninches", (float) finalHeight);
        }
    }

    /**
     * Same placement rules as addTopBanner, with message set on the banner's text view, which is
     * made focusable and asked for focus so accessibility users reach it first.
     */
    public static void addErrorBanner(Context context, View titleBar, RelativeLayout layer, final String message) {
        if (ViewState.getInstance().getView() != null || layer == null) {
            return;
        }

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View topBanner = inflater.inflate(R.layout.top_banner_message, layer, false);

        TextView topBannerTextView = topBanner.findViewById(R.id.topBanner);
        topBannerTextView.setText(message);
        topBannerTextView.setFocusable(true);
        topBannerTextView.requestFocus();

        ViewState.getInstance().setView(topBanner);
        layer.removeView(topBanner);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (titleBar != null) {
            params.topMargin = titleBar.getMeasuredHeight();
            params.height = context.getResources().getDimensionPixelSize(R.dimen.top_banner_height);
        }
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        layer.addView(ViewState.getInstance().getView(), params);
    }

    /**
     * Same checks as normalizeIndication minus the polyarticular case, so "Moderate to Severe
     * Polyarticular X" gives plain "Moderate to Severe" here.
     */
    public static String normalizeIndicationLegacy(final String text) {
        if (text.contains("Moderate to Severe")) {
            if (!text.contains("Moderate to Severe Chronic")) {
                if (text.toLowerCase().contains("Active Moderate to Severe".toLowerCase())) {
                    return "Active Moderate to Severe".replaceFirst("^\\s*", "");
                } else {
                    return "Moderate to Severe".replaceFirst("^\\s*", "");
                }
            } else {
                return "Moderate to Severe Chronic".replaceFirst("^\\s*", "");
            }

        } else if (text.contains("Non-infectious Intermediate, Posterior, and Panuveitis")) {
            return "Non-infectious Intermediate, Posterior, and Panuveitis".replaceFirst("^\\s*", "");
        } else if (text.contains("Active")) {
            return "Active".replaceFirst("^\\s*", "");
        }
        return "";
    }

    /**
     * Local midnight of the instant's day; the later field sets also clear milliseconds, which
     * set(y, m, d, h, min, s) leaves as they were.
     */
    public static long stripTime(long dateInMillis) {

        Date date = new Date(dateInMillis);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        cal.set(cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH),
                0,
                0,
                0);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * Like addTopBanner, but when isTopBarAvailable is true the top margin adds the padding_dp_58
     * dimension to titleBar's measured height; that extra margin, like the fixed banner height,
     * applies only when titleBar is non-null.
     */
    public static void addTopBannerWithMargin(Context context, View titleBar, RelativeLayout layer, boolean isTopBarAvailable) {
        if (ViewState.getInstance().getView() != null || layer == null) {
            return;
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View topBanner = inflater.inflate(R.layout.top_banner_message, layer, false);

        ViewState.getInstance().setView(topBanner);
        layer.removeView(topBanner);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (titleBar != null) {
            params.topMargin = titleBar.getMeasuredHeight();
            if (isTopBarAvailable) {
                params.topMargin = titleBar.getMeasuredHeight() + context.getResources().getDimensionPixelSize(R.dimen.padding_dp_58);
            }
            params.height = context.getResources().getDimensionPixelSize(R.dimen.top_banner_height);
        }
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        layer.addView(ViewState.getInstance().getView(), params);
    }

    /**
     * True when the text contains, case-sensitively, any of the three phrases that
     * normalizeIndication and the strip methods handle; a null indication throws.
     */
    public static boolean isIndicationSupported(final String indication) {
        return indication.contains("Moderate to Severe") || indication.contains("Non-infectious Intermediate, Posterior, and Panuveitis") || indication.contains("Active");
    }

    /**
     * Local midnight of the date as a new Date; the argument is not changed.
     */
    public static Date truncateToDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /**
     * Computes the next dose date with computeNextDoseDate and stores it under NEXT_DOSE_DATE in
     * encrypted preferences, replacing any earlier value.
     */
    public static void storeNextDoseDate(long savedDbDate, MedicationReminderData reminder, int everyWeekCodeValueId, boolean checkWithConvenientTime) {
        long nextDoseDate = computeNextDoseDate(savedDbDate, reminder, everyWeekCodeValueId, checkWithConvenientTime);

        // persist the next dose date to prefs
        EncryptedPrefsManager.getInstance().putLong("NEXT_DOSE_DATE", nextDoseDate);
    }

    /**
     * Removes the severity phrase from an indication and any leading whitespace, leaving the
     * condition name. The first matching form decides: "Active Moderate to Severe", then within
     * "Moderate to Severe" the Chronic and polyarticular forms, then the plain phrase, then the
     * Panuveitis phrase, then "Active". replace removes every occurrence, not only the first.
     * Example: "Moderate to Severe Chronic X" gives " X", then "X"; text without any phrase comes
     * back unchanged, minus leading whitespace.
     */
    public static String stripIndicationSuffix(final String indication) {
        String cond = indication;

        if (cond.contains("Active Moderate to Severe")) {
            cond = cond.replace("Active Moderate to Severe", "");

        } else if (cond.contains("Moderate to Severe")) {
            // The plain removal is prepared before the more specific checks and used only when
            // neither the Chronic nor the polyarticular form matches.
            String withoutSeverity = cond.replace("Moderate to Severe", "");

            if (cond.contains("Moderate to Severe Chronic")) {
                cond = indication.replace("Moderate to Severe Chronic", "");
            } else if (cond.toLowerCase().contains("Moderate to Severe Polyarticular".toLowerCase())) {
                cond = indication.replace("Moderate to Severe Polyarticular", "");
            } else {
                cond = withoutSeverity;
            }

        } else if (cond.contains("Non-infectious Intermediate, Posterior, and Panuveitis")) {
            cond = indication.replace("Non-infectious Intermediate, Posterior, and Panuveitis", "");

        } else if (cond.contains("Active")) {
            cond = indication.replace("Active", "");

        }

        cond = cond.replaceFirst("^\\s*", "");
        return cond;
    }

    /**
     * Same day as the instant at hour:00:00.000 local time; the lenient Calendar lets hour 24 roll
     * into the next day.
     */
    public static long atHour(long dateInMillis, int hour) {

        Calendar cal = Calendar.getInstance();

        Date dateObj = new Date(dateInMillis);

        cal.setTime(dateObj);
        cal.set(cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH),
                hour,
                0,
                0
        );
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * Strips the severity phrase like stripIndicationSuffix, then appends an HTML superscript
     * footnote marker chosen by identifier: the single marker for ids 1, 3, 4, 5 and 10607, the
     * two-character marker for 10753, a plain asterisk for 10671 and 10674, nothing for any other
     * id.
     */
    public static String formatIndicationHtml(final String indication, final int identifier) {
        String cond = indication;

        if (cond.contains("Active Moderate to Severe")) {
            cond = cond.replace("Active Moderate to Severe", "");
        } else if (cond.contains("Moderate to Severe")) {
            String withoutSeverity = cond.replace("Moderate to Severe", "");

            if (cond.contains("Moderate to Severe Chronic")) {
                cond = indication.replace("Moderate to Severe Chronic", "");
            } else if (cond.toLowerCase().contains("Moderate to Severe Polyarticular".toLowerCase())) {
                cond = indication.replace("Moderate to Severe Polyarticular", "");
            } else {
                cond = withoutSeverity;
            }
        } else if (cond.contains("Non-infectious Intermediate, Posterior, and Panuveitis")) {
            cond = indication.replace("Non-infectious Intermediate, Posterior, and Panuveitis", "");
        } else if (cond.contains("Active")) {
            cond = indication.replace("Active", "");
        }

        StringBuilder newCond = new StringBuilder(cond.replaceFirst("^\\s*", ""));

        if (1 == identifier ||
                4 == identifier ||
                5 == identifier ||
                10607 == identifier ||
                3 == identifier) {
            newCond.append("<sup><small>\u2020</small></sup>");
        } else if (10753 == identifier) {
            newCond.append("<sup><small>\u2020\u2021</small></sup>");
        } else if (10671 == identifier ||
                10674 == identifier) {
            newCond.append("*");
        }

        return newCond.toString();
    }

    /**
     * Returns a Calendar set to local midnight of the instant's day, for callers that go on with
     * calendar arithmetic.
     */
    public static Calendar startOfDayCalendar(long dateInMillis) {
        Calendar cal = Calendar.getInstance();

        Date dateObj = new Date(dateInMillis);

        cal.setTime(dateObj);
        cal.set(
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH),
                0,
                0,
                0
        );
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }

    /**
     * Same as formatIndicationHtml, except that "Moderate to Severe Polyarticular" gets no special
     * case and only "Moderate to Severe" is removed from it; the appended markers follow the same
     * id mapping.
     */
    public static String formatIndicationText(final String indication, final int identifier) {
        String cond = indication;

        if (cond.contains("Active Moderate to Severe")) {
            cond = cond.replace("Active Moderate to Severe", "");
        } else if (cond.contains("Moderate to Severe")) {
            String withoutSeverity = cond.replace("Moderate to Severe", "");

            if (cond.contains("Moderate to Severe Chronic")) {
                cond = indication.replace("Moderate to Severe Chronic", "");
            } else {
                cond = withoutSeverity;
            }
        } else if (cond.contains("Non-infectious Intermediate, Posterior, and Panuveitis")) {
            cond = indication.replace("Non-infectious Intermediate, Posterior, and Panuveitis", "");
        } else if (cond.contains("Active")) {
            cond = indication.replace("Active", "");
        }

        StringBuilder newCond = new StringBuilder(cond.replaceFirst("^\\s*", ""));

        if (1 == identifier ||
                4 == identifier ||
                5 == identifier ||
                10607 == identifier ||
                3 == identifier) {
            newCond.append("<sup><small>\u2020</small></sup>");
        } else if (10753 == identifier) {
            newCond.append("<sup><small>\u2020\u2021</small></sup>");
        } else if (10671 == identifier ||
                10674 == identifier) {
            newCond.append("*");
        }

        return newCond.toString();
    }


    /**
     * Assembles the formatted number: an opening parenthesis before any area code, closed with ")
     * " only for a three-character area code, and a hyphen after a three-character prefix. So
     * ("555", "123", "4567") gives "(555) 123-4567" and ("55", "", "") gives "(55".
     */
    @NonNull
    private static StringBuilder buildPhoneBuilder(String areaCode, String phonePrefix, String nationalNumber) {
        StringBuilder telBuilder = new StringBuilder();
        if (!areaCode.isEmpty()) {
            telBuilder.append('(');
            telBuilder.append(areaCode);
            if (areaCode.length() == 3) {
                telBuilder.append(") ");
            }
        }

        if (!phonePrefix.isEmpty()) {
            telBuilder.append(phonePrefix);
            if (phonePrefix.length() == 3) {
                telBuilder.append('-');
            }
        }

        if (!nationalNumber.isEmpty()) {
            telBuilder.append(nationalNumber);
        }
        return telBuilder;
    }

    /**
     * Strips like formatIndicationText but maps markers differently: the single marker for 1, 4,
     * 5, 10607 and 10777, the second marker alone for 3, both for 10753, an asterisk for 10671 and
     * 10674.
     */
    public static String formatIndicationSupText(final String indication, final int identifier) {
        String cond = indication;

        if (cond.contains("Active Moderate to Severe")) {
            cond = cond.replace("Active Moderate to Severe", "");
        } else if (cond.contains("Moderate to Severe")) {
            String withoutSeverity = cond.replace("Moderate to Severe", "");

            if (cond.contains("Moderate to Severe Chronic")) {
                cond = indication.replace("Moderate to Severe Chronic", "");
            } else {
                cond = withoutSeverity;
            }
        } else if (cond.contains("Non-infectious Intermediate, Posterior, and Panuveitis")) {
            cond = indication.replace("Non-infectious Intermediate, Posterior, and Panuveitis", "");
        } else if (cond.contains("Active")) {
            cond = indication.replace("Active", "");
        }

        StringBuilder newCond = new StringBuilder(cond.replaceFirst("^\\s*", ""));

        if (1 == identifier ||
                4 == identifier ||
                5 == identifier ||
                10607 == identifier ||
                10777 == identifier
        ) {
            newCond.append("<sup><small>\u2020</small></sup>");
        } else if (3 == identifier) {
            newCond.append("<sup><small>\u2021</small></sup>");
        } else if (10753 == identifier) {
            newCond.append("<sup><small>\u2020\u2021</small></sup>");
        } else if (10671 == identifier ||
                10674 == identifier) {
            newCond.append("*");
        }

        return newCond.toString();
    }

    /**
     * Formats a time-of-day offset in milliseconds, such as the result of parseTimeToMillis.
     * Formatting in UTC makes the offset read back as the same clock time in any device zone:
     * 77,400,000 gives "21:30" in 24-hour mode or "09:30 PM" otherwise. A null context falls back
     * to the 12-hour form.
     */
    public static String formatTimeFor(long medicationTime, Context context) {

        if (context == null) {
            return formatDateUtc(new Date(medicationTime), "hh:mm a");
        }
        return android.text.format.DateFormat.is24HourFormat(context)
                ? formatDateUtc(new Date(medicationTime), "HH:mm")
                : formatDateUtc(new Date(medicationTime), "hh:mm a");
    }

    /**
     * UTF-8 bytes to Base64 without line breaks; decodeBase64 reverses it. A null key throws.
     */
    public static String encodeBase64(String key) {
        return Base64.encodeToString(key.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * Extracts the local hour and minute of an instant as milliseconds since midnight, dropping
     * seconds: an instant at 14:45:30 gives 14 × 3,600,000 + 45 × 60,000 = 53,100,000. The
     * arithmetic is int, which holds the largest result, 23:59, or 86,340,000.
     */
    public static long timeOfDayMillis(final long timeOfDayMillis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeOfDayMillis);

        cal.set(Calendar.DAY_OF_MONTH, 0);
        cal.set(Calendar.MONTH, 0);
        cal.set(Calendar.YEAR, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        return cal.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000 + cal.get(Calendar.MINUTE) * 60 * 1000;
    }

    /**
     * Last millisecond of the instant's local day, 23:59:59.999, for inclusive end-of-day
     * comparisons.
     */
    public static long endOfDayMillis(long dateInMillis) {

        Calendar cal = Calendar.getInstance();

        Date dateObj = new Date(dateInMillis);

        cal.setTime(dateObj);
        cal.set(
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH),
                23,
                59,
                59
        );
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
        return cal.getTimeInMillis();
    }

    /**
     * Formats in UTC with the default locale, so time-of-day offsets are shown without a zone
     * shift.
     */
    public static String formatDateUtc(Date date, String dateFormat) {
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter.format(date);
    }

    /**
     * Moves to the first day of the month, keeping the time of day.
     */
    public static long startOfMonthMillis(final long dateInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateInMillis);
        calendar.set(Calendar.DAY_OF_MONTH, calendar
                .getActualMinimum(Calendar.DAY_OF_MONTH));

        return calendar.getTimeInMillis();
    }

    /**
     * First entry with the given id in ConfigRepository.getUpaDiagnosisList, or null; stream on
     * API 24 and above, loop below.
     */
    public static com.dorviza.upadac.data.CodeValue findUpadacCodeItem(final int codeValueId) {
        List<com.dorviza.upadac.data.CodeValue> codeValue = ConfigRepository.getUpaDiagnosisList();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            List<com.dorviza.upadac.data.CodeValue> filterList = codeValue.stream().filter(c -> matchesUpadacCodeId(codeValueId, c)).collect(Collectors.toList());
            if (!filterList.isEmpty()) {
                return filterList.get(0);
            }
        } else {
            for (int i = 0; i < codeValue.size(); i++) {
                if (codeValue.get(i).getCodeValueId() == codeValueId) {
                    return codeValue.get(i);
                }
            }
        }

        return null;
    }

    /**
     * Creates the first enabled screen in the fixed flow order, or returns null when none is
     * enabled or every enabled class fails to instantiate.
     */
    public static Fragment getFirstAvailableScreen() {
        List<String> enabledScreens = getEnabledScreenNames();
        List<String> screens = getScreenClassNames();


        for (String screen : screens) {
            if (enabledScreens.contains(screen)) {
                try {
                    return (Fragment) Class.forName(screen).newInstance();
                } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
                    Logger.logError(e.getMessage());
                }
            }
        }
        return null;
    }

    /**
     * True when the "UpdatedTime" preference holds a date within 30 whole days of now, in either
     * direction because of Math.abs; false when the preference is absent. toDays truncates, so 30
     * days and 23 hours still counts. The stored value must parse through parseDate, because its
     * result is dereferenced without a null check.
     */
    public static boolean isUpdatedRecently() {
        boolean _updatedRecently = false;
        String lastDate = EncryptedPrefsManager.getInstance().getString("UpdatedTime", null);
        if (lastDate != null) {
            long durationMs;

            Date dateVal = parseDate(lastDate, "MM/dd/yyyy");

            Date date = new Date();

            durationMs = Math.abs(date.getTime() - dateVal.getTime());

            if (TimeUnit.MILLISECONDS.toDays(durationMs) <= 30) {

                _updatedRecently = true;
            }
        }

        return _updatedRecently;
    }

    public static String formatMillis(long dateInMillis, String sFormat) {
        Date date = new Date(dateInMillis);
        return formatDate(date, sFormat);
    }

    /**
     * Same lookup over the notification type list; 0 when not found.
     */
    public static int findCodeIdByNameH(final String codeValueName) {
        List<CaregiverCodeValue> codeValue = ConfigRepository.getNotificationTypes();
        for (int i = 0; i < codeValue.size(); i++) {
            if (codeValue.get(i).getValue().equalsIgnoreCase(codeValueName)) {
                return codeValue.get(i).getCodeValueId();
            }
        }
        return 0;
    }

    /**
     * Formats in the device's default zone and locale; a null date gives an empty string instead
     * of throwing.
     */
    public static String formatDate(Date d, String DATE_FORMAT) {
        if (d != null) {
            SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT);
            return df.format(d);
        }

        return "";
    }

    /**
     * Treats both null and the literal text "null", in any case, as missing and returns an empty
     * string.
     */
    public static String nullToEmpty(String address) {
        if (address == null || "null".equalsIgnoreCase(address)) {
            return "";
        }
        return address;
    }

    /**
     * Adds whole calendar days, keeping the local clock time across daylight-saving changes; a
     * negative count goes back.
     */
    public static long addDays(long dateToAddTo, int numDays) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(dateToAddTo);
        cal.add(Calendar.DAY_OF_MONTH, numDays);
        return cal.getTimeInMillis();
    }

    /**
     * Truncates an instant to the precision of a pattern by formatting it and parsing it back in
     * the local zone: with "MM/dd/yyyy" the result is local midnight of that day, with "HH:mm"
     * that clock time on the first day of the epoch. A parse failure is logged and yields 0; a
     * null milli throws on unboxing.
     */
    public static long reformatMillis(final Long milli, final String format) {
        String reformattedStr;
        long formattedLong = 0;

        SimpleDateFormat convert = new SimpleDateFormat(format, Locale.US);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(milli);

        reformattedStr = convert.format(cal.getTime());

        try {
            formattedLong = convert.parse(reformattedStr).getTime();
        } catch (ParseException e) {
            Logger.logError(e.getMessage());
        }

        return formattedLong;
    }

    /**
     * The dialog most recently created by showAlertDialog, which may already be dismissed, or null
     * before the first call.
     */
    public static AlertDialog getDialog() {
        return dialog;
    }

    /**
     * Prefixes a zero only when the string is one character long: "7" gives "07"; "12" and "" come
     * back unchanged.
     */
    public static String padTwoDigits(String s) {
        StringBuilder builder = new StringBuilder();

        if (s.length() == 1) {
            builder.append("").append("0");
        }
        builder.append(s);
        return builder.toString();
    }

    /**
     * Formats a duration as hours and minutes, with hours not wrapped at 24 and seconds dropped:
     * 90,061,000 ms is 25 h 1 min 1 s, shown as "25:01".
     */
    public static String formatDuration(long millis) {
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis - TimeUnit.HOURS.toMillis(hours));

        return String.format(Locale.getDefault(), "%02d:%02d", hours, minutes);
    }

    /**
     * Hides, detaches and forgets the banner tracked in ViewState, which lets the add methods
     * place a new one; does nothing when no banner is tracked or layer is null.
     */
    public static void removeTopBannerView(RelativeLayout layer) {
        if (ViewState.getInstance().getView() != null && layer != null) {
            ViewState.getInstance().getView().setVisibility(View.GONE);
            layer.removeView(ViewState.getInstance().getView());
            ViewState.getInstance().setView(null);
        }
    }

    /**
     * Variant of computeNextDoseDate whose time of day comes from the saved date itself, with the
     * cycle length passed directly. A future saved date returns unchanged. On a cycle day the
     * result is today at the saved hour and minute, or that clock time one cycle later once it has
     * passed; otherwise it is that clock time after the days getDaysSinceInjection reports.
     * Example: 7-day cycle, last dose 3 days ago at 08:15, gives 08:15 four days from today.
     */
    public static long computeNextInjectionDate(long savedDbDate, int frequency) {
        Calendar savedCal = Calendar.getInstance();
        savedCal.setTimeInMillis(savedDbDate);

        long daysSinceInjection = getDaysSinceInjection(savedDbDate, frequency);

        // a saved date in the future is kept as it is
        if (savedDbDate > System.currentTimeMillis()) {
            return savedDbDate;
        }

        if (daysSinceInjection == 0) {
            Calendar next = Calendar.getInstance();
            next.setTimeInMillis(System.currentTimeMillis());
            next.set(Calendar.HOUR_OF_DAY, savedCal.get(Calendar.HOUR_OF_DAY));
            next.set(Calendar.MINUTE, savedCal.get(Calendar.MINUTE));
            next.set(Calendar.SECOND, 0);
            next.set(Calendar.MILLISECOND, 0);

            if (System.currentTimeMillis() > next.getTimeInMillis()) {
                next.set(Calendar.HOUR_OF_DAY, savedCal.get(Calendar.HOUR_OF_DAY));
                next.set(Calendar.MINUTE, savedCal.get(Calendar.MINUTE));
                next.set(Calendar.SECOND, 0);
                next.set(Calendar.MILLISECOND, 0);
                next.add(Calendar.DAY_OF_MONTH, frequency);
            }

            return next.getTimeInMillis();
        } else {
            Calendar next = Calendar.getInstance();
            next.setTimeInMillis(System.currentTimeMillis());
            next.set(Calendar.HOUR_OF_DAY, savedCal.get(Calendar.HOUR_OF_DAY));
            next.set(Calendar.MINUTE, savedCal.get(Calendar.MINUTE));
            next.set(Calendar.SECOND, 0);
            next.set(Calendar.MILLISECOND, 0);
            next.add(Calendar.DAY_OF_MONTH, (int) daysSinceInjection);

            return next.getTimeInMillis();
        }

    }

    /**
     * Returns the cycle length in days: 7 when the tracker's frequency id equals the every-week
     * id, 14 for anything else.
     */
    public static int getEveryWeekCodeId() {
        int frequencyId = ViewState.getInstance().getTracker().getFrequency();
        int weeklyId = getEveryWeekCodeIdFromContext(AppController.getInstance());
        return frequencyId == weeklyId ? 7 : 14;
    }

    /**
     * Hides the soft keyboard for the window that holds editText.
     */
    public static void hideKeyboard(final Context context, final EditText editText) {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Returns local midnight of the next scheduled day. A cycle day today gives today's midnight.
     * Otherwise, when the saved day equals the day of the moment eight hours ago, that day's
     * midnight is returned, so during the first eight hours of a day a dose saved the previous day
     * still counts; else the result is today's midnight plus the remaining days from
     * getDaysSinceInjection.
     */
    public static long nextScheduledDate(long savedDbDate, int injectionFrequency) {
        long daysSinceInjection = getDaysSinceInjection(savedDbDate, injectionFrequency);

        if (daysSinceInjection == -9999) {
            return savedDbDate;
        } else if (daysSinceInjection == 0) {
            return startOfDayMillis(System.currentTimeMillis());
        } else {
            Calendar today = Calendar.getInstance();

            // Shifting now back eight hours means that until 08:00 the comparison day is
            // yesterday.
            today.add(Calendar.HOUR_OF_DAY, -8);

            long daysBetweenInjections = daysBetweenInjections(savedDbDate, today.getTimeInMillis(), injectionFrequency);

            if (daysBetweenInjections % injectionFrequency == 0 && daysBetweenInjections == 0) {
                return startOfDayMillis(today.getTimeInMillis());

            } else {

                Calendar nextScheduled = Calendar.getInstance();
                nextScheduled.setTimeInMillis(System.currentTimeMillis());
                nextScheduled.add(Calendar.DATE, (int) daysSinceInjection);

                return startOfDayMillis(nextScheduled.getTimeInMillis());
            }
        }
    }

    /**
     * Finds the reminder frequency id whose value matches the localized every_week string; 0 for a
     * null context or when that text is not in the list.
     */
    public static int getEveryWeekCodeIdFromContext(final Context context) {
        int id = 0;
        if (context != null) {
            id = findCodeIdByName(context.getString(R.string.every_week));
        }
        return id;
    }

    public static boolean is24HourFormat(Context context) {
        return android.text.format.DateFormat.is24HourFormat(context);
    }

    /**
     * Local midnight of the next cycle day, without a time of day, using the same 7- or 14-day
     * choice as computeNextDoseDate. There is no separate future check: for a saved date ahead,
     * getDaysSinceInjection returns the days until it, so the result is midnight of that saved
     * day. Example: 14-day cycle, last dose 20 days ago gives 14 − 6 = 8, so midnight eight days
     * from today.
     */
    public static long nextDoseDateByFrequency(long savedDbDate, int frequencyCodeId, int everyWeek) {
        boolean injectionEveryWeek = frequencyCodeId == everyWeek;
        int frequency = injectionEveryWeek ? 7 : 14;

        long daysSinceInjection = getDaysSinceInjection(savedDbDate, frequency);

        if (daysSinceInjection == 0) {
            return startOfDayMillis(System.currentTimeMillis());
        } else {
            Calendar next = Calendar.getInstance();
            next.setTimeInMillis(System.currentTimeMillis());
            next.add(Calendar.DAY_OF_MONTH, (int) daysSinceInjection);

            return startOfDayMillis(next.getTimeInMillis());
        }
    }

    /**
     * SHA-256 of the text encoded with the platform default charset, returned by Guava's
     * HashCode.toString as 64 lowercase hex characters; null or empty input gives null.
     */
    public static String sha256Hex(String clearText) {

        if (!TextUtils.isEmpty(clearText)) {
            HashCode hc = Hashing.sha256()
                    .hashString(clearText, Charset.defaultCharset());
            return hc != null ? hc.toString() : null;
        }
        return null;
    }

    /**
     * Compares the stored "app_version" with getAppVersion ignoring case; on a mismatch, including
     * when nothing is stored yet, it clears "AppPreferenceLastUpdatedTime" and returns true. It
     * does not write "app_version" itself, so every call returns true while the stored value
     * differs.
     */
    public static boolean checkAppVersionChanged() {
        boolean changed = false;
        String oldVersion = EncryptedPrefsManager.getInstance().getString("app_version", "");
        if (!oldVersion.equalsIgnoreCase(AppUtils.getAppVersion())) {
            // clear the last updated time
            EncryptedPrefsManager.getInstance().putString("AppPreferenceLastUpdatedTime", null);
            changed = true;
        }
        return changed;
    }

    /**
     * Builds a phone intent: ACTION_CALL, which places the call directly, when CALL_PHONE is
     * granted, otherwise ACTION_DIAL, which opens the dialer with the number filled in. The number
     * gets a tel: prefix unless it already contains one; the intent is returned, not started.
     */
    public static Intent buildDialIntent(final Context context, final String phoneNumber) {
        Intent in = new Intent();

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED) {
            in.setAction(Intent.ACTION_CALL);
        } else {
            in.setAction(Intent.ACTION_DIAL);
        }

        if (phoneNumber.contains("tel:")) {

            in.setData(Uri.parse(phoneNumber));
        } else {
            in.setData(Uri.parse("tel:" + phoneNumber));
        }

        return in;
    }

    /**
     * Long date with the full month name, two-digit day and year, in the default locale and zone.
     */
    public static String formatLongDate(long milliseconds) {
        return formatMillis(milliseconds, "MMMM dd, yyyy");
    }

    /**
     * True when both instants fall on the same local calendar day; only year, month and day take
     * part in the comparison.
     */
    public static boolean isSameDay(long date1, long date2) {

        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(date2);

        cal1.set(Calendar.HOUR_OF_DAY, 0);
        cal1.set(Calendar.MINUTE, 0);
        cal1.set(Calendar.SECOND, 0);
        cal1.set(Calendar.MILLISECOND, 0);

        cal2.set(Calendar.HOUR_OF_DAY, 0);
        cal2.set(Calendar.MINUTE, 0);
        cal2.set(Calendar.SECOND, 0);
        cal2.set(Calendar.MILLISECOND, 0);

        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) &&
                cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * True from the 1st to the 24th of the current month and false from the 25th on; both
     * calendars are cut to midnight, so the time of day plays no part.
     */
    public static boolean isBeforeDay25() {
        Calendar c25 = Calendar.getInstance();
        c25.set(Calendar.DAY_OF_MONTH, 25);
        c25.set(Calendar.HOUR_OF_DAY, 0);
        c25.set(Calendar.MINUTE, 0);
        c25.set(Calendar.SECOND, 0);
        c25.set(Calendar.MILLISECOND, 0);

        Calendar now = Calendar.getInstance();

        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);

        return now.before(c25);
    }

    /**
     * Parses "HH:mm" and returns the hour. Lenient parsing reads "24:00" as midnight of the next
     * day, hour 0, which the contains check turns back into 24. When parsing fails the first two
     * characters are read as a number, so the input must start with two digits, otherwise
     * substring or parseInt throws.
     */
    public static int parseHourOfDay(String hour) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);
        int returnInt = 0;
        try {
            Date date = sdf.parse(hour);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            returnInt = cal.get(Calendar.HOUR_OF_DAY);
            if (hour.contains("24") && returnInt == 0) {
                returnInt = 24;
            }
        } catch (ParseException e) {
            returnInt = Integer.parseInt(hour.substring(0, 2));
        }

        return returnInt;
    }

    /**
     * Whether a banner is currently tracked in ViewState.
     */
    private static Boolean hasTopBanner() {
        return ViewState.getInstance().getView() != null;
    }

    /**
     * Compares year, month and day as each calendar sees them in its own zone; times of day are
     * ignored.
     */
    public static boolean isSameCalendarDay(Calendar cal1, Calendar cal2) {
        return (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)) &&
                (cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH))
                &&
                (cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Maps an injection site id to a body-area label by ranges: 118, 119 and 120 give an empty
     * string, up to 53 lower abdomen, 54 to 69 right thigh, exactly 87 right arm, exactly 102 left
     * arm, and every other id, such as 70 or 121, left thigh. The first check has to come before
     * the final else, or those three ids would fall through to left thigh.
     */
    public static String getInjectionSiteName(int id) {

        if (id == 120 || id == 119 || id == 118) {
            return "";
        } else if (id <= 53) {
            return "Lower abdomen";
        } else if (id <= 69) {
            return "Right thigh";
        } else if (id == 87) {
            return "Right arm";
        } else if (id == 102) {
            return "Left arm";
        } else {
            return "Left thigh";
        }

    }

    /**
     * Decides whether now lies 8 hours to 6 days after the scheduled dose time, anchored like
     * minutesSinceDose at local midnight of scheduledMillis plus the tracker's reminder offset.
     * The window applies only when PatientFormPresenter.formatInjectionDate returns null or empty
     * for that time; any other result makes the method return false. Example with a 09:00 anchor:
     * 17:00 the same day is 480 minutes, true; 09:01 six days later is 8,641, false.
     */
    public static boolean isWithinDoseWindow(final long scheduledMillis) {
        // Bounds in minutes, 480 and 8,640, both inclusive.
        long EIGHT_HOURS_MINUTES = 60 * 8; // eight hours
        long SIX_DAYS_MINUTES = 60 * 24 * 6; // six days
        boolean supportEnabled = true;


        Calendar doseCal = new GregorianCalendar();
        doseCal.setTimeInMillis(scheduledMillis);
        doseCal.set(Calendar.HOUR_OF_DAY, 0);
        doseCal.set(Calendar.MINUTE, 0);
        doseCal.set(Calendar.SECOND, 0);
        doseCal.set(Calendar.MILLISECOND, 0);
        doseCal.add(Calendar.MILLISECOND, (int) ViewState.getInstance().getTracker().getReminderTimings());

        Calendar nowCal = new GregorianCalendar();
        nowCal.set(Calendar.HOUR_OF_DAY, 0);
        nowCal.set(Calendar.MINUTE, 0);
        nowCal.set(Calendar.SECOND, 0);
        nowCal.set(Calendar.MILLISECOND, 0);

        nowCal.setTimeInMillis(System.currentTimeMillis());

        // minutes since scheduled time
        long n = TimeUnit.MILLISECONDS.toMinutes(nowCal.getTimeInMillis()
                - doseCal.getTimeInMillis());

        String injectionDate = PatientFormPresenter.formatInjectionDate(
                doseCal.getTimeInMillis());
        if (injectionDate == null || injectionDate.isEmpty()) {
            supportEnabled = n >= EIGHT_HOURS_MINUTES && n <= SIX_DAYS_MINUTES;
        } else {
            supportEnabled = false;
        }

        return supportEnabled;
    }

    /**
     * Maps a day count given as text to a frequency code id: "14" gives the "Every Other Week" id,
     * anything else, "7" included, the "Every Week" id. Both are found by English names, unlike
     * getEveryWeekCodeIdFromContext, which uses the localized string.
     */
    public static int getFrequencyCodeId(final String frequency) {

        int weeklyCodeValueId = AppUtils.findCodeIdByName("Every Week");

        return (frequency.equalsIgnoreCase(String.valueOf(14))) ? AppUtils.findCodeIdByName("Every Other Week") : weeklyCodeValueId;
    }

    /**
     * Classifies injection site ids by their smallest and largest values. Null or empty gives 0; a
     * largest id of 118 or more gives 8; all at most 53 gives 1; a largest id of 54 to 69 gives 2,
     * or 0 if any id is 53 or below; 70 to 85 gives 3, or 0 if any is 69 or below; 87 gives 5, or
     * 7 if any is 85 or below; 102 gives 4, or 7 if any is 85 or below or equals 87; other largest
     * ids, such as 95, give 0. Example: [60, 87] gives 7.
     */
    public static int getInjectionSiteGroup(List<Integer> injectedSites) {
        int group = 0;

        if (injectedSites != null && !injectedSites.isEmpty()) {
            int min = Collections.min(injectedSites);
            int max = Collections.max(injectedSites);

            if (max >= 118) {
                group = 8;
            } else if (max <= 53) {
                group = 1;
            } else if (max <= 69) {
                if (min <= 53) {
                    group = 0;
                } else {
                    group = 2;
                }
            } else if (max <= 85) {
                if (min <= 69) {
                    group = 0;
                } else {
                    group = 3;
                }
            } else if (max == 87) {

                if (min <= 85) {
                    group = 7;
                } else {
                    group = 5;
                }

            } else if (max == 102) {
                if (min <= 85 ||
                        min == 87) {
                    group = 7;
                } else {
                    group = 4;
                }
            }


        }
        return group;
    }

    /**
     * Checks a fragment class name against getEnabledScreenNames ignoring case, so pass a
     * canonical class name, not a preference key such as "Timer".
     */
    public static boolean isScreenEnabled(String screenKey) {
        List<String> enabledScreens = getEnabledScreenNames();

        for (String screen : enabledScreens) {
            if (screen.equalsIgnoreCase(screenKey)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Parses a timestamp in the "yyyy-MM-dd'T'HH:mm:ssZ" form that the default settings builders
     * write, returning epoch milliseconds; null input or a parse failure returns −1.
     */
    public static long parseIsoToMillis(String dateStr) {
        long d = -1;

        try {
            if (dateStr != null) {
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
                Date dateObj = df.parse(dateStr);
                d = AppUtils.dateToMillis(dateObj);
            }
        } catch (ParseException e) {
            Logger.logError(e.getMessage());
        }

        return d;
    }

    /**
     * Case-insensitive id lookup in the injection device list; 0 when nothing matches. The stream
     * branch uses findAny on a sequential stream, and the loop branch returns the first match.
     */
    public static int getCodeIdFromList(final String codeValueName) {
        List<CaregiverCodeValue> codeValue = ConfigRepository.loadDefaultResponse().getInjectionDevices();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Optional<CaregiverCodeValue> filterList = codeValue.stream().filter(c -> matchesCodeNameA(codeValueName, c)).findAny();
            return filterList.map(CaregiverCodeValue::getCodeValueId).orElse(0);

        } else {
            for (int i = 0; i < codeValue.size(); i++) {
                if (codeValue.get(i).getValue().equalsIgnoreCase(codeValueName)) {
                    return codeValue.get(i).getCodeValueId();
                }
            }
        }

        return 0;
    }

    private static boolean matchesCodeNameA(String codeValueName, CaregiverCodeValue c) {
        return codeValueName.equalsIgnoreCase(c.getValue());
    }

    private static void dismissMessageDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Reformats a time string from oldFormat to newFormat with one US-locale SimpleDateFormat,
     * switching its pattern after parsing: ("09:30 PM", "hh:mm a", "HH:mm") gives "21:30". Null
     * input or any exception gives an empty string, which parseTimeToMillis replaces with its
     * default.
     */
    public static String reformatTime(String timeInput, String oldFormat, String newFormat) {
        SimpleDateFormat sdf;
        sdf = new SimpleDateFormat(oldFormat, Locale.US);

        String formattedTime = "";

        if (timeInput != null) {
            try {

                Date oldTime = sdf.parse(timeInput);
                sdf.applyPattern(newFormat);

                formattedTime = sdf.format(oldTime);

            } catch (Exception e) {
                Logger.logError(e.getMessage());
            }
        }
        return formattedTime;

    }

    /**
     * Reverse lookup in the injection device list: the value of the first entry with the id, or an
     * empty string.
     */
    public static String getCodeNameById(final int codeValueId) {
        List<CaregiverCodeValue> codeValue = ConfigRepository.loadDefaultResponse().getInjectionDevices();
        for (int i = 0; i < codeValue.size(); i++) {
            if (codeValue.get(i).getCodeValueId() == codeValueId) {
                return codeValue.get(i).getValue();
            }
        }
        return "";
    }

    /**
     * Dismisses the dialog and, when the context is a HomeActivity, calls onNoOpEvent through the
     * MainNavigation interface; the cast relies on HomeActivity implementing it. With any other
     * context it only dismisses.
     */
    private static void onHomeOkClicked(Context context, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (context instanceof HomeActivity) {
            ((MainNavigation) context).onNoOpEvent();
        }
    }
}
