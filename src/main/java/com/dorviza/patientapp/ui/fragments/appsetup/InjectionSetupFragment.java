/*
 * Collects the maintenance dose frequency, optional starting (loading) dose dates, last and next
 * dose dates and a preferred injection time of day for one setup step. Touch listeners on the form
 * fields open list, date and time dialogs, and their callbacks save each value as it changes to
 * the store chosen by the FROM_DRUG_SWITCH argument. onCreateView runs initViews on every
 * inflation, which loads the frequency code ids and then refills the form from the stores and from
 * fields kept in onPause. On Next, onClick checks the next dose date against the starting dose
 * answer and the LoadingDoseView minimum, then saves and moves to AppSetupFragment. Screen and
 * form events go to TrackingFacade throughout.
 */
package com.dorviza.patientapp.ui.fragments.appsetup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.LoadingDoseAccess;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.LoadingDoseView;
import com.dorviza.patientapp.data.LoadingDoseData;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.database.BaseDao;
import com.dorviza.patientapp.databinding.LoadingDoseBinding2;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.ui.common.DatePickerDialogBuilder;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.ui.fragments.registration.RegistrationStep3Fragment;
import com.dorviza.patientapp.utils.AppUtils;
import app.util4.FontUtils;
import app.store.TherapyState;
import app.analytics.TrackingFacade;
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Setup step for the maintenance and loading dose schedule and the preferred injection time. Every
 * value goes to RegistrationStep3Fragment.userProfile in the drug switch flow and to
 * TherapyState otherwise, so each save writes to exactly one of them.
 */
public class InjectionSetupFragment extends BaseFragment implements View.OnClickListener,
        LoadingDoseView.DoseListener, View.OnTouchListener {

    private static final int DEFAULT_LOADING_DOSE_COUNT = 4;
    private LoadingDoseBinding2 binding;
    /**
     * Hour of day that works with injectionMinute to build injectionTimeMillis and to set the time
     * picker's starting value.
     */
    private int injectionHour;
    private int injectionMinute;
    /**
     * Kept so showInjectionTimePicker can refuse to open a second picker while one is showing, and
     * so onInjectionTimeSet can read the chosen hour and minute back from it.
     */
    private com.dorviza.patientapp.ui.common.TimePickerHelper timePickerDialog;
    /**
     * Stays -1 until populateDoseOptions checks a row. After that it holds everyWeekDoseId or
     * everyOtherWeekDoseId, and this is the value saved as the frequency or injection method.
     */
    private int selectedDoseId = -1;
    /**
     * Code ids that loadDoseIds looks up from the option texts. restoreSavedDoses compares the
     * stored frequency with them to decide which row to check.
     */
    private int everyWeekDoseId;
    private int everyOtherWeekDoseId;

    /**
     * Last dose in epoch milliseconds. -1 means unset, 0 means the user chose that no dose has
     * been taken (the field shows the no-start text), and any other value is a picked date.
     */
    private long lastDoseDate = -1;
    /**
     * Stays -1 until a next dose date is picked or restored. After that it holds the chosen day in
     * epoch milliseconds.
     */
    private long nextDoseDate = -1;
    /**
     * Time of day in milliseconds since midnight, not an instant. For example, 9:30 is 9 ×
     * 3,600,000 + 30 × 60,000 = 34,200,000.
     */
    private long injectionTimeMillis = -1;

    /**
     * Read from the FROM_DRUG_SWITCH argument in initViews. Every save checks it to choose between
     * the RegistrationStep3Fragment profile and TherapyState.
     */
    private boolean fromDrugSwitch;
    /**
     * Field list taken in onPause. restoreLoadingDoseFields replays it when the view is created
     * again, so loading dose entries that were not yet saved survive a pause.
     */
    private List<ValidatedEditText> loadingDoseFields = new ArrayList<>();
    /**
     * Set when Next is tapped. Until then, the next dose checks in the date callback,
     * onValidationComplete and onDoseError show no date order error.
     */
    private boolean submitted = false;
    /**
     * True during a validateDoseForm pass and for 100 ms afterwards. Callbacks that test it skip
     * showing the banner in that window.
     */
    private boolean validating = false;
    /**
     * Shared by the last dose and next dose pickers. Each OK listener reads the date from the
     * picker built most recently.
     */
    private DatePickerDialogBuilder datePickerDialog;
    /**
     * Checked row of the frequency dialog. Row 0 leads to the no-start value and row 1 to the last
     * dose picker. It is reset from lastDoseDate each time the dialog opens.
     */
    private int doseFrequencySelection = 0;
    /**
     * Kept so repeated touches cannot stack a second frequency dialog while one is showing.
     */
    private androidx.appcompat.app.AlertDialog doseFrequencyDialog;

    /**
     * Opens the frequency dialog on every touch event and consumes it, so the last dose field
     * never handles the touch itself. The isShowing check absorbs the extra events of the same
     * gesture.
     */
    @SuppressLint("ClickableViewAccessibility")
    private final View.OnTouchListener doseFrequencyTouchListener = (v, event) -> {
        showDoseFrequencyDialog();
        return true;
    };

    /**
     * Negative action shared by both date pickers: it closes the dialog without writing anything.
     */
    private final DialogInterface.OnClickListener cancelListener =
            (dialog, which) -> dialog.dismiss();

    /**
     * Opens the next dose date picker from the field's touch events. It consumes every event, and
     * the isShown check keeps one gesture from stacking several dialogs.
     */
    @SuppressLint("ClickableViewAccessibility")
    private final View.OnTouchListener nextDoseTouchListener = new View.OnTouchListener() {

        private void showDatePickerDialog() {
            // Builds a new picker only when none exists yet or the previous one is no longer on
            // screen.
            if (datePickerDialog == null || !datePickerDialog.getDatePicker().isShown()) {

                final long currentDateTime = System.currentTimeMillis();
                final DatePicker datePicker = createDatePicker();
                datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);

                final Calendar c = Calendar.getInstance();
                // Preselects the saved next dose if one is set, and today otherwise.
                if (-1 != nextDoseDate) {
                    c.setTimeInMillis(nextDoseDate);
                } else {
                    c.setTimeInMillis(currentDateTime);
                }

                datePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                        c.get(Calendar.DAY_OF_MONTH));
                c.setTimeInMillis(currentDateTime);
                // Days before today cannot be picked; the lower bound sits five seconds before the
                // current instant.
                datePicker.setMinDate(currentDateTime - DateUtils.SECOND_IN_MILLIS * 5L);

                datePickerDialog = new DatePickerDialogBuilder(datePicker);
                datePickerDialog.setPositiveButton(getResources()
                        .getString(R.string.dialog_button_ok), nextDoseListener);
                datePickerDialog.setNegativeButton(getResources()
                        .getString(R.string.dialog_cancel), cancelListener);
                final AlertDialog dialog = datePickerDialog.show(getActivity());

                // The negative button is recolored only after show, because AlertDialog creates
                // its buttons when it is shown. The step is skipped when no activity is attached.
                if (null != getContext()) {
                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                            .setTextColor(ContextCompat.getColor(getContext(), R.color.color_green));
                }
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            showDatePickerDialog();
            return true;
        }
    };

    /**
     * Copies the picked day, month and year onto the current instant, so the stored last dose
     * keeps the present time of day, unlike the next dose, which is set to midnight. The result is
     * shown in the field and written to the active store.
     */
    private final DialogInterface.OnClickListener lastDoseListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Reads the picker that showLastDoseDatePicker placed into datePickerDialog just
            // before.
            DatePicker datePicker = datePickerDialog.getDatePicker();
            datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);

            final Calendar c = Calendar.getInstance();
            c.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
            c.set(Calendar.MONTH, datePicker.getMonth());
            c.set(Calendar.YEAR, datePicker.getYear());
            lastDoseDate = c.getTimeInMillis();

            binding.etLastDose.setText(AppUtils.formatDate(new Date(lastDoseDate), "MM/dd/yyyy"));
            if (fromDrugSwitch) {
                RegistrationStep3Fragment.userProfile.setInjectionLastDoseDate(lastDoseDate);
            } else {
                TherapyState.getInstance().setLastDoseDate(lastDoseDate);
            }
            dialog.dismiss();
        }
    };


    /**
     * OK handler of the next dose picker. It stores the picked day, shows it, resets the field's
     * error state and accessibility text, and re-checks the date order once Next has been tapped.
     */
    private final DialogInterface.OnClickListener nextDoseListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            DatePicker datePicker = datePickerDialog.getDatePicker();
            datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
            final Calendar c = Calendar.getInstance();
            c.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
            c.set(Calendar.MONTH, datePicker.getMonth());
            c.set(Calendar.YEAR, datePicker.getYear());
            // The time of day is zeroed so the value starts at midnight of the picked day.
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            // Midnight of the picked day is raised to the present if it is earlier. Picking today
            // therefore stores the current instant, while a future day keeps its midnight.
            long nextDose = Math.max(c.getTimeInMillis(), System.currentTimeMillis());
            nextDoseDate = Math.max(nextDose, System.currentTimeMillis());
            String date = AppUtils.formatDate(new Date(nextDoseDate),
                    "MM/dd/yyyy");
            binding.etNextDose.setText(date);
            // Clears any earlier error first; the submitted check below may set it again.
            binding.etNextDose.markValid();
            AccessibilityHelper.setDescription(binding.etNextDose, getString(R.string.injection_set_date_acc) + (getString(R.string.cd_text_field)));
            hideKeyboard();
            // After a submit with Yes checked, the new date must fall strictly after the
            // LoadingDoseView minimum. A date equal to or before that minimum shows the error
            // straight away; for example, a minimum of June 10 rejects June 10 itself.
            if (submitted && binding.radioYes.isChecked()
                    && AppUtils.parseDate(binding.etNextDose.getText(), "MM/dd/yyyy").getTime()
                    <= binding.loadingDoseView.getMinDateForMaintenanceDose().getTime()) {
                binding.etNextDose.showCustomError(getString(R.string.error_nxt_injection_findpy));
                showKeyboard();
                AccessibilityHelper.setDescription(binding.etNextDose, getString(R.string.injection_set_date_acc)
                        + binding.etNextDose.getErrorMessageText() + getString(R.string.cd_text_field));
                binding.etNextDose.sendAccessibilityEvent(8);
            }

            // The date is written to the active store even when the error above was shown.
            if (fromDrugSwitch) {
                RegistrationStep3Fragment.userProfile.setInjectionNextDate(nextDoseDate);
            } else {
                TherapyState.getInstance().setNextDoseDate(nextDoseDate);
            }

            // The picked date itself is not passed to tracking; only the fixed field label and
            // pattern text are.
            trackFormEvent("when is the next injection?", "xx/xx/xxxx");

            dialog.dismiss();
        }
    };

    /**
     * Shows a single-choice list about the last dose. Its confirm handler either records that no
     * dose was taken or opens the last dose picker. It does nothing without a context or while the
     * dialog is already showing.
     */
    private void showDoseFrequencyDialog() {
        if (null != getContext()) {

            if (doseFrequencyDialog != null && doseFrequencyDialog.isShowing()) {
                return;
            }
            final AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDatePicker);
            // Row 1 is preselected when a last dose date above 0 is stored, and row 0 otherwise. A
            // row tapped but not confirmed is therefore forgotten when the dialog reopens.
            doseFrequencySelection = lastDoseDate > 0 ? 1 : 0;
            String[] frequencyValues = getResources().getStringArray(R.array.modal_loading_dose_frequency);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.instruction_item, frequencyValues);

            builder.setTitle(getString(R.string.dialog_loading_dose_frequency_title));
            // Tapping a row only records its index; the choice takes effect in
            // onDoseFrequencyConfirmed.
            builder.setSingleChoiceItems(adapter, doseFrequencySelection, this::onDoseFrequencySelected);
            builder.setNegativeButton(getResources().getString(R.string.dialog_cancel),
                    InjectionSetupFragment::dismissDialogOnCancel);
            builder.setPositiveButton(getResources().getString(R.string.dialog_done),
                    this::onDoseFrequencyConfirmed);
            builder.setNegativeButton(getResources().getString(R.string.dialog_cancel),
                    InjectionSetupFragment::dismissDialogOnNeutral);

            doseFrequencyDialog = builder.create();
            doseFrequencyDialog.show();


            // Buttons are styled after show, since getButton only returns them once the dialog is
            // shown. A null check guards each button.
            TextView okBtn = doseFrequencyDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            if (!(null == okBtn)) {
                okBtn.setTypeface(FontUtils.getTypeface("fonts/GOTHIC.TTF", getContext()));
            }
            TextView noBtn = doseFrequencyDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            if (!(null == noBtn)) {
                noBtn.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_green));
                noBtn.setTypeface(FontUtils.getTypeface("fonts/GOTHIC.TTF", getContext()));
            }
        }
    }

    private static void dismissDialogOnCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static void dismissDialogOnNeutral(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void onDoseFrequencySelected(DialogInterface dialog, int which) {
        doseFrequencySelection = which;
    }

    /**
     * Row 0 stores 0 as the last dose and shows the no-start text. Row 1 opens the date picker,
     * whose OK listener stores the date. Any other index only closes the dialog.
     */
    private void onDoseFrequencyConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (doseFrequencySelection == 0) {
            lastDoseDate = 0;
            saveLastDoseDate(0);
        } else if (doseFrequencySelection == 1) {
            showLastDoseDatePicker();
        }
    }

    /**
     * Last dose picker limited to the range from AppUtils.getStartDate2015Millis up to now. It
     * preselects the stored last dose, or today, and its OK button goes to lastDoseListener.
     */
    private void showLastDoseDatePicker() {
        final DatePicker datePicker = createDatePicker();
        datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        final Calendar c = Calendar.getInstance();
        final long currentDate = System.currentTimeMillis();
        datePicker.setMinDate(AppUtils.getStartDate2015Millis());
        datePicker.setMaxDate(currentDate);
        // Both 0 and -1 fall back to today as the preselected day.
        if (lastDoseDate > 0) {
            c.setTimeInMillis(lastDoseDate);
        } else {
            c.setTimeInMillis(currentDate);
        }
        datePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog = new DatePickerDialogBuilder(datePicker);
        datePickerDialog.setPositiveButton(getResources().getString(R.string.dialog_button_ok), lastDoseListener);
        datePickerDialog.setNegativeButton(getResources().getString(R.string.dialog_cancel), cancelListener);
        final AlertDialog dialog = datePickerDialog.show(getActivity());

        if (null != getContext()) {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                    .setTextColor(ContextCompat.getColor(getContext(), R.color.color_green));
        }
    }

    /**
     * Rebuilds the maintenance frequency rows from the string array and checks only the row at
     * position. The checked row's text sets the id: the every-week text gives everyWeekDoseId, and
     * any other text gives everyOtherWeekDoseId. The id is saved at once. A position outside the
     * array leaves every row unchecked and the id and stores unchanged.
     */
    @SuppressLint("InflateParams")
    private void populateDoseOptions(int position) {
        final List<String> optionValues =
                Arrays.asList(getResources().getStringArray(R.array.txt_maintenance_dose_frequency));
        // Clearing first stops repeated calls from stacking duplicate rows.
        binding.frequencyListRoot.removeAllViews();

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        for (int i = 0; i < optionValues.size(); i++) {
            final View view = layoutInflater.inflate(R.layout.item_frequency_selection, null);
            final AppTextView txtFrequencyValue = view.findViewById(R.id.txt_frequency_value);
            ImageView ivCheckMark = view.findViewById(R.id.iv_checkmark);

            txtFrequencyValue.setText(optionValues.get(i));
            // Every row starts with the unselected description; the checked row's description is
            // replaced below.
            AccessibilityHelper.setDescription(view, txtFrequencyValue.getText() + getString(R.string.cd_radio_button_unselected));
            if (i == position) {
                ivCheckMark.setVisibility(View.VISIBLE);
                // The comparison with the every-week string ignores case.
                if (getString(R.string.txt_every_week).equalsIgnoreCase(optionValues.get(i))) {
                    selectedDoseId = everyWeekDoseId;
                    AccessibilityHelper.setDescription(view, getString(R.string.accessibility_every_week));
                } else {
                    selectedDoseId = everyOtherWeekDoseId;
                    AccessibilityHelper.setDescription(view, getString(R.string.accessibility_every_other__week));
                }
                if (fromDrugSwitch) {
                    RegistrationStep3Fragment.userProfile.setInjectionMethod(selectedDoseId);
                } else {
                    TherapyState.getInstance().setFrequency(selectedDoseId);
                }
            } else {
                ivCheckMark.setVisibility(View.INVISIBLE);
            }
            view.setTag(optionValues.get(i));
            // The row index is stored as text on the checkmark, so the click handler can rebuild
            // the list with that row checked.
            ivCheckMark.setTag(String.valueOf(i));
            view.setOnClickListener(v -> onDoseOptionClicked(ivCheckMark, v));

            binding.frequencyListRoot.addView(view);
        }
    }

    /**
     * Acts only on an unchecked row. Rebuilding the list with its index moves the check and
     * updates selectedDoseId, which is then mapped to the tracked value. Tapping the checked row
     * does nothing.
     */
    private void onDoseOptionClicked(ImageView ivCheckMark, View v) {
        if (ivCheckMark.getVisibility() == View.INVISIBLE) {
            populateDoseOptions(Integer.parseInt(ivCheckMark.getTag().toString()));
            String value = selectedDoseId == everyWeekDoseId ? "every week" : "every other week";
            trackFormEvent("maintenance dose", value);
        }
    }

    /**
     * Builds the full screen name. A linked app session gives the guardian label; a missing
     * ViewState or session gives the patient label.
     */
    private String getAnalyticsPageName() {
        boolean isGuardianSession = ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null
                && ViewState.getInstance().getAppSession().isLinked();
        String pageName = isGuardianSession ? "setup (legal guardian) > form step #5" : "setup (patient) > form step #5";
        return TrackingFacade.buildFullScreenName(Brand.HUMIRA, pageName, "setup", "", "");
    }

    /**
     * Creates a TimePickerHelper that starts at the current injectionHour and injectionMinute and
     * follows the device's 24-hour setting. onInjectionTimeSet receives the result. It returns
     * early while a picker is already showing.
     */
    private void showInjectionTimePicker() {
        if (timePickerDialog != null && timePickerDialog.isShowing()) {
            return;
        }
        timePickerDialog = new com.dorviza.patientapp.ui.common.TimePickerHelper(this, this.injectionHour, this.injectionMinute, AppUtils.is24HourFormat(getContext()), this::onInjectionTimeSet);

        final Calendar c = Calendar.getInstance();
        final long currentDate = System.currentTimeMillis();
        c.setTimeInMillis(AppUtils.roundToQuarterHour(currentDate));
    }

    /**
     * Reads the hour and minute back from the helper rather than from the callback arguments, then
     * stores them through saveInjectionTime.
     */
    private void onInjectionTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        injectionMinute = timePickerDialog.getMinute();
        injectionHour = timePickerDialog.getHour();
        saveInjectionTime();
    }

    /**
     * Converts the hour and minute to milliseconds since midnight, stores the value, shows it
     * through AppUtils.formatTimeFor and tracks the change. For example, 14:45 gives 14 ×
     * 3,600,000 + 45 × 60,000 = 53,100,000.
     */
    private void saveInjectionTime() {
        injectionTimeMillis = (long) injectionHour * DateUtils.HOUR_IN_MILLIS + (long) injectionMinute * DateUtils.MINUTE_IN_MILLIS;
        if (fromDrugSwitch) {
            RegistrationStep3Fragment.userProfile.setReminderTimings(injectionTimeMillis);
        } else {
            TherapyState.getInstance().setConvenientTime(injectionTimeMillis);
        }
        String timeText = AppUtils.formatTimeFor(injectionTimeMillis, getActivity());
        binding.etConvenientTime.setText(timeText);
        trackFormEvent("what time works best for injections?","xx : xx (am/pm)");
    }

    /**
     * Shows and stores the last dose; a value of 0 shows the no-start text instead of a date.
     * Restoring also calls this, so every restored value is written back to the active store.
     */
    private void saveLastDoseDate(long lastDose) {
        lastDoseDate = lastDose;
        if (lastDoseDate == 0) {
            binding.etLastDose.setText(getResources().getString(R.string.loading_dose_no_start));
        } else {
            binding.etLastDose.setText(AppUtils.formatDate(new Date(lastDoseDate), "MM/dd/yyyy"));
        }
        if (fromDrugSwitch) {
            RegistrationStep3Fragment.userProfile.setInjectionLastDoseDate(lastDoseDate);
        } else {
            TherapyState.getInstance().setLastDoseDate(lastDoseDate);
        }
    }

    /**
     * Shows and stores a next dose without the clamping or checks of the picker listener. Only the
     * restore paths call it.
     */
    private void saveNextDoseDate(long nextDose) {
        nextDoseDate = nextDose;
        binding.etNextDose.setText(AppUtils.formatDate(new Date(nextDoseDate), "MM/dd/yyyy"));
        if (fromDrugSwitch) {
            RegistrationStep3Fragment.userProfile.setInjectionNextDate(nextDoseDate);
        } else {
            TherapyState.getInstance().setNextDoseDate(nextDoseDate);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        if (getArguments() != null) {
            // Missing arguments leave fromDrugSwitch false, so values go to TherapyState.
            fromDrugSwitch = getArguments().getBoolean("FROM_DRUG_SWITCH");
        }
        updateProgressIndicator(binding.getRoot(), "4");

        // Like the analytics helpers, this treats a missing app session as not linked.
        boolean linked = ViewState.getInstance().getAppSession() != null
                && ViewState.getInstance().getAppSession().isLinked();
        // A linked session switches the two strings to the child wording; they fill the info
        // templates below.
        String patientText = getString(linked ?
                R.string.setup_number_my_child : R.string.setup_number_myself);
        String myselfText = getString(linked ?
                R.string.text_them : R.string.txt_myself);

        final String modifiedLoadingDoseMessage =
                String.format(getString(R.string.loading_dose_info), myselfText, patientText);

        binding.tvLoadingDoseInfo.setText(modifiedLoadingDoseMessage);

        final String modifiedMaintenanceDoseMessage =
                String.format(getString(R.string.frequency_loading_dose_info), patientText);
        binding.tvFrequencyInfo.setText(modifiedMaintenanceDoseMessage);

        // Outside the drug switch flow, No is pre-checked when the preference is true. Each Next
        // tap sets the preference to true, and Next resets it to false when neither answer is
        // checked. The check happens before the change listener is attached, so
        // onStartingDoseChanged does not run for it.
        if (EncryptedPrefsManager.getInstance().getBooleanObject("loading_dose_option_selected", false)
                && !fromDrugSwitch) {
            binding.radioNo.setChecked(true);
        }
        binding.loadingDoseGroup.setOnCheckedChangeListener(this::onStartingDoseChanged);
        binding.loadingDoseView.setListener(this);
        binding.loadingDoseView.setFromSetup(true);
        binding.btnNext.setOnClickListener(this);
        binding.frequencyListRoot.removeAllViews();
        // Both date fields open dialogs from touch instead of taking typed input.
        binding.etLastDose.setOnTouchListener(doseFrequencyTouchListener);
        binding.etNextDose.setOnTouchListener(nextDoseTouchListener);
        AccessibilityHelper.markAsHeading(binding.tvInfo);
        AccessibilityHelper.markAsHeading(binding.tvSetupLoadingDose);
        AccessibilityHelper.markAsHeading(binding.tvMaintenanceDose);
        AccessibilityHelper.markAsHeading(binding.tvFrequencyInfo);
        AccessibilityHelper.setDescription(binding.etNextDose, getString(R.string.injection_set_date_acc) + (getString(R.string.cd_text_field)));
        AccessibilityHelper.setDescription(binding.etConvenientTime, getString(R.string.injection_set_time_acc) + (getString(R.string.cd_text_field)));

        setToolbarTitleAndRefresh(getResources().getString(R.string.setup_section));

        // The restore steps run last, once all listeners are in place, so checking Yes during
        // restore goes through onStartingDoseChanged.
        loadDoseIds();
        restoreSavedDoses();
        restoreInjectionTime();
    }

    /**
     * Restores the time of day from the active store. A stored -1 means nothing is saved; in that
     * case a rounded default is computed and saved instead.
     */
    private void restoreInjectionTime() {
        binding.etConvenientTime.setOnTouchListener(this);

        long savedInjectionTime;
        if (fromDrugSwitch) {
            savedInjectionTime = RegistrationStep3Fragment.userProfile.getReminderTimings();
        } else {
            savedInjectionTime = TherapyState.getInstance().getConvenientTime();
        }
        if (savedInjectionTime != -1) {
            // Restore the saved injection time
            injectionTimeMillis = savedInjectionTime;
            // For example, 34,200,000 ms gives hour 34,200,000 / 3,600,000 = 9 and minute
            // (34,200,000 / 60,000) % 60 = 570 % 60 = 30, which is 9:30. The modulo keeps both
            // values in range.
            injectionHour = (int) ((savedInjectionTime / DateUtils.HOUR_IN_MILLIS) % 24);
            injectionMinute = (int) ((savedInjectionTime / DateUtils.MINUTE_IN_MILLIS) % 60);
            String timeText = AppUtils.formatTimeFor(savedInjectionTime, getActivity());
            // The tracking event fires only when the field is empty before this restore fills it.
            if (binding.etConvenientTime.getText() != null) {
                if (binding.etConvenientTime.getText().isEmpty()) {
                    trackFormEvent("what time works best for injections?", "xx : xx (am/pm)");
                }
            }
            binding.etConvenientTime.setText(timeText);
        } else {
            // Set the default injection time if none is saved
            setDefaultInjectionTime();
        }
    }

    /**
     * Refills the form from the active store in this order: last dose, maintenance frequency,
     * loading doses, next dose, then fields kept from onPause. Each restored value is written back
     * through the save helpers, and most are tracked.
     */
    private void restoreSavedDoses() {
        if (fromDrugSwitch) {
            // A stored -1 is replaced by the current instant and saved. Any other value, 0
            // included, is restored unchanged.
            if (RegistrationStep3Fragment.userProfile.getInjectionLastDoseDate() != -1) {
                saveLastDoseDate(RegistrationStep3Fragment.userProfile.getInjectionLastDoseDate());
            } else if (RegistrationStep3Fragment.userProfile.getInjectionLastDoseDate() == -1) {
                saveLastDoseDate(Calendar.getInstance().getTimeInMillis());
            } else if (RegistrationStep3Fragment.userProfile.getInjectionLastDoseDate() == 0) {
                saveLastDoseDate(0L);
            }

            // A stored id that matches neither dose id builds no rows and leaves selectedDoseId
            // unchanged.
            if (RegistrationStep3Fragment.userProfile.getFrequency() != -1) {
                // Row index 1 is passed for the weekly id and 0 for the other. populateDoseOptions
                // then takes the saved id from the row text, not from this index.
                if (RegistrationStep3Fragment.userProfile.getFrequency() == everyWeekDoseId) {
                    populateDoseOptions(1);
                    trackFormEvent("maintenance dose", "every week");
                } else if (RegistrationStep3Fragment.userProfile.getFrequency() == everyOtherWeekDoseId) {
                    populateDoseOptions(0);
                    trackFormEvent("maintenance dose", "every other week");
                }
            } else {
                // With no stored frequency, the default comes from the code text that
                // getDaysSupply maps to. The named condition defaults to weekly; anything else,
                // including empty text, defaults to every other week.
                String conditionCode =  AppUtils.getCodeText(RegistrationStep3Fragment.analyticsUser.getDaysSupply());
                if (!TextUtils.isEmpty(conditionCode) && conditionCode.equalsIgnoreCase("Moderate to Severe Hidradenitis Suppurativa")) {
                    populateDoseOptions(1);
                    trackFormEvent("maintenance dose", "every week");
                } else {
                    populateDoseOptions(0);
                    trackFormEvent("maintenance dose", "every other week");
                }
            }
            // Stored loading doses rebuild LoadingDoseView. After reset, the add button is clicked
            // size − 1 times (3 saved doses give 2 clicks). Each field the view returns is then
            // filled with the saved date at the same index, and Yes is checked.
            ArrayList<LoadingDoseData> savedLoadingDoses = RegistrationStep3Fragment.loadingDoses;
            if (savedLoadingDoses != null && !savedLoadingDoses.isEmpty()) {
                // Reset existing loading doses before restoring saved ones
                binding.loadingDoseView.reset();

                // Add the required number of loading dose fields
                for (int i = 0; i < savedLoadingDoses.size() - 1; i++) {
                    binding.loadingDoseView.getAddLoadingDoseButton().performClick();
                }

                // Populate the new fields with saved data
                int index = 0;
                for (ValidatedEditText doseField : binding.loadingDoseView.getLoadingDoses()) {
                    doseField.setText(AppUtils.formatMillis(savedLoadingDoses.get(index).getTimestamp(), "MM/dd/yyyy"));
                    index++;
                }

                // Mark "Yes" as selected if loading doses options was previously chosen
                binding.radioYes.setChecked(true);
            }
            // The next dose is restored only when set; -1 leaves the field empty for the Next
            // checks.
            if (RegistrationStep3Fragment.userProfile.getInjectionNextDate() != -1) {
                saveNextDoseDate(RegistrationStep3Fragment.userProfile.getInjectionNextDate());
                trackFormEvent("when is the next injection?", "xx/xx/xxxx");

            }
        } else {
            if (TherapyState.getInstance().getLastDoseDate() != -1) {
                saveLastDoseDate(TherapyState.getInstance().getLastDoseDate());
            } else if (TherapyState.getInstance().getLastDoseDate() == -1) {
                saveLastDoseDate(Calendar.getInstance().getTimeInMillis());
            } else if (TherapyState.getInstance().getLastDoseDate() == 0) {
                saveLastDoseDate(0L);
            }

            if (TherapyState.getInstance().getFrequency() != -1) {
                if (TherapyState.getInstance().getFrequency() == everyWeekDoseId) {
                    populateDoseOptions(1);
                    trackFormEvent("maintenance dose", "every week");
                } else if (TherapyState.getInstance().getFrequency() == everyOtherWeekDoseId) {
                    populateDoseOptions(0);
                    trackFormEvent("maintenance dose", "every other week");
                }
            } else {
                // Patient data is loaded first when no app session is held, because the next line
                // reads the session's days supply.
                if (ViewState.getInstance().getAppSession() == null) {
                    PatientDao.loadPatientData();
                }
                String conditionCode = AppUtils.getCodeText(ViewState.getInstance().getAppSession().getDaysSupply());
                if (!TextUtils.isEmpty(conditionCode) && conditionCode.equalsIgnoreCase("Moderate to Severe Hidradenitis Suppurativa")) {
                    populateDoseOptions(1);
                    trackFormEvent("maintenance dose", "every week");
                } else {
                    populateDoseOptions(0);
                    trackFormEvent("maintenance dose", "every other week");
                }
            }
            // Reads the loading dose rows through LoadingDoseAccess on a connection from
            // DatabaseManager.
            ArrayList<LoadingDoseData> savedLoadingDoses = (ArrayList<LoadingDoseData>) new LoadingDoseAccess(DatabaseManager.getInstance().acquire()).selectAll("");
            if (savedLoadingDoses != null && !savedLoadingDoses.isEmpty()) {
                // Reset existing loading doses before restoring saved ones
                binding.loadingDoseView.reset();

                // Add the required number of loading dose fields
                for (int i = 0; i < savedLoadingDoses.size() - 1; i++) {
                    binding.loadingDoseView.getAddLoadingDoseButton().performClick();
                }

                // Populate the new fields with saved data
                int index = 0;
                for (ValidatedEditText doseField : binding.loadingDoseView.getLoadingDoses()) {
                    doseField.setText(AppUtils.formatMillis(savedLoadingDoses.get(index).getTimestamp(), "MM/dd/yyyy"));
                    index++;
                }

                // Mark "Yes" as selected if loading doses options was previously chosen
                binding.radioYes.setChecked(true);
            }
            if (TherapyState.getInstance().getNextDoseDate() != -1) {
                saveNextDoseDate(TherapyState.getInstance().getNextDoseDate());
                trackFormEvent("when is the next injection?", "xx/xx/xxxx");

            }

        }
        // Runs last, so entries kept from onPause replace the doses restored from the store.
        restoreLoadingDoseFields();

    }

    /**
     * Replays the fields taken in onPause: it resets the view, adds fields to match the count,
     * copies each text by index and checks Yes. A null or empty list changes nothing.
     */
    private void restoreLoadingDoseFields() {
        // Restore loading doses fields
        if (loadingDoseFields != null && !loadingDoseFields.isEmpty()) {
            // Reset existing loading doses before restoring saved ones
            binding.loadingDoseView.reset();

            // The reset above has already run, so a lone empty field leaves a freshly reset view.
            if (1 == loadingDoseFields.size() && "".equalsIgnoreCase(loadingDoseFields.get(0).getText())) {
                // Nothing to restore from a single empty field
                return;
            }

            // Add the required number of loading dose fields
            for (int i = 0; i < loadingDoseFields.size() - 1; i++) {
                binding.loadingDoseView.getAddLoadingDoseButton().performClick();
            }

            // Populate the new fields with saved data
            int index = 0;
            for (ValidatedEditText doseField : binding.loadingDoseView.getLoadingDoses()) {
                doseField.setText(loadingDoseFields.get(index).getText());
                index++;
            }

            // Mark "Yes" as selected if loading doses options was previously chosen
            binding.radioYes.setChecked(true);
        }
    }

    /**
     * Yes shows the loading dose section and disables the No button, which stays disabled until
     * onDoseCleared enables it again. No hides the section and, when a next date is entered,
     * clears its error and removes the banner.
     */
    private void onStartingDoseChanged(RadioGroup radioGroup, int id) {
        if (id == R.id.radio_yes) {
            trackFormEvent("would you like to set up a starting dose?", "yes");
            binding.llLoadingDose.setVisibility(View.VISIBLE);
            AppUtils.setViewEnabledRecursive(binding.radioNo, false);
        } else if (id == R.id.radio_no) {
            trackFormEvent("would you like to set up a starting dose?", "no");
            binding.llLoadingDose.setVisibility(View.GONE);
            if (!binding.etNextDose.getText().isEmpty()) {
                binding.etNextDose.markValid();
                AccessibilityHelper.setDescription(binding.etNextDose, getString(R.string.injection_set_date_acc) + (getString(R.string.cd_text_field)));
                hideKeyboard();
            }
        }
    }

    /**
     * Repeats the Next checks without saving or navigating; onResume calls it after a submit. It
     * then posts onValidationComplete and clears validating 100 ms later.
     */
    private void validateDoseForm() {
        validating = true;
        // Same branch order as onClick: a true result from validateDoses with Yes checked ends the
        // checks for the next dose date.
        if ((binding.radioNo.isChecked() || binding.radioYes.isChecked())
        ) {
            if (binding.radioYes.isChecked() && binding.loadingDoseView.validateDoses()) {
                validating = true;
            } else if ((binding.radioNo.isChecked() && !binding.etNextDose.getText().isEmpty())
                    || (binding.radioYes.isChecked() && !binding.etNextDose.getText().isEmpty()
                    && AppUtils.parseDate(binding.etNextDose.getText(), "MM/dd/yyyy").getTime()
                    > binding.loadingDoseView.getMinDateForMaintenanceDose().getTime())) {
                // All validation passed
                binding.etNextDose.markValid();
                AccessibilityHelper.setDescription(binding.etNextDose, getString(R.string.injection_set_date_acc)
                        + (getString(R.string.cd_text_field)));
            } else if (binding.etNextDose.getText().isEmpty()) {
                // Next dose is empty
                binding.etNextDose.showCustomError(getString(R.string.error_nxt_injection_field));
            } else {
                // Next dose date is invalid
                binding.etNextDose.showCustomError(getString(R.string.error_nxt_injection_findpy));
            }
        } else {
            // Starting dose question not answered
            EncryptedPrefsManager.getInstance().putBoolean("loading_dose_option_selected", false);
            if (!binding.etNextDose.getText().isEmpty()) {
                binding.etNextDose.markValid();
                AccessibilityHelper.setDescription(binding.etNextDose, getString(R.string.injection_set_date_acc) + (getString(R.string.cd_text_field)));
            } else {
                binding.etNextDose.showCustomError(getString(R.string.error_nxt_injection_field));
            }
        }

        // post queues onValidationComplete ahead of the delayed clear, so it still sees validating
        // as true and shows no banner.
        binding.getRoot().post(this::onValidationComplete);
        binding.getRoot().postDelayed(this::clearValidating, 100);
    }

    private void clearValidating() {
        validating = false;
    }

    /**
     * initViews runs on every inflation, including a return from the back stack, so each new view
     * is refilled from the stores and from loadingDoseFields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dosage_info, container, false);
        initViews();
        setupAccessibility(binding);
        return binding.getRoot();
    }

    private void setupAccessibility(LoadingDoseBinding2 binding) {
        AccessibilityHelper.markAsHeading(binding.tvMaintenanceDose);
        AccessibilityHelper.markAsHeading(binding.tvStartingDose);
        AccessibilityHelper.markAsHeading(binding.tvFrequencyInfo);
        AccessibilityHelper.markAsHeading(binding.tvSetupLoadingDose);
        AccessibilityHelper.markAsHeading(binding.tvInfo);
        AccessibilityHelper.markAsHeading(binding.tvTimeInfo);
    }

    /**
     * Keeps the current field list so restoreLoadingDoseFields can replay it into the next view.
     */
    @Override
    public void onPause() {
        super.onPause();
        loadingDoseFields = binding.loadingDoseView.getLoadingDoses();
    }

    /**
     * After a submit, validation runs again on return so errors show again.
     */
    @Override
    public void onResume() {
        super.onResume();
        setActionBarEnabled(true);
        setNavigationEnabled(true);
        if (submitted) {
            validateDoseForm();
        }
    }

    /**
     * Writes the injection time to the active store once more, then shows AppSetupFragment with
     * the same flag. This is the only navigation out of this step in this class.
     */
    private void proceedToNextStep() {
        trackFormEvent("next", "next");

        if (fromDrugSwitch) {
            RegistrationStep3Fragment.userProfile.setReminderTimings(injectionTimeMillis);
        } else {
            TherapyState.getInstance().setConvenientTime(injectionTimeMillis);
        }
        showFragment2(AppSetupFragment.newInstance(fromDrugSwitch), true);
    }

    /**
     * Writes the last dose, next dose and frequency to the active store. It tracks the frequency
     * as lower-cased option text, which is empty when selectedDoseId matches neither id, and
     * tracks the next dose when one above 0 is set. Then it navigates.
     */
    private void saveAndProceed() {
        if (fromDrugSwitch) {
            RegistrationStep3Fragment.userProfile.setInjectionLastDoseDate(lastDoseDate);
            RegistrationStep3Fragment.userProfile.setInjectionMethod(selectedDoseId);
            RegistrationStep3Fragment.userProfile.setInjectionNextDate(nextDoseDate);
        } else {
            TherapyState.getInstance().setLastDoseDate(lastDoseDate);
            TherapyState.getInstance().setNextDoseDate(nextDoseDate);
            TherapyState.getInstance().setFrequency(selectedDoseId);
        }
        // For example, selectedDoseId equal to everyWeekDoseId gives the txt_every_week text,
        // lower-cased with the default locale.
        String value = selectedDoseId == everyWeekDoseId
                ? getResources().getString(R.string.txt_every_week)
                : selectedDoseId == everyOtherWeekDoseId
                ? getResources().getString(R.string.txt_every_other_week)
                : "";
        value = value.toLowerCase(Locale.getDefault());
        trackFormEvent("maintenance dose", value);
        if (nextDoseDate > 0) {
            trackFormEvent("when is the next injection?", "xx/xx/xxxx");
        }
        proceedToNextStep();
    }

    /**
     * Once Next has been tapped, it shows the date order error, or else the empty-field error, and
     * shows the banner unless a validation pass is running. In every other case it clears the next
     * dose error and resets the accessibility text.
     */
    @Override
    public void onValidationComplete() {
        hideKeyboard();

        if (submitted && !binding.etNextDose.getText().isEmpty() && binding.radioYes.isChecked()
                && AppUtils.parseDate(binding.etNextDose.getText(), "MM/dd/yyyy").getTime()
                <= binding.loadingDoseView.getMinDateForMaintenanceDose().getTime()) {
            binding.etNextDose.showCustomError(getString(R.string.error_nxt_injection_findpy));
            AccessibilityHelper.setDescription(binding.etNextDose, getString(R.string.injection_set_date_acc)
                    + binding.etNextDose.getErrorMessageText());
            // The description is also set on the inner input view, which is the one the
            // accessibility event is sent to.
            AccessibilityHelper.setDescription(binding.etNextDose.findViewById(R.id.et_input), getString(R.string.injection_set_date_acc)
                    + binding.etNextDose.getErrorMessageText() + getString(R.string.cd_text_field));
            binding.etNextDose.findViewById(R.id.et_input).sendAccessibilityEvent(8);
            if (!validating) {
                showKeyboard();
            }

        } else if (submitted && binding.etNextDose.getText().isEmpty()) {
            binding.etNextDose.showCustomError(getString(R.string.error_nxt_injection_field));
            if (!validating) {
                showKeyboard();
            }
        } else {
            binding.etNextDose.markValid();
            AccessibilityHelper.setDescription(binding.etNextDose, getString(R.string.injection_set_date_acc) + (getString(R.string.cd_text_field)));
        }
    }

    /**
     * Enables No again and checks it. Through onStartingDoseChanged this hides the loading dose
     * section and tracks the answer.
     */
    @Override
    public void onDoseCleared() {
        AppUtils.setViewEnabledRecursive(binding.radioNo, true);
        binding.radioNo.setChecked(true);
    }

    /**
     * Shows the banner unless a validation pass is running. The date order error appears only when
     * Next has been tapped, Yes is checked, a date is entered and that date is not after the
     * maintenance minimum. In every other case, only an empty date after a submit gets the
     * required-field error.
     */
    @Override
    public void onDoseError() {
        if (!validating) {
            showKeyboard();
        }

        if (!submitted || binding.etNextDose.getText().isEmpty()
                || !binding.radioYes.isChecked()
                || AppUtils.parseDate(binding.etNextDose.getText(), "MM/dd/yyyy").getTime()
                > binding.loadingDoseView.getMinDateForMaintenanceDose().getTime()
        ) {
            if (submitted && binding.etNextDose.getText().isEmpty()) {
                binding.etNextDose.showCustomError(getString(R.string.error_nxt_injection_field));
                if (!validating) {
                    showKeyboard();
                }
            }
            return;
        }
        binding.etNextDose.showCustomError(getString(R.string.error_nxt_injection_findpy));
    }

    /**
     * Returns true only when an activity is attached and its root_bottom view is not visible.
     * Otherwise it removes the banner and returns false.
     */
    @Override
    public boolean isEligibleForRebate() {
        if (getActivity() != null
                && getActivity().findViewById(R.id.root_bottom).getVisibility() != View.VISIBLE) {
            return true;
        }

        hideKeyboard();
        return false;
    }

    /**
     * Saves the loading dose dates parsed from each field as MM/dd/yyyy. In the drug switch flow,
     * the static list is replaced only when Yes is checked and is left as it was otherwise.
     * Outside that flow, the table is emptied first and refilled only when Yes is checked,
     * skipping any date for which LoadingDoseAccess.hasDoseAt returns true.
     */
    private void saveLoadingDoses() {
        if (fromDrugSwitch) {
            if (binding.radioYes.isChecked()) {
                RegistrationStep3Fragment.loadingDoses = new ArrayList<>();
                for (ValidatedEditText doseField : binding.loadingDoseView.getLoadingDoses()) {
                    LoadingDoseData dose = new LoadingDoseData();
                    Date date = AppUtils.parseDate(doseField.getText(), "MM/dd/yyyy");
                    dose.setTimestamp(date.getTime());
                    RegistrationStep3Fragment.loadingDoses.add(dose);
                }
            }
        } else {
            BaseDao<LoadingDoseData> influenzaDao = new LoadingDoseAccess(DatabaseManager.getInstance().acquire());
            // Deleting every row first makes the table match the form; with No checked it ends up
            // empty.
            influenzaDao.deleteWhere("", new String[]{});
            if (binding.radioYes.isChecked()) {
                for (ValidatedEditText doseField : binding.loadingDoseView.getLoadingDoses()) {
                    LoadingDoseData dose = new LoadingDoseData();
                    Date date = AppUtils.parseDate(doseField.getText(), "MM/dd/yyyy");
                    dose.setTimestamp(date.getTime());
                    if(false == LoadingDoseAccess.hasDoseAt(date.getTime())) {
                        influenzaDao.insertEntity(dose);
                    }
                }
            }
        }
    }

    /**
     * Handles Next. A tap sets submitted and the preference, then runs the checks. With Yes
     * checked, a true result from validateDoses stops here with the banner and a scroll to the
     * top. Otherwise the next dose must be entered and, with Yes, fall after the maintenance
     * minimum. A pass saves everything and navigates; a failure shows the matching error. Any
     * other clicked view only shows the banner.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_next && getActivity() != null) {
            submitted = true;
            EncryptedPrefsManager.getInstance().putBoolean("loading_dose_option_selected", true);
            if ((binding.radioNo.isChecked() || binding.radioYes.isChecked())) {
                if (binding.radioYes.isChecked() && binding.loadingDoseView.validateDoses()) {
                    showKeyboard();
                    binding.svDosageInfo.scrollTo(0, 0);
                } else if ((binding.radioNo.isChecked() && !binding.etNextDose.getText().isEmpty())
                        || (binding.radioYes.isChecked() && !binding.etNextDose.getText().isEmpty()
                        && AppUtils.parseDate(binding.etNextDose.getText(), "MM/dd/yyyy").getTime()
                        > binding.loadingDoseView.getMinDateForMaintenanceDose().getTime())) {
                    trackFormEvent("next", "next");
                    binding.etNextDose.markValid();
                    AccessibilityHelper.setDescription(binding.etNextDose, getString(R.string.injection_set_date_acc) + (getString(R.string.cd_text_field)));
                    // In both stores, the start date is set to the next dose date.
                    if (fromDrugSwitch) {
                        RegistrationStep3Fragment.userProfile.setInjectionLastDoseDate(lastDoseDate);
                        RegistrationStep3Fragment.userProfile.setInjectionMethod(selectedDoseId);
                        RegistrationStep3Fragment.userProfile.setInjectionNextDate(nextDoseDate);
                        RegistrationStep3Fragment.userProfile.setInjectionStartDate(nextDoseDate);
                    } else {
                        TherapyState.getInstance().setLastDoseDate(lastDoseDate);
                        TherapyState.getInstance().setFrequency(selectedDoseId);
                        TherapyState.getInstance().setNextDoseDate(nextDoseDate);
                        TherapyState.getInstance().setInjectionStartDate(nextDoseDate);
                    }
                    hideKeyboard();
                    // Loading doses are saved before saveAndProceed navigates away.
                    saveLoadingDoses();
                    saveAndProceed();
                } else {
                    showKeyboard();
                    if (binding.etNextDose.getText().isEmpty()) {
                        binding.etNextDose.requestFocus();

                        binding.etNextDose.showCustomError(getString(R.string.error_nxt_injection_field));
                        binding.etNextDose.sendAccessibilityEvent(8);
                        AccessibilityHelper.setDescription(binding.etNextDose, getString(R.string.injection_set_date_acc) + binding.etNextDose.getErrorMessageText() + (getString(R.string.cd_text_field)));

                    } else {
                        binding.etNextDose.showCustomError(getString(R.string.error_nxt_injection_findpy));
                    }
                }
            } else {
                // With neither answer checked, only a non-empty next dose is needed, and the
                // preference goes back to false.
                EncryptedPrefsManager.getInstance().putBoolean("loading_dose_option_selected", false);
                if (!binding.etNextDose.getText().isEmpty()) {
                    trackFormEvent("next", "next");
                    binding.etNextDose.markValid();
                    AccessibilityHelper.setDescription(binding.etNextDose, getString(R.string.injection_set_date_acc) + (getString(R.string.cd_text_field)));
                    if (fromDrugSwitch) {
                        RegistrationStep3Fragment.userProfile.setInjectionLastDoseDate(lastDoseDate);
                        RegistrationStep3Fragment.userProfile.setInjectionMethod(selectedDoseId);
                        RegistrationStep3Fragment.userProfile.setInjectionNextDate(nextDoseDate);
                        RegistrationStep3Fragment.userProfile.setInjectionStartDate(nextDoseDate);
                    } else {
                        TherapyState.getInstance().setLastDoseDate(lastDoseDate);
                        TherapyState.getInstance().setFrequency(selectedDoseId);
                        TherapyState.getInstance().setNextDoseDate(nextDoseDate);
                        TherapyState.getInstance().setInjectionStartDate(nextDoseDate);
                    }
                    hideKeyboard();
                    saveLoadingDoses();
                    // Proceed to the next fragment here
                    saveAndProceed();
                } else {
                    showKeyboard();
                    binding.etNextDose.showCustomError(getString(R.string.error_nxt_injection_field));
                    AccessibilityHelper.setDescription(binding.etNextDose, getString(R.string.injection_set_date_acc) + binding.etNextDose.getErrorMessageText() + (getString(R.string.cd_text_field)));
                    binding.etNextDose.sendAccessibilityEvent(8);
                }
            }
        } else {
            showKeyboard();
        }
    }


    /**
     * Returns the host activity, so getContext yields null once the fragment is detached; the
     * dialog code tests for this.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    /**
     * Rounds the current time up to the next quarter hour, then saves, shows and tracks it like a
     * picked time. For example, minute 7 becomes 15, minute 52 becomes 0 of the next hour, and 0,
     * 15, 30 and 45 stay as they are.
     */
    private void setDefaultInjectionTime() {

        final Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 0);
        c.set(Calendar.MONTH, 0);
        c.set(Calendar.YEAR, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        injectionMinute = c.get(Calendar.MINUTE);
        injectionHour = c.get(Calendar.HOUR_OF_DAY);

        if (injectionMinute > 0 && injectionMinute < 15) {
            injectionMinute = 15;
        } else if (injectionMinute > 15 && injectionMinute < 30) {
            injectionMinute = 30;
        } else if (injectionMinute > 30 && injectionMinute < 45) {
            injectionMinute = 45;
        } else if (injectionMinute > 45 && injectionMinute < 60) {
            injectionMinute = 0;
            injectionHour++;
        }

        c.set(Calendar.MINUTE, injectionMinute);
        c.set(Calendar.HOUR_OF_DAY, injectionHour);

        // The milliseconds are read back from the calendar, where a lenient hour of 24 rolls over
        // to 0. For example, 23:50 gives 0 here.
        injectionTimeMillis = (long) c.get(Calendar.HOUR_OF_DAY) * DateUtils.HOUR_IN_MILLIS + (long) c.get(Calendar.MINUTE) * DateUtils.MINUTE_IN_MILLIS;

        if (fromDrugSwitch) {
            RegistrationStep3Fragment.userProfile.setReminderTimings(injectionTimeMillis);
        } else {
            TherapyState.getInstance().setConvenientTime(injectionTimeMillis);
        }

        String timeText = AppUtils.formatTimeFor(injectionTimeMillis, getActivity());
        binding.etConvenientTime.setText(timeText);
        trackFormEvent("what time works best for injections?","xx : xx (am/pm)");
    }

    /**
     * Looks up the code ids for the two option texts. Both must be set before restoreSavedDoses
     * and populateDoseOptions compare or assign them.
     */
    private void loadDoseIds() {
        everyWeekDoseId = AppUtils.findCodeIdByName(getString(R.string.txt_every_week));
        everyOtherWeekDoseId = AppUtils.findCodeIdByName(getString(R.string.txt_every_other_week_value));
    }

    /**
     * Removes the top banner view from rlParent through AppUtils.
     */
    private void hideKeyboard() {
        AppUtils.removeTopBannerView(binding.rlParent);
    }

    /**
     * Adds the top banner to rlParent through AppUtils; this method and hideKeyboard act only on
     * that banner.
     */
    private void showKeyboard() {
        AppUtils.addTopBanner(getActivity(), null, binding.rlParent);
    }


    /**
     * Touch handler of the convenient time field. It opens the time picker only when the finger
     * lifts and consumes every event, so the field's own touch handling never runs.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            showInjectionTimePicker();
        }
        return true;
    }

    /**
     * Stores the flag under the same key that initViews reads.
     */
    public static InjectionSetupFragment newInstance(boolean fromDrugSwitch) {
        InjectionSetupFragment fragment = new InjectionSetupFragment();
        Bundle args = new Bundle();
        args.putBoolean("FROM_DRUG_SWITCH", fromDrugSwitch);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Tracks the screen view once per fragment creation, not per view inflation, using the
     * guardian or patient page label.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isGuardianSession = ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null
                && ViewState.getInstance().getAppSession().isLinked();
        String pageName = isGuardianSession ? "setup (legal guardian) > form step #5" : "setup (patient) > form step #5";
        TrackingFacade.trackScreenView(Brand.HUMIRA, pageName, "setup", "", "");
    }

    /**
     * Sends one form-interaction event with the field label and value, the full screen name and
     * the guardian or patient page label. The session is checked again on each call.
     */
    private void trackFormEvent(String fieldId, String  fieldValue) {
        boolean isGuardianSession = ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null
                && ViewState.getInstance().getAppSession().isLinked();
        String pageName = isGuardianSession ? "setup (legal guardian) > form step #5" : "setup (patient) > form step #5";
        TrackingFacade.trackFormSubmit(Brand.HUMIRA, getAnalyticsPageName(), pageName,
                "humira - "+ (isGuardianSession ? "setup (legal guardian)" : "setup (patient)"),
                "step 5", "form-interaction", "setup", fieldId, fieldValue,
                "", "", "", "", "registration","sign up");
    }
}
