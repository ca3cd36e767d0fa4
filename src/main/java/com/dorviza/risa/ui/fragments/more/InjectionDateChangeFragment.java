/*
 * Lets a patient review and change their treatment status and injection dates, and saves the
 * result through an InfusionReminderHelper. onCreateView inflates the layout once and starts a
 * load; the saved reminder arrives in onTreatmentLoaded, which calls setupViews to fill texts,
 * attach listeners and preselect answers from the session's medication code and the dose schedule.
 * A second load of consumption logs may then disable the "no" answer. Date pickers write into
 * shared millisecond fields, where -1 means unset, and the continue button passes one of those
 * fields to the helper before saving.
 */
package com.dorviza.risa.ui.fragments.more;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.callbacks2.DataListener;
import app.reminder2.InfusionReminderHelper;
import app.util3.Logger;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.ReminderEntry;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.TreatmentSetupBinding;
import com.dorviza.patientapp.task.ReminderLoader;
import com.dorviza.patientapp.ui.common.DatePickerDialogBuilder;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.StringUtils;
import com.dorviza.risa.task.InjectionLogLoadTask;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.DoseCycleCalculator;
import com.dorviza.risa.utils.PatientStatusUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Listens for the continue button, for save results from the brand API (onSuccess and onError) and
 * for log-load results (onLogsLoaded).
 */
public class InjectionDateChangeFragment extends BaseRisaFragment implements View.OnClickListener, BrandResponseListener, InjectionLogLoadTask.LoadListener {

    /**
     * Set only by onTreatmentLoaded, before setupViews runs; while null, the overdue override and
     * the saved-next-date adjustments are skipped.
     */
    private MedicationReminderData savedTreatment = null;

    /**
     * Cancel handler for the start-date pickers; it only closes the dialog.
     */
    private final DialogInterface.OnClickListener dismissListener = (dialog, which) -> dismissDialog4(dialog, which);

    /**
     * Date filled in from the schedule (or from the planned start when "no" was stored);
     * applyTreatmentSelection and refreshDateText restore the fields from it.
     */
    private long infusionDateMillis = -1;
    /**
     * Next-dose date shown in nextTreatmentDateEdit; in the "yes" case, the continue button sends
     * this value as the custom date.
     */
    private long nextTreatmentMillis = -1;

    /**
     * Set as the cancel button of the next-date picker: it closes the dialog and, when "yes" is
     * checked, rewrites the next-date field from nextTreatmentMillis.
     */
    private final DialogInterface.OnClickListener pickerPositiveListener = (dialog, which) -> onDatePickerConfirmed(dialog, which);
    /**
     * Which loading-dose answer the schedule implies: 1 to 3 for the infusion radios, 4 for
     * on-body injection and 0 before any is derived.
     */
    private int treatmentSelection = 0;

    /**
     * Confirm handler shared by the infusion-date and planned-start pickers; the checked top-level
     * answer decides which field receives the date.
     */
    private final DialogInterface.OnClickListener startDateConfirmListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The picked day is rebuilt at local midnight, so the stored millis compare equal to
            // other start-of-day values.
            DatePicker datePicker = datePickerDialog.getDatePicker();
            datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
            calendar.set(Calendar.MONTH, datePicker.getMonth());
            calendar.set(Calendar.YEAR, datePicker.getYear());
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            selectedDateMillis = calendar.getTimeInMillis();
            // The helper receives the new start before the next date is derived from it.
            presenter.setTreatmentStartDate(selectedDateMillis);
            if (binding.noRadio.isChecked()) {
                binding.treatmentStartDateEdit.setText(StringUtils.capitalizeFirst(formatDateMillis(selectedDateMillis)));
                binding.treatmentStartDateEdit.markValid();
            } else if (binding.yesRadio.isChecked()) {
                binding.infusionStartedDateEdit.setText(StringUtils.capitalizeFirst(formatDateMillis(selectedDateMillis)));
                binding.infusionStartedDateEdit.markValid();
                AccessibilityHelper.setDescription(binding.infusionStartedDateEdit, getString(R.string.accessibility_state_invalid) + getString(R.string.accessibility_tapdoubletap));
            }
            // On "yes" the helper computes the next dose, with the on-body flag changing the rule;
            // on "no" it is simply 28 days on, e.g. a pick of day 10 gives day 38.
            if (binding.yesRadio.isChecked()) {
                nextTreatmentMillis = presenter.calculateFutureDose(selectedDateMillis, binding.onBodyInjectionRadio.isChecked());
            } else if (binding.noRadio.isChecked()) {
                calendar.add(Calendar.DATE, 28);
                nextTreatmentMillis = calendar.getTimeInMillis();
            }
            // The next-date field is only overwritten when a positive date was produced.
            if (binding.yesRadio.isChecked() && nextTreatmentMillis > 0) {
                binding.nextTreatmentDateEdit.setText(formatDateMillis(nextTreatmentMillis));
            }
            hideLayoutHint();
            dialog.dismiss();
        }
    };

    /**
     * Each of the three date fields consumes every touch, so the text cannot be edited directly;
     * only ACTION_UP opens a picker.
     */
    @SuppressLint("ClickableViewAccessibility")
    private final View.OnTouchListener plannedStartTouchListener = (view, event) -> onPlannedStartTouch(view, event);

    @SuppressLint("ClickableViewAccessibility")
    private final View.OnTouchListener infusionDateTouchListener = (view, event) -> onInfusionDateTouch(view, event);

    /**
     * Confirm handler for the next-dose picker; it replaces nextTreatmentMillis with the picked
     * day at midnight and leaves selectedDateMillis untouched.
     */
    private final DialogInterface.OnClickListener nextDateConfirmListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            DatePicker datePicker = datePickerDialog.getDatePicker();
            datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS); // Avoid keyboard pop-up.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
            calendar.set(Calendar.MONTH, datePicker.getMonth());
            calendar.set(Calendar.YEAR, datePicker.getYear());
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            nextTreatmentMillis = calendar.getTimeInMillis();
            binding.nextTreatmentDateEdit.setText(StringUtils.capitalizeFirst(formatDateMillis(nextTreatmentMillis)));
            binding.infusionStartedDateEdit.markValid();
            AccessibilityHelper.setDescription(binding.infusionStartedDateEdit,getString(R.string.accessibility_state_invalid) + getString(R.string.accessibility_tapdoubletap));
            hideLayoutHint();
            dialog.dismiss();
        }
    };

    @SuppressLint("ClickableViewAccessibility")
    private final View.OnTouchListener nextDateTouchListener = (view, event) -> onNextDateTouch(view, event);

    /**
     * Status code read from the app session in setupViews, and forced to "10717" by
     * applyInjectionStatus when the stored next date has passed.
     */
    private String currentTakingCode = "";
    /**
     * Code of the top-level radio last checked: "10717" for yes, "10718" for no, "10719" for
     * unsure.
     */
    private String selectedStatusCode = "";
    /**
     * Held per instance, so a new fragment starts without a picked date.
     */
    private long selectedDateMillis = -1;

    /**
     * Next date computed by populateFromSchedule, restored by applyTreatmentSelection when the
     * user reselects the schedule's answer.
     */
    private long defaultNextDateMillis = -1;

    private TreatmentSetupBinding binding;
    /**
     * Created in onCreateView together with the binding and used for the start date, the custom
     * date, schedule queries and saving.
     */
    InfusionReminderHelper presenter;
    /**
     * Most recent picker; the show methods check whether its picker is on screen so that a second
     * tap does not open another dialog.
     */
    private DatePickerDialogBuilder datePickerDialog;

    public static InjectionDateChangeFragment newInstance() {
        return new InjectionDateChangeFragment();
    }

    private void showInitialState() {
        setTitleAndShowBanner(getResources().getString(R.string.title_injection_settings));
        setNavigationEnabled(true);
        setToolbarEnabled(false);
    }

    /**
     * Restores the schedule's dates when the chosen answer matches treatmentSelection and
     * otherwise clears both fields and their millis. For example, if the schedule implied answer
     * 2, choosing answer 3 empties the fields, and choosing 2 again puts infusionDateMillis and
     * defaultNextDateMillis back.
     */
    private void applyTreatmentSelection(int selection) {
        if (treatmentSelection == selection) {
            if (infusionDateMillis != -1)  {
                binding.infusionStartedDateEdit.setText(formatDateMillis(infusionDateMillis));
                selectedDateMillis = infusionDateMillis;
            }
            if (defaultNextDateMillis != -1) {
                binding.nextTreatmentDateEdit.setText(formatDateMillis(defaultNextDateMillis));
                nextTreatmentMillis = defaultNextDateMillis;
            }
        } else {
            binding.infusionStartedDateEdit.setText("");
            binding.nextTreatmentDateEdit.setText("");
            resetSelectedDate();
            nextTreatmentMillis = -1;
        }
    }

    /**
     * Unchecks, disables and dims the "unsure" radio; used once a yes or no status is already
     * stored.
     */
    private void disableInfusionOption() {
        binding.unsureRadio.setChecked(false);
        binding.unsureRadio.setEnabled(false);
        binding.unsureRadio.setAlpha(0.6f);
    }

    private String formatDateMillis(long millis) {
        return AppUtils.formatDate(new Date(millis), "MMMM dd, yyyy");
    }

    private void loadConsumptionLog() {
        InjectionLogLoadTask task = new InjectionLogLoadTask(getContext());
        task.setListener(this);
        task.start();
    }

    /**
     * The work on the single-thread executor only posts fetchTreatmentData back to the main
     * looper, so the reminder load starts on the UI thread while the loading dialog is showing;
     * shutdown lets the one queued task finish.
     */
    private void loadDataInBackground() {
        LoadingDialogHelper.show(getContext(), "");
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> postFetch(handler));
        executor.shutdown();
    }

    /**
     * Runs after the saved reminder has been loaded; it needs binding and presenter from
     * onCreateView and savedTreatment from onTreatmentLoaded.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupViews() {
        binding.continueButton.setText(getString(R.string.save));

        binding.setupQuestion1Text.setText(String.format(getString(R.string.hasAnsweredRadioTopTextDosing), getString(2131953399)));

        String treatment1Ans;
        String treatment1;
        String treatment2;
        String startedOrPlantoStart;
        // The question and answer wording switches between two sets of strings depending on
        // whether the dosing question has been answered.
        if (PatientStatusUtils.hasAnsweredDosing()) {
            treatment1Ans = getString(2131953401);
            treatment1 = getString(R.string.treatment);
            treatment2 = getString(R.string.treatment);
            startedOrPlantoStart = getString(R.string.startedSentence);
        } else {
            treatment1Ans = getString(2131953396);
            treatment1 = getString(R.string.scheduledStatusDose);
            treatment2 = getString(2131953402);
            startedOrPlantoStart = getString(R.string.treatmentPlanned);
        }
        String unsureAnswer2 = String.format(getString(R.string.crohnsUnsureAns2), getString(R.string.crohnsUnsureAns1), treatment1);
        binding.unsureDescriptionText.setText(unsureAnswer2);
        AccessibilityHelper.setDescription(binding.unsureDescriptionText, unsureAnswer2);

        binding.setupQuestion2Text.setText(String.format(getString(R.string.didYouStartYourCrohnsDiseaseTreatment), startedOrPlantoStart, PatientStatusUtils.hasAnsweredDosing() ? getString(R.string.treatment) : getString(R.string.scheduledStatusDose)));
        binding.setupQuestion3Text.setText(String.format(getString(R.string.select_the_below_option), treatment1Ans, treatment1));

        String infusionOption1 = String.format(getString(R.string.had_first_infusion), treatment2);
        String infusionOption2 = String.format(getString(R.string.had_second_infusion), treatment2);
        String infusionOption3 = String.format(getString(R.string.had_third_infusion), treatment2);
        binding.firstInfusionRadio.setText(infusionOption1);
        binding.secondInfusionRadio.setText(infusionOption2);
        binding.thirdInfusionRadio.setText(infusionOption3);
        binding.onBodyInjectionRadio.setText(getString(R.string.obi_started));

        binding.treatmentStartDateEdit.setOnTouchListener(plannedStartTouchListener);
        binding.infusionStartedDateEdit.setOnTouchListener(infusionDateTouchListener);
        binding.nextTreatmentDateEdit.setOnTouchListener(nextDateTouchListener);

        // Each change of the top-level answer rebuilds the visible fields; unsureAnswer2 is passed
        // on so the unsure branch can reuse the same description.
        binding.setupOptionGroup.setOnCheckedChangeListener((group1, checkedId) -> onStartedTreatmentChanged(unsureAnswer2, group1, checkedId));
        binding.infusionOptionGroup.setOnCheckedChangeListener((group1, checkedId) -> onInfusionChanged(group1, checkedId));

        binding.continueButton.setOnClickListener(this);

        showInitialState();
        if (ViewState.getInstance().getAppSession() == null) {
            PatientDao.loadPatient();
        }

        // A saved reminder with a next date seeds the helper and the current selection with the
        // preference date.
        if (savedTreatment != null && savedTreatment.getInjectionNextDate() != -1) {
            presenter.setSavedReminder(savedTreatment);
            long preferenceDate = DoseCycleCalculator.getPreferenceDateMillis();
            selectedDateMillis = preferenceDate;
            presenter.setTreatmentStartDate(preferenceDate);
        }

        // The code read here decides which top-level radio applyInjectionStatus checks and whether
        // populateFromSchedule runs.
        currentTakingCode = ViewState.getInstance().getAppSession().getMedicationCode();

        applyInjectionStatus(currentTakingCode);
        // Starts the log load whose result may disable the "no" answer in onLogsLoaded.
        loadConsumptionLog();
        AccessibilityHelper.setDescription(binding.treatmentStartDateEdit, getString(R.string.accessibility_state_invalid) + getString(R.string.accessibility_tapdoubletap));
    }

    private void hideLayoutHint() {
        AppUtils.removeTopBannerView(binding.parentLayout);
    }

    /**
     * True only when the start of today is strictly later than the preference date; on the same
     * day it is false.
     */
    private boolean isNextDateOverdue() {
        return AppUtils.startOfDayMillis(System.currentTimeMillis()) > DoseCycleCalculator.getPreferenceDateMillis();
    }

    private void showTooltip() {
        AppUtils.addTopBanner(getActivity(), null, binding.parentLayout);
    }

    /**
     * Matches exactly the six values 117 to 122 returned by a log entry's getDayNumber.
     */
    private boolean isObiSite(int id) {
        return id == 117 ||
                id == 118 ||
                id == 119 ||
                id == 120 ||
                id == 121 ||
                id == 122;
    }

    /**
     * Starts the reminder load, whose result reaches onTreatmentLoaded through treatmentCallback,
     * and closes the loading dialog right after the start call.
     */
    private void fetchTreatmentData() {
        new ReminderLoader(treatmentCallback, getContext(), false).start();
        LoadingDialogHelper.dismiss();
    }

    private final DataListener treatmentCallback = treatment -> onTreatmentLoaded(treatment);

    private void postFetch(Handler handler) {
        handler.post(() -> fetchTreatmentData());
    }

    /**
     * Both date fields are emptied first, then each answer shows its own set of views, enables or
     * disables the continue button and records its status code. Choosing "yes" keeps continue
     * disabled until a loading-dose radio is picked; "unsure" also makes the contact number in its
     * description tappable.
     */
    private void onStartedTreatmentChanged(String unsureAnswer2, RadioGroup group, int checkedId) {
        binding.treatmentStartDateEdit.setText("");
        binding.infusionStartedDateEdit.setText("");
        if (checkedId == (R.id.yesRadio)) {
            AnalyticsTracker.trackPageInteraction("medication settings", "account", "settings", "", "started crohn's disease treatment - yes");
            binding.unsureDescriptionText.setVisibility(View.GONE);
            binding.treatmentStartDateEdit.markValid();
            binding.setupQuestion2Text.setVisibility(View.GONE);
            binding.continueButton.setEnabled(false);
            binding.treatmentStartDateEdit.setVisibility(View.GONE);
            binding.setupQuestion3Text.setVisibility(View.VISIBLE);
            binding.infusionOptionGroup.setVisibility(View.VISIBLE);
            selectedStatusCode = "10717";

            hideLayoutHint();
        } else if (checkedId == (R.id.noRadio)) {
            AnalyticsTracker.trackPageInteraction("medication settings", "account", "settings", "", "started crohn's disease treatment - no");
            binding.unsureDescriptionText.setVisibility(View.GONE);

            binding.infusionStartedDateEdit.markValid();
            AccessibilityHelper.setDescription(binding.infusionStartedDateEdit, getString(R.string.accessibility_state_invalid) + getString(R.string.accessibility_tapdoubletap));
            binding.treatmentStartDateEdit.markValid();

            binding.infusionOptionGroup.clearCheck();
            binding.setupQuestion4Text.setVisibility(View.GONE);
            binding.infusionStartedDateEdit.setVisibility(View.GONE);
            binding.continueButton.setEnabled(true);

            binding.setupQuestion2Text.setVisibility(View.VISIBLE);
            binding.treatmentStartDateEdit.setVisibility(View.VISIBLE);
            binding.setupQuestion3Text.setVisibility(View.GONE);
            binding.infusionOptionGroup.setVisibility(View.GONE);
            binding.nextTreatmentText.setVisibility(View.GONE);
            binding.nextTreatmentDateEdit.setVisibility(View.GONE);
            selectedStatusCode = "10718";

            hideLayoutHint();
        } else if (checkedId == (R.id.unsureRadio)) {
            AnalyticsTracker.trackPageInteraction("medication settings", "account", "settings", "", "started crohn's disease treatment - unsure");
            binding.infusionStartedDateEdit.markValid();
            AccessibilityHelper.setDescription(binding.infusionStartedDateEdit, getString(R.string.accessibility_state_invalid) + getString(R.string.accessibility_tapdoubletap));
            binding.treatmentStartDateEdit.markValid();
            binding.infusionOptionGroup.clearCheck();
            binding.unsureDescriptionText.setVisibility(View.VISIBLE);
            AccessibilityHelper.setDescription(binding.unsureDescriptionText, unsureAnswer2);

            linkifyMessage(binding.unsureDescriptionText);

            binding.setupQuestion2Text.setVisibility(View.GONE);
            binding.treatmentStartDateEdit.setVisibility(View.GONE);
            binding.infusionStartedDateEdit.setVisibility(View.GONE);
            binding.setupQuestion3Text.setVisibility(View.GONE);
            binding.setupQuestion4Text.setVisibility(View.GONE);
            binding.infusionOptionGroup.setVisibility(View.GONE);
            binding.nextTreatmentText.setVisibility(View.GONE);
            binding.nextTreatmentDateEdit.setVisibility(View.GONE);
            binding.continueButton.setEnabled(true);
            selectedStatusCode = "10719";

            hideLayoutHint();
        }
        // Switching away from the stored status drops the picked date; refreshDateText then
        // refills the fields from the stored dates when the stored status allows.
        if (!currentTakingCode.equalsIgnoreCase(selectedStatusCode)) {
            resetSelectedDate();
        }
        refreshDateText();
    }

    /**
     * The message and next-date wording depend on whether dosing was answered; each radio then
     * applies its selection number 1 to 4 through applyTreatmentSelection before the extra fields
     * are shown.
     */
    private void onInfusionChanged(RadioGroup group1, int checkedId) {
        String infusion = getString(R.string.scheduledStatusDose);
        String started = getString(2131953472);
        if (PatientStatusUtils.hasAnsweredDosing()) {
            infusion = getString(R.string.treatment);
            started = getString(2131953475);
        }
        binding.continueButton.setEnabled(true);
        String infusionMessage = "";
        if (checkedId == R.id.firstInfusionRadio) {
            AnalyticsTracker.trackPageInteraction("medication settings", "account", "settings", "", "had first infusion");
            infusionMessage = String.format(getString(R.string.please_set_the_date_of_your_initial_treatment), infusion);
            applyTreatmentSelection(1);
        } else if (checkedId == R.id.secondInfusionRadio) {
            AnalyticsTracker.trackPageInteraction("medication settings", "account", "settings", "", "had second infusion");
            infusionMessage = String.format(getString(R.string.please_set_the_date_of_your_second_treatment), infusion);
            applyTreatmentSelection(2);
        } else if (checkedId == R.id.thirdInfusionRadio) {
            AnalyticsTracker.trackPageInteraction("medication settings", "account", "settings", "", "had third infusion");
            infusionMessage = String.format(getString(R.string.please_set_the_date_of_the_last_loading_dose), infusion);
            applyTreatmentSelection(3);
        } else if (checkedId == R.id.onBodyInjectionRadio) {
            AnalyticsTracker.trackPageInteraction("medication settings", "account", "settings", "", "started on-body injections(obi)");
            infusionMessage = String.format(getString(R.string.please_set_the_date_of_the_obi_injection), started);
            applyTreatmentSelection(4);
        }
        showAdditionalFields();
        binding.setupQuestion4Text.setText(infusionMessage);
        binding.nextTreatmentText.setText(String.format(getString(R.string.when_is_your_injection_due), infusion));
        AccessibilityHelper.setDescription(binding.infusionStartedDateEdit, getString(R.string.accessibility_state_invalid) + binding.infusionStartedDateEdit.getErrorMessageText() + getString(R.string.accessibility_tapdoubletap));
        AccessibilityHelper.setDescription(binding.nextTreatmentDateEdit, getString(R.string.accessibility_state_invalid) + binding.nextTreatmentDateEdit.getErrorMessageText() + getString(R.string.accessibility_tapdoubletap));
    }

    private static void dismissDialog4(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Closes the dialog first and then redisplays the stored next date, so a date that was typed
     * over in the field is replaced by nextTreatmentMillis.
     */
    private void onDatePickerConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (binding.yesRadio.isChecked()) {
            if (nextTreatmentMillis > 0) {
                binding.nextTreatmentDateEdit.setText(formatDateMillis(nextTreatmentMillis));
            }
        }
    }

    private boolean onPlannedStartTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            AnalyticsTracker.trackPageInteraction("medication settings", "account", "settings", "", "planned start date");
            showPlannedStartPicker();
        }
        return true;
    }

    /**
     * The analytics label follows the first checked loading-dose radio and falls back to the
     * on-body label when none of the three infusion radios is checked.
     */
    private boolean onInfusionDateTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            AnalyticsTracker.trackPageInteraction("medication settings", "account", "settings", "", binding.firstInfusionRadio.isChecked() ? "infusion1 date" : binding.secondInfusionRadio.isChecked() ? "infusion2 date" : binding.thirdInfusionRadio.isChecked() ? "infusion3 date": "obi date");
            showInfusionDatePicker();
        }
        return true;
    }

    private boolean onNextDateTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            AnalyticsTracker.trackPageInteraction("medication settings", "account", "settings", "", "next treatment date");
            showNextDatePicker();
        }
        return true;
    }

    /**
     * The loaded reminder is kept only when it is non-null and isVisible() holds. setupViews runs in
     * every case.
     */
    private void onTreatmentLoaded(MedicationReminderData treatment) {
        // The fragment being visible is required to keep the loaded reminder.
        if (treatment != null && isVisible()) {
            savedTreatment = treatment;
        }
        setupViews();
    }

    /**
     * Shows the loading-dose message and both date fields only while "yes" is checked, so for "no"
     * and "unsure" they keep the visibility the radio handler set.
     */
    private void showAdditionalFields() {
        if (binding.yesRadio.isChecked()) {
            binding.setupQuestion4Text.setVisibility(View.VISIBLE);

            binding.nextTreatmentText.setVisibility(View.VISIBLE);
            binding.nextTreatmentDateEdit.setVisibility(View.VISIBLE);
            binding.infusionStartedDateEdit.setVisibility(View.VISIBLE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding survives view recreation, so inflation, helper creation and the data load
        // happen only once per fragment instance.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.risa_fragment_initial_setup, container, false);
            presenter = new InfusionReminderHelper(binding, this, this,false);
            loadDataInBackground();
        }
        return binding.getRoot();
    }

    @Override
    public boolean onBackPressed() {
        // Returns true while the view with id rl_date_change is not visible; otherwise it removes
        // the top banner and returns false. A detached fragment also takes the false path.
        if ((getActivity() != null && getActivity().findViewById(R.id.rl_date_change).getVisibility() != View.VISIBLE)) {
            return true;
        }
        hideLayoutHint();
        return false;
    }

    /**
     * On success the fragment leaves the back stack; otherwise an info dialog is shown. The
     * loading dialog is dismissed in both cases.
     */
    @Override
    public void onSuccess(Object response, List errorList, String serviceName, boolean isSuccess) {
        LoadingDialogHelper.dismiss();
        if (isSuccess) {
            popBackStackSafely();
        } else {
            showInfoDialog();
        }
    }

    public void resetSelectedDate() {
        this.selectedDateMillis = -1;
    }

    /**
     * Acts only when a stored date exists: a stored "yes" status rebuilds everything from the
     * schedule, and a stored "no" status restores the planned start date.
     */
    private void refreshDateText() {
        if (infusionDateMillis > 0) {
            if (currentTakingCode.equalsIgnoreCase("10717")) {
                populateFromSchedule();
            } else if (currentTakingCode.equalsIgnoreCase("10718")) {
                binding.treatmentStartDateEdit.setText(formatDateMillis(infusionDateMillis));
                selectedDateMillis = infusionDateMillis;
            }
        }
    }

    @Override
    public void onLogsLoaded(ArrayList<MedicationConsumptionLogData> evveZaData, List<ArrayList<ReminderEntry>> listData) {
        // Only the first entry of each non-empty group is checked; a match in any group disables
        // "no" unless "no" is the stored status. For example, a first entry with day number 119
        // greys out the "no" radio.
        if (listData == null || listData.isEmpty()) return;
        for (int i = 0; i < listData.size(); i++) {
            ArrayList<ReminderEntry> arrayList = listData.get(i);
            if (arrayList == null || arrayList.isEmpty()) {
                continue;
            }
            ReminderEntry logs = arrayList.get(0);
            if (isObiSite(logs.getDayNumber()) && !currentTakingCode.equalsIgnoreCase("10718")) {
                binding.noRadio.setEnabled(false);
                binding.noRadio.setAlpha(0.6f);
            }
        }
    }

    /**
     * Saving needs a date for yes and no: "no" sends the planned start (selectedDateMillis), "yes"
     * sends the next dose (nextTreatmentMillis), and "unsure" saves without a custom date. An
     * empty field shows the top banner and an inline error instead.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.continueButton && getActivity() != null) {
            AnalyticsTracker.trackPageInteraction("medication settings", "account", "settings", "", "save");
            if (binding.noRadio.isChecked()) {
                if (!binding.treatmentStartDateEdit.getText().isEmpty()) {
                    binding.treatmentStartDateEdit.markValid();
                    hideLayoutHint();
                    presenter.setCustomDate(selectedDateMillis);
                    presenter.onSaveClicked();
                } else {
                    showTooltip();
                    binding.treatmentStartDateEdit.showCustomError(getString(R.string.error_enter_date));
                }
            } else if (binding.yesRadio.isChecked()) {
                if (!binding.infusionStartedDateEdit.getText().isEmpty()) {
                    binding.infusionStartedDateEdit.markValid();
                    AccessibilityHelper.setDescription(binding.infusionStartedDateEdit, getString(R.string.accessibility_state_invalid) + getString(R.string.accessibility_tapdoubletap));
                    hideLayoutHint();
                    presenter.setCustomDate(nextTreatmentMillis);
                    presenter.onSaveClicked();
                } else {
                    showTooltip();
                    binding.infusionStartedDateEdit.showCustomError(getString(R.string.error_enter_date));
                    // The description is refreshed with the new error text and focus is announced,
                    // so screen readers read out the missing date.
                    AccessibilityHelper.setDescription(binding.infusionStartedDateEdit, getString(R.string.accessibility_state_invalid) + binding.infusionStartedDateEdit.getErrorMessageText() + getString(R.string.accessibility_tapdoubletap));
                    binding.infusionStartedDateEdit.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                }
            } else if (binding.unsureRadio.isChecked()) {
                hideLayoutHint();
                presenter.onSaveClicked();
            }
        }
    }

    /**
     * show error dialog.
     */
    @Override
    public void onError(String serviceName, List list) {
        // The loading dialog is closed before the dialog is shown.
        LoadingDialogHelper.dismiss();
        showInfoDialog();
    }

    /**
     * Rebuilds the yes-branch fields from the loading-dose schedule: the earliest future dose
     * becomes the next date, the latest past dose becomes the infusion date, and the number of
     * future doses picks the radio. Without a pending next dose it switches to the on-body answer
     * and takes its dates from the helper.
     */
    private void populateFromSchedule() {
        List<Long> loadingDoseDateList = DoseCycleCalculator.getSortedLoadingDoseDates();
        List<Long> pastDates = DoseCycleCalculator.filterPastDoses(loadingDoseDateList);
        List<Long> futureDates = DoseCycleCalculator.filterFutureDoses(loadingDoseDateList);

        nextTreatmentMillis = DoseCycleCalculator.getEarliestDose(futureDates);
        defaultNextDateMillis = nextTreatmentMillis;

        if (presenter.isNextDosePending()) {
            if (futureDates != null) {
                // Two future doses mean answer 1, one means answer 2 and none means answer 3; any
                // other count leaves treatmentSelection unchanged.
                if (futureDates.size() == 2) {
                    treatmentSelection = 1;
                    binding.firstInfusionRadio.setChecked(true);
                } else if (futureDates.size() == 1) {
                    treatmentSelection = 2;
                    binding.secondInfusionRadio.setChecked(true);
                } else if (futureDates.isEmpty()) {
                    treatmentSelection = 3;
                    binding.thirdInfusionRadio.setChecked(true);
                }
            }

            // With no past dose, the selection is forced back to answer 1 and today is used as the
            // infusion date, overriding the count-based choice above.
            if (pastDates == null || pastDates.isEmpty()) {
                treatmentSelection = 1;
                binding.firstInfusionRadio.setChecked(true);
                infusionDateMillis = AppUtils.getTodayMillis();
            } else {
                infusionDateMillis = DoseCycleCalculator.getLatestDose(pastDates);
            }
            selectedDateMillis = infusionDateMillis;
            binding.infusionStartedDateEdit.setText(formatDateMillis(selectedDateMillis));
            presenter.setTreatmentStartDate(selectedDateMillis);
        } else {
            treatmentSelection = 4;
            binding.onBodyInjectionRadio.setChecked(true);
            binding.infusionStartedDateEdit.setText(formatDateMillis(presenter.getNextScheduledDate()));
            infusionDateMillis = presenter.getNextScheduledDate();
            selectedDateMillis = infusionDateMillis;
            presenter.setTreatmentStartDate(selectedDateMillis);
            nextTreatmentMillis = presenter.calculateFutureDose(selectedDateMillis, true);

            // A saved next date replaces the computed one only if it differs from the saved start,
            // differs from the selected date and is after today.
            if (savedTreatment != null && savedTreatment.getInjectionNextDate() != savedTreatment.getInjectionStartDate()) {
                if (selectedDateMillis != savedTreatment.getInjectionNextDate()) {
                    if (savedTreatment.getInjectionNextDate() > AppUtils.getTodayMillis()) {
                        nextTreatmentMillis = savedTreatment.getInjectionNextDate();
                    }
                }
            }
            defaultNextDateMillis = nextTreatmentMillis;
        }
        showNextTreatmentDate(nextTreatmentMillis);
        showAdditionalFields();
        binding.continueButton.setEnabled(true);
        // Runs with the just-derived selection, so it always takes the restore branch and copies
        // the stored dates into the fields.
        applyTreatmentSelection(treatmentSelection);
    }

    private void showNextTreatmentDate(long nextTreatmentDate) {
        if (nextTreatmentDate > 0) {
            binding.nextTreatmentDateEdit.setText(formatDateMillis(nextTreatmentDate));
        }
    }

    /**
     * Checks the radio for the stored code; yes and no also disable the unsure answer, and yes
     * fills the dates from the schedule. An unknown code checks nothing.
     */
    private void applyInjectionStatus(String statusCode) {
        if (statusCode.equalsIgnoreCase("10717")) {
            binding.yesRadio.setChecked(true);
            disableInfusionOption();
            populateFromSchedule();
        } else if (statusCode.equalsIgnoreCase("10718")) {
            // For a stored "no", the date picked at setup (the preference date, when a reminder
            // was saved) becomes the date that refreshDateText restores.
            infusionDateMillis = selectedDateMillis;
            binding.noRadio.setChecked(true);
            disableInfusionOption();
        } else if (statusCode.equalsIgnoreCase("10719")) {
            binding.unsureRadio.setChecked(true);
        }
        // When a reminder exists, unsure was not stored and the preference date is before today,
        // the screen is forced to the yes path with answer 1 and repopulated.
        if (savedTreatment != null && !PatientStatusUtils.isUnsureSelected() && isNextDateOverdue()) {
            currentTakingCode = "10717";
            treatmentSelection = 1;
            binding.yesRadio.setChecked(true);
            binding.noRadio.setChecked(false);
            binding.unsureRadio.setChecked(false);
            populateFromSchedule();
        }
        binding.continueButton.setEnabled(true);
    }

    /**
     * Limits the infusion date to the range from the value of AppUtils.getDate2019Millis up to
     * now, opening on the current pick or on today.
     */
    private void showInfusionDatePicker() {
        // Prevent multiple date picker dialogs.
        if (datePickerDialog != null && datePickerDialog.getDatePicker().isShown()) {
            return;
        }

        DatePicker datePicker = createDatePicker();
        datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS); // Avoid keyboard pop-up.

        Calendar calendar = Calendar.getInstance();
        long maxDate = System.currentTimeMillis();
        long minDate = AppUtils.getDate2019Millis();
        datePicker.setMinDate(minDate);
        datePicker.setMaxDate(maxDate);

        if (selectedDateMillis > 0) {
            calendar.setTimeInMillis(selectedDateMillis);
        } else {
            calendar.setTimeInMillis(AppUtils.startOfDayMillis(maxDate));
        }
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog = new DatePickerDialogBuilder(datePicker);
        datePickerDialog.setPositiveButton(getResources().getString(R.string.ok), startDateConfirmListener);
        datePickerDialog.setNegativeButton(getResources().getString(R.string.cancel), dismissListener);
        AlertDialog alert = datePickerDialog.show(getActivity());
        if (getContext() != null) {
            alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(getContext(), R.color.gray_6));
            alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(getContext(), R.color.blue_4));
        }
    }

    private void showNextDatePicker() {
        // Prevent multiple date picker dialogs.
        if (datePickerDialog != null && datePickerDialog.getDatePicker().isShown()) {
            return;
        }

        DatePicker datePicker = createDatePicker();
        datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS); // Avoid keyboard pop-up.

        // The earliest allowed date is this moment tomorrow; the picker opens on the stored next
        // date or on the start of today.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        long minDate = calendar.getTime().getTime();
        datePicker.setMinDate(minDate);

        if (nextTreatmentMillis > 0) {
            calendar.setTimeInMillis(nextTreatmentMillis);
        } else {
            calendar.setTimeInMillis(AppUtils.startOfDayMillis(System.currentTimeMillis()));
        }
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog = new DatePickerDialogBuilder(datePicker);
        datePickerDialog.setPositiveButton(getResources().getString(R.string.ok), nextDateConfirmListener);
        datePickerDialog.setNegativeButton(getResources().getString(R.string.cancel), pickerPositiveListener);
        AlertDialog alert = datePickerDialog.show(getActivity());
        if (getContext() != null) {
            alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(getContext(), R.color.gray_6));
            alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(getContext(), R.color.blue_4));
        }
    }

    /**
     * Offers dates from tomorrow onwards, opening on the current pick or on the minimum; the
     * result goes through the same confirm handler as the infusion picker.
     */
    private void showPlannedStartPicker() {
        if (datePickerDialog != null && datePickerDialog.getDatePicker().isShown()) {
            return;
        }
        DatePicker datePicker = createDatePicker();
        datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS); // Avoid keyboard pop-up.

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        long minDate = calendar.getTime().getTime();

        if (selectedDateMillis != -1) {
            calendar.setTimeInMillis(selectedDateMillis);
        } else {
            calendar.setTimeInMillis(minDate);
        }
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        // The minimum is set after the initial date and lies 5000 ms before the default value, so
        // a default of exactly tomorrow is within range.
        datePicker.setMinDate(minDate - 5000);

        datePickerDialog = new DatePickerDialogBuilder(datePicker);
        datePickerDialog.setPositiveButton(getResources().getString(R.string.ok), startDateConfirmListener);
        datePickerDialog.setNegativeButton(getResources().getString(R.string.cancel), dismissListener);
        AlertDialog alert = datePickerDialog.show(getActivity());
        if (getContext() != null) {
            alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(getContext(), R.color.gray_6));
            alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(getContext(), R.color.blue_4));
        }
    }

    /**
     * Makes the contact text inside the message clickable.
     */
    private void linkifyMessage(TextView tvMessage) {
        // The span covers the first occurrence of the contact number in the text; a tap builds a
        // dial intent and starts it only while an activity is attached.
        SpannableString spanString = new SpannableString(tvMessage.getText());
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent dial = AppUtils.buildDialIntent(getContext(), getString(R.string.contact_help_no));
                if (getActivity() != null) {
                    getActivity().startActivity(dial);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                if (getContext() != null) {
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.orange_2));
                }
            }
        };
        String text = getString(R.string.contact_help_no);
        int startIndexOfLink = tvMessage.getText().toString().indexOf(text);
        int endIndexOfLink = startIndexOfLink + text.length();
        // An exception while setting the span is logged and the text is still set without the
        // link.
        try {
            spanString.setSpan(clickSpan, startIndexOfLink, endIndexOfLink, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (ArrayIndexOutOfBoundsException e) {
            Logger.error(e.getMessage());
        }
        tvMessage.setText(spanString);
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        tvMessage.setHighlightColor(Color.BLUE);
    }

    /**
     * Title, navigation and menu selection are reapplied each time the fragment returns to the
     * foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        showInitialState();
        ((RisaMainActivity) requireActivity()).selectMenuItem(requireActivity().findViewById(R.id.action_menu_treatment));
    }

    /**
     * The page view is recorded once per fragment creation, not on each resume.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.trackRisaPage("medication settings", "account", "settings", "");
    }
}
