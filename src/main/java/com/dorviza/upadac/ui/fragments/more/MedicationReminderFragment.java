/*
 * Drives the medication settings form: a yes/no "currently taking" answer with a start date, an
 * optional oral-solution-or-tablet choice with a dose, and an optional date for changing
 * medication type. setupViews restores the form from the first saved reminder, and the radio-group
 * listeners then keep visibility, needsConfirmation and the next button in step. onClick validates
 * the form and submitForm writes local dosage fields. submitForm then either pops back when
 * nothing changed or calls the registration service, whose onSuccess or onError callback persists
 * history, shows the confirm dialog or rolls back through saveAndFinish. The binding must be
 * inflated before setupViews runs, and analytics stay gated until viewReady is set 100 ms later.
 */
package com.dorviza.upadac.ui.fragments.more;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.customview.AppRadioButton;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.databinding.OralSolutionBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.createprofile.AppRegistrationService;
import com.dorviza.patientapp.ui.common.DatePickerDialogBuilder;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.ui.fragments.reminders.RemindersFragment;
import com.dorviza.upadac.utils.AppHelperUtils;
import com.dorviza.upadac.utils.AssessmentUtils;
import com.dorviza.upadac.utils.ReminderScheduler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.reminders.UpadacRemindersItem;
import app.analytics.TrackingFacade;
import app.store.TherapyState;
import app.ui.dialog.ThemedDialogBuilder;
import app.util3.Logger;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.dorviza.upadac.data.CodeValue;
import com.dorviza.upadac.pojo.MoaHistory;
import com.dorviza.upadac.pojo.MoaRecord;
import com.dorviza.upadac.pojo.TreeNode;
import com.dorviza.upadac.presenter.profile.ObjectDescriber;
import com.dorviza.upadac.presenter.profile.ObjectHasher;
import com.dorviza.upadac.presenter.reminders.ReminderManager;
import com.dorviza.upadac.presenter.reminders.RemindersPresenter;
import com.dorviza.upadac.task.ItemDownloadTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the next button's click listener and as the registration service's listener, so server
 * results come back through onSuccess and onError on this instance.
 */
public class MedicationReminderFragment extends BaseUpadacFragment
        implements View.OnClickListener, BrandResponseListener {

    /**
     * Argument keys written by createWithArgs; setupViews reads the screen key and falls back to
     * -1 when it is absent.
     */
    private static final String SWITCHED_FROM_KEY = "switched_from";
    private static final String SCREEN_CALLED_FROM_KEY = "screen_called_from";
    /**
     * Holds at most one pending history record: submitForm clears it before possibly adding one,
     * and a successful response appends its first element to the stored history and clears it
     * again.
     */
    private final ArrayList<MoaRecord> moaHistory = new ArrayList<>();
    /**
     * Stays false until 100 ms after the view is created, so radio changes made while restoring
     * saved state are not sent to analytics.
     */
    private boolean viewReady = false;
    /**
     * The saved reminder date in "MMMM dd, yyyy" form, or null when no reminder exists;
     * hasDateChanged compares the visible start date against it.
     */
    private String formattedStartDate;
    /**
     * Type code of the saved reminder, replaced by the current selection after a successful save;
     * setupViews falls back to "10787" for any other stored name.
     */
    private String medicationCode;
    /**
     * Dose label saved in the reminder's notes, or null when none was saved; several checks treat
     * null or empty as "no earlier dose to compare against".
     */
    private String savedOption;
    private PrescriptionDetails patientData;
    private PrescriptionDetails initialData;
    private PrescriptionDetails binderPatientData;
    private OralSolutionBinding binding;
    private Activity activity;
    private Context context;
    private DatePickerDialogBuilder doseDateAlert;
    private DatePickerDialogBuilder treatmentDateAlert;
    /**
     * -1 means no treatment date is chosen yet; the date pickers and applyStartDate set it, and
     * onTreatmentChecked resets it on every answer change.
     */
    private long treatmentStartDate = -1L;
    private boolean onTreatment = false;
    private List<UpadacRemindersItem> reminderItems = null;
    /**
     * -1 until the change-date picker is confirmed; submitForm uses it as the first day of the new
     * type.
     */
    private long doseStartDate = -1L;
    /**
     * The reminder's original date, put back into TherapyState by saveAndFinish when the server
     * call fails.
     */
    private long savedStartDate = 0L;
    /**
     * Snapshot of onTreatment taken after restoring from the saved reminder; updateNextButton and
     * the oral-solution branch compare against it to detect a changed answer.
     */
    private boolean initialOnTreatment = false;
    /**
     * When true, a successful save shows the confirm dialog and scheduleReminders takes the
     * applyReminderChanges path.
     */
    private boolean needsConfirmation = false;
    /**
     * Text of the dose radio that was checked when the saved dose was restored; isAnswerChanged
     * checks it against fixed strings.
     */
    private String selectedOptionText = "";
    /**
     * Set from the arguments; the value 19 switches the header, footer, next-button rules and the
     * service call to a separate mode.
     */
    private int screenCalledFrom = -1;
    String selectedLabel = "";

    public static MedicationReminderFragment newInstance() {
        return new MedicationReminderFragment();
    }

    /**
     * Only the screen key is read back in this class; the switch flag is stored alongside it.
     */
    public static MedicationReminderFragment createWithArgs(int viewCalledFrom, boolean isSwitchedFromAAD) {
        MedicationReminderFragment medicationReminderFragment = new MedicationReminderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(SCREEN_CALLED_FROM_KEY, viewCalledFrom);
        bundle.putBoolean(SWITCHED_FROM_KEY, isSwitchedFromAAD);
        medicationReminderFragment.setArguments(bundle);
        return medicationReminderFragment;
    }

    /**
     * Parses the timestamp, steps back one calendar day in the default time zone and formats it in
     * the same pattern; a stamp on the first of a month yields the last day of the previous month.
     */
    private String previousDayString(String date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(AppUtils.parseDate(date, "yyyy-MM-dd'T'HH:mm:ssZ").getTime());
        calendar.add(Calendar.DATE, -1);
        return AppUtils.formatMillis(calendar.getTimeInMillis(), "yyyy-MM-dd'T'HH:mm:ssZ");
    }

    /**
     * Builds the submission label from session phase, start date text and, for linked sessions,
     * the child formulation, dose and change date; it returns an empty string when there is no
     * session or settings.
     */
    private String buildAnalyticsLabel() {
        StringBuilder sb = new StringBuilder();
        if (SessionAccess.hasSession() && SessionAccess.getSessionSettings() != null) {
            sb.append("taking rinvoq|");
            // Phase 1 yields "yes:treatment start date|" and any other phase yields "no:plan to
            // start treatment|", each followed by the date field text.
            sb.append((SessionAccess.getSessionSettings().getTreatmentPhase() == 1 ? "yes" : "no") + (SessionAccess.getSessionSettings().getTreatmentPhase() == 1 ? ":treatment start date|" : ":plan to start treatment|"));
            sb.append(this.binding.startDateEdit.getText().toLowerCase(Locale.getDefault()));
            if (SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().isLinked()) {
                sb.append(":rinvoq for your child|");
                sb.append(this.binding.oralSolutionRadio.isChecked() ? "oral solution" : "tablet");
                if (this.binding.oralSolutionRadio.isChecked()) {
                    sb.append(":child prescribed dose|");
                    sb.append(getChildDoseMl());
                }
                // Visibility 0 is View.VISIBLE, so the change date is only reported while its
                // section is shown.
                if (this.binding.changeMoaLayout.getVisibility() == 0) {
                    sb.append(":start taking the medicine|");
                    sb.append(this.binding.moaStartDateEdit.getText().toLowerCase(Locale.getDefault()));
                }
            }
        }
        // The whole label is lowercased again, so mixed-case radio text cannot leak into the value
        // that is sent.
        return sb.toString().toLowerCase();
    }

    private String getMedicationSection() {
        return TrackingFacade.buildFullScreenName(Brand.RINVOQ, "medication", "account", "settings", "medication");
    }

    /**
     * Called from onClick after the formulation or dose errors are shown, so that a missing start
     * date or change date is flagged in the same pass.
     */
    private void showValidationErrors() {
        if ((this.binding.noRadio.isChecked() && this.binding.startDateEdit.getText().isEmpty()) || (this.binding.yesRadio.isChecked() && this.binding.startDateEdit.getText().isEmpty())) {
            showAlert();
            if (this.binding.startDateEdit.getText().isEmpty()) {
                this.binding.startDateEdit.showError(getString(2131954490));
                // The description is built as prefix, error text and suffix; event type 8 is
                // TYPE_VIEW_FOCUSED, which makes a screen reader move to and read the field.
                AccessibilityHelper.setDescription(this.binding.startDateEdit, getString(2131954620) + this.binding.startDateEdit.getErrorMessageText() + getString(2131954042));
                this.binding.startDateEdit.sendAccessibilityEvent(8);
            }
        } else if (this.binding.changeMoaLayout.getVisibility() == 0) {
            if (this.binding.moaStartDateEdit.getText().isEmpty()) {
                showAlert();
                if (this.binding.moaStartDateEdit.getText().isEmpty()) {
                    showDoseError();
                }
            }
        }
    }

    /**
     * Returns the stored history sorted so index 0 has the latest end date, or an empty list when
     * the JSON cannot be parsed or has no history; callers therefore only need isEmpty checks.
     */
    private ArrayList<MoaRecord> loadMoaHistory() {
        MoaHistory parsed = parseMoaHistory(MedicationReminderDao.getRinvoqMoaJson());
        ArrayList<MoaRecord> records;
        if (parsed != null && parsed.getHistory() != null) {
            // Latest end date first
            Collections.sort(parsed.getHistory(), (moaRecord, moaRecord2) -> compareByEndDateDescending(moaRecord, moaRecord2));
            records = parsed.getHistory();
        } else {
            records = new ArrayList<>();
        }
        return records;
    }

    private MedicationReminderData getSavedReminder() {
        return createAccessHelper().getFirstReminder();
    }

    /**
     * Computes the earliest selectable change date. With no intake logged after the newest history
     * end, it returns the day after that end, or max(treatmentStartDate, floor) when there is no
     * history. A log dated today returns the log itself, and any other log returns max(log plus
     * one day, floor). For example, history ending on the 10th and no later log gives the 11th.
     */
    private Long computeDefaultDate() {
        ArrayList<MoaRecord> history = loadMoaHistory();
        long latestInjectedDate = MedicationConsumptionLogAccess.getLatestInjectedDate(2);
        long time = 0;
        if (history != null && !history.isEmpty()) {
            time = AppUtils.parseDate(history.get(0).getEndDate(), "yyyy-MM-dd'T'HH:mm:ssZ").getTime();
        }
        // The floor is a fixed start date while oral solution is checked and the other fixed date
        // otherwise; with treatmentStartDate still -1, the floor wins the max.
        long date2019AugMillis = this.binding.oralSolutionRadio.isChecked() ? AppUtils.getFixedStartDateMillis() : AppUtils.getDate2019AugMillis();
        return (latestInjectedDate == 0 || latestInjectedDate <= time) ? time != 0 ? addOneDay(time) : Math.max(this.treatmentStartDate, date2019AugMillis) : AppUtils.isSameDay(latestInjectedDate, System.currentTimeMillis()) ? Long.valueOf(latestInjectedDate) : Math.max(addOneDay(latestInjectedDate).longValue(), date2019AugMillis);
    }

    /**
     * Adds a day through Calendar rather than 86,400,000 ms, so a daylight-saving change keeps the
     * same wall-clock time.
     */
    private Long addOneDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.add(Calendar.DATE, 1);
        return Long.valueOf(calendar.getTimeInMillis());
    }

    /**
     * Maps the checked dose radio's text through the config to the stored label and keeps the raw
     * text in selectedLabel. With no dose checked it returns "" and leaves selectedLabel
     * unchanged.
     */
    private String getSelectedDoseLabel() {
        String label;
        if (this.binding.oralSolution3mlRadio.isChecked()) {
            label = this.binding.oralSolution3mlRadio.getText().toString();
        } else if (this.binding.oralSolution4mlRadio.isChecked()) {
            label = this.binding.oralSolution4mlRadio.getText().toString();
        } else if (this.binding.oralSolution6mlRadio.isChecked()) {
            label = this.binding.oralSolution6mlRadio.getText().toString();
        } else if (!this.binding.oralSolutionUnsureRadio.isChecked()) {
            return "";
        } else {
            label = this.binding.oralSolutionUnsureRadio.getText().toString();
        }
        this.selectedLabel = label;
        return ConfigRepository.getDosageLevelLabel(this.selectedLabel);
    }

    /**
     * Fixed analytics values for the checked dose, or "" when none is checked.
     */
    private String getChildDoseMl() {
        return this.binding.oralSolution3mlRadio.isChecked() ? "3ml" : this.binding.oralSolution4mlRadio.isChecked() ? "4ml" : this.binding.oralSolution6mlRadio.isChecked() ? "6ml" : this.binding.oralSolutionUnsureRadio.isChecked() ? "unsure" : "";
    }

    /**
     * Reads the next-dose date from the shared TherapyState singleton, which applyStartDate, the
     * treatment picker and setupViews write.
     */
    private long getStoredTimestamp() {
        return TherapyState.getInstance().getNextDoseDate();
    }

    /**
     * Looks for another intake log on the given day (with arguments 0 and 2) and, when one exists,
     * starts a download task for each record stored under that day's yyyy-MM-dd key; a null record
     * list is skipped.
     */
    private void syncDoses(Date date) {
        MedicationConsumptionLogAccess medicationConsumptionLogAccess = new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire());
        if (medicationConsumptionLogAccess.hasOtherLogOnDate(date.getTime(), 0, 2)) {
            List<TreeNode> records = MedicationConsumptionLogAccess.getRecordsForDay(AppUtils.formatDate(date, "yyyy-MM-dd"));
            if (records != null) {
                for (TreeNode record : records) {
                    new ItemDownloadTask(getContext(), record).start();
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupViews() {
        // The screen mode is read first because configureForMode and the screen-19 branches below
        // depend on it.
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.screenCalledFrom = arguments.getInt(SCREEN_CALLED_FROM_KEY, -1);
        }
        // Both flags are captured once and passed by value into the treatment listener, so later
        // session changes do not affect it while this view lives.
        boolean linked = SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().isLinked();
        boolean isProduct10674 = SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().getLastStatusCode() == 10674;
        this.binding.setupQ1Text.setText(String.format(getString(2131954610), getString(linked ? 2131954501 : 2131954452)));
        AccessibilityHelper.markAsHeading(this.binding.setupQ1Text);
        // The listeners are attached before the saved state is restored, so the setChecked calls
        // below run the same handlers a user tap would; viewReady is still false, so nothing is
        // tracked.
        this.binding.startingDateGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> onTreatmentChecked(linked, isProduct10674, radioGroup, checkedId));
        this.binding.q2ChildTakeGroup.setOnCheckedChangeListener((group, checkedId) -> onChildOptionChanged(group, checkedId));
        this.binding.oralSolutionGroup.setOnCheckedChangeListener((group, checkedId) -> onDoseChanged(group, checkedId));
        makePhoneLinkClickable(this.binding.setupUnsureText);
        this.binding.nextButton.setOnClickListener(this);
        configureForMode();
        long startDate = this.treatmentStartDate;
        if (startDate != -1) {
            setTreatmentText(startDate);
        }
        MedicationReminderData firstReminder = this.createAccessHelper().getFirstReminder();
        // Restoring happens only when a reminder exists and has a real date; otherwise the form
        // starts empty with treatmentStartDate at -1.
        if (!(firstReminder == null || firstReminder.getInjectionNextDate() == -1)) {
            this.formattedStartDate = AppUtils.formatDate(new Date(firstReminder.getInjectionNextDate()), "MMMM dd, yyyy");
            TherapyState.getInstance().setNextDoseDate(firstReminder.getInjectionNextDate());
            // Dosage type 1 marks the patient as already on treatment; any other value leaves the
            // "no" path.
            setTreatmentFlag(getReminderSetting(firstReminder) == 1);
            // Code "10788" with non-empty notes restores both type and dose. Code "10787" restores
            // only the type. Any other or missing name is treated as "10787", and its section is
            // hidden here but set again below from the linked flag.
            if (firstReminder.getReminderName() == null || firstReminder.getReminderName().isEmpty() || !firstReminder.getReminderName().equalsIgnoreCase("10788") || firstReminder.getNotes() == null || firstReminder.getNotes().isEmpty()) {
                if (firstReminder.getReminderName() == null || firstReminder.getReminderName().isEmpty() || !firstReminder.getReminderName().equalsIgnoreCase("10787")) {
                    this.medicationCode = "10787";
                    restoreMedicationType("10787");
                    this.binding.newIndicationLayout.setVisibility(8);
                } else {
                    this.medicationCode = firstReminder.getReminderName();
                    restoreMedicationType(firstReminder.getReminderName());
                }
            } else {
                this.medicationCode = firstReminder.getReminderName();
                this.savedOption = firstReminder.getNotes();
                restoreMedicationType(firstReminder.getReminderName());
                restoreSelectedDose(firstReminder.getNotes());
            }
            // applyBindingState checks a yes/no radio, which fires onTreatmentChecked and clears
            // the date, so applyStartDate must come after it to put the saved date back.
            applyBindingState();
            applyStartDate(firstReminder.getInjectionNextDate());
            this.savedStartDate = firstReminder.getInjectionNextDate();
            // Taken after the restore, so it reflects the saved dosage type rather than the
            // field's default.
            this.initialOnTreatment = this.onTreatment;
        }
        // Cached so saveAndFinish can reschedule the reminders exactly as they were when the
        // screen opened.
        this.reminderItems = ReminderManager.getAllReminders(requireContext());
        // Linked sessions whose status is not 10674 get the title, the clickable help number, a
        // different question text and the formulation section.
        if (linked && !isProduct10674) {
            this.binding.titleText.setVisibility(0);
            linkify(this.binding.setupUnsureText, "1.800.555.0100", true, false);
            this.binding.setupQ1Text.setText(2131954612);
            this.binding.newIndicationLayout.setVisibility(0);
        } else {
            this.binding.titleText.setVisibility(8);
            this.binding.newIndicationLayout.setVisibility(8);
        }
        // In screen 19 the next button always starts enabled, and tablet is preselected when no
        // type code was saved; this fires onChildOptionChanged.
        if (this.screenCalledFrom == 19) {
            this.binding.nextButton.setAlpha(1.0f);
            this.binding.nextButton.setEnabled(true);
            String code = this.medicationCode;
            if (code == null || code.isEmpty()) {
                this.binding.tabletRadio.setChecked(true);
            }
        }
        AccessibilityHelper.markAsHeading(this.binding.setupQ1Text);
        AccessibilityHelper.markAsHeading(this.binding.dateTitleText);
    }

    /**
     * Returns true when no reminder was restored, because equalsIgnoreCase(null) is false.
     */
    private boolean hasDateChanged() {
        return !this.binding.startDateEdit.getText().equalsIgnoreCase(this.formattedStartDate);
    }

    /**
     * The second record is compared against the first, so sorting places later end dates first.
     */
    private static int compareByEndDateDescending(MoaRecord moaRecord, MoaRecord moaRecord2) {
        return AppUtils.parseDate(moaRecord2.getEndDate(), "yyyy-MM-dd'T'HH:mm:ssZ").compareTo(AppUtils.parseDate(moaRecord.getEndDate(), "yyyy-MM-dd'T'HH:mm:ssZ"));
    }

    /**
     * Every answer change hides no section, clears the date and picks a picker. The first id sets
     * the on-treatment flag and a past-date picker; the second clears it and uses a future-date
     * picker. A saved date is put back only when the saved dosage type matches the new answer (1
     * for on treatment, 0 for not).
     */
    private void onTreatmentChecked(boolean linked, boolean isProduct10674, RadioGroup radioGroup, int checkedId) {
        this.binding.startingDoseLayout.setVisibility(View.VISIBLE);
        this.treatmentStartDate = -1;
        this.binding.startDateEdit.setText("");
        trackInteractionEvent("taking rinvoq");
        trackFormEvent("interaction", "form-interaction", "", "", "", "taking rinvoq", this.binding.yesRadio.isChecked() ? "yes" : "no", "");
        if (checkedId == 2131363446) {
            this.binding.dateTitleText.setText(String.format(getString(2131954621), new Object[]{getString(linked ? 2131954711 : 2131954709)}));
            this.binding.startDateEdit.setOnTouchListener(this.treatmentDateTouchListener);
            setTreatmentFlag(true);
            if (getSavedReminder() != null && getSavedReminder().getDosageType() == 1) {
                applyStartDate(getSavedReminder().getInjectionNextDate());
            }
        } else if (checkedId == 2131363432) {
            // Unlinked sessions, or status 10674, get a formatted title that varies by the linked
            // flag; other linked sessions get a fixed title.
            if (!linked || isProduct10674) {
                this.binding.dateTitleText.setText(String.format(getString(2131954708), new Object[]{getString(linked ? 2131954482 : 2131954478)}));
            } else {
                this.binding.dateTitleText.setText(getString(2131954622));
            }
            this.binding.startDateEdit.setOnTouchListener(this.treatmentPlanTouchListener);
            setTreatmentFlag(false);
            this.binding.startDateEdit.resetError();
            clearErrorBanner();
            // The error is reset only on this branch, because a planned date has no lower bound to
            // violate.
            AccessibilityHelper.setDescription(this.binding.startDateEdit, getString(2131954620) + getString(2131954042));
            if (getSavedReminder() != null && getSavedReminder().getDosageType() == 0) {
                applyStartDate(getSavedReminder().getInjectionNextDate());
            }
        }
    }

    private int getReminderSetting(MedicationReminderData medicationReminderData) {
        return medicationReminderData.getDosageType();
    }

    /**
     * Resets the formulation error styling, then decides per choice whether the change-date
     * section shows and whether confirmation is needed. The next-button state is updated to match,
     * and a log dated today overrides everything at the end.
     */
    private void onChildOptionChanged(RadioGroup radioGroup, int checkedId) {
        this.binding.oralSolutionRadio.setButtonDrawable(2131231794);
        this.binding.tabletRadio.setButtonDrawable(2131231794);
        clearErrorBanner();
        this.binding.q2ErrorText.setVisibility(View.GONE);
        trackInteractionEvent("rinvoq for your child");
        String answer = checkedId == 2131363435 ? "oral solution" : "tablet";
        trackFormEvent("interaction", "form-interaction", "", "", "", "rinvoq for your child", answer, "");
        if (checkedId == 2131363435) {
            // For example, a user who switches to "on treatment" in this session and picked a date
            // before the oral-solution floor has that date cleared, since the oral picker cannot
            // offer it.
            if (!this.initialOnTreatment && this.onTreatment && this.treatmentStartDate < AppUtils.getFixedStartDateMillis()) {
                this.binding.startDateEdit.setText("");
            }

            String code = this.medicationCode;
            // With no saved code in screen 19, choosing oral solution always asks for a change
            // date.
            if (this.screenCalledFrom == 19 && (code == null || code.isEmpty())) {
                this.binding.changeMoaLayout.setVisibility(0);
                this.needsConfirmation = true;
                updateNextButton(true);
                this.binding.changeMoaDateTitleText.setText(String.format(getString(2131954623), getString(2131954609)));
            } else if (SessionAccess.hasSession() && code != null && !code.isEmpty() && !code.equalsIgnoreCase("10788")) {
                if (SessionAccess.getSessionProfile().getDosageType() == 1) {
                    this.binding.changeMoaLayout.setVisibility(0);
                    this.needsConfirmation = true;
                    updateNextButton(true);
                    this.binding.changeMoaDateTitleText.setText(String.format(getString(2131954623), getString(2131954609)));
                } else if (this.medicationCode != null && !this.medicationCode.isEmpty()) {
                    hideChangeMoaLayout();
                    this.needsConfirmation = true;
                    updateNextButton(true);
                }
            } else {
                hideChangeMoaLayout();
                this.needsConfirmation = false;
                updateNextButton(false);
            }
            this.binding.oralSolutionLayout.setVisibility(0);
        } else if (checkedId == 2131363442) {
            String code = this.medicationCode;
            // Mirrors the oral branch for tablets: a saved code other than "10787" counts as a
            // change.
            if (code != null && !code.isEmpty() && !this.medicationCode.equalsIgnoreCase("10787")) {
                if (SessionAccess.getSessionProfile().getDosageType() == 1) {
                    this.binding.changeMoaLayout.setVisibility(0);
                    this.needsConfirmation = true;
                    updateNextButton(true);
                    this.binding.changeMoaDateTitleText.setText(String.format(getString(2131954623), getString(2131954614)));
                } else if (this.medicationCode != null && !this.medicationCode.isEmpty()) {
                    this.needsConfirmation = true;
                    hideChangeMoaLayout();
                    updateNextButton(true);
                }
            } else {
                hideChangeMoaLayout();
                this.needsConfirmation = false;
                updateNextButton(false);
            }
            String option = this.savedOption;
            // The dose selection is cleared only when no dose was saved, so a saved dose survives
            // a brief switch to tablet.
            if (option == null || option.isEmpty()) {
                this.binding.oralSolutionGroup.clearCheck();
            }
            this.binding.oralSolutionLayout.setVisibility(8);
            if (this.screenCalledFrom == 19) {
                String currentCode = this.medicationCode;
                if (currentCode == null || currentCode.isEmpty()) {
                    this.binding.changeMoaLayout.setVisibility(8);
                }
            }
        }
        // An intake logged today locks the change-date section (outside screen 19) and lets
        // updateNextButton decide from the other conditions alone.
        if (AppUtils.isSameDay(MedicationConsumptionLogAccess.getLatestInjectedDate(2), System.currentTimeMillis())) {
            if (this.screenCalledFrom != 19) {
                hideChangeMoaLayout();
            }
            updateNextButton(false);
        }
    }

    /**
     * Runs on every dose change. It re-evaluates confirmation, forces the next button on when the
     * type differs from the saved code, tracks the choice and resets error styling.
     */
    private void onDoseChanged(RadioGroup radioGroup, int checkedId) {
        clearErrorBanner();
        String option = this.savedOption;

        // needsConfirmation is recomputed only when a dose was saved; otherwise the value set by
        // the formulation listener stays.
        if (!(option == null || option.isEmpty())) {
            this.needsConfirmation = isAnswerChanged();
        }

        String code = this.medicationCode;
        if (code != null) {
            // Skipped when no code was saved; a differing type passes true, which always enables
            // the button.
            updateNextButton(!code.equalsIgnoreCase(getSelectedMedicationType()));
        }

        // Tracking requires both a checked dose and a visible dose section, so clearCheck on the
        // tablet path does not send an empty value.
        if (!getChildDoseMl().isEmpty() && this.binding.oralSolutionLayout.getVisibility() == View.VISIBLE) {
            trackInteractionEvent("child prescribed dose");
            trackFormEvent("interaction", "form-interaction", "", "", "", "child prescribed dose", getChildDoseMl(), "");
        }
        this.binding.q2ErrorText.setVisibility(View.GONE);
        this.binding.oralSolutionErrorText.setVisibility(View.GONE);
        this.binding.oralSolution3mlRadio.setButtonDrawable(2131231794);
        this.binding.oralSolution4mlRadio.setButtonDrawable(2131231794);
        this.binding.oralSolution6mlRadio.setButtonDrawable(2131231794);
        this.binding.oralSolutionUnsureRadio.setButtonDrawable(2131231794);
        // Only this dose id shows the help text that contains the clickable phone link.
        if (checkedId == 2131363439) {
            this.binding.setupUnsureText.setVisibility(View.VISIBLE);
        } else {
            this.binding.setupUnsureText.setVisibility(View.GONE);
        }

        if (AppUtils.isSameDay(MedicationConsumptionLogAccess.getLatestInjectedDate(2), System.currentTimeMillis())) {
            if (this.screenCalledFrom != 19) {
                hideChangeMoaLayout();
            }
            updateNextButton(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header, title and footer are reapplied on every resume, then the banner is hidden.
        configureForMode();
        hideBanner();
    }

    /**
     * True when now is later than the stored next-dose date; applyBindingState uses it to lock the
     * form even when the patient is not marked on treatment.
     */
    private boolean isPastFinalDate() {
        return System.currentTimeMillis() > getStoredTimestamp();
    }

    /**
     * Compares the code with each radio's config label; a code that matches neither leaves both
     * unchecked. setChecked fires onChildOptionChanged.
     */
    private void restoreMedicationType(String code) {
        if (code.equalsIgnoreCase(ConfigRepository.getRinvoqMoaLabel(getString(2131954609)))) {
            this.binding.oralSolutionRadio.setChecked(true);
        } else if (code.equalsIgnoreCase(ConfigRepository.getRinvoqMoaLabel(getString(2131954614)))) {
            this.binding.tabletRadio.setChecked(true);
        }
    }

    /**
     * Matches the saved label against the config label of each dose string, then keeps the checked
     * radio's text in selectedOptionText. The text is kept only while oral solution is checked and
     * "" otherwise.
     */
    private void restoreSelectedDose(String dose) {
        if (dose.equalsIgnoreCase(ConfigRepository.getDosageLevelLabel(getString(2131954628)))) {
            this.binding.oralSolution3mlRadio.setChecked(true);
        } else if (dose.equalsIgnoreCase(ConfigRepository.getDosageLevelLabel(getString(2131954629)))) {
            this.binding.oralSolution4mlRadio.setChecked(true);
        } else if (dose.equalsIgnoreCase(ConfigRepository.getDosageLevelLabel(getString(2131954630)))) {
            this.binding.oralSolution6mlRadio.setChecked(true);
        } else if (dose.equalsIgnoreCase(ConfigRepository.getDosageLevelLabel(getString(2131954653)))) {
            this.binding.oralSolutionUnsureRadio.setChecked(true);
        }
        AppRadioButton appRadioButton = (AppRadioButton) this.binding.getRoot().findViewById(this.binding.oralSolutionGroup.getCheckedRadioButtonId());
        this.selectedOptionText = (!this.binding.oralSolutionRadio.isChecked() || appRadioButton == null) ? "" : appRadioButton.getText().toString();
    }

    private void showAlert() {
        AppUtils.addTopBanner(this.activity, null, this.binding.parentLayout);
    }

    private void hideChangeMoaLayout() {
        this.binding.changeMoaLayout.setVisibility(8);
    }

    /**
     * Returns false without a saved dose, or when the selected label equals it. A differing
     * selection returns true when its text equals either of two fixed strings. Otherwise it is
     * true unless the originally restored text equals one of two other fixed strings.
     */
    private boolean isAnswerChanged() {
        String option = this.savedOption;
        boolean changed = false;
        if (option != null && !option.isEmpty()) {
            // This call also refreshes selectedLabel as a side effect.
            String selectedDoseLabel = getSelectedDoseLabel();
            if (!this.savedOption.equalsIgnoreCase(selectedDoseLabel)) {
                AppRadioButton appRadioButton = (AppRadioButton) this.binding.getRoot().findViewById(this.binding.oralSolutionGroup.getCheckedRadioButtonId());
                String selectedText = (!this.binding.oralSolutionRadio.isChecked() || appRadioButton == null) ? "" : appRadioButton.getText().toString();
                if (getString(2131954360).equalsIgnoreCase(selectedText) || getString(2131951627).equalsIgnoreCase(selectedText)) {
                    return true;
                }
                if (!getString(2131951625).equalsIgnoreCase(this.selectedOptionText)) {
                    if (!getString(2131951628).equalsIgnoreCase(this.selectedOptionText)) {
                        changed = true;
                    }
                }
            }
        }
        return changed;
    }

    /**
     * Stores the current answer as 1 or 0; saveAndFinish resets onTreatment first, so on failure
     * the original answer is written back.
     */
    private void saveTreatmentState() {
        int currentlyTaking;
        if (this.onTreatment) {
            currentlyTaking = 1;
        } else {
            currentlyTaking = 0;
        }
        MedicationReminderDao.updateIsCurrentlyTaking(currentlyTaking);
    }

    /**
     * Same day arithmetic as previousDayString in the other direction; the last day of a month
     * becomes the first of the next.
     */
    private String addOneDayString(String date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(AppUtils.parseDate(date, "yyyy-MM-dd'T'HH:mm:ssZ").getTime());
        calendar.add(Calendar.DATE, 1);
        return AppUtils.formatMillis(calendar.getTimeInMillis(), "yyyy-MM-dd'T'HH:mm:ssZ");
    }

    /**
     * Locks the answer and start date when already on treatment or past the stored date, but keeps
     * the change-date picker active. The whole date block is described as one node for screen
     * readers.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void disableFormInputs() {
        this.binding.nextButton.setAlpha(0.6f);
        this.binding.nextButton.setEnabled(false);
        this.binding.noRadio.setEnabled(false);
        this.binding.yesRadio.setEnabled(false);
        this.binding.startDateEdit.setEnabled(false);
        this.binding.startDateEdit.setOnTouchListener(null);
        this.binding.moaStartDateEdit.setOnTouchListener(this.doseDateTouchListener);
        this.binding.startingDoseLayout.setAlpha(0.6f);
        this.binding.startingDateGroup.setAlpha(0.6f);
        AccessibilityHelper.setDescription(this.binding.startingDoseLayout, getString(2131954621) + getString(2131954620) + this.binding.startDateEdit.getText() + getString(2131951993));
        AccessibilityHelper.setAccessibilityImportance(this.binding.dateTitleText, true);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void enableFormInputs() {
        this.binding.nextButton.setAlpha(1.0f);
        this.binding.nextButton.setEnabled(true);
        this.binding.noRadio.setEnabled(true);
        this.binding.yesRadio.setEnabled(true);
        this.binding.startDateEdit.setEnabled(true);
        // Re-enabling attaches the future-date picker; onTreatmentChecked swaps it for the
        // past-date picker if "yes" is chosen.
        this.binding.startDateEdit.setOnTouchListener(this.treatmentPlanTouchListener);
        this.binding.moaStartDateEdit.setOnTouchListener(this.doseDateTouchListener);
        this.binding.startingDoseLayout.setAlpha(1.0f);
        this.binding.startingDateGroup.setAlpha(1.0f);
        AccessibilityHelper.setDescription(this.binding.startDateEdit, getString(2131954620) + getString(2131954042));
        AccessibilityHelper.setAccessibilityImportance(this.binding.dateTitleText, false);
    }

    /**
     * The banner is removed only when the whole form is valid, so fixing one field leaves it while
     * other errors remain.
     */
    private void clearErrorBanner() {
        if (isFormValid()) {
            AppUtils.removeTopBannerView(this.binding.parentLayout);
        }
    }

    /**
     * Valid means three things hold. An answer is given with a date. The formulation section is
     * hidden, or tablet is chosen, or oral solution is chosen with a dose. The change section is
     * gone or has a date. Visibility 4 (INVISIBLE) fails the last clause.
     */
    private boolean isFormValid() {
        return ((this.binding.noRadio.isChecked() && !this.binding.startDateEdit.getText().isEmpty()) || (this.binding.yesRadio.isChecked() && !this.binding.startDateEdit.getText().isEmpty()))
                && (this.binding.newIndicationLayout.getVisibility() == 8 || (this.binding.newIndicationLayout.getVisibility() == 0 && this.binding.tabletRadio.isChecked()) || (this.binding.newIndicationLayout.getVisibility() == 0 && this.binding.oralSolutionRadio.isChecked() && !this.binding.tabletRadio.isChecked() && this.binding.oralSolutionGroup.getCheckedRadioButtonId() != -1))
                && ((this.binding.changeMoaLayout.getVisibility() == 0 && !this.binding.moaStartDateEdit.getText().isEmpty()) || this.binding.changeMoaLayout.getVisibility() == 8);
    }

    private void selectYes() {
        this.binding.yesRadio.setChecked(true);
        this.binding.noRadio.setChecked(false);
    }

    private void selectNo() {
        this.binding.yesRadio.setChecked(false);
        this.binding.noRadio.setChecked(true);
    }

    /**
     * On treatment, or past the stored date, shows "yes" and locks the form; otherwise the form
     * unlocks before "no" is checked, and that fires onTreatmentChecked.
     */
    private void applyBindingState() {
        if (this.onTreatment) {
            selectYes();
            disableFormInputs();
        } else if (isPastFinalDate()) {
            selectYes();
            disableFormInputs();
        } else {
            enableFormInputs();
            selectNo();
        }
    }

    /**
     * Writes the date to the field, to TherapyState and to the text, so getStoredTimestamp and
     * saveLocalState see the same value.
     */
    private void applyStartDate(long date) {
        this.binding.startingDoseLayout.setVisibility(View.VISIBLE);
        this.treatmentStartDate = date;
        TherapyState.getInstance().setNextDoseDate(this.treatmentStartDate);
        setTreatmentText(date);
    }

    private void setTreatmentFlag(boolean onTreatment) {
        this.onTreatment = onTreatment;
    }

    private void setTreatmentText(long date) {
        this.binding.startDateEdit.setText(AppHelperUtils.formatDate(date));
    }

    private void setDoseText(long date) {
        this.binding.moaStartDateEdit.setText(AppHelperUtils.formatDate(date));
    }

    /**
     * Disables the button only when all of these hold: the screen is not 19, the argument is
     * false, the patient is on treatment or past the date, and the answer is unchanged. Either no
     * dose was saved, or the dose is unchanged, or an intake is logged today. Every other case
     * enables it.
     */
    private void updateNextButton(boolean setVisibility) {
        long latestInjectedDate = MedicationConsumptionLogAccess.getLatestInjectedDate(2);
        if (this.screenCalledFrom != 19 && !setVisibility && (this.onTreatment || isPastFinalDate())
                && this.initialOnTreatment == this.onTreatment) {
            String option = this.savedOption;
            if (option == null || option.equalsIgnoreCase(getSelectedDoseLabel())
                    || AppUtils.isSameDay(latestInjectedDate, System.currentTimeMillis())) {
                this.binding.nextButton.setAlpha(0.6f);
                this.binding.nextButton.setEnabled(false);
                return;
            }
        }

        this.binding.nextButton.setAlpha(1.0f);
        this.binding.nextButton.setEnabled(true);
    }

    /**
     * Screen 19 shows the header and hides the footer; every other mode hides the header and shows
     * the bottom bar, each with its own title.
     */
    private void configureForMode() {
        this.setNavigationEnabled(true);
        if (this.screenCalledFrom == 19) {
            this.setHeaderEnabled(true);
            this.setHeaderTitle(this.getString(2131954496));
            this.hideFooter();
        } else {
            this.setHeaderEnabled(false);
            this.setHeaderTitle(this.getString(2131954513));
            this.showBottomBar();
        }
    }

    private void showStartDateError() {
        binding.startDateEdit.showError(getString(2131954489));
        AccessibilityHelper.setDescription(binding.startDateEdit, getString(2131954620) + binding.startDateEdit.getErrorMessageText() + getString(2131954042));
        binding.startDateEdit.sendAccessibilityEvent(8);
    }

    private void showDoseError() {
        this.binding.moaStartDateEdit.showError(getString(2131954489));
    }

    /**
     * Writes the one stored timestamp into last-dose, next-dose and start-date columns, pushes the
     * first reminder into the session and reschedules all current reminders.
     */
    private void saveLocalState() {
        MedicationReminderDao.updateLongColumn("InjectionLastDoseDate", getStoredTimestamp());
        MedicationReminderDao.updateLongColumn("InjectionNextDoseDate", getStoredTimestamp());
        MedicationReminderDao.updateLongColumn("InjectionStartDate", getStoredTimestamp());
        if (SessionAccess.hasSession()) {
            SessionAccess.getCurrentSession().updateReminderData(getSavedReminder());
        }
        scheduleReminders(ReminderManager.getAllReminders(requireContext()));
    }

    /**
     * Each call builds a new DAO over the acquired database, so getSavedReminder reads fresh data
     * every time.
     */
    private MedicationReminderDao createAccessHelper() {
        return new MedicationReminderDao(DatabaseManager.getInstance().acquire());
    }

    /**
     * When offline it only shows a generic error and saves nothing. Online, it stores dosage
     * fields and may build one history record before saving local state. It then either returns or
     * calls the service.
     */
    private void submitForm() {
        ArrayList<MoaRecord> history;
        trackFormEvent("complete", "form-submission", "form", "medication settings", "primary", "", "", buildAnalyticsLabel());
        this.binding.startDateEdit.resetError();
        AccessibilityHelper.setDescription(this.binding.startDateEdit, getString(2131954620) + getString(2131954042));
        clearErrorBanner();
        if (NetworkUtils.isConnected(this.context)) {
            this.moaHistory.clear();
            // Stored in shared TherapyState; scheduleReminders compares the selected type against
            // this value to pick its last argument.
            TherapyState.sessionStringC = AssessmentUtils.getPatientId();
            MedicationReminderDao.updateDosageFields(getSelectedMedicationType(), getSelectedDoseLabel());
            if (this.binding.changeMoaLayout.getVisibility() == 0) {
                MoaRecord moaRecord = new MoaRecord();
                history = loadMoaHistory();
                moaRecord.setType(this.medicationCode);
                // The record starts the day after the newest stored end, or at treatmentStartDate
                // with no history, and ends the day before doseStartDate. For example, a stored
                // end on the 10th and a change on the 15th give the 11th to the 14th.
                long time = history != null && !history.isEmpty() ? AppUtils.parseDate(addOneDayString(history.get(0).getEndDate()), "yyyy-MM-dd'T'HH:mm:ssZ").getTime() : this.treatmentStartDate;
                // A record is added only when its end is not before its start, so a change the day
                // after the last end adds nothing.
                if (AppUtils.parseDate(previousDayString(AppUtils.formatMillis(this.doseStartDate, "yyyy-MM-dd'T'HH:mm:ssZ")), "yyyy-MM-dd'T'HH:mm:ssZ").getTime() >= time) {
                    moaRecord.setEndDate(previousDayString(AppUtils.formatMillis(this.doseStartDate, "yyyy-MM-dd'T'HH:mm:ssZ")));
                    moaRecord.setStartDate(AppUtils.formatMillis(time, "yyyy-MM-dd'T'HH:mm:ssZ"));
                    this.moaHistory.add(moaRecord);
                }
            }
            saveLocalState();

            String code = this.medicationCode;
            // Outside screen 19, an unchanged date, type and dose pop back without a server call;
            // local state was already saved above.
            if (this.screenCalledFrom != 19 && !hasDateChanged() && (!SessionAccess.hasSession() || code == null || code.isEmpty() || code.equalsIgnoreCase(getSelectedMedicationType()))) {
                String option = this.savedOption;
                if (option == null || option.equalsIgnoreCase(getSelectedDoseLabel())) {
                    popBackStackSafe();
                    return;
                }
            }
            launchReminderFlow(this.moaHistory);
        } else {
            showErrorGeneric();
        }
    }

    /**
     * Shows a loading dialog that onSuccess or onError dismisses; screen 19 also passes
     * patientData and a true flag.
     */
    private void launchReminderFlow(ArrayList<MoaRecord> moaHistory) {
        LoadingDialogHelper.show(this.context, "");
        AppRegistrationService appRegistrationService = new AppRegistrationService(this.context, false, 1);
        appRegistrationService.setListener(this);
        if (this.screenCalledFrom == 19) {
            appRegistrationService.startMoaRegistration(moaHistory, false, true, this.onTreatment, this.patientData);
        } else {
            appRegistrationService.startMoaRegistration(moaHistory, false, false, this.onTreatment, null);
        }
    }

    /**
     * Rollback after a failed call: restores the original answer, date, type and dose, then
     * reschedules the reminders cached in setupViews.
     */
    private void saveAndFinish() {
        this.onTreatment = this.initialOnTreatment;
        saveTreatmentState();
        TherapyState.getInstance().setNextDoseDate(this.savedStartDate);
        saveLocalState();
        MedicationReminderDao.updateDosageFields(this.medicationCode, this.savedOption);
        scheduleReminders(this.reminderItems);
    }

    /**
     * The dose text is kept only for oral solution. applyReminderChanges is used when confirmation
     * is needed or on screen 19. Its last argument is true when the selected type differs from
     * TherapyState.sessionStringC.
     */
    private void scheduleReminders(List<UpadacRemindersItem> upadacRemindersItemList) {
        String doseText;
        AppRadioButton appRadioButton = (AppRadioButton) this.binding.getRoot().findViewById(this.binding.oralSolutionGroup.getCheckedRadioButtonId());
        if (!this.binding.oralSolutionRadio.isChecked() || appRadioButton == null) {
            doseText = "";
        } else {
            doseText = appRadioButton.getText().toString();
        }
        // Both values go into TherapyState's static fields before the presenter is created.
        TherapyState.sessionStringA = doseText;
        TherapyState.sessionStringB = getSelectedMedicationType();
        RemindersPresenter remindersPresenter = new RemindersPresenter(requireContext(), null);
        if (this.needsConfirmation || this.screenCalledFrom == 19) {
            remindersPresenter.applyReminderChanges(upadacRemindersItemList, getSelectedMedicationType().equalsIgnoreCase("10788"), doseText, !getSelectedMedicationType().equalsIgnoreCase(TherapyState.sessionStringC));
        } else {
            remindersPresenter.saveReminders(upadacRemindersItemList, getSelectedMedicationType().equalsIgnoreCase("10788"));
        }
    }

    /**
     * Dropped until viewReady; the extra section label is sent only for linked sessions.
     */
    private void trackInteractionEvent(String interaction) {
        if (this.viewReady) {
            TrackingFacade.trackComponentInteraction(Brand.RINVOQ, "medication", "account", "settings", "medication", (!SessionAccess.hasSessionSettings() || !SessionAccess.getSessionSettings().isLinked()) ? "" : "child's prescribed treatment plan", "internal", "link", interaction, interaction, interaction);
        }
    }

    private void trackFormEvent(String stepName, String linkType, String mvaType, String mvaCategory, String mvaTier, String fieldName, String fieldValue, String fieldDetails) {
        // The "start" step is sent even before viewReady, because onCreate fires it while viewReady is
        // false.
        if (this.viewReady || "start".equalsIgnoreCase(stepName)) {
            TrackingFacade.trackFormSubmit(Brand.RINVOQ, getMedicationSection(), "medication", "upa: medication", stepName, linkType, (!SessionAccess.hasSessionSettings() || !SessionAccess.getSessionSettings().isLinked()) ? "" : "child's prescribed treatment plan", fieldName, fieldValue, fieldDetails, mvaType, mvaCategory, mvaTier, "settings", "");
        }
    }

    /**
     * Sent even before viewReady, since it only runs from the confirm dialog buttons.
     */
    private void trackCancelOrUpdate(String interaction) {
        TrackingFacade.trackComponentInteraction(Brand.RINVOQ, "medication", "account", "settings", "medication", "reminder settings", "internal", "link", interaction, interaction, interaction);
    }

    private void markViewReady() {
        this.viewReady = true;
    }

    /**
     * Past-date picker for "on treatment". It fires on every touch event, so the isShown guard
     * stops a second dialog from opening on the same gesture.
     */
    private final View.OnTouchListener treatmentDateTouchListener = new View.OnTouchListener() {
        private void showPicker() {
            if (treatmentDateAlert != null && treatmentDateAlert.getDatePicker().isShown()) {
                return;
            }
            trackInteractionEvent("treatment start date");
            DatePicker datePicker = createDatePicker();
            datePicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            Calendar calendar = Calendar.getInstance();
            long currentTimeMillis = System.currentTimeMillis();
            // The lower bound is the oral-solution floor only for premium users with oral solution
            // checked, matching treatmentDateClickListener.
            datePicker.setMinDate(AppHelperUtils.isPremiumUser() && binding.oralSolutionRadio.isChecked() ? AppUtils.getFixedStartDateMillis() : AppUtils.getDate2019AugMillis());
            datePicker.setMaxDate(currentTimeMillis);
            // Reopens at the chosen date when one exists; -1 falls through to today.
            if (treatmentStartDate > 0) {
                calendar.setTimeInMillis(treatmentStartDate);
            } else {
                calendar.setTimeInMillis(currentTimeMillis);
            }
            datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
            treatmentDateAlert = new DatePickerDialogBuilder(datePicker);
            treatmentDateAlert.setPositiveButton(getString(2131954255), treatmentDateClickListener);
            treatmentDateAlert.setNegativeButton(getString(2131954007), dismissListener);
            AlertDialog dialog = treatmentDateAlert.show(activity);
            if (context != null) {
                dialog.getButton(-2).setTextColor(ContextCompat.getColor(context, 2131100626));
            }
            dialog.getButton(-1).setTextColor(ContextCompat.getColor(context, 2131100626));
        }

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View view, MotionEvent motionEvent) {
            showPicker();
            return true;
        }
    };

    /**
     * Future-date picker used when the patient is not yet on treatment.
     */
    private final View.OnTouchListener treatmentPlanTouchListener = new View.OnTouchListener() {
        // Earliest selectable plan date is tomorrow
        @NonNull
        private DatePicker createPlanPicker() {
            DatePicker datePicker = createDatePicker();
            datePicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            long time = calendar.getTime().getTime();
            if (-1L != treatmentStartDate) {
                calendar.setTimeInMillis(treatmentStartDate);
            } else {
                calendar.setTimeInMillis(time);
            }
            datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
            // The minimum sits 5,000 ms before this time tomorrow.
            datePicker.setMinDate(time - 5000);
            return datePicker;
        }

        private void showPicker() {
            if (treatmentDateAlert != null && treatmentDateAlert.getDatePicker().isShown()) {
                return;
            }
            trackInteractionEvent("plan to start treatment");
            DatePicker datePicker = createPlanPicker();
            treatmentDateAlert = new DatePickerDialogBuilder(datePicker);
            treatmentDateAlert.setPositiveButton(getString(2131954255), treatmentDateClickListener);
            treatmentDateAlert.setNegativeButton(getString(2131954007), dismissListener);
            AlertDialog dialog = treatmentDateAlert.show(activity);
            if (context != null) {
                dialog.getButton(-2).setTextColor(ContextCompat.getColor(context, 2131100626));
                dialog.getButton(-1).setTextColor(ContextCompat.getColor(context, 2131100626));
            }
        }

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View view, MotionEvent motionEvent) {
            showPicker();
            return true;
        }
    };

    /**
     * Stores today's date stripped of time as the login date, only if none is stored yet and the
     * status code's short name contains "eczema".
     */
    private static void checkLoginDate() {
        if (EncryptedPrefsManager.getInstance().getLongObject("APP_LAST_LOGIN_DATE", 0L).longValue() == 0L && SessionAccess.getSessionSettings() != null
                && AppUtils.findUpadacCodeItem(SessionAccess.getSessionSettings().getLastStatusCode()) != null) {
            CodeValue codeItem = AppUtils.findUpadacCodeItem(SessionAccess.getSessionSettings().getLastStatusCode());
            if (codeItem.getShortName() != null && codeItem.getShortName().toLowerCase().contains("eczema")) {
                EncryptedPrefsManager.getInstance().putLong("APP_LAST_LOGIN_DATE", AppUtils.stripTime(System.currentTimeMillis()));
            }
        }
    }

    /**
     * Change-date picker; unlike the treatment pickers, it reacts only to ACTION_UP, and it tracks
     * the interaction before the duplicate-dialog guard.
     */
    private final View.OnTouchListener doseDateTouchListener = new View.OnTouchListener() {
        private void showPicker() {
            trackInteractionEvent("start taking the medicine");
            if (doseDateAlert != null && doseDateAlert.getDatePicker().isShown()) {
                return;
            }
            DatePicker datePicker = createDatePicker();
            datePicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            Calendar calendar = Calendar.getInstance();
            long currentTimeMillis = System.currentTimeMillis();
            // The earliest day comes from computeDefaultDate, so it cannot fall on or before the
            // latest history end or logged intake.
            datePicker.setMinDate(computeDefaultDate());
            datePicker.setMaxDate(currentTimeMillis);
            if (doseStartDate > 0) {
                calendar.setTimeInMillis(doseStartDate);
            } else {
                calendar.setTimeInMillis(currentTimeMillis);
            }
            datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
            doseDateAlert = new DatePickerDialogBuilder(datePicker);
            doseDateAlert.setPositiveButton(getString(2131954255), doseDateClickListener);
            doseDateAlert.setNegativeButton(getString(2131954007), dismissListener);
            AlertDialog dialog = doseDateAlert.show(activity);
            if (context != null) {
                dialog.getButton(-2).setTextColor(ContextCompat.getColor(context, 2131100626));
            }
            dialog.getButton(-1).setTextColor(ContextCompat.getColor(context, 2131100626));
        }

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                showPicker();
            }
            return true;
        }
    };

    /**
     * Clamps the picked day into [floor, now]: a day before the floor becomes the floor, and today
     * at midnight stays midnight because it is below now.
     */
    private final DialogInterface.OnClickListener doseDateClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            long j;
            Calendar selected = calendarFromAlert(doseDateAlert);
            if (AppHelperUtils.isPremiumUser() && binding.oralSolutionRadio.isChecked()) {
                j = AppUtils.getFixedStartDateMillis();
            } else {
                j = AppUtils.getDate2019AugMillis();
            }
            if (selected.getTimeInMillis() < j) {
                doseStartDate = j;
            } else {
                doseStartDate = Math.min(selected.getTimeInMillis(), System.currentTimeMillis());
            }
            trackFormEvent("interaction", "form-interaction", "", "", "", "start taking the medicine", AppHelperUtils.formatDate(doseStartDate).toLowerCase(), "");
            setDoseText(doseStartDate);
            binding.moaStartDateEdit.resetError();
            clearErrorBanner();
            dialogInterface.dismiss();
        }
    };

    /**
     * For "on treatment" it clamps the pick into [floor, now]. For a planned start it takes the
     * later of pick and now, so today's midnight becomes the current time.
     */
    private final DialogInterface.OnClickListener treatmentDateClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            long j;
            Calendar selected = calendarFromAlert(treatmentDateAlert);
            if (binding.yesRadio.isChecked()) {
                if (AppHelperUtils.isPremiumUser() && binding.oralSolutionRadio.isChecked()) {
                    j = AppUtils.getFixedStartDateMillis();
                } else {
                    j = AppUtils.getDate2019AugMillis();
                }
                if (selected.getTimeInMillis() < j) {
                    treatmentStartDate = j;
                } else {
                    treatmentStartDate = Math.min(selected.getTimeInMillis(), System.currentTimeMillis());
                }
            } else {
                treatmentStartDate = Math.max(selected.getTimeInMillis(), System.currentTimeMillis());
            }
            setTreatmentText(treatmentStartDate);
            binding.startDateEdit.resetError();
            AccessibilityHelper.setDescription(binding.startDateEdit, getString(2131954620) + getString(2131954042));
            clearErrorBanner();
            // Kept in TherapyState too, so isPastFinalDate and saveLocalState use the new date
            // before saving.
            TherapyState.getInstance().setNextDoseDate(treatmentStartDate);
            trackFormEvent("interaction", "form-interaction", "", "", "", binding.yesRadio.isChecked() ? "treatment start date" : "plan to start treatment", AppHelperUtils.formatDate(treatmentStartDate).toLowerCase(), "");
            dialogInterface.dismiss();
        }
    };

    private final DialogInterface.OnClickListener dismissListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            dialogInterface.dismiss();
        }
    };

    /**
     * Rebuilds the picked day at local midnight; the fields take effect when getTimeInMillis
     * recomputes, so setting the day before the month is harmless.
     */
    @NonNull
    private Calendar calendarFromAlert(DatePickerDialogBuilder datePickerAlert) {
        DatePicker datePicker = datePickerAlert.getDatePicker();
        datePicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, datePicker.getDayOfMonth());
        calendar.set(Calendar.MONTH, datePicker.getMonth());
        calendar.set(Calendar.YEAR, datePicker.getYear());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // The cast throws ClassCastException if the fragment is attached to a non-Activity
        // context.
        this.activity = (Activity) context;
    }

    /**
     * A failure shows an error and rolls back. A success saves the answer, then persists any
     * pending history record and shows the confirm dialog, or confirms when needed, or pops back.
     * The screen-19 extras follow. Reminders are rescheduled in every case.
     */
    @Override
    public void onSuccess(Object response, List errorList, String serviceName, boolean isSuccess) {
        LoadingDialogHelper.dismiss();
        if (!isSuccess) {
            showErrorGeneric();
            saveAndFinish();
        } else {
            saveTreatmentState();
            if (this.binding.changeMoaLayout.getVisibility() == 0) {
                if (!this.moaHistory.isEmpty()) {
                    ArrayList<MoaRecord> history = loadMoaHistory();
                    if (history != null) {
                        // Appended at the end; loadMoaHistory re-sorts by end date the next time
                        // it runs.
                        history.add(this.moaHistory.get(0));
                        MoaHistory moaHistory2 = new MoaHistory();
                        moaHistory2.setHistory(history);
                        MedicationReminderDao.updateRinvoqMoaJson(buildMoaJson(moaHistory2, false));
                        this.moaHistory.clear();
                    }
                }
                showConfirmDialog();
            } else if (this.needsConfirmation) {
                showConfirmDialog();
            } else {
                popBackStackSafe();
            }
            if (this.screenCalledFrom == 19) {
                if (AppUtils.isSameDay(MedicationConsumptionLogAccess.getLatestInjectedDate(2), this.doseStartDate)) {
                    syncDoses(new Date());
                }
                // A changed full name, with both names present, clears the fingerprint-setup flag.
                if (!(this.patientData.getFullName() == null || this.initialData.getFullName() == null || this.initialData.getFullName().equalsIgnoreCase(this.patientData.getFullName()))) {
                    EncryptedPrefsManager.getInstance().putBoolean("IS_FINGERPRINT_SETUP", false);
                }
                new PatientRecordSaver(this.binderPatientData).save();
            }
            // The saved type, dose and dosage type become the new baseline for later comparisons
            // on this screen.
            SessionAccess.getSessionProfile().setDosageType(this.onTreatment ? 1 : 0);
            this.savedOption = getSelectedDoseLabel();
            this.medicationCode = getSelectedMedicationType();
        }
        ReminderScheduler.rescheduleAsync(this.context);
    }

    /**
     * The message varies with isAnswerChanged; Update opens the reminders screen and Cancel pops
     * back.
     */
    private void showConfirmDialog() {
        ThemedDialogBuilder themedDialogBuilder = new ThemedDialogBuilder();
        themedDialogBuilder.setTitle(requireContext().getString(2131954411));
        themedDialogBuilder.setMessage(requireContext().getString(isAnswerChanged() ? 2131951681 : 2131951682));
        themedDialogBuilder.setPositiveButton(requireContext().getString(2131954383), (dialogInterface, which) -> onUpdateClicked(dialogInterface, which));
        themedDialogBuilder.setNegativeButton(requireContext().getString(2131954008), (dialogInterface, which) -> onCancelClicked(dialogInterface, which));
        themedDialogBuilder.show(requireContext());
    }

    /**
     * Returns the tablet label whenever oral solution is not checked, including when neither is
     * checked.
     */
    private String getSelectedMedicationType() {
        if (this.binding.oralSolutionRadio.isChecked()) {
            return ConfigRepository.getRinvoqMoaLabel(this.binding.oralSolutionRadio.getText().toString());
        }
        return ConfigRepository.getRinvoqMoaLabel(this.binding.tabletRadio.getText().toString());
    }

    private void onUpdateClicked(DialogInterface dialogInterface, int which) {
        trackCancelOrUpdate("update");
        showFragment2(RemindersFragment.newInstance(1), true);
    }

    private void onCancelClicked(DialogInterface dialogInterface, int which) {
        trackCancelOrUpdate("cancel");
        // Back navigation happens only with a non-null dialog.
        if (dialogInterface != null) {
            dialogInterface.dismiss();
            popBackStackSafe();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = (OralSolutionBinding) DataBindingUtil.inflate(inflater, 2131559188, container, false);
        setupViews();
        // Marked ready 100 ms after creation, once the restore-triggered listener calls have run.
        this.binding.getRoot().postDelayed(() -> markViewReady(), 100L);
        return this.binding.getRoot();
    }

    @Override
    public void onError(String serviceName, List list) {
        LoadingDialogHelper.dismiss();
        showErrorGeneric();
        ReminderScheduler.rescheduleAsync(this.context);
        // Rescheduling happens before the rollback, and saveAndFinish reschedules again with the
        // cached reminders.
        saveAndFinish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset here so a recreated fragment gates analytics again, while the "start" event below
        // still goes out.
        this.viewReady = false;
        TrackingFacade.trackScreenView(Brand.RINVOQ, "medication", "account", "settings", "medication");
        TherapyState.sessionStringA = "";
        trackFormEvent("start", "form-initiation", "", "", "", "", "", "");
    }

    @Override
    public void onClick(View view) {
        // Any other view, or a missing fragment view, only shows the banner.
        if (view.getId() != 2131362023 || getView() == null) {
            showAlert();
        } else {
            trackInteractionEvent("save");
            EncryptedPrefsManager.getInstance().putBoolean("loading_dose_option_selected", true);
            // Validation runs in order: no answer, missing formulation, missing dose, missing
            // change date, then a valid answer and date submit. Anything else shows the start-date
            // error.
            if (!this.binding.noRadio.isChecked() && !this.binding.yesRadio.isChecked()) {
                if (!this.binding.startDateEdit.getText().isEmpty()) {
                    this.binding.startDateEdit.resetError();
                    clearErrorBanner();
                    submitForm();
                    AccessibilityHelper.setDescription(this.binding.startDateEdit, getString(2131954620) + getString(2131954042));
                } else {
                    showAlert();
                    showStartDateError();
                }
            } else if (this.binding.newIndicationLayout.getVisibility() == 0 && !this.binding.oralSolutionRadio.isChecked() && !this.binding.tabletRadio.isChecked()) {
                showAlert();
                this.binding.q2ErrorText.setVisibility(0);
                this.binding.oralSolutionRadio.setButtonDrawable(2131231838);
                this.binding.tabletRadio.setButtonDrawable(2131231838);
                showValidationErrors();
            } else if (this.binding.newIndicationLayout.getVisibility() == 0 && this.binding.oralSolutionRadio.isChecked() && !this.binding.tabletRadio.isChecked() && this.binding.oralSolutionGroup.getCheckedRadioButtonId() == -1) {
                showAlert();
                this.binding.q2ErrorText.setVisibility(8);
                this.binding.oralSolutionErrorText.setVisibility(0);
                this.binding.oralSolution3mlRadio.setButtonDrawable(2131231838);
                this.binding.oralSolution4mlRadio.setButtonDrawable(2131231838);
                this.binding.oralSolution6mlRadio.setButtonDrawable(2131231838);
                this.binding.oralSolutionUnsureRadio.setButtonDrawable(2131231838);
                showValidationErrors();
            } else if (this.binding.changeMoaLayout.getVisibility() == 0 && this.binding.moaStartDateEdit.getText().isEmpty()) {
                showAlert();
                if (this.binding.moaStartDateEdit.getText().isEmpty()) {
                    showDoseError();
                }
            } else if ((this.binding.noRadio.isChecked() && !this.binding.startDateEdit.getText().isEmpty()) || (this.binding.yesRadio.isChecked() && !this.binding.startDateEdit.getText().isEmpty())) {
                this.binding.startDateEdit.resetError();
                clearErrorBanner();
                submitForm();
                AccessibilityHelper.setDescription(this.binding.startDateEdit, getString(2131954620) + getString(2131954042));
            } else {
                showAlert();
                if (this.binding.startDateEdit.getText().isEmpty()) {
                    showStartDateError();
                }
            }
        }
    }

    @Override
    public boolean handleBackPress() {
        // Returns true while that view is not visible; otherwise it clears the banner and returns
        // false.
        if (getView() != null && getView().findViewById(2131363124).getVisibility() != 0) {
            return true;
        }
        clearErrorBanner();
        return false;
    }

    /**
     * Must be called before a screen-19 success, since onSuccess reads all three objects.
     */
    public void setPatientData(PrescriptionDetails patientData, PrescriptionDetails initialData, PrescriptionDetails binderPatientData) {
        this.patientData = patientData;
        this.initialData = initialData;
        this.binderPatientData = binderPatientData;
    }

    /**
     * Any parse exception is logged and returns null; a null or empty JSON string also gives null,
     * which loadMoaHistory turns into an empty list.
     */
    public static MoaHistory parseMoaHistory(String json) {
        try {
            return (MoaHistory) new Gson().fromJson(json, new TypeToken<MoaHistory>() {
            }.getType());
        } catch (Exception e) {
            Logger.log(e.getMessage());
            return null;
        }
    }

    /**
     * Serialises the records under "MOAHistoryList"; a null list returns "", and an empty list
     * returns "{}" because the array is attached only inside the loop.
     */
    public static String buildMoaJson(MoaHistory moaHistoryList, boolean navigatedFromLogin) {
        String date;
        JSONObject json = new JSONObject();
        JSONArray array = new JSONArray();
        if (moaHistoryList.getHistory() == null) {
            return "";
        }
        for (MoaRecord moaRecord : moaHistoryList.getHistory()) {
            JSONObject entry = new JSONObject();
            try {
                // In login mode each date is parsed and re-formatted with the same pattern to
                // normalise it; otherwise the stored string is copied as is.
                if (navigatedFromLogin) {
                    date = AppUtils.formatDate(AppUtils.parseDate(moaRecord.getStartDate(), "yyyy-MM-dd'T'HH:mm:ssZ"), "yyyy-MM-dd'T'HH:mm:ssZ");
                } else {
                    date = moaRecord.getStartDate();
                }
                entry.put("MOAStartDate", date);
                if (navigatedFromLogin) {
                    date = AppUtils.formatDate(AppUtils.parseDate(moaRecord.getEndDate(), "yyyy-MM-dd'T'HH:mm:ssZ"), "yyyy-MM-dd'T'HH:mm:ssZ");
                } else {
                    date = moaRecord.getEndDate();
                }
                entry.put("MOAEndDate", date);
                entry.put("MOAType", moaRecord.getType());
                array.put(entry);
                json.put("MOAHistoryList", array);
            } catch (JSONException e) {
                // A JSONException is rethrown unchecked, so one bad record aborts the whole
                // conversion.
                throw new RuntimeException(e);
            }
        }
        return json.toString();
    }

    /**
     * Value-style holder for a patient record: equality, hash and text use only the single
     * patientData field.
     */
    static final class PatientRecordSaver {
        private final PrescriptionDetails patientData;

        private PatientRecordSaver(PrescriptionDetails patientData) {
            super();
            this.patientData = patientData;
        }

        private boolean isSameData(Object obj) {
            if (obj == null) {
                return false;
            }
            if (PatientRecordSaver.class != obj.getClass()) {
                return false;
            }
            return Arrays.equals(fieldsArray(), ((PatientRecordSaver) obj).fieldsArray());
        }

        private Object[] fieldsArray() {
            return new Object[]{patientData};
        }

        private static void refreshProfile() {
            LoadingDialogHelper.dismiss();
            MedicationReminderFragment.checkLoginDate();
        }

        private void saveInBackground(Handler handler) {
            SupportSQLiteDatabase database = DatabaseManager.getInstance().acquire();
            // Updates the row whose HLinkPatientId matches the drug-name value; the last-name copy
            // below happens after the write, so it reaches the session and not this database row.
            new PatientDao(database).updateEntity(patientData, "HLinkPatientId = ?", new String[]{String.valueOf(patientData.getDrugName())});
            patientData.setDeliveryMethod(patientData.getLastName());

            if (SessionAccess.hasSession()) {
                SessionAccess.getCurrentSession().setAppSession(patientData);
            }
            EncryptedPrefsManager.getInstance().putEncryptedString("first_name", patientData.getFirstName());
            // The dialog dismissal and login-date check are posted to the main thread, since this
            // method runs on the executor thread.
            handler.post(() -> refreshProfile());
            new IndicationSaveThread(this).start();
        }

        /**
         * shutdown lets the one queued task finish, then frees the thread without waiting.
         */
        public void save() {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());
            executor.execute(() -> saveInBackground(handler));
            executor.shutdown();
        }

        @Override
        public final boolean equals(Object obj) {
            return isSameData(obj);
        }

        public PrescriptionDetails getPatientData() {
            return patientData;
        }

        @Override
        public final int hashCode() {
            return ObjectHasher.hashFields(PatientRecordSaver.class, fieldsArray());
        }

        @Override
        public final String toString() {
            return ObjectDescriber.describe(fieldsArray(), PatientRecordSaver.class, "a");
        }
    }

    /**
     * Turns the phone number in the text into an underlined, coloured link that tracks the tap and
     * opens the dialer; the zero highlight and LinkMovementMethod are needed for clicks without a
     * flash.
     */
    private void makePhoneLinkClickable(TextView textView) {
        SpannableString spannableString = new SpannableString(textView.getText());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                trackInteractionEvent("1.800.555.0100");
                Intent dialer = AppUtils.buildDialIntent(requireContext(), "1.800.555.0100");
                requireContext().startActivity(dialer);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(ContextCompat.getColor(requireContext(), 2131100626));
            }
        };
        textView.setHighlightColor(0);
        int start = textView.getText().toString().indexOf("1.800.555.0100");
        int end = start + "1.800.555.0100".length();
        try {
            spannableString.setSpan(clickableSpan, start, end, 17);
        } catch (ArrayIndexOutOfBoundsException e) {
            Logger.log(e.getMessage());
        }
        textView.setText(spannableString);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
