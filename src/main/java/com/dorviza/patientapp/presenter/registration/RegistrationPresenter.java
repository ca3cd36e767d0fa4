/*
 * Drives a registration form step. It loads a diagnosis list, and then a treatment option list for
 * the chosen diagnosis, on background threads and shows each in a recycler view. It writes the
 * treatment start date and the "other condition" answer into a PrescriptionDetails record. That
 * record is the ViewState app session, or RegistrationStep3Fragment.analyticsUser when
 * fromDrugSwitch is set; initView points analyticsUser at the session object and resets it. The
 * static otherConditionChoice carries the yes/no answer from saveOtherConditionChoice into the
 * next presenter's initView. onContinueClicked runs validateForm and reports the outcome through
 * RegistrationCallbacks.
 */
package com.dorviza.patientapp.presenter.registration;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.DatePicker;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.analytics.TrackingFacade;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.adapters.DiagnosticValuesAdapter;
import com.dorviza.patientapp.adapters.DiagnosisCardAdapter;
import com.dorviza.patientapp.customview.DividerDecoration;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.TreatmentRegistrationBinding;
import com.dorviza.patientapp.presenter.PatientFormPresenter;
import com.dorviza.patientapp.ui.common.DatePickerDialogBuilder;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import com.dorviza.patientapp.ui.fragments.registration.RegistrationStep3Fragment;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import report.model.CodeValue;

public class RegistrationPresenter extends PatientFormPresenter implements RadioGroup.OnCheckedChangeListener {

    private final TreatmentRegistrationBinding binding;
    private final RegistrationCallbacks listener;
    /**
     * Chooses which record the form edits: true uses the static
     * RegistrationStep3Fragment.analyticsUser, false uses the app session, through the same
     * ternary repeated in most methods.
     */
    private final boolean fromDrugSwitch;
    private CodeValue selectedDiagnosis;
    /**
     * Stays -1 until restoreTreatmentDate or the date dialog's confirm sets it; validateForm
     * formats it into the record's next refill date.
     */
    private long treatmentStartMillis = -1;
    /**
     * Kept so showDatePicker can refuse to open a second picker while one is shown, and so
     * confirmClickListener can read the picked values.
     */
    private DatePickerDialogBuilder datePickerDialog;
    /**
     * True from initView until setupDiagnosisList runs on the main thread; while true,
     * onDiagnosisSelected leaves the treatment radio selections alone.
     */
    private boolean isInitialLoad = false;
    /**
     * Static, so it outlives this instance: 0 means no answer, 1 means Yes, 2 means No; written by
     * saveOtherConditionChoice, consumed once by initView.
     */
    private static int otherConditionChoice = 0;
    /**
     * Taken from the session's isLinked flag in initView; it only selects between the two
     * analytics label sets.
     */
    private boolean isLegalGuardian;
    private List<CodeValue> diagnoses;

    /**
     * initView runs here, so the listeners, the async diagnosis load and the date restore all
     * start as soon as the presenter is built.
     */
    public RegistrationPresenter(TreatmentRegistrationBinding binding, RegistrationCallbacks listener, boolean fromDrugSwitch) {
        super(binding.getRoot().getContext());
        this.binding = binding;
        this.listener = listener;
        this.fromDrugSwitch = fromDrugSwitch;
        initView();
    }

    /**
     * Sends a form-interaction event whose step labels switch between the guardian and patient
     * wording according to isLegalGuardian.
     */
    private void trackFieldInteraction(String fieldName, String fieldValue) {
        TrackingFacade.trackFormSubmit(Brand.HUMIRA, getAnalyticsScreenName(), isLegalGuardian ? "registration (legal guardian) > form step #3" : "registration (patient) > form step #3", "humira - " + (isLegalGuardian ? "registration (legal guardian)" : "registration (patient)"),
                "step 3", "form-interaction", "registration", fieldName, fieldValue, "", "",
                "", "", "registration", "sign up");
    }

    /**
     * Undoes the date-section error that validateForm shows: it restores the normal background and
     * hides the error text.
     */
    private void clearDateError() {
        binding.llTreatmentBegin.setBackground(ContextCompat.getDrawable(getContext(), 2131230881));
        binding.textDiagnosisSelectionError.setVisibility(View.GONE);
    }

    /**
     * Besides clearing the error, it calls listener.onSuccess whenever the record has a positive
     * days supply, so the callback can fire from validateForm or from a No selection and not only
     * from onContinueClicked.
     */
    private void clearTreatmentError() {
        binding.rlSecondaryCondition.setBackground(ContextCompat.getDrawable(getContext(), 2131230881));
        binding.textDiagnosisSecondarySelectionError.setVisibility(View.GONE);
        PrescriptionDetails user = fromDrugSwitch ? RegistrationStep3Fragment.analyticsUser : ViewState.getInstance().getAppSession();
        if (user != null && user.getDaysSupply() > 0) {
            listener.onSuccess();
        }
    }

    /**
     * -1 marks "no other condition"; the Yes branch of onCheckedChanged turns -1 into 0. In
     * drug-switch mode analyticsUser must be non-null here.
     */
    private void resetTreatmentCount() {
        if (fromDrugSwitch) {
            RegistrationStep3Fragment.analyticsUser.setMaxRefills(-1);
        } else if (ViewState.getInstance().getAppSession() != null) {
            ViewState.getInstance().getAppSession().setMaxRefills(-1);
        }
    }

    /**
     * Runs fetchDiagnoses on a new single-thread executor. shutdown lets the queued task finish
     * and then ends the thread, and the main-looper Handler brings the result back to the UI
     * thread.
     */
    private void loadDiagnoses() {
        LoadingDialogHelper.show(getContext(), "");

        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(() -> fetchDiagnoses(handler));
        executor.shutdown();
    }

    /**
     * Clearing the background to null first makes the error drawable replace any current
     * background.
     */
    private void showTreatmentError() {
        binding.rlSecondaryCondition.setBackground(null);
        binding.rlSecondaryCondition.setBackground(ContextCompat.getDrawable(getContext(), 2131230878));
        binding.textDiagnosisSecondarySelectionError.setVisibility(View.VISIBLE);
    }

    /**
     * With a positive days supply, the option list is loaded for the CodeValue that
     * findFrequencyById returns for the session's days supply; otherwise null is passed through as
     * the diagnosis.
     */
    private void showTreatmentDuration() {
        PrescriptionDetails user = fromDrugSwitch ? RegistrationStep3Fragment.analyticsUser : ViewState.getInstance().getAppSession();
        if (user != null && user.getDaysSupply() > 0) {
            loadTreatmentOptions(AppUtils.findFrequencyById(ViewState.getInstance().getAppSession().getDaysSupply()));
        } else {
            loadTreatmentOptions(null);
        }
    }

    /**
     * Shows the stored lastDispensed date only when the record has a non-empty next refill date
     * and this is not drug-switch mode. In every other case it uses the current time and writes it
     * back to the record as both millis and an ISO-style string. For example, drug-switch mode
     * always resets the start date to now. A null record leaves the field empty.
     */
    private void restoreTreatmentDate() {
        Calendar yearCalendar = Calendar.getInstance();
        PrescriptionDetails user = fromDrugSwitch ? RegistrationStep3Fragment.analyticsUser : ViewState.getInstance().getAppSession();
        if (user != null) {
            String lastDispensedDate = AppUtils.formatDate(new Date(user.getLastDispensed()), "MMMM dd, yyyy");
            if (user.getNextRefillDate() != null && !user.getNextRefillDate().isEmpty() && !fromDrugSwitch) {
                binding.edStartInfo.setText(lastDispensedDate);
                treatmentStartMillis = user.getLastDispensed();
            } else {
                treatmentStartMillis = yearCalendar.getTimeInMillis();
                lastDispensedDate = AppUtils.formatDate(new Date(yearCalendar.getTimeInMillis()), "MMMM dd, yyyy");
                // Writing today back makes validateForm and the date picker see a start date even
                // if the user never opens the picker.
                user.setLastDispensed(yearCalendar.getTimeInMillis());
                user.setNextRefillDate(AppUtils.formatDate(new Date(yearCalendar.getTimeInMillis()), "yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
                binding.edStartInfo.setText(lastDispensedDate);
            }
        }
    }

    /**
     * Builds a one-button message dialog whose only action is to dismiss it.
     */
    private void showPediatricWarning() {
        MessageDialogBuilder dialogBuilder = new MessageDialogBuilder(getContext().getResources().getString(2131952281), getContext().getResources().getString(2131952280));
        dialogBuilder.setPositiveButton(getContext().getResources().getString(2131953031),
                (dialog, which) -> dialog.dismiss()
        );
        dialogBuilder.show(getContext());
    }

    /**
     * A second touch while a picker is already shown returns early. Otherwise the picker opens on
     * the record's lastDispensed date when that is positive, or on today.
     */
    private void showDatePicker() {
        if (datePickerDialog != null && datePickerDialog.getDatePicker().isShown()) {
            return;
        }

        long todayMillis = System.currentTimeMillis();

        DatePicker datePicker = createDatePicker();
        // Blocking descendant focus keeps the picker's inner fields from taking focus, so it is
        // driven only by touch.
        datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);

        Calendar calendar = Calendar.getInstance();
        PrescriptionDetails user = fromDrugSwitch ? RegistrationStep3Fragment.analyticsUser : ViewState.getInstance().getAppSession();
        if (user != null && user.getLastDispensed() > 0) {
            calendar.setTimeInMillis(user.getLastDispensed());
        } else {
            calendar.setTimeInMillis(todayMillis);
        }

        datePicker.updateDate(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );

        calendar.setTimeInMillis(todayMillis);

        datePickerDialog = new DatePickerDialogBuilder(datePicker);
        datePickerDialog.setPositiveButton(getContext().getString(2131954255), confirmClickListener);
        datePickerDialog.setNegativeButton(getContext().getString(2131954007), cancelClickListener);

        // show returns the dialog, so the negative button can be recoloured after it is built.
        datePickerDialog.show(getContext())
                .getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(ContextCompat.getColor(getContext(), 2131099730));
    }

    /**
     * Opens the picker only on ACTION_UP and returns true for every event, so the start-date field
     * consumes all touches and never gets focus from them.
     */
    @SuppressLint("ClickableViewAccessibility")
    private final View.OnTouchListener dateTouchListener = (view, event) -> {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            showDatePicker();
        }
        return true;
    };

    private final DialogInterface.OnClickListener cancelClickListener = (dialog, which) -> dialog.dismiss();

    /**
     * Copies the picked day, month and year onto a Calendar for now, so the time of day stays the
     * current time. It stores those millis, shows them as "MMMM dd, yyyy", and writes both the
     * lastDispensed millis and the formatted next refill date to the record. The tracked value is
     * a fixed mask, not the picked date.
     */
    private final DialogInterface.OnClickListener confirmClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            DatePicker datePicker = datePickerDialog.getDatePicker();
            datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
            Calendar selectedDate = Calendar.getInstance();
            selectedDate.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
            selectedDate.set(Calendar.MONTH, datePicker.getMonth());
            selectedDate.set(Calendar.YEAR, datePicker.getYear());

            treatmentStartMillis = selectedDate.getTimeInMillis();
            String formattedDate = AppUtils.formatDate(new Date(selectedDate.getTimeInMillis()), "MMMM dd, yyyy");
            binding.edStartInfo.setText(formattedDate);

            PrescriptionDetails user = fromDrugSwitch ? RegistrationStep3Fragment.analyticsUser : ViewState.getInstance().getAppSession();
            if (user != null) {
                user.setNextRefillDate(AppUtils.formatDate(new Date(treatmentStartMillis), "yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
                user.setLastDispensed(treatmentStartMillis);
                trackFieldInteraction("when did humira treatment begin?", "xx/xx/xxxx");
            }
            dialog.dismiss();
        }
    };

    /**
     * Does nothing for a null or empty list. Otherwise it binds the adapter with
     * onDiagnosisSelected as the click callback. When the record already has a positive days
     * supply, it preselects the matching diagnosis and refreshes the form.
     */
    private void setupDiagnosisList() {
        if (diagnoses == null || diagnoses.isEmpty()) {
            return;
        }

        DiagnosisCardAdapter adapter = new DiagnosisCardAdapter(diagnoses, binding, this::onDiagnosisSelected);
        binding.rvPrimary.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvPrimary.setNestedScrollingEnabled(false);
        binding.rvPrimary.addItemDecoration(new DividerDecoration(getContext()));
        binding.rvPrimary.setAdapter(adapter);

        PrescriptionDetails user = fromDrugSwitch ? RegistrationStep3Fragment.analyticsUser : ViewState.getInstance().getAppSession();
        if (user != null && user.getDaysSupply() > 0) {
            selectedDiagnosis = AppUtils.findFrequencyById(user.getDaysSupply());
            refreshDiagnosisState();
        }
        // Cleared only after the preselection, so that refresh runs while isInitialLoad is still
        // true and later user choices reset the treatment radios.
        isInitialLoad = false;
    }

    /**
     * Uses the same background pattern as loadDiagnoses; a null diagnosis is passed to the
     * repository unchanged.
     */
    private void loadTreatmentOptions(final CodeValue selectedDiagnosis) {
        LoadingDialogHelper.show(getContext(), "");

        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(() -> fetchTreatmentOptions(selectedDiagnosis, handler));
        executor.shutdown();
    }

    private void resetRadioSelections() {
        binding.patientYes.setSelected(false);
        binding.patientNo.setSelected(false);
        binding.rgCareGiver.clearCheck();
    }

    /**
     * Clearing the group's check is a change, so the group's OnCheckedChangeListener is called as
     * well.
     */
    private void resetTreatmentSelections() {
        binding.secondaryConditionGroup.clearCheck();
        binding.radioYes.setSelected(false);
        binding.radioNo.setSelected(false);
    }

    /**
     * Static entry point for callers to drop the saved answer, so the next initView preselects
     * nothing unless the record has a positive refill count.
     */
    public static void resetOtherConditionChoice() {
        otherConditionChoice = 0;
    }

    /**
     * Every non-null diagnosis leads to an enabled next button and cleared caregiver radios,
     * whatever its type or the load phase; a null diagnosis changes nothing.
     */
    private void updateFormForDiagnosis(final CodeValue selectedDiagnosis) {
        if (selectedDiagnosis != null && isInitialLoad) {
            if ("PAN".equalsIgnoreCase(selectedDiagnosis.getType())) {
                enableNextButton();
                resetRadioSelections();
            } else {
                resetRadioSelections();
                enableNextButton();
            }
        } else if (selectedDiagnosis != null) {
            if ("PAN".equalsIgnoreCase(selectedDiagnosis.getType())) {
                enableNextButton();
                resetRadioSelections();
            } else {
                resetRadioSelections();
                enableNextButton();
            }
        }
    }

    private void enableNextButton() {
        binding.btnRegister.setEnabled(true);
    }

    /**
     * Reapplies the form rules and reloads the treatment options for whatever selectedDiagnosis
     * currently holds.
     */
    private void refreshDiagnosisState() {
        updateFormForDiagnosis(selectedDiagnosis);
        loadTreatmentOptions(selectedDiagnosis);
    }

    private String getAnalyticsScreenName() {
        return TrackingFacade.buildFullScreenName(Brand.HUMIRA, isLegalGuardian ? "registration (legal guardian) > form step #3" : "registration (patient) > form step #3", "registration", "", "");
    }    

    /**
     * Drug-switch mode makes analyticsUser the same object as the session, so writes through
     * either reference change one record. The session must be non-null in that mode, or the setter
     * calls below throw. The mode also clears a positive days supply to -1, the refill flag, the
     * fill timestamp and the frequency, and replaces userProfile and loadingDoses.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        isLegalGuardian = ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null && ViewState.getInstance().getAppSession().isLinked();
        PrescriptionDetails user = (fromDrugSwitch ? RegistrationStep3Fragment.analyticsUser : ViewState.getInstance().getAppSession());

        if (fromDrugSwitch) {
            if (ViewState.getInstance().getAppSession() != null && ViewState.getInstance().getAppSession().getDaysSupply() > 0) {
                ViewState.getInstance().getAppSession().setDaysSupply(-1);
            }
            RegistrationStep3Fragment.analyticsUser = ViewState.getInstance().getAppSession();
            RegistrationStep3Fragment.analyticsUser.setRefillDue(false);
            RegistrationStep3Fragment.analyticsUser.setFillTimestamp(0L);
            RegistrationStep3Fragment.analyticsUser.setFrequency(null);
            RegistrationStep3Fragment.userProfile = new MedicationReminderData();
            RegistrationStep3Fragment.loadingDoses = null;
            user = RegistrationStep3Fragment.analyticsUser;
        }

        // Set before the async load starts; setupDiagnosisList clears it once the list has arrived
        // on the main thread.
        isInitialLoad = true;
        loadDiagnoses();
        binding.secondaryConditionGroup.setOnCheckedChangeListener(this);
        binding.rgCareGiver.setOnCheckedChangeListener(this);
        binding.edStartInfo.setOnTouchListener(dateTouchListener);
        binding.edStartInfo.initPickerField();
        AccessibilityHelper.setDescription(binding.tvAdditionalConditionInfo, getContext().getString(2131954280) + getContext().getString(2131954281) + getContext().getString(2131954042));
        // A positive refill count on the record wins over the saved answer; otherwise a saved 2
        // checks No and a saved 1 checks Yes and shows the secondary list. Because the listeners
        // are attached above, checking a button here also runs through onCheckedChanged.
        if (user != null && user.getMaxRefills() > 0) {
            binding.radioYes.setChecked(true);
            binding.rvSecondary.setVisibility(View.VISIBLE);
            binding.lineView2.setVisibility(View.VISIBLE);
            binding.lineViewBottom2.setVisibility(View.VISIBLE);
        }else if (otherConditionChoice == 2) {
            binding.radioNo.setChecked(true);
        }else if (otherConditionChoice == 1) {
            binding.radioYes.setChecked(true);
            binding.rvSecondary.setVisibility(View.VISIBLE);
            binding.lineView2.setVisibility(View.VISIBLE);
            binding.lineViewBottom2.setVisibility(View.VISIBLE);
        }
        // Clearing the saved answer makes it apply to a single presenter only.
        otherConditionChoice = 0;
        restoreTreatmentDate();
    }

    /**
     * Runs two checks on the record and returns true when it is null. A days supply of -1 marks
     * the start-date section as an error. A refill count of 0 or less is an error only while Yes
     * is checked; for example, Yes with the count at 0 fails, and No with -1 passes.
     */
    private boolean validateForm() {
        PrescriptionDetails user = fromDrugSwitch ? RegistrationStep3Fragment.analyticsUser : ViewState.getInstance().getAppSession();
        boolean isValid = true;
        if (user != null) {
            if (user.getDaysSupply() == -1) {
                binding.llTreatmentBegin.setBackground(null);
                binding.llTreatmentBegin.setBackground(ContextCompat.getDrawable(getContext(), 2131230878));
                // Move the screen to the date selection section
                if (AccessibilityHelper.isAccessibilityEnabled(getContext())) {
                    binding.scrollView.post(() -> scrollToTop());
                    AccessibilityHelper.setDescription(binding.llTreatmentBegin, getContext().getString(2131954322) + getContext().getString(2131954254));
                    binding.llTreatmentBegin.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                }
                binding.textDiagnosisSelectionError.setVisibility(View.VISIBLE);
                binding.textDiagnosisSelectionError.setContentDescription(getContext().getString(2131954254));
                binding.textDiagnosisSelectionError.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                isValid = false;
            } else {
                if (AccessibilityHelper.isAccessibilityEnabled(getContext())) {
                    AccessibilityHelper.setDescription(binding.llTreatmentBegin, getContext().getString(2131954322));
                    binding.llTreatmentBegin.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                }
                // Each date check that passes rewrites the stored next refill date from
                // treatmentStartMillis.
                user.setNextRefillDate(AppUtils.formatDate(new Date(treatmentStartMillis), "yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
                clearDateError();
            }
            if (user.getMaxRefills() <= 0) {
                // If "Other Conditions" is Yes but no treatment duration is selected
                if (binding.radioYes.isChecked()) {
                    showTreatmentError();
                    // The scroll to the treatment section happens only when the date section has
                    // no error, so the scroll to the top for a date error is not overridden.
                    if ((AccessibilityHelper.isAccessibilityEnabled(getContext())) && user.getDaysSupply() != -1) {
                        binding.scrollView.post(() -> scrollToTreatmentSection());
                        AccessibilityHelper.setDescription(binding.rlSecondaryCondition, getContext().getString(2131954321) + getContext().getString(2131954254));
                        binding.rlSecondaryCondition.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    }
                    isValid = false;
                }
            } else {
                // Clear error if treatment duration is selected
                AccessibilityHelper.setDescription(binding.rlSecondaryCondition, getContext().getString(2131954187));
                clearTreatmentError();
            }
        }
        binding.tvTreatInfo.setVisibility(View.VISIBLE);
        return isValid;
    }

    /**
     * In drug-switch mode, a diagnosis of type PEDIATRIC shows the warning dialog but still
     * enables the next button. After the first load, each new pick also clears the treatment
     * radios. diagnosis must be non-null in drug-switch mode because getType is called on it.
     */
    private void onDiagnosisSelected(CodeValue diagnosis) {
        selectedDiagnosis = diagnosis;
        if (fromDrugSwitch && diagnosis.getType().equalsIgnoreCase("PEDIATRIC")) {
            showPediatricWarning();
            enableNextButton();
        }
        updateFormForDiagnosis(selectedDiagnosis);
        loadTreatmentOptions(selectedDiagnosis);
        if (!isInitialLoad) {
            resetTreatmentSelections();
        }
        refreshDiagnosisState();
    }

    /**
     * Runs on the main thread. A null or empty list keeps the previous adapter. The divider is
     * added only when none is present, so repeated loads don't stack dividers. The loading dialog
     * is dismissed in every case.
     */
    private void showTreatmentOptions(List treatmentValues) {
        if (treatmentValues != null && !treatmentValues.isEmpty()) {
            DiagnosticValuesAdapter adapter = new DiagnosticValuesAdapter(getContext(), treatmentValues, binding);
            binding.rvSecondary.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.rvSecondary.setNestedScrollingEnabled(false);
            if (binding.rvSecondary.getItemDecorationCount() == 0) {
                binding.rvSecondary.addItemDecoration(new DividerDecoration(getContext()));
            }
            binding.rvSecondary.setAdapter(adapter);
        }

        binding.getRoot().post(LoadingDialogHelper::dismiss);
    }

    /**
     * Runs on the executor thread. A linked session selects the PEDIATRIC option set and any other
     * session selects ADULT, and the result is handed to the main thread through the handler.
     */
    private void fetchTreatmentOptions(CodeValue selectedDiagnosis, Handler handler) {
        final List treatmentValues;
        if (ViewState.getInstance().getAppSession() != null && ViewState.getInstance().getAppSession().isLinked()) {
                treatmentValues = ConfigRepository.getDiagnosisListForPrimary(selectedDiagnosis, "PEDIATRIC");
        } else {
                treatmentValues = ConfigRepository.getDiagnosisListForPrimary(selectedDiagnosis, "ADULT");
        }
        handler.post(() -> showTreatmentOptions(treatmentValues));
    }

    /**
     * Both radio groups share this listener, but only the group whose id matches the first check
     * is handled. Choosing Yes lifts a refill count of -1 to 0, which validateForm treats as "Yes
     * without a treatment" until the count rises above 0. Choosing No hides the list, sets the
     * count back to -1 and clears the treatment error.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @androidx.annotation.IdRes int optionId) {
        if (radioGroup.getId() == 2131363798) {
            binding.radioYes.setError(null);
            binding.radioNo.setError(null);
            binding.radioYes.setButtonDrawable(2131231468);
            binding.radioNo.setButtonDrawable(2131231468);
            binding.tvTitleSelectSecondary.setVisibility(binding.radioYes.isChecked() ? View.VISIBLE : View.GONE);
            // "Yes" selected
            if (optionId == 2131363446 && binding.radioYes.isChecked()) {
                if (fromDrugSwitch) {
                    if (RegistrationStep3Fragment.analyticsUser.getMaxRefills() == -1) {
                        RegistrationStep3Fragment.analyticsUser.setMaxRefills(0);
                    }
                } else if (ViewState.getInstance().getAppSession() != null && ViewState.getInstance().getAppSession().getMaxRefills() == -1) {
                    ViewState.getInstance().getAppSession().setMaxRefills(0);
                }
                binding.rvSecondary.setVisibility(View.VISIBLE);
                binding.lineView2.setVisibility(View.VISIBLE);
                binding.lineViewBottom2.setVisibility(View.VISIBLE);
                showTreatmentDuration();
                trackFieldInteraction("is humira treating another condition? (optional)", "yes");
                // "No" selected
            } else if (optionId == 2131363432 && binding.radioNo.isChecked()) {
                binding.rvSecondary.setVisibility(View.GONE);
                binding.lineView2.setVisibility(View.GONE);
                binding.lineViewBottom2.setVisibility(View.GONE);
                resetTreatmentCount();
                clearTreatmentError();
                trackFieldInteraction("is humira treating another condition? (optional)", "no");   
            }
        }
    }

    private void scrollToTop() {
        binding.scrollView.scrollTo(0, 0);
    }

    private void scrollToTreatmentSection() {
        // Scrolls to a fixed vertical offset in pixels, whatever the layout height.
        binding.scrollView.scrollTo(0, 750);
    }

    /**
     * Runs on the main thread through the handler; it builds the list only for a non-empty result
     * and always dismisses the loading dialog.
     */
    private void onDiagnosesLoaded(List diagnosesList) {
        this.diagnoses = diagnosesList;
        
        if (diagnoses != null && !diagnoses.isEmpty()) {
            setupDiagnosisList();
        }

        // Hide loading dialog
        binding.getRoot().post(LoadingDialogHelper::dismiss);
    }

    /**
     * Runs on the executor thread and uses the same linked-session rule as fetchTreatmentOptions
     * to choose PEDIATRIC or ADULT.
     */
    private void fetchDiagnoses(Handler handler) {
        final List diagnosesList;
        if (ViewState.getInstance().getAppSession() != null && ViewState.getInstance().getAppSession().isLinked()) {
                diagnosesList = ConfigRepository.getDiagnosisListForType("PEDIATRIC");
        } else {
                diagnosesList = ConfigRepository.getDiagnosisListForType("ADULT");
        }
        handler.post(() -> onDiagnosesLoaded(diagnosesList));
    }

    /**
     * onSuccess can come from clearTreatmentError as well as from onContinueClicked, so one click
     * may deliver it more than once; navigateToFragment is called with null here.
     */
    public interface RegistrationCallbacks {
        void navigateToFragment(Fragment fragment);

        void onSuccess();

        void onFailure();
    }

    /**
     * Stores the current Yes/No state into the static field so that a later presenter's initView
     * can restore it.
     */
    public void saveOtherConditionChoice() {
        if (binding.radioYes.isChecked()) {
            otherConditionChoice = 1;
        } else if (binding.radioNo.isChecked()) {
            otherConditionChoice = 2;
        } else {
            otherConditionChoice = 0;
        }
    }

    /**
     * When the form is valid, onSuccess is called before navigateToFragment(null); an invalid form
     * calls only onFailure, and the error views set by validateForm stay on screen.
     */
    public void onContinueClicked(final View view) {
        if (validateForm()) {
            listener.onSuccess();            
            listener.navigateToFragment(null);
        } else {
            listener.onFailure();
        }
    }
}
