/*
 * Edits the patient's injection schedule: device (pen or syringe), last dose date, weekly or
 * every-other-week frequency, next dose date, reminder time and optional loading doses. bindViews
 * wires the views and starts loadLoadingDoses, which resolves code ids on a worker thread and
 * then, on the main thread, runs a ReminderLoader whose medicationLoadCallback copies the stored
 * record into the TherapyState singleton and into the fields before refreshForm fills the form and
 * snapshots it. Each picker or tap writes to both a field and TherapyState. On "update", onClick
 * validates, calls saveLoadingDoses, then hasDataChanged decides between saveAll (DoseSaveTask
 * writes and reschedules in the background) and completeEditing. -1 marks an unset date, frequency
 * or time, and the "NEXT_DOSE_DATE" encrypted preference holds the next date between visits.
 */
package com.dorviza.patientapp.ui.fragments.updatemedication;

import app.store.TherapyState;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.accessibility.InjectorIconAccessibility;
import app.reminder.ReminderService;
import app.callbacks2.DataListener;
import app.util3.Logger;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.LoadingDoseAccess;
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.access.GarnoVioDao;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.appnotification.AppNotificationFragment;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.LoadingDoseView;
import com.dorviza.patientapp.data.AppointmentData;
import com.dorviza.patientapp.data.LoadingDoseData;
import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.database.BaseDao;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.manager.GarnoVioScheduler;
import com.dorviza.patientapp.presenter.PatientFormPresenter;
import com.dorviza.patientapp.task.ReminderLoader;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.ui.common.DatePickerDialogBuilder;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.ui.common.TimePickerHelper;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.AnalyticsTracker;
import com.dorviza.patientapp.utils.AppUtils;
import app.util4.FontUtils;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.risa.access.RisaReminderMessagesAccess;
import com.dorviza.risa.data.RisaReminderMessagesData;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Fragment in which the user edits the fields of the injection dosing schedule.
 */
public class UpdateMedicationFragment extends BaseFragment implements View.OnClickListener, LoadingDoseView.DoseListener {
    private AppTextView    headerText;
    private ImageView     syringeIcon;
    private ImageView     penIcon;
    private ValidatedEditText              lastDoseDateField;
    private ValidatedEditText              nextDoseDateField;
    private ValidatedEditText              reminderTimeField;
    /**
     * Boxed next dose date set by refreshForm and by the next-date picker. DoseSaveTask reads it,
     * not nextDoseDate, when it builds the stored next and start dates.
     */
    private Long          nextDoseDateBoxed;
    /**
     * -1 means no frequency chosen, which keeps isFormComplete false. Otherwise it holds the code
     * id of one of the two frequency options.
     */
    private int           frequency              = -1;
    /**
     * reminderHour and reminderMinute seed the time picker. applyLoadedReminder derives them from
     * reminderTime, and onTimeSet writes them back.
     */
    private int           reminderHour;
    private int           reminderMinute;
    /**
     * -1 means unset. Otherwise it holds epoch millis, normally midnight of the chosen day.
     */
    private long          nextDoseDate           = -1;
    /**
     * Reminder time of day, in milliseconds after midnight. For example, 09:30 is 9 × 3600000 + 30
     * × 60000 = 34200000.
     */
    private long          reminderTime;
    /**
     * Reminder time as loaded from the stored record. saveLoadingDoses compares the field's text
     * against it to tell whether the user changed the time.
     */
    private long selectedReminderTime;
    /**
     * -1 means unset, 0 means "never" (updateLastDoseDate shows the never text for it), and any
     * other value is the chosen day in epoch millis.
     */
    private long          lastDoseDate           = -1;
    /**
     * Kept so that showDialog can refuse to open a second last-dose dialog while one is showing.
     */
    private AlertDialog  alertDialog;
    private RelativeLayout everyOtherOption;
    private RelativeLayout everyWeekOption;
    private TimePickerHelper timePickerDialog;
    /**
     * Shared by the last-dose and next-dose pickers. Each OK listener reads its DatePicker back
     * from this field, so it must hold the builder of the dialog that is currently open.
     */
    private DatePickerDialogBuilder datePickerDialog;
    /**
     * Picker for the next dose date, kept so that a second tap while it is shown does not build
     * another one.
     */
    private DatePicker           datePicker;
    private LoadingDoseView loadingDoseView;
    /**
     * Most recent read of upcoming loading doses. refreshForm and hasDataChanged both overwrite it
     * from LoadingDoseAccess.
     */
    private List<LoadingDoseData> loadedLoadingDoses;
    /**
     * Copies of the loading doses as first loaded. They form the baseline for hasDataChanged and
     * tell saveLoadingDoses whether each row is an update or an insert.
     */
    private List<LoadingDoseData> originalLoadingDoses;
    /**
     * Code id of the chosen device, equal to penCodeValue or syringeCodeValue.
     */
    private int                     selectedDevice;
    private RadioGroup radioGroup;
    private RadioButton yesButton;
    private RadioButton noButton;
    private AppTextView whatSyringeOrPenText;
    private AppTextView pleaseChooseMethodText;
    private AppTextView penInjectionCenterText;
    private AppTextView advanceReminderText;
    private ScrollView theScrollView;
    /**
     * Despite its name, this is the chosen index in the last-dose dialog. 0 sets the "never" date
     * of 0, and 1 opens the date picker.
     */
    private int                     frequencyOptionSelected;
    /**
     * everyOtherValue and everyWeekValue are the frequency code ids resolved by loadCodeValues and
     * kept across recreation through the saved instance state.
     */
    private int everyOtherValue;
    private int everyWeekValue;
    /**
     * Field distinct from Fragment.isResumed(), which medicationLoadCallback calls. onResume sets
     * it to run at most one reload per resume, and onPause and onStop clear it.
     */
    private boolean isResumed = false;
    /**
     * Shared by every Cancel button. It only closes the dialog and leaves all form values
     * untouched.
     */
    private final DialogInterface.OnClickListener dismissListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(final DialogInterface dialog, final int which) {
            dialog.dismiss();
        }
    };
    /**
     * Set on the first "update" tap that passes the completeness and network checks. Until then
     * onDoseError, onValidationComplete and the next-date picker show no inline error on the
     * next-date field.
     */
    private boolean isSubmitAttempted = false;
    /**
     * The saved* fields hold the form values at the last snapshotState call, and hasDataChanged
     * compares the live fields against them.
     */
    private int         savedDevice            = 0;
    private long        savedLastDoseDate      = -1;
    private int         savedFrequency         = -1;
    private long        savedNextDoseDate      = -1;
    private long        savedReminderTime      = -1;
    /**
     * Read in onCreate from the "from_injection_trainingkit" argument. When true, completeEditing
     * pops the screen without restyling the toolbar.
     */
    private boolean fromTrainingKit;
    /**
     * When true and fromTrainingKit is false, completeEditing leaves the screen open.
     */
    private boolean isSkipReload;
    /**
     * Record delivered by the ReminderLoader. applyLoadedReminder spreads it into the fields and
     * TherapyState.
     */
    private MedicationReminderData medication              = null;
    private int              penCodeValue;
    private int              syringeCodeValue;
    /**
     * Set by applyLoadedReminder and cleared at the end of refreshForm. onResume calls refreshForm
     * only while this is true.
     */
    private boolean needsReload = false;

    /**
     * Sets no arguments, so fromTrainingKit stays false.
     */
    public static UpdateMedicationFragment newInstance() {
        return new UpdateMedicationFragment();
    }

    /**
     * The flag is stored under "from_injection_trainingkit", which onCreate reads back.
     */
    public static UpdateMedicationFragment newInstance(boolean isFromResource) {
        UpdateMedicationFragment fragment = new UpdateMedicationFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("from_injection_trainingkit", isFromResource);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Checks if there are differences between edit Medication form fields and Medication table
     * data.
     *
     * @return true if field changes are detected, false otherwise.
     */

    private boolean hasDataChanged() {

        // The five scalar fields are compared with the snapshot taken by snapshotState. Any
        // difference reports a change without touching the database.
        boolean
                isSameDevice =
                selectedDevice == savedDevice;
        boolean
                isSameLastDoseDate =
                lastDoseDate == savedLastDoseDate;
        boolean
                isSameFrequencyId =
                frequency == savedFrequency;
        boolean
                isSameNextDoseDate =
                nextDoseDate == savedNextDoseDate;
        boolean
                isSameReminderTime =
                reminderTime == savedReminderTime;
        if (isSameDevice
                && isSameLastDoseDate
                && isSameFrequencyId
                && isSameNextDoseDate
                && isSameReminderTime) {
            // Rereads the dose rows from the database instead of the view. onClick calls
            // saveLoadingDoses first, so the rows just written are what gets compared.
            loadedLoadingDoses = LoadingDoseAccess.getUpcomingDoses(0);
            // Exactly one of the two lists being null counts as a change. If both are null, the
            // condition below is false as well and the final else reports a change.
            if (loadedLoadingDoses == null && originalLoadingDoses != null) {
                return true;
            } else if (loadedLoadingDoses != null && originalLoadingDoses == null) {
                return true;
            } else if (originalLoadingDoses != null && originalLoadingDoses.size() == loadedLoadingDoses.size()) {
                for (int i = 0; i < originalLoadingDoses.size(); i++) {
                    if (originalLoadingDoses.get(i).getTimestamp() != loadedLoadingDoses.get(i).getTimestamp()) {
                        return true;
                    }
                }

                // Even when every timestamp matches, a deleted dose recorded in LoadingDoseAccess
                // still counts as a change, so saveAll runs.
                if (LoadingDoseAccess.getHasDeletedDoses()) {
                    return true;
                }

                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * @return true once the last dose date, next dose date, frequency and reminder time are all set
     */
    private boolean isFormComplete() {
        // Each flag is false when its value is -1 and otherwise passes on the previous flag, so
        // the result is true only when none of the four values is -1. A last dose date of 0
        // ("never") counts as set.
        boolean hasLastDoseDate = lastDoseDate != -1L;
        boolean hasNextDoseDate = nextDoseDate == -1L ? false : hasLastDoseDate;
        boolean hasFrequency = frequency == -1 ? false : hasNextDoseDate;
        return -1L != reminderTime ? hasFrequency : false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // bindViews also starts the asynchronous load, so the fields are still empty when the view
        // is returned and are filled later by refreshForm.
        View view = inflater.inflate(R.layout.fragment_update_medication, container, false);
        bindViews(view);
        return view;
    }

    /**
     * Applies the colored status bar, the schedule title and the action bar used while this screen
     * is open.
     */
    private void configureToolbarTitle() {
        setStatusBarColor(R.drawable.bg_update_medication_toolbar);
        onStatusBarColorSet(ContextCompat.getColor(getContext(), R.color.color_app_background));
        setToolbarTitleAndRefresh(getString(R.string.update_injection_schedule));
        setActionBarEnabled(true);
        setNavigationEnabled(false);
    }

    /**
     * Puts back the default status bar and hides the action bar. completeEditing calls it before
     * leaving the screen.
     */
    private void configureToolbarStyle() {
        setStatusBarColor(R.drawable.bg_default_toolbar);
        onStatusBarColorSet(ContextCompat.getColor(getContext(), R.color.color_toolbar_default));
        setActionBarEnabled(false);
        setNavigationEnabled(false);
    }

    /**
     * Sets up listeners, prepares the dose details for presentation,
     * and activates the input fields within the form.
     *
     * @see #loadLoadingDoses()
     * @see #setupLinkText(View)
     * @see #onDoseOptionChanged(View, RadioGroup, int)
     * @see #onClick(View)
     */
    private void bindViews(View view) {
        // The toolbar is configured before the views are looked up. selectMenuItem below also
        // needs the host to be a HomeActivity.
        configureToolbarTitle();
        setActionBarEnabled(true);

        // The update button and the device and frequency rows all route to onClick, which tells
        // them apart by view id.
        Button doneButton = view.findViewById(R.id.update);
        doneButton.setOnClickListener(this);
        penIcon = view.findViewById(R.id.pen_selected);
        syringeIcon = view.findViewById(R.id.syringe_selected);

        lastDoseDateField = view.findViewById(R.id.lastDose);
        nextDoseDateField = view.findViewById(R.id.nextDoseDate);
        reminderTimeField = view.findViewById(R.id.reminderTime);

        everyOtherOption = view.findViewById(R.id.every_other_row_value);
        everyWeekOption = view.findViewById(R.id.every_week_row_value);

        loadingDoseView = view.findViewById(R.id.loadingDoseView);
        headerText = view.findViewById(R.id.update_injection_schedule_header_text);
        // The heading roles let screen readers jump between the sections of the form.
        AccessibilityHelper.markAsHeading(headerText);
        radioGroup = view.findViewById(R.id.loading_yes_no_dose);
        yesButton = view.findViewById(R.id.loading_yes_dose_option);
        noButton = view.findViewById(R.id.loading_no_dose_option);
        whatSyringeOrPenText = view.findViewById(R.id.syringe_or_pen_text);
        pleaseChooseMethodText = view.findViewById(R.id.choose_first_text);
        penInjectionCenterText = view.findViewById(R.id.pen_injection_center_but_text);
        advanceReminderText = view.findViewById(R.id.medication_advance_reminder_text);
        theScrollView = view.findViewById(R.id.theScrollView);

        AccessibilityHelper.markAsHeading(whatSyringeOrPenText);
        AccessibilityHelper.markAsHeading(penInjectionCenterText);
        AccessibilityHelper.markAsHeading(pleaseChooseMethodText);
        AccessibilityHelper.markAsHeading(advanceReminderText);

        // The accessible description is the field label followed by the spell-out string. The
        // error paths later rebuild it with the error text inserted in between.
        AccessibilityHelper.setDescription(nextDoseDateField, getString(R.string.mindoa_scheduled_medication_next_injection_date_text) + getString(R.string.mindoa_spellout));
        AccessibilityHelper.setDescription(reminderTimeField, getString(R.string.mindoa_injection_preferred_time_label) + getString(R.string.mindoa_spellout));

        penIcon.setOnClickListener(this);
        syringeIcon.setOnClickListener(this);
        // Registers this fragment for the LoadingDoseView callbacks onDoseError, onDoseCleared and
        // onValidationComplete.
        loadingDoseView.setListener(this);
        loadingDoseView.setNoticeVisible(false);

        // The date and time fields use touch listeners that return true for every event. The
        // fields never take normal input, and a finger lift opens the matching picker.
        lastDoseDateField.setOnTouchListener(lastDoseTouchListener);
        nextDoseDateField.setOnTouchListener(nextDoseDateTouchListener);
        reminderTimeField.setOnTouchListener(reminderTimeTouchListener);
        everyOtherOption.setOnClickListener(this);
        everyWeekOption.setOnClickListener(this);
        setupLinkText(view);
        // Starts the background load. The form stays empty until medicationLoadCallback runs
        // refreshForm.
        loadLoadingDoses();
        AccessibilityHelper.markAsButton(everyWeekOption);
        AccessibilityHelper.markAsButton(everyOtherOption);
        ((HomeActivity) getActivity()).selectMenuItem(getActivity().findViewById(R.id.menuInjectionScheduleButton));
        // The session setting decides which pair of device strings is used. Both strings are
        // formatted into the loading-dose and reminder texts below.
        String dosingPen = getString(SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().isDosingOptionEnabled() ? R.string.pen : R.string.lilly_injectionpen);
        String dosingSyringe = getString(SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().isDosingOptionEnabled() ? R.string.syringe : R.string.lilly_syringe);
        TextView loadingDose = view.findViewById(R.id.loadingDoseText);
        loadingDose.setText(String.format(getString(R.string.mindoa_loading_dose_injection_will_be), dosingSyringe, dosingPen));
        TextView advanceReminder = view.findViewById(R.id.medication_advance_reminder_text);
        advanceReminder.setText(String.format(getString(R.string.mindoa_reminders_notifications_availability_text), dosingPen));

        // The "no" option is checked before the listener is attached on the next statement, so
        // restoring it does not run onDoseOptionChanged.
        if (EncryptedPrefsManager.getInstance().getBooleanObject("loading_dose_option_selected", false)) {
            noButton.setChecked(true);
        }

        radioGroup.setOnCheckedChangeListener((group, checkedId) -> onDoseOptionChanged(view, group, checkedId));
        // Moves accessibility focus to the schedule element when it exists in the host layout.
        // onResume repeats this.
        if (requireActivity().findViewById(R.id.updateMedicaitonSchedule) != null) {
            requireActivity().findViewById(R.id.updateMedicaitonSchedule).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    private void onDoseOptionChanged(View view, RadioGroup group, int checkedId) {
        // Any change of option sets the preference, so the next bindViews pre-checks "no". onClick
        // resets it to false when neither option is checked.
        EncryptedPrefsManager.getInstance().putBoolean("loading_dose_option_selected", true);
        // "Yes" shows the dose list and disables "no" until onDoseCleared enables it again.
        if (checkedId == R.id.loading_yes_dose_option) {
            view.findViewById(R.id.loadingDoseDataView).setVisibility(View.VISIBLE);
            AppUtils.setViewEnabledRecursive(noButton, false);
        } else if (checkedId == R.id.loading_no_dose_option) {
            view.findViewById(R.id.loadingDoseDataView).setVisibility(View.GONE);
            // "No" hides the dose list. If a next date is already entered, it also clears that
            // field's error and the top banner.
            if (!nextDoseDateField.getText().isEmpty()) {
                nextDoseDateField.markValid();
                AccessibilityHelper.setDescription(nextDoseDateField, getString(R.string.mindoa_scheduled_medication_next_injection_date_text) + getContext().getString(R.string.mindoa_spellout));
                AppUtils.removeTopBannerView(getActivity().findViewById(R.id.top_layout_parent));
            }
        }
    }

    private void setupLinkText(View view) {
        String fullMessage = getString(R.string.mindoa_update_injection_schedule_remember_txt);
        SpannableString spannable = new SpannableString(fullMessage);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Tapping the link opens the app notification settings screen.
                showFragment2(new AppNotificationFragment(), true);
            }
        };

        // These are fixed character offsets into the string resource. The text must be at least 68
        // characters long, because setSpan rejects ranges beyond it, and the link covers
        // characters 48 to 67.
        int start = 48, end = 68;
        spannable.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.link_color)),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        ((TextView) view.findViewById(R.id.update_schedule)).setText(spannable);
        ((TextView) view.findViewById(R.id.update_schedule)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setLayoutBackground(RelativeLayout relativeLayout, Drawable drawable) {
        relativeLayout.setBackgroundDrawable(drawable);
    }

    /**
     * Shows or hides an error icon and its text together.
     */
    private void setErrorVisibility(ImageView errorImageView, TextView errorTextView, int visibility) {
        errorImageView.setVisibility(visibility);
        errorTextView.setVisibility(visibility);
    }

    /**
     * Logs the back tap, pops this screen, removes any top banner and returns true.
     */
    @Override
    public boolean isEligibleForRebate() {
        trackEventWithType("click", "back button click", "tap", "medication settings","account","menu");
        popBackStackSafely();
        clearErrors();

        return true;
    }

    /**
     * Checks each step for null because this can run while the fragment is being detached or when
     * the host layout has no banner parent.
     */
    private void clearErrors() {
        if (getActivity() != null) {
            if (getActivity().findViewById(R.id.top_layout_parent) != null) {
                AppUtils.removeTopBannerView(getActivity().findViewById(R.id.top_layout_parent));
            }
        }
    }

    /**
     * Reads the training-kit flag once. Fragments created with the no-argument newInstance keep
     * the default of false.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trackSectionView("medication settings","account","menu");
        if(getArguments() != null){
            fromTrainingKit = getArguments().getBoolean("from_injection_trainingkit");
        }
    }

    /**
     * restores the code values kept in the saved instance state
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The keys match those written in onSaveInstanceState. loadCodeValues resolves the same
        // values again whenever it runs while the fragment is attached.
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            penCodeValue = savedInstanceState.getInt("CODE_VALUE_ID_PEN");
            syringeCodeValue = savedInstanceState.getInt("CODE_VALUE_ID_SYRINGE");
            everyWeekValue = savedInstanceState.getInt("every_week");
            everyOtherValue = savedInstanceState.getInt("every_other");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isResumed = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitleAndRefresh(getString(R.string.update_injection_schedule));
        setNavigationEnabled(false);
        showBottomBanner();
        if (requireActivity().findViewById(R.id.updateMedicaitonSchedule) != null) {
            requireActivity().findViewById(R.id.updateMedicaitonSchedule).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }

        if (!isResumed && needsReload) {
            isResumed = true;
            refreshForm();
        }
    }



    /**
     * stores the code values of this screen in the bundle data
     *
     * @param outState used to retain previous values for this screen
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Saves the four resolved code ids so that onActivityCreated can restore them after
        // recreation.
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putInt("CODE_VALUE_ID_PEN", penCodeValue);
            outState.putInt("CODE_VALUE_ID_SYRINGE", syringeCodeValue);
            outState.putInt("every_other", everyOtherValue);
            outState.putInt("every_week", everyWeekValue);
        }
    }


    /**
     * Always shows the top banner. After a submit attempt it also sets one inline error: the
     * dosing warning when "yes" is checked and the next date is on or before the earliest
     * maintenance date (for example, both 06/10), or "required" when the next date is empty.
     */
    @Override
    public void onDoseError() {
        if (getActivity() != null) {
            AppUtils.addTopBanner(getActivity(), getActivity().findViewById(R.id.top_banner), getActivity().findViewById(R.id.top_layout_parent));
        }
        if (isSubmitAttempted && !nextDoseDateField.getText().isEmpty() && yesButton.isChecked() && AppUtils.parseDate(nextDoseDateField.getText(), "MM/dd/yyyy").getTime() <= loadingDoseView.getMinDateForMaintenanceDose().getTime() ) {
            nextDoseDateField.showCustomError(getString(R.string.injection_dosing_warning_error_message));
            AccessibilityHelper.setDescription(nextDoseDateField,getString(R.string.mindoa_scheduled_medication_next_injection_date_text) + getString(R.string.injection_dosing_warning_error_message) + getContext().getString(R.string.mindoa_spellout));
        }
        else if (isSubmitAttempted && nextDoseDateField.getText().isEmpty()) {
            nextDoseDateField.showCustomError(getString(R.string.mindoa_validations_required));
            AccessibilityHelper.setDescription(nextDoseDateField,getString(R.string.mindoa_scheduled_medication_next_injection_date_text) + getString(R.string.mindoa_validations_required) + getContext().getString(R.string.mindoa_spellout));
            if (getActivity() != null) {
                AppUtils.addTopBanner(getActivity(), getActivity().findViewById(R.id.top_banner), getActivity().findViewById(R.id.top_layout_parent));
            }
        }
    }

    /**
     * Enables "no" again and checks it. That fires onDoseOptionChanged, which hides the now empty
     * dose list.
     */
    @Override
    public void onDoseCleared() {
        AppUtils.setViewEnabledRecursive(noButton, true);
        noButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        noButton.setChecked(true);
    }

    /**
     * Removes the banner first and adds it back only if, after a submit attempt, one of the two
     * next-date errors still applies. Otherwise the field is marked valid.
     */
    @Override
    public void onValidationComplete() {
        AppUtils.removeTopBannerView(getActivity().findViewById(R.id.top_layout_parent));
        if (isSubmitAttempted && !nextDoseDateField.getText().isEmpty() && yesButton.isChecked() && AppUtils.parseDate(nextDoseDateField.getText(), "MM/dd/yyyy").getTime() <= loadingDoseView.getMinDateForMaintenanceDose().getTime() ) {
            nextDoseDateField.showCustomError(getString(R.string.injection_dosing_warning_error_message));
            AccessibilityHelper.setDescription(nextDoseDateField,getString(R.string.mindoa_scheduled_medication_next_injection_date_text) + getString(R.string.injection_dosing_warning_error_message) + getContext().getString(R.string.mindoa_spellout));
            if (getActivity() != null) {
                AppUtils.addTopBanner(getActivity(), getActivity().findViewById(R.id.top_banner), getActivity().findViewById(R.id.top_layout_parent));
            }
        }
        else if (isSubmitAttempted && nextDoseDateField.getText().isEmpty()) {
            nextDoseDateField.showCustomError(getString(R.string.mindoa_validations_required));
            AccessibilityHelper.setDescription(nextDoseDateField,getString(R.string.mindoa_scheduled_medication_next_injection_date_text) + getString(R.string.mindoa_validations_required) + getContext().getString(R.string.mindoa_spellout));
            if (getActivity() != null) {
                AppUtils.addTopBanner(getActivity(), getActivity().findViewById(R.id.top_banner), getActivity().findViewById(R.id.top_layout_parent));
            }
        }
        else {
            nextDoseDateField.markValid();
            AccessibilityHelper.setDescription(nextDoseDateField, getString(R.string.mindoa_scheduled_medication_next_injection_date_text) + getContext().getString(R.string.mindoa_spellout));
        }
    }

    /**
     * handles taps directed at an associated control element on this dose entry form.
     *
     * @param view the tapped view
     */
    @Override
    public void onClick(View view) {
        // Taps on "update" do nothing while isFormComplete is false. Without a network connection,
        // only the error dialog is shown.
        if (view.getId() == R.id.update) {
            if (isFormComplete()) {
                if (NetworkUtils.isNetworkAvailable(requireContext())) {
                    isSubmitAttempted = true;

                    // When neither loading-dose option is checked, only the next date is required.
                    // The preference is reset so that the next visit does not pre-check "no".
                    if (!noButton.isChecked() && !yesButton.isChecked()) {
                        EncryptedPrefsManager.getInstance().putBoolean("loading_dose_option_selected", false);
                        if (!nextDoseDateField.getText().isEmpty()) {
                            trackEventWithType("click", ((Button) view).getText().toString(),"tap","medication settings","medication settings","");
                            // Dose rows are written before hasDataChanged, which rereads them from
                            // the database. An unchanged form skips the save task and just leaves
                            // through completeEditing.
                            saveLoadingDoses();
                            if (hasDataChanged()) {
                                saveAll();
                            } else {
                                completeEditing();
                            }
                            AppUtils.removeTopBannerView(getActivity().findViewById(R.id.top_layout_parent));
                            nextDoseDateField.markValid();
                            AccessibilityHelper.setDescription(nextDoseDateField, getString(R.string.mindoa_scheduled_medication_next_injection_date_text) + getContext().getString(R.string.mindoa_spellout));
                        } else {
                            if (getActivity() != null) {
                                AppUtils.addTopBanner(getActivity(), getActivity().findViewById(R.id.top_banner), getActivity().findViewById(R.id.top_layout_parent));
                            }
                            nextDoseDateField.showCustomError(getString(R.string.mindoa_validations_required));
                            AccessibilityHelper.setDescription(nextDoseDateField,getString(R.string.mindoa_scheduled_medication_next_injection_date_text) + getString(R.string.mindoa_validations_required) + getContext().getString(R.string.mindoa_spellout));
                            nextDoseDateField.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                        }
                    } else if (yesButton.isChecked() && loadingDoseView.validateDoses()) {
                        if (getActivity() != null && AccessibilityHelper.isAccessibilityEnabled(getContext())) {
                            theScrollView.post(new Runnable() {
                                @Override
                                public void run() {
                                    theScrollView.scrollTo(0, 0);  // Scroll to top
                                }
                            });
                        }
                        AppUtils.addTopBanner(getActivity(), getActivity().findViewById(R.id.top_banner), getActivity().findViewById(R.id.top_layout_parent));
                    }else if ((noButton.isChecked() && !nextDoseDateField.getText().isEmpty()) ||(yesButton.isChecked() && !nextDoseDateField.getText().isEmpty() && AppUtils.parseDate(nextDoseDateField.getText(), "MM/dd/yyyy").getTime() > loadingDoseView.getMinDateForMaintenanceDose().getTime()) ) {
                        trackEventWithType("click", ((Button) view).getText().toString(),"tap","medication settings","medication settings","");
                        saveLoadingDoses();
                        if (hasDataChanged()) {
                            saveAll();
                        } else {
                            completeEditing();
                        }
                        AppUtils.removeTopBannerView(getActivity().findViewById(R.id.top_layout_parent));
                        nextDoseDateField.markValid();
                        AccessibilityHelper.setDescription(nextDoseDateField,getString(R.string.mindoa_scheduled_medication_next_injection_date_text) + getContext().getString(R.string.mindoa_spellout));
                    } else {
                        if (getActivity() != null) {
                            AppUtils.addTopBanner(getActivity(), getActivity().findViewById(R.id.top_banner), getActivity().findViewById(R.id.top_layout_parent));
                        }
                        if (nextDoseDateField.getText().isEmpty()) {
                            nextDoseDateField.showCustomError(getString(R.string.mindoa_validations_required));
                            AccessibilityHelper.setDescription(nextDoseDateField,getString(R.string.mindoa_scheduled_medication_next_injection_date_text) + getString(R.string.mindoa_validations_required) + getContext().getString(R.string.mindoa_spellout));
                        } else {
                            nextDoseDateField.showCustomError(getString(R.string.injection_dosing_warning_error_message));
                            AccessibilityHelper.setDescription(nextDoseDateField.findViewById(R.id.text_input_layout),getString(R.string.mindoa_scheduled_medication_next_injection_date_text) + getString(R.string.injection_dosing_warning_error_message) + getContext().getString(R.string.mindoa_spellout));
                            nextDoseDateField.findViewById(R.id.text_input_layout).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                        }
                    }
                } else {
                    showErrorDialog();
                }
            }
        } else if (view.getId() == R.id.pen_selected) {
            selectPenDevice();
        } else if (view.getId() == R.id.syringe_selected) {
            selectSyringeDevice();
        } else if (view.getId() == R.id.every_week_row_value) {
            // Both frequency rows take focus and send an announcement after selection, so screen
            // readers read the updated description.
            selectFrequency(everyWeekValue);
            everyWeekOption.requestFocus();
            everyWeekOption.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
        } else if (view.getId() == R.id.every_other_row_value) {
            selectFrequency(everyOtherValue);
            everyOtherOption.requestFocus();
            everyOtherOption.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
        }
    }

    /**
     * shows the loading dialog and loads the code values in the background
     */
    private void loadLoadingDoses(){
        // Shows the loading dialog, then hands the work to a single-thread executor. shutdown only
        // stops new tasks, so the submitted one still runs.
        LoadingDialogHelper.show(getContext(),"");
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        final Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(() -> {
            loadCodeValues(handler);
        });
        executor.shutdown();
    }

    private void loadCodeValues(Handler handler) {
        // Runs on the worker thread. The getString lookups need an attached fragment, so the ids
        // are resolved only while it is added.
        if (isAdded()) {
            penCodeValue = AppUtils.getCodeIdFromList(getString(R.string.injection_pen));
            syringeCodeValue = AppUtils.getCodeIdFromList(getString(R.string.injection_syringe));
            everyOtherValue = AppUtils.findCodeIdByName(getString(R.string.frequency_every_other_week));
            everyWeekValue = AppUtils.findCodeIdByName(getString(R.string.frequency_every_week));
        }
        // fetchMedicationData is always posted to the main thread, and it checks isAdded again
        // there.
        handler.post(() -> {
            fetchMedicationData();
        });
    }

    /**
     * Loads current values into edit form.
     *
     * @see #medicationLoadCallback
     */
    private void fetchMedicationData(){
        if(isAdded()){
            // The icons carry their code ids as tags, and the ReminderLoader then delivers the
            // stored record to medicationLoadCallback.
            penIcon.setTag(penCodeValue);
            syringeIcon.setTag(syringeCodeValue);
            new ReminderLoader(medicationLoadCallback, getContext(), false).start();
        }
    }

    /**
     * sets the frequency and updates the frequency option views
     *
     * @param frequency the frequency code value
     */
    private void selectFrequency(int frequency) {
        // The value goes to both the field and TherapyState. A code that matches neither option
        // changes no visuals and no descriptions.
        this.frequency = frequency;
        TherapyState.getInstance().setFrequency(this.frequency);
        if (this.frequency == everyWeekValue) {
            everyWeekOption.findViewById(R.id.imageSelect).setVisibility(View.VISIBLE);
            everyOtherOption.findViewById(R.id.imageSelect_every_other).setVisibility(View.INVISIBLE);
            AccessibilityHelper.setDescription(everyWeekOption,getResources().getString(R.string.frequency_text_every_week_radio_view_desc));
            AccessibilityHelper.setDescription(everyOtherOption, getResources().getString(R.string.frequency_every_other_week));
        } else if (this.frequency== everyOtherValue) {
            everyWeekOption.findViewById(R.id.imageSelect).setVisibility(View.INVISIBLE);
            everyOtherOption.findViewById(R.id.imageSelect_every_other).setVisibility(View.VISIBLE);
            AccessibilityHelper.setDescription(everyOtherOption,getResources().getString(R.string.frequency_text_every_other_week_radio_view_desc));
            AccessibilityHelper.setDescription(everyWeekOption, getResources().getString(R.string.frequency_every_week));
        }
    }

    /**
     * displays the calendar Picker for the last dose date
     *
     * @see DatePickerDialogBuilder#setPositiveButton(String, DialogInterface.OnClickListener)
     * @see DatePickerDialogBuilder#setNegativeButton(String, DialogInterface.OnClickListener)
     */

    private void showDatePicker() {
        // The last dose must lie between the date from getStartDate2015Millis and today, so future
        // dates cannot be chosen.
        DatePicker mDatePicker = createDatePicker();
        Calendar mCalendar = Calendar.getInstance();
        long now = System.currentTimeMillis();
        mDatePicker.setMinDate(AppUtils.getStartDate2015Millis());
        mDatePicker.setMaxDate(now);
        // A real last dose date is preselected. 0 ("never") and -1 open at today.
        if (lastDoseDate > 0) {
            mCalendar.setTimeInMillis(lastDoseDate);
        } else {
            mCalendar.setTimeInMillis(now);
        }

        mDatePicker.updateDate(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH),
                mCalendar.get(Calendar.DAY_OF_MONTH));

        /* create builder for dialog */
        datePickerDialog = new DatePickerDialogBuilder(mDatePicker);

        // OK runs datePickerOkListener, which reads the picker back through datePickerDialog.
        datePickerDialog.setPositiveButton(getResources().getString(R.string.select_date),
                datePickerOkListener);

        datePickerDialog.setNegativeButton(getResources().getString(R.string.cancel), dismissListener);

        /* display date picker dialog */
        datePickerDialog.show(getActivity());
    }

    /**
     * sets the last dose date
     */
    private final DialogInterface.OnClickListener datePickerOkListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Calendar.getInstance keeps the current time of day and only the date is replaced, so
            // lastDoseDate carries the clock time of the tap, unlike the next date, which is cut
            // to midnight.
            DatePicker dp = datePickerDialog.getDatePicker();
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_MONTH, dp.getDayOfMonth());
            calendar.set(Calendar.MONTH, dp.getMonth());
            calendar.set(Calendar.YEAR, dp.getYear());
            lastDoseDate = calendar.getTimeInMillis();
            TherapyState.getInstance().setLastDoseDate(lastDoseDate);
            lastDoseDateField.setText(AppUtils.formatDate(new Date(calendar.getTimeInMillis()), "MM/dd/yyyy"));
            dialog.dismiss();
        }
    };

    /**
     * handles the choice between "never" and a date in the last dose dialog
     */
    private final DialogInterface.OnClickListener everyOtherOptionListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The dialog is closed before acting, so the date picker for option 1 opens on its
            // own.
            dialog.dismiss();
            if (frequencyOptionSelected == 0) {
                lastDoseDate = 0;
                updateLastDoseDate(lastDoseDate);
            } else if (frequencyOptionSelected == 1) {
                showDatePicker();
            }
        }
    };

    /**
     * updates the last dose date
     *
     * @param time the timestamp of the last dose
     */
    private void updateLastDoseDate(long time) {
        // Writes the field and TherapyState together, so trackDoseEvent and DoseSaveTask see the
        // same value.
        lastDoseDate = time;

        /* storing/setting selected data */
        TherapyState.getInstance().setLastDoseDate(lastDoseDate);
        if (lastDoseDate== 0) {
            lastDoseDateField.setText(getResources().getString(R.string.never));
        } else {
            lastDoseDateField.setText(AppUtils.formatDate(new Date(lastDoseDate), "MM/dd/yyyy"));
        }
    }

    /**
     * sends the medication settings event to analytics
     */
    private void trackDoseEvent() {
        // Any method other than the pen code is reported as "syringe", and any frequency other
        // than the every-week code as "every other week".
        String injectionMethod = TherapyState.getInstance().getInjectionMethod() == penCodeValue ? "pen" : "syringe";
        String frequencyStr = TherapyState.getInstance().getFrequency() == everyWeekValue ?  "every week" : "every other week";
        String lastDoseStr = AppUtils.formatMillis(TherapyState.getInstance().getLastDoseDate(), "MM-dd-yyyy");
        String nextDoseStr = AppUtils.formatMillis(TherapyState.getInstance().getNextDoseDate(), "MM-dd-yyyy");
        // The reminder time is formatted in the device's 12 or 24 hour style before it is sent.
        String reminderTimeStr = AppUtils.formatTimeFor(reminderTime, getActivity());
        AnalyticsTracker.trackMedicationSettings(injectionMethod, lastDoseStr, frequencyStr, nextDoseStr, reminderTimeStr);
    }

    /**
     * fills the form with the last dose date, frequency, next dose date and loading doses
     */
    private void refreshForm(){
        // Last dose dates below this fixed cutoff, including 0 and -1, are shown as "never".
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(TherapyState.getInstance().getLastDoseDate());
        if (TherapyState.getInstance().getLastDoseDate() < 1433097000000L) {
            lastDoseDateField.setText(getResources().getString(R.string.never));
        } else {
            lastDoseDateField.setText(AppUtils.formatDate(new Date(calendar.getTimeInMillis()), "MM/dd/yyyy"));
        }
        // Applies the loaded frequency's visuals and accessibility descriptions, and stores it in
        // TherapyState.
        selectFrequency(frequency);
        calendar.setTimeInMillis(nextDoseDate);
        // The stored preference wins over the database date. A missing value comes back as 0 and
        // falls back to nextDoseDate.
        nextDoseDateBoxed = EncryptedPrefsManager.getInstance().getLongObject("NEXT_DOSE_DATE", 0L);
        if(nextDoseDateBoxed == 0){
            nextDoseDateBoxed = nextDoseDate;
        }
        Calendar calendar1 = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        calendar1.setTimeInMillis(nextDoseDateBoxed);
        // The stored date still counts as upcoming while it plus 8 hours is after now. For
        // example, with a midnight date for today, 07:00 keeps it, but at 09:00 it is rolled
        // forward by computeNextDoseDate and stored back in the preference.
        calendar1.add(Calendar.HOUR_OF_DAY, 8);

        String dateString2 = AppUtils.formatDate(new Date(nextDoseDateBoxed), "MM/dd/yyyy");
        //Only Allow next injection date to be changeable to future date
        if(!calendar1.after(now)){
            nextDoseDate = computeNextDoseDate(nextDoseDate, TherapyState.getInstance().getFrequency());
            dateString2 = AppUtils.formatDate(new Date(nextDoseDate), "MM/dd/yyyy");
            EncryptedPrefsManager.getInstance().putLong("NEXT_DOSE_DATE",nextDoseDate);
            nextDoseDateBoxed = nextDoseDate ;
        }else{
            // The date is kept but checked against the newest consumption log, which is first
            // because of the descending InjectedDate order. A dose already logged on that same day
            // also rolls the date forward.
            nextDoseDate = nextDoseDateBoxed;
            MedicationConsumptionLogAccess access = new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire());
            ArrayList<MedicationConsumptionLogData> existingLogs = (ArrayList<MedicationConsumptionLogData>) access.selectWhere("", "InjectedDate DESC ");
            Calendar nextDoseCal = Calendar.getInstance();
            nextDoseCal.setTimeInMillis(nextDoseDateBoxed);
            Calendar existingCal = Calendar.getInstance();
            if (!existingLogs.isEmpty()) {
                existingCal.setTimeInMillis(existingLogs.get(0).getInjectedDate());
                if (AppUtils.isSameCalendarDay(existingCal,nextDoseCal)) {
                    nextDoseDate = computeNextDoseDate(nextDoseDate, TherapyState.getInstance().getFrequency());
                    dateString2 = AppUtils.formatDate(new Date(nextDoseDate), "MM/dd/yyyy");
                    EncryptedPrefsManager.getInstance().putLong("NEXT_DOSE_DATE",nextDoseDate);
                    nextDoseDateBoxed = nextDoseDate ;
                }
            }
        }
        nextDoseDateField.setText(dateString2);
        // The snapshot is taken after any roll-forward, so an automatic roll-forward alone does
        // not make hasDataChanged report a change.
        snapshotState();
        // No upcoming loading doses checks "no". Otherwise the view is rebuilt row by row and
        // "yes" is checked, which shows the list through onDoseOptionChanged.
        loadedLoadingDoses = LoadingDoseAccess.getUpcomingDoses(0);
        if (loadedLoadingDoses == null || loadedLoadingDoses.isEmpty()) {
            noButton.setChecked(true);
        } else {
            // The baseline copies are taken only the first time, so later refreshes keep comparing
            // against the first load.
            if (originalLoadingDoses == null) {
                originalLoadingDoses = new ArrayList<>();

                for (LoadingDoseData loadingDoseEnt : loadedLoadingDoses) {
                    originalLoadingDoses.add(loadingDoseEnt.copy());
                }
            }
            String dateString;
            // After reset, clicking add size − 1 times is meant to leave one row per stored dose.
            // For example, 3 doses take 2 clicks, and the rows are then filled by index.
            loadingDoseView.reset();
            for (int i = 0; i < loadedLoadingDoses.size() - 1; i++) {
                loadingDoseView.getAddLoadingDoseButton().performClick();
            }

            if (!loadedLoadingDoses.isEmpty()) {
                int textViewIndex = 0;
                for (ValidatedEditText dose : loadingDoseView.getLoadingDoses()) {
                    dateString = AppUtils.formatMillis(loadedLoadingDoses.get(textViewIndex).getTimestamp(), "MM/dd/yyyy");
                    dose.setText(dateString);
                    textViewIndex++;
                }
                yesButton.setChecked(true);
            }
        }
        // Cleared last, so onResume does not run this again until a new record arrives.
        needsReload = false;
    }

    /**
     * calculates the next injection date depending on whether the current setting is every 2 weeks or every week
     */
    private long computeNextDoseDate(final long nextDoseDate, final int frequencyId) {
        // The every-week code gives 7 days, and every other code gives 14.
        final int freqValue;
        if ( frequencyId == AppUtils.getEveryWeekCodeIdFromContext(getContext())) {
            freqValue = 7;
        } else {
            freqValue = 14;
        }
        final long days = computeRemainingDays(nextDoseDate, freqValue);
        // The cutoff is midnight today plus the tracker's stored reminder timing plus 8 hours.
        Calendar calendarToday = Calendar.getInstance();
        calendarToday.setTimeInMillis(AppUtils.stripTime(System.currentTimeMillis()));
        calendarToday.add(Calendar.MILLISECOND, (int) ViewState.getInstance().getTracker().getReminderTimings());
        calendarToday.add(Calendar.HOUR_OF_DAY, 8);
        // A next date still in the future is returned unchanged, whatever days is.
        if (nextDoseDate > System.currentTimeMillis()) {
            return nextDoseDate;
        }
        // Due today (days is 0). If the cutoff has passed, the result is today at reminderTime, or
        // midnight freqValue days ahead if that time has also passed. For example, weekly with a
        // 09:00 reminder at 18:00 gives midnight in 7 days. Before the cutoff, it gives today at
        // reminderTime even when that time is already past.
        if (days == 0) {
            if(System.currentTimeMillis() > calendarToday.getTimeInMillis()){
                Calendar now = Calendar.getInstance();
                now.setTimeInMillis(System.currentTimeMillis());
                now.set(Calendar.HOUR_OF_DAY, 0);
                now.set(Calendar.MINUTE, 0);
                now.set(Calendar.SECOND, 0);
                now.set(Calendar.MILLISECOND, 0);
                now.add(Calendar.MILLISECOND, (int) reminderTime);

                /* if (today) > (today + next time) then add fequency days */
                if (System.currentTimeMillis() > now.getTimeInMillis()) {
                    now.set(Calendar.HOUR_OF_DAY, 0);
                    now.set(Calendar.MINUTE, 0);
                    now.set(Calendar.SECOND, 0);
                    now.set(Calendar.MILLISECOND, 0);
                    now.add(Calendar.DAY_OF_MONTH, freqValue);
                }
                return now.getTimeInMillis();
            }else{
                Calendar today = Calendar.getInstance();
                today.setTimeInMillis(AppUtils.stripTime(System.currentTimeMillis()));
                today.add(Calendar.MILLISECOND, (int) reminderTime);

                return today.getTimeInMillis();
            }
        } else {
            // Otherwise the result is midnight today plus days, at the reminder time. For example,
            // days = 3 with a 09:00 reminder gives three days ahead at 09:00.
            Calendar now = Calendar.getInstance();
            now.setTimeInMillis(System.currentTimeMillis());
            now.set(Calendar.HOUR_OF_DAY, 0);
            now.set(Calendar.MINUTE, 0);
            now.set(Calendar.SECOND, 0);
            now.set(Calendar.MILLISECOND, 0);
            now.add(Calendar.DAY_OF_MONTH, (int) days);
            now.add(Calendar.MILLISECOND, (int) reminderTime);
            return now.getTimeInMillis();
        }
    }

    /**
     * records a missed dose when the last scheduled dose lies between 8 hours and 6 days in the past
     */
    private void checkDoseDateWarning() {
        new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire());
        Calendar calendar = new GregorianCalendar();
        // Proceeds only while now is strictly earlier than the last scheduled GarnoVio time plus 6
        // days.
        long lastScheduledDose = GarnoVioScheduler.getInstance().getLastGarnoVioTime();
        Calendar scheduled = Calendar.getInstance();
        scheduled.setTimeInMillis(lastScheduledDose);
        scheduled.add(Calendar.HOUR, 0);
        Calendar now = Calendar.getInstance();
        scheduled.add(Calendar.DAY_OF_MONTH, 6);
        scheduled.getTimeInMillis();
        if (!now.after(scheduled) && !now.equals(scheduled)) {
            // calendar becomes midnight of the last scheduled day plus the tracker's reminder
            // timing, which is the moment the dose was due.
            calendar.setTimeInMillis(lastScheduledDose);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            calendar.add(Calendar.MILLISECOND, (int) ViewState.getInstance().getTracker().getReminderTimings());
            Calendar today = new GregorianCalendar();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            // setTimeInMillis runs last, so today ends up holding the current instant, not
            // midnight.
            today.setTimeInMillis(System.currentTimeMillis());
            // Example: due Monday 09:00, now Monday 18:00, gives 540 minutes, which is inside
            // 480..8640. A missed-dose entry is then inserted unless that date already has a
            // consumption log or a GarnoVio entry.
            long minutes = TimeUnit.MILLISECONDS.toMinutes(today.getTimeInMillis() - calendar.getTimeInMillis());
            if (minutes >= 480L && minutes <= 8640L && MedicationConsumptionLogAccess.getFirstLogOnDate(calendar.getTimeInMillis()) == null
                    && !GarnoVioDao.hasGarnoVioOn(calendar.getTimeInMillis())) {
                GarnoVioDao.insertGarnoVio(calendar.getTimeInMillis(), getContext().getString(R.string.missed_dose_message));
            }
        }
    }

    /**
     * The missed-dose check runs before saving. The save task returns at once, and the preference
     * and analytics run on the main thread straight away, reading values that TherapyState already
     * holds from the edits.
     */
    private void saveAll() {
        checkDoseDateWarning();
        startSaveTask();
        EncryptedPrefsManager.getInstance().putLong("NEXT_DOSE_DATE", nextDoseDate);
        trackDoseEvent();
    }

    /**
     * dismisses schedule update screen and pops back
     */
    private void completeEditing() {
        // Leaving from the training kit skips the toolbar restyle. Otherwise the screen is left
        // only when isSkipReload is false.
        if (fromTrainingKit) {
            clearErrors();
            popBackStackSafely();
        } else if (!isSkipReload) {
            configureToolbarStyle();
            clearErrors();
            popBackStackSafely();
        }
    }

    /**
     * saves new injection schedule
     */
    private class DoseSaveTask {
        /**
         * The loading dialog opened here is dismissed in onSaveComplete. The single-thread
         * executor runs the save once and then shuts down.
         */
        public void execute() {
            LoadingDialogHelper.show(getContext(),"");
            final ExecutorService executor = Executors.newSingleThreadExecutor();
            final Handler handler = new Handler(Looper.getMainLooper());

            executor.execute(() -> {
                saveDoseInBackground(handler);
            });
            executor.shutdown();
        }

        /**
         * Runs on the worker thread. Detached fragments skip all writes, but onSaveComplete is
         * still posted.
         */
        private void saveDoseInBackground(Handler handler) {
            if (isAdded()) {
                SupportSQLiteDatabase db = DatabaseManager.getInstance().acquire();
                BaseDao medDAO = new MedicationReminderDao(db);
                TherapyState r = TherapyState.getInstance();
                // The first row of the reminder table is updated in place. An empty table starts
                // from a new record.
                ArrayList records = (ArrayList) medDAO.selectAll("");

                MedicationReminderData medData = new MedicationReminderData();

                if (records != null && !records.isEmpty()) {
                    medData = (MedicationReminderData) records.get(0);
                }
                ArrayList<MedicationConsumptionLogData> records2 = (ArrayList<MedicationConsumptionLogData>) new MedicationConsumptionLogAccess(db).selectAll("");
                // If any consumption log exists, the injection start date in TherapyState is moved
                // to the next dose date.
                if (records2 != null && !records2.isEmpty()) {
                    r.setInjectionStartDate(r.getNextDoseDate());
                }
                medData.setInjectionMethod(r.getInjectionMethod());
                medData.setInjectionLastDoseDate(r.getLastDoseDate());

                Calendar calendar = Calendar.getInstance();
                // The stored next date comes from nextDoseDateBoxed cut to midnight and is also
                // written as the start date.
                calendar.setTimeInMillis(nextDoseDateBoxed);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                medData.setInjectionNextDate(calendar.getTimeInMillis());
                medData.setInjectionStartDate(calendar.getTimeInMillis());
                // Reminder timing, frequency, method and messages all come from TherapyState,
                // which the form edits and copyToTherapyState keep current.
                medData.setReminderTimings(r.getConvenientTime());
                medData.setFrequency(r.getFrequency());

                // The reminder texts get the patient's first name put in through
                // AppUtils.replacePatientName.
                medData.setMedicationTextOneDayBefore(AppUtils.replacePatientName(r.getMessageOneDay(), getFirstName()));
                medData.setMedicationTextThirtyMinutesBefore(AppUtils.replacePatientName(r.getMessageMinutes(), getFirstName()));
                medData.setMedicationTextOnTime(AppUtils.replacePatientName(r.getMessageOnTime(), getFirstName()));
                medData.setMedicationTextMissed(AppUtils.replacePatientName(r.getMessageMissed(), getFirstName()));

                medData.setSyncStatus(0);
                medData.setServerId(TherapyState.getInstance().getServerId());
                medData.setOptinDate(TherapyState.getInstance().getOptInDate());
                medData.setOptoutDate(TherapyState.getInstance().getOptOutDate());
                medData.setServerId(TherapyState.getInstance().getServerId());

                medDAO.updateEntity(medData, "", new String[]{});
                // After the write, the app reloads patient data from the database and TherapyState
                // receives the form values.
                AppController.getInstance().loadPatientDataFromDb();

                saveDosePreferences();
                updateReminderMessage();

                sendAnalyticsData(true);
                // The updated record is then used to reschedule notifications.
                scheduleNotifications(medData);

            }
            // Posted even when nothing was written. onSaveComplete checks isAdded before
            // navigating away.
            handler.post(this::onSaveComplete);
        }

        private void onSaveComplete() {
            // The loading dialog is dismissed and a reminder sync started before the screen is
            // left through completeEditing.
            LoadingDialogHelper.dismiss();
            showSaveSuccess();
            if (isAdded()) {
                completeEditing();
            }
        }

        private void saveDosePreferences() {
            // Mirrors the form fields into TherapyState once the record is written.
            TherapyState.getInstance().setInjectionMethod(selectedDevice);
            TherapyState.getInstance().setFrequency(frequency);
            TherapyState.getInstance().setLastDoseDate(lastDoseDate);
            TherapyState.getInstance().setNextDoseDate(nextDoseDate);
            TherapyState.getInstance().setConvenientTime(reminderTime);
        }

        /**
         * updates the start time of the 14 day reminder message with the chosen reminder time
         */
        private void updateReminderMessage() {
            // Only runs when a 14-day reminder row exists.
            RisaReminderMessagesData reminder = createReminderAccess().getReminder14Day();
            if (reminder != null) {
                String time = "";
                // In 24-hour mode the field already reads HH:mm. In 12-hour mode the text is
                // converted from "hh:mm a" to "HH:mm". Empty text falls back to "10:00".
                if (DateFormat.is24HourFormat(requireContext())){
                     time = reminderTimeField.getText().toString();
                }else {
                     time = AppUtils.reformatTime(reminderTimeField.getText().toString(), "hh:mm a", "HH:mm");
                }
                if (time.isEmpty()) {
                    time = "10:00";
                }
                // The start time is today's date at the chosen hour and minute, written to the row
                // whose ReminderId is 'REMINDER_MESSAGE_14D'.
                long reminderTimings = parseTimeToMillis(time);
                reminder.setStartTime(reminderTimings);
                createReminderAccess().updateEntity(reminder, "ReminderId = 'REMINDER_MESSAGE_14D'", new String[]{});
            }
        }

        private RisaReminderMessagesAccess createReminderAccess() {
            // Each call acquires the database and builds a new access object, so the read and the
            // update use separate instances.
            SupportSQLiteDatabase db = DatabaseManager.getInstance().acquire();
            return new RisaReminderMessagesAccess(db);
        }

        private long parseTimeToMillis(String time) {
            // Needs "H:mm" or "HH:mm". Text without a colon or with non-numeric parts throws.
            // Seconds and millis are kept from the current time, so "21:05" gives today 21:05 with
            // the current seconds.
            final String[] hoursNMinutes = time.split(":");
            int hours = Integer.parseInt(hoursNMinutes[0]);
            int minutes = Integer.parseInt(hoursNMinutes[1]);

            long currentTimeMillis = System.currentTimeMillis();
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(currentTimeMillis);
            cal.set(Calendar.HOUR_OF_DAY, hours);
            cal.set(Calendar.MINUTE, minutes);

            return cal.getTimeInMillis();
        }

        private void scheduleNotifications(MedicationReminderData medData) {

            // The saved record becomes the ViewState tracker, whose reminder timings
            // computeNextDoseDate and checkDoseDateWarning read. Scheduling then runs from the new
            // start date, next date, frequency and timing.
            ViewState.getInstance().setTracker(medData);
            GarnoVioScheduler.getInstance().scheduleDosesAsync(medData.getInjectionStartDate(),
                    medData.getInjectionNextDate(), medData.getFrequency(), medData.getReminderTimings(), getActivity(),true);
        }

        private void showSaveSuccess() {
            // Starts a reminder sync through ReminderService rather than showing any message.
            new ReminderService(getContext(), true).startReminderSync("App", false);
        }
    }

    private void startSaveTask() {
        // Each call builds a new task, so two quick saves run on two separate executors.
        new DoseSaveTask().execute();
    }

    /**
     * persists all current values for {@link #savedDevice}, {@link #savedLastDoseDate},
     * {@link #savedFrequency}, {@link #savedNextDoseDate}, and {@link #savedReminderTime} to monitor any further changes
     */
    private void snapshotState() {
        // Called only from refreshForm, after the next date may have been rolled forward.
        savedDevice = selectedDevice;
        savedLastDoseDate = lastDoseDate;
        savedFrequency = frequency;
        savedNextDoseDate = nextDoseDate;
        savedReminderTime = reminderTime;
    }

    private final View.OnTouchListener reminderTimeTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Consumes every touch and acts only when the finger lifts, so one tap opens one
            // picker.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                showPicker();
            }
            return true;
        }

        private void showPicker() {
            // Skips building a new picker while one is already showing.
            if (timePickerDialog != null && timePickerDialog.isShowing()) {
                return;
            }

            // Seeds the picker with the current hour and minute, using the device's 12 or 24 hour
            // setting.
            timePickerDialog = new TimePickerHelper(UpdateMedicationFragment.this, reminderHour, reminderMinute, AppUtils.is24HourFormat(getContext()),
                    this::onTimeSet);
        }

        // Seconds are ignored. For example, 14:45 gives 14 × 3600000 + 45 × 60000 = 53100000,
        // which is stored in the field, TherapyState and the text.
        private void onTimeSet(TimePickerDialog view, int hour, int minute, int second) {
            reminderMinute = minute;
            reminderHour = hour;
            long hourMillis = reminderHour * 3600000L;
            long minuteMillis = reminderMinute * 60000L;
            reminderTime = hourMillis + minuteMillis;
            TherapyState.getInstance().setConvenientTime(reminderTime);
            reminderTimeField.setText(AppUtils.formatTimeFor(reminderTime, getActivity()));
        }
    };

    private void saveLoadingDoses(){
        BaseDao dao = new LoadingDoseAccess(DatabaseManager.getInstance().acquire());
        Date date;
        // Row i is matched with original i by position. A changed date updates a copy with count
        // 0, matched by LoadingDoseId against the original's getDoseAmount value. Rows past the
        // originals are inserted unless LoadingDoseAccess already has a dose at that time.
        for(int i = 0; i < loadingDoseView.getLoadingDoses().size(); i++){
            date = AppUtils.parseDate(loadingDoseView.getLoadingDoses().get(i).getText(), "MM/dd/yyyy");
            if(date != null){
                if(originalLoadingDoses != null && i < originalLoadingDoses.size()){
                    if(originalLoadingDoses.get(i).getTimestamp() != date.getTime()){
                        LoadingDoseData loadingDoseDataCopy = originalLoadingDoses.get(i).copy();
                        loadingDoseDataCopy.setTimestamp(date.getTime());
                        loadingDoseDataCopy.setCount(0);
                        String whereClause = "LoadingDoseId = " + loadingDoseDataCopy.getDoseAmount();
                        dao.updateEntity(loadingDoseDataCopy, whereClause, new String[]{});
                    }
                }else{
                    LoadingDoseData loadingDoseDataCopy = new LoadingDoseData();
                    loadingDoseDataCopy.setTimestamp(date.getTime());
                    loadingDoseDataCopy.setCount(0);
                    if(!LoadingDoseAccess.hasDoseAt(date.getTime()))
                    dao.insertEntity(loadingDoseDataCopy);
                }
            }else{
                //else if user cleared existing values set the doses to index 1, count 0
                if(originalLoadingDoses != null) {
                    for(int i2 = 0; i2 < originalLoadingDoses.size(); i2++){
                        originalLoadingDoses.get(i2).setDoseIndex(1);
                        originalLoadingDoses.get(i2).setCount(0);
                        String whereClause = "LoadingDoseId = " + originalLoadingDoses.get(i2).getDoseAmount();
                        dao.updateEntity(originalLoadingDoses.get(i2), whereClause, new String[]{});
                    }
                }
            }
        }
        // This is for if user removes only one dose date from multiple loading dose values
        if(originalLoadingDoses != null && loadingDoseView.getLoadingDoses().size() < originalLoadingDoses.size()) {
            for(int i = 0; i < originalLoadingDoses.size(); i++){
                if(i >= loadingDoseView.getLoadingDoses().size()){
                    originalLoadingDoses.get(i).setDoseIndex(1);
                    originalLoadingDoses.get(i).setCount(0);
                    String whereClause = "LoadingDoseId = " + originalLoadingDoses.get(i).getDoseAmount();
                    dao.updateEntity(originalLoadingDoses.get(i), whereClause, new String[]{});
                }
            }
        }
        String fieldTime;
        String selectedTime;
        // Both times are brought to HH:mm so that the field text and the loaded time can be
        // compared as strings.
        if (DateFormat.is24HourFormat(requireContext())){
            fieldTime = reminderTimeField.getText().toString();
            selectedTime = AppUtils.formatTimeFor(selectedReminderTime, getActivity());
        }else{
            fieldTime = AppUtils.reformatTime(reminderTimeField.getText().toString(), "hh:mm a", "HH:mm");
            selectedTime = AppUtils.reformatTime(AppUtils.formatTimeFor(selectedReminderTime, getActivity()), "hh:mm a", "HH:mm");
        }
        // A changed reminder time rewrites each recent dose with a nonzero timestamp, as a
        // start-of-day timestamp with count 0, matched by LoadingDoseDate.
        if (!fieldTime.equalsIgnoreCase(selectedTime)){
            List<LoadingDoseData>list = (List<LoadingDoseData>)  LoadingDoseAccess.getRecentDoses(0);
            for(LoadingDoseData loadingDoseData : list){
                if (loadingDoseData != null){
                    LoadingDoseData copy = new LoadingDoseData();
                    if (loadingDoseData.getTimestamp() != 0){
                        long subExpr  = AppUtils.startOfDayMillis(loadingDoseData.getTimestamp());
                        copy.setTimestamp(subExpr);
                        copy.setUnit(loadingDoseData.getUnit());
                        copy.setCount(0);
                        String whereClause = "LoadingDoseDate = " + subExpr;
                        dao.updateEntity(copy, whereClause, new String[]{});
                    }
                }
            }
        }
    }

    private final DataListener medicationLoadCallback = new DataListener() {
        @Override
        public void onDataLoaded(MedicationReminderData data) {
            // Records that arrive as null, or while the fragment is not resumed, are dropped, and
            // the form stays empty.
            if (data != null && isResumed()) {
                medication = data;
                applyLoadedReminder();
            }
        }

        private void applyLoadedReminder() {
            // Set before refreshForm, which clears it at its end.
            needsReload = true;
            if (medication == null) {
                Logger.log(getResources().getString(R.string.no_medication_data_found));
            } else {
                /* storing state information for medication */
                copyToTherapyState(medication);
                // The device is picked by code match. A method that equals neither code leaves
                // both icons as they were.
                if (medication.getInjectionMethod() == penCodeValue) {
                    selectPenDevice();
                } else if (medication.getInjectionMethod() == syringeCodeValue) {
                    selectSyringeDevice();
                }

                updateLastDoseDate(medication.getInjectionLastDoseDate());
                frequency = medication.getFrequency();

                /* loading frequency option */
                if (frequency == everyWeekValue) {
                    everyWeekOption.findViewById(R.id.imageSelect).setVisibility(View.VISIBLE);
                    everyOtherOption.findViewById(R.id.imageSelect_every_other).setVisibility(View.INVISIBLE);
                } else if (frequency == everyOtherValue) {
                    everyWeekOption.findViewById(R.id.imageSelect).setVisibility(View.INVISIBLE);
                    everyOtherOption.findViewById(R.id.imageSelect_every_other).setVisibility(View.VISIBLE);
                }

                /* loading next dose date */
                nextDoseDate = medication.getInjectionNextDate();

                /* filling reminder views with data */
                reminderTime = medication.getReminderTimings();
                // Keeps the loaded time for saveLoadingDoses to compare with the field later.
                selectedReminderTime = medication.getReminderTimings();
                String time = AppUtils.formatTimeFor(reminderTime, getActivity());
                reminderTimeField.setText(time);
                // The hour wraps at 24 and the minute at 60. For example, 34200000 gives 9 and 30.
                reminderHour = (int) (reminderTime / 3600000L % 24L);
                reminderMinute = (int) (reminderTime / 60000L % 60L);

                refreshForm();
            }
        }

        // Copies every stored field, including the messages, server id and opt-in and opt-out
        // dates, which DoseSaveTask later reads back from TherapyState.
        private void copyToTherapyState(MedicationReminderData medication) {
            if(medication != null) {
                TherapyState.getInstance().setConvenientTime(medication.getReminderTimings());
                TherapyState.getInstance().setInjectionMethod(medication.getInjectionMethod());
                TherapyState.getInstance().setLastDoseDate(medication.getInjectionLastDoseDate());
                TherapyState.getInstance().setFrequency(medication.getFrequency());
                TherapyState.getInstance().setNextDoseDate(medication.getInjectionNextDate());
                TherapyState.getInstance().setMessageOneDay(medication.getMedicationTextOneDayBefore());
                TherapyState.getInstance().setMessageMinutes(medication.getMedicationTextThirtyMinutesBefore());
                TherapyState.getInstance().setMessageOnTime(medication.getMedicationTextOnTime());
                TherapyState.getInstance().setMessageMissed(medication.getMedicationTextMissed());
                TherapyState.getInstance().setMessageCallPharmacy(medication.getMedicationTextBefore());
                TherapyState.getInstance().setServerId(medication.getServerId());
                TherapyState.getInstance().setClaimImageId(medication.getClaimImageId());
                TherapyState.getInstance().setClaimSoundTrackId(medication.getClaimSoundTrackId());
                TherapyState.getInstance().setOptInDate(medication.getOptinDate());
                TherapyState.getInstance().setOptOutDate(medication.getOptoutDate());
                TherapyState.getInstance().setInjectionStartDate(medication.getInjectionStartDate());
            }
        }
    };

    /**
     * sets the selected device to pen and updates the corresponding views
     */
    private void selectPenDevice() {
        // Shows the active pen and inactive syringe icons and records the pen code in the field
        // and TherapyState. The true flag gives the pen-selected accessibility descriptions.
        penIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_pen_active));
        syringeIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_syringe_unselected));
        selectedDevice = penCodeValue;
        TherapyState.getInstance().setInjectionMethod(selectedDevice);
        InjectorIconAccessibility.setIconDescriptions(getContext(),penIcon,syringeIcon, true);
    }

    /**
     * sets the selected device to syringe and updates the corresponding views
     */
   private void selectSyringeDevice() {
        // Runs only while attached, because the drawables need the activity. It mirrors
        // selectPenDevice for the syringe.
        if (isAdded()) {
            penIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_pen_unselected));
            syringeIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_syringe_active));
            selectedDevice = syringeCodeValue;
            TherapyState.getInstance().setInjectionMethod(selectedDevice);
            InjectorIconAccessibility.setIconDescriptions(getContext(),penIcon,syringeIcon, false);
        }
    }

    /**
     * lets the user pick the last dose date, or choose between "never" and a date
     */
   private final View.OnTouchListener lastDoseTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // A "never" date (0), or no non-deleted consumption logs, offers the never-or-date
                // choice. Otherwise the date picker opens directly.
                if (lastDoseDate == 0 || !MedicationConsumptionLogAccess.Companion.hasNonDeletedLogs()) {
                    showDialog();
                } else {
                    showDatePicker();
                }
            }
            return true;
        }

        private void showDialog() {
            if (alertDialog != null && alertDialog.isShowing()) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Theme_DORVIZA);
            // Preselects option 0, or option 1 when a real last dose date exists.
            frequencyOptionSelected = 0;

            if (lastDoseDate > 0) {
                frequencyOptionSelected = 1;
            }

            String[] lastDoseOnOptions = getResources().getStringArray(R.array.last_dose_on_options);
            builder.setTitle(getString(R.string.last_injection_was_on));

            // A tap only records the index. The OK listener acts on it after the dialog closes.
            builder.setSingleChoiceItems(lastDoseOnOptions, frequencyOptionSelected, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int position) {
                    frequencyOptionSelected = position;
                }
            });

            builder.setNegativeButton(getResources().getString(R.string.cancel),
                    dismissListener);

            builder.setPositiveButton(getResources().getString(R.string.ok),
                    everyOtherOptionListener);

            alertDialog = builder.create();
            alertDialog.show();
            // The title view is looked up by its platform identifier to restyle it. If it isn't
            // found, the title keeps its default style.
            int textViewId = alertDialog.getContext().getResources().getIdentifier("android:id/alertTitle", null, null);
            TextView tv = (TextView) alertDialog.findViewById(textViewId);
            if (tv != null) {
                tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_primary_text));
                Typeface titleFont = FontUtils.getTypeface("fonts/GOTHIC.TTF", getContext());
                tv.setTypeface(titleFont);
            }
            // The button exists only after show, which is why this styling follows
            // alertDialog.show().
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                    .setTextColor(ContextCompat.getColor(alertDialog.getContext(), R.color.color_primary_text));
        }
    };

    /**
     * shows a date picker for the next injection date
     */
    private final View.OnTouchListener nextDoseDateTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                showDatePickerDialog();
            }
            return true;
        }

        /**
         * shows a calendar view of the date of the next injection
         */
        private void showDatePickerDialog() {
            // Ignores the tap while the next-date picker is on screen.
            if (datePicker != null && datePicker.isShown()) {
                return;
            }
            long time = System.currentTimeMillis();
            datePicker = createDatePicker();
            Calendar calendar = Calendar.getInstance();
            // Preselects the current next date, or today when it is unset.
            if (-1 != nextDoseDate) {
                calendar.setTimeInMillis(nextDoseDate);
            } else {
                calendar.setTimeInMillis(time);
            }
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            datePicker.updateDate(year, month, day);
            calendar.setTimeInMillis(time);
            // The minimum lies just before now, so past days cannot be picked but today can.
            datePicker.setMinDate(time - 5000);
             /* create builder for dialog */
            datePickerDialog = new DatePickerDialogBuilder(datePicker);

            datePickerDialog.setPositiveButton(getResources().getString(R.string.select_date),
                    datePickerSaveListener);

            datePickerDialog.setNegativeButton(getResources().getString(R.string.cancel),
                    dismissListener);

            /* display date picker dialog */
            datePickerDialog.show(getActivity());
        }
    };

    /**
     * applies the date chosen for the next injection
     */
    private final DialogInterface.OnClickListener datePickerSaveListener = new DialogInterface.OnClickListener() {
        /**
         * keeps the next dose date as injection start date when there are missed doses
         */
        private void saveInjectionDoseStartDate() {
            // The start date follows the new next date only when GarnoVioScheduler reports missed
            // doses.
            List<AppointmentData> missedDoses = GarnoVioScheduler.getInstance().getMissedDoses(getActivity());
            if(missedDoses != null && !missedDoses.isEmpty()){
                TherapyState.getInstance().setInjectionStartDate(nextDoseDate);
            }
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            DatePicker dp = datePickerDialog.getDatePicker();
            Calendar calendar = Calendar.getInstance();
            // The chosen day at midnight is raised to now if earlier, then cut back to midnight.
            // For example, picking today gives today's midnight, and any later day keeps its own
            // midnight.
            calendar.set(Calendar.DAY_OF_MONTH, dp.getDayOfMonth());
            calendar.set(Calendar.MONTH, dp.getMonth());
            calendar.set(Calendar.YEAR, dp.getYear());
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            nextDoseDate = calendar.getTimeInMillis();
            nextDoseDate = Math.max(nextDoseDate, System.currentTimeMillis());
            nextDoseDate = AppUtils.startOfDayMillis(nextDoseDate);
            TherapyState.getInstance().setNextDoseDate(nextDoseDate);
            String dateString = AppUtils.formatDate(new Date(nextDoseDate), "MM/dd/yyyy");
            // The boxed copy is updated so that DoseSaveTask stores the picked date, and only
            // after nextDoseDate is set is the missed-dose start date applied.
            nextDoseDateBoxed = nextDoseDate;
            saveInjectionDoseStartDate();
            nextDoseDateField.setText(dateString);
            nextDoseDateField.markValid();
            AccessibilityHelper.setDescription(nextDoseDateField,getString(R.string.mindoa_scheduled_medication_next_injection_date_text) + getContext().getString(R.string.mindoa_spellout));
            AppUtils.removeTopBannerView(getActivity().findViewById(R.id.top_layout_parent));
            // After a submit attempt with "yes" checked, a date on or before the earliest
            // maintenance date brings back the dosing warning and the banner.
            if (isSubmitAttempted && yesButton.isChecked() && AppUtils.parseDate(nextDoseDateField.getText(), "MM/dd/yyyy").getTime() <= loadingDoseView.getMinDateForMaintenanceDose().getTime()) {
                nextDoseDateField.showCustomError(getString(R.string.injection_dosing_warning_error_message));
                AccessibilityHelper.setDescription(nextDoseDateField,getString(R.string.mindoa_scheduled_medication_next_injection_date_text) + getString(R.string.injection_dosing_warning_error_message) + getContext().getString(R.string.mindoa_spellout));
                AppUtils.addTopBanner(getActivity(), getActivity().findViewById(R.id.top_banner), getActivity().findViewById(R.id.top_layout_parent));
            }
            dialog.dismiss();
        }
    };
}
