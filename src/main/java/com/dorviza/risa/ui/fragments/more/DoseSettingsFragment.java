/*
 * Lets the user edit medication settings: where injections are received, pen or one or two
 * syringes, optional starting (loading) doses, and the next maintenance dose date. onCreateView
 * starts a background load and then runs setupListeners at once with empty settings. When
 * ReminderLoader returns data, setupListeners runs a second time and fills the form. On submit,
 * onClick checks the form, and submitForm writes doses and settings to the local database through
 * the DAOs. If hasUnsavedChanges finds a change, AppRegistrationService runs, and its
 * onSuccess/onError callbacks close the screen or show a dialog and reschedule reminders.
 * TherapyState carries the chosen date and method from the handlers to saveDoseSettings.
 */
package com.dorviza.risa.ui.fragments.more;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityUtils;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.LoadingDoseAccess;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.data.LoadingDoseData;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.database.BaseDao;
import com.dorviza.patientapp.databinding.StartingDoseBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.createprofile.AppRegistrationService;
import com.dorviza.patientapp.task.ReminderLoader;
import com.dorviza.patientapp.ui.common.DatePickerDialogBuilder;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.risa.customview.RisaStartingDoseView;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.ReminderScheduler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.callbacks2.DataListener;
import app.store.TherapyState;

/**
 * Acts as its own click listener, as the loading-dose view's validation listener, and as the
 * listener for AppRegistrationService results. The saved* fields snapshot what was loaded so
 * hasUnsavedChanges can compare against it.
 */
public class DoseSettingsFragment extends BaseRisaFragment
        implements View.OnClickListener, RisaStartingDoseView.DoseValidationListener,
        BrandResponseListener {
    /**
     * Set in onCreateView; every view read or write in this class goes through it, so no method
     * here may run before inflation.
     */
    private StartingDoseBinding binding;

    /**
     * Holds the most recently built dialog; the OK listener reads the picker from it, and
     * showDatePicker checks it to avoid opening a second dialog.
     */
    private DatePickerDialogBuilder datePickerDialog;

    /**
     * Option id chosen at load time in setupListeners; hasUnsavedChanges compares the current
     * radio choice against it.
     */
    private String savedInjectionLocation;
    /**
     * Date text shown at load; stays null until loaded settings carry a date, so any entered date
     * then counts as a change.
     */
    private String savedNextDoseText;
    /**
     * Upcoming doses from LoadingDoseAccess.getUpcomingDoses(1); reloaded in setupListeners and
     * again in hasUnsavedChanges after saving.
     */
    private List<LoadingDoseData> loadingDoses;
    /**
     * Copies of the stored doses, taken only on the first setupListeners pass that finds any.
     * saveLoadingDoses diffs the form against this list by index.
     */
    private List<LoadingDoseData> savedLoadingDoses;
    /**
     * -1 means no date chosen yet; set by the date picker OK listener or by setNextDoseDate.
     */
    private long nextMaintenanceDoseMillis = -1;
    /**
     * Once the save button is pressed this stays true for the fragment's life and turns on the
     * live date checks in the picker listener, validateAndSave and validateBeforeSave.
     */
    private boolean submitClicked = false;

    /**
     * Injection-method codes parsed from string resources on a background thread in
     * loadDoseOptionValues; all three stay 0 if the fragment was not attached then.
     */
    private int penDoseValue = 0;
    /**
     * Method code currently chosen; written by the click handlers and by setupListeners, then
     * persisted by saveDoseSettings.
     */
    int selectedDoseValue = 0;
    /**
     * Method code as loaded; stays 0 when loaded settings have no method, so the two-syringe
     * default then counts as a change in hasUnsavedChanges.
     */
    int savedSelectedDoseValue = 0;

    private int syringeOneDoseValue = 0;
    private int syringeTwoDoseValue = 0;

    /**
     * Null until ReminderLoader delivers data while the fragment is visible; the second
     * setupListeners pass and updateDoseOptionUi read it.
     */
    private MedicationReminderData doseSettings = null;

    /**
     * Cancel button handler: closes the dialog without touching the chosen date.
     */
    private final DialogInterface.OnClickListener dismissListener =
            (dialog, which) -> dialog.dismiss();

    /**
     * Select button handler. It turns the picked day into a timestamp, shows it in the field,
     * stores it in TherapyState and, after a submit attempt, rechecks it against the starting
     * doses.
     */
    private final DialogInterface.OnClickListener datePickerOkListener =
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Reads from the picker of the last built dialog, which showDatePicker assigns
                    // just before showing it.
                    DatePicker datePicker = datePickerDialog.getDatePicker();
                    datePicker.setDescendantFocusability(
                            DatePicker.FOCUS_BLOCK_DESCENDANTS);

                    // Only day, month and year come from the picker; the time of day is zeroed
                    // next so the value is the start of the picked day.
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
                    calendar.set(Calendar.MONTH, datePicker.getMonth());
                    calendar.set(Calendar.YEAR, datePicker.getYear());

                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);

                    // Takes the later of the picked day and now before AppUtils.startOfDayMillis,
                    // so a day before today becomes today; the picker's min date already blocks
                    // such days.
                    nextMaintenanceDoseMillis =
                            AppUtils.startOfDayMillis(
                                    Math.max(
                                            calendar.getTimeInMillis(),
                                            System.currentTimeMillis()));

                    // The field shows this format, and every later check parses the text back with
                    // the same pattern, so both must stay the same.
                    String formattedDate = AppUtils.formatDate(new Date(nextMaintenanceDoseMillis), "MMMM dd, yyyy");
                    binding.etNextDose.setText(formattedDate);

                    // A new date first resets any earlier field error and banner; the check below
                    // may set them again.
                    binding.etNextDose.clearError();
                    binding.etNextDose.sendAccessibilityEvent(
                            AccessibilityEvent.TYPE_VIEW_FOCUSED);

                    AccessibilityUtils.setContentDescription(
                            binding.etNextDose,
                            getString(R.string.editable) + getString(R.string.accessibility_edit_text));
                    AccessibilityUtils.setContentDescription(
                            binding.etNextDose.findViewById(R.id.value_container),
                            getString(R.string.editable) + getString(R.string.accessibility_edit_text));
                    clearErrorLabel();

                    // The starting-dose rule applies only after a submit attempt and only when
                    // starting doses are on. The date must be strictly after
                    // getMinDateForMaintenanceDose, so the same day as the minimum still shows the
                    // error.
                    if (submitClicked && binding.radioYes.isChecked()) {
                        // Parses the text just set from nextMaintenanceDoseMillis, so it matches
                        // what submit will later parse.
                        Date userEnteredDate = AppUtils.parseDate(binding.etNextDose.getText(), "MMMM dd, yyyy");

                        if (userEnteredDate.getTime() <= binding.loadingDoseView.getMinDateForMaintenanceDose().getTime()) {
                            binding.etNextDose.showError(
                                    getString(R.string.risa_starting_dose_invalid_next_dose_error));
                            AccessibilityUtils.setContentDescription(
                                    binding.etNextDose.findViewById(R.id.value_container),
                                    getString(R.string.editable) + binding.etNextDose.getErrorMessageText() + getString(R.string.accessibility_edit_text));
                            AccessibilityUtils.setContentDescription(
                                    binding.etNextDose,
                                    getString(R.string.editable) + binding.etNextDose.getErrorMessageText());

                            binding.etNextDose
                                    .findViewById(R.id.value_container)
                                    .sendAccessibilityEvent(
                                            AccessibilityEvent
                                                    .TYPE_VIEW_FOCUSED);
                            showErrorLabel();
                        }
                    }

                    // saveDoseSettings reads the date from TherapyState, not from
                    // nextMaintenanceDoseMillis, so this write is how the picked date reaches the
                    // database.
                    TherapyState.getInstance().setNextDoseDate(nextMaintenanceDoseMillis);

                    // Reports the chosen date as a form interaction.
                    AnalyticsTracker.trackFormStep(
                            getScreenName(),
                            "medication settings",
                            "medication",
                            "interaction",
                            "next maintenance dose",
                            formattedDate,
                            ""
                    );

                    // Closed last, after the field, state and analytics are updated.
                    dialog.dismiss();
                }
            };

    /**
     * Opens the date picker on touch instead of letting the field take text input.
     */
    private final View.OnTouchListener dateFieldTouchListener =
            new View.OnTouchListener() {
                // Builds and shows a fresh dialog each time, set to the current choice and limited
                // to today onward.
                private void showDatePicker() {
                    // onTouch runs on every touch event, so without this check a single tap could
                    // open a second dialog over the first.
                    if (datePickerDialog != null
                            && datePickerDialog.getDatePicker().isShown()) {
                        return;
                    }

                    // Midnight today per AppUtils.startOfDayMillis; used as the default day and as
                    // the earliest day allowed.
                    long currentTimeMillis =
                            AppUtils.startOfDayMillis(
                                    System.currentTimeMillis());

                    DatePicker datePicker = createDatePicker();
                    datePicker.setDescendantFocusability(
                            DatePicker.FOCUS_BLOCK_DESCENDANTS);
                    Calendar calendar = Calendar.getInstance();

                    // Starts on the previously picked or loaded date when there is one, otherwise
                    // on today.
                    if (-1 != nextMaintenanceDoseMillis) {
                        calendar.setTimeInMillis(nextMaintenanceDoseMillis);
                    } else {
                        calendar.setTimeInMillis(currentTimeMillis);
                    }

                    datePicker.updateDate(
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH));

                    calendar.setTimeInMillis(currentTimeMillis);
                    // Days before today cannot be selected.
                    datePicker.setMinDate(currentTimeMillis);
                    // Replaces the field so datePickerOkListener reads this new picker.
                    datePickerDialog = new DatePickerDialogBuilder(datePicker);

                    datePickerDialog.setPositiveButton(
                            getResources().getString(R.string.calendar_do_select),
                            datePickerOkListener);
                    datePickerDialog.setNegativeButton(
                            getResources().getString(R.string.common_ui_cancel),
                            dismissListener);

                    AlertDialog dialog = datePickerDialog.show(getActivity());

                    // Only the cancel button color waits for a context; the select button is
                    // colored without that check.
                    if (getContext() != null) {
                        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                                .setTextColor(
                                        ContextCompat
                                                .getColor(
                                                        getContext(),
                                                        R.color
                                                                .light_black_00614d));
                    }
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                            .setTextColor(
                                    ContextCompat.getColor(
                                            getContext(),
                                            R.color.light_blue_00a0e3));
                }

                // Consumes every touch by returning true, so the field gets no default touch
                // handling and only the dialog sets its text.
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    showDatePicker();
                    return true;
                }
            };

    /**
     * Passed to ReminderLoader; forwards its result to onDoseSettingsLoaded.
     */
    private final DataListener taskCallback = data -> onDoseSettingsLoaded(data);

    /**
     * Inflates the layout, marks the host's More tab as selected, then starts loading and wires
     * the form.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.risa_fragment_update_medication_settings,
                container,
                false);
        // Casts the host to RisaMainActivity, so this fragment only works inside that activity.
        if (getActivity() != null) {
            ((RisaMainActivity) getActivity()).selectMenuItem(
                    getActivity().findViewById(R.id.nav_more));
        }

        // Starts the background load before setupListeners. setupListeners therefore runs first
        // with doseSettings null and the method codes maybe still 0; onDoseSettingsLoaded later
        // runs it again with data.
        loadInBackground();
        setupListeners();

        return binding.getRoot();
    }
    /**
     * Reports the page view and the start of the form once per fragment creation.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.trackRisaPage(
                "medication settings",
                "account",
                "settings",
                "");
        AnalyticsTracker.trackFormStep(
                getScreenName(),
                "medication settings",
                "medication",
                "start",
                "",
                "",
                ""
        );
    }

    /**
     * Returns true without other work when the support action bar layout is not visible. Otherwise
     * it removes the error banner and returns false.
     */
    @Override
    public boolean onBackPressed() {
        if (getActivity() != null
                && getActivity().findViewById(R.id.layout_support_actionbar)
                .getVisibility()
                != View.VISIBLE) {
            return true;
        }
        clearErrorLabel();
        return false;
    }

    /**
     * Reapplies the title, toolbar and progress state on each resume, since another screen may
     * have changed them.
     */
    @Override
    public void onResume() {
        super.onResume();
        initViews();
        showBottomBar();
    }

    /**
     * Handles the save button, the pen and syringe images, and the one- and two-syringe radio
     * buttons.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == binding.btnNext.getId()
                && getActivity() != null) {

            // Set before checks so later date edits trigger live validation even when this submit
            // fails.
            submitClicked = true;
            // save the state
            EncryptedPrefsManager.getInstance().putBoolean("loading_dose_option_selected", true);

            // Neither starting-dose answer is chosen: the stored flag is reset to false, and only
            // a filled date is needed to submit.
            if (!binding.radioNo.isChecked() && !binding.radioYes.isChecked()) {
                EncryptedPrefsManager.getInstance().putBoolean("loading_dose_option_selected", false);

                if (!binding.etNextDose.getText().isEmpty()) {
                    submitForm();
                } else {
                    showErrorLabel();
                    binding.etNextDose.showError(
                            getString(R.string.enter_date_of_birth_error));
                }
            } else if (binding.radioYes.isChecked() && binding.loadingDoseView.validateDoses()){
               showErrorLabel();
            } else if ((binding.radioNo.isChecked() && !binding.etNextDose.getText().isEmpty())
                    || (binding.radioYes.isChecked()
                    && !binding.etNextDose.getText().isEmpty() &&
                    AppUtils.parseDate(binding.etNextDose.getText(), "MMMM dd, yyyy")
                            .getTime()
                            > binding.loadingDoseView.getMinDateForMaintenanceDose().getTime())) {
                // Submits when starting doses are off and a date is filled, or when they are on
                // and the date is strictly after the last starting-dose limit.
                submitForm();
            } else {
                // Any other case: banner plus a field error, either for an empty date or for a
                // date too close to the starting doses.
                showErrorLabel();

                if (binding.etNextDose.getText().isEmpty()) {
                    binding.etNextDose.showError(
                            getString(R.string.enter_date_of_birth_error));
                    AccessibilityUtils.setContentDescription(
                            binding.etNextDose,
                            getString(R.string.editable) + binding.etNextDose.getErrorMessageText() + getString(R.string.accessibility_edit_text));
                    binding.etNextDose
                            .findViewById(R.id.value_container)
                            .sendAccessibilityEvent(
                                    AccessibilityEvent
                                            .TYPE_VIEW_FOCUSED);
                } else {
                    binding.etNextDose.showError(
                            getString(
                                    R.string
                                            .risa_starting_dose_invalid_next_dose_error));

                    AccessibilityUtils.setContentDescription(
                            binding.etNextDose.findViewById(R.id.value_container),
                            getString(R.string.editable) + binding.etNextDose.getErrorMessageText() + getString(R.string.accessibility_edit_text));
                    AccessibilityUtils.setContentDescription(
                            binding.etNextDose,
                            getString(R.string.editable) + binding.etNextDose.getErrorMessageText());
                    binding.etNextDose.sendAccessibilityEvent(
                            AccessibilityEvent.TYPE_VIEW_FOCUSED);
                }
            }
        } else if (view.getId() == binding.risaMedPenLayout.getId()) {
            // The pen choice hides the syringe-count options and stores the pen code as the
            // method.
            updateDoseOptionUi(true);
            selectedDoseValue = penDoseValue;
            TherapyState.getInstance().setInjectionMethod(selectedDoseValue);
            AnalyticsTracker.trackPageInteraction("medication settings", "account", "settings", "", "skyrizi pen selection");
        } else if (view.getId() == binding.risaMedSyringeLayout.getId()) {
            // Picking the syringe image defaults to the one-syringe option until a count is
            // chosen.
            binding.rboptionOne.setChecked(true);
            selectedDoseValue = syringeOneDoseValue;
            TherapyState.getInstance().setInjectionMethod(selectedDoseValue);
            updateDoseOptionUi(false);
            AnalyticsTracker.trackPageInteraction("medication settings", "account", "settings", "", "prefilled syringe selection");
        } else if (view.getId() == binding.rboptionOne.getId()) {
            // Each count radio stores its own code in the field and in TherapyState, so
            // saveDoseSettings persists the last count clicked.
            selectedDoseValue = syringeOneDoseValue;
            TherapyState.getInstance().setInjectionMethod(selectedDoseValue);
            AnalyticsTracker.trackPageInteraction("medication settings", "account", "settings", "", "one syringe radio button");
        } else if (view.getId() == binding.rboptionTwo.getId()) {
            selectedDoseValue = syringeTwoDoseValue;
            TherapyState.getInstance().setInjectionMethod(selectedDoseValue);
            AnalyticsTracker.trackPageInteraction("medication settings", "account", "settings", "", "two syringes radio button");
        } else {
            showErrorLabel();
        }
    }
    /**
     * Starting-dose view callbacks; these two only report analytics.
     */
    @Override
    public void onRemoveDose() {
        AnalyticsTracker.trackPageInteraction("medication settings", "account", "settings", "", "remove dose");
    }

    @Override
    public void onAddAnotherDose() {
        AnalyticsTracker.trackPageInteraction("medication settings", "account", "settings", "", "add another dose");
    }

    /**
     * Re-enables the No answer that onStartingDoseChanged disabled when Yes was chosen, then
     * selects it.
     */
    @Override
    public void onNoStartingDoseSelected() {
        AppUtils.setViewEnabledRecursive(binding.radioNo, true);
        binding.radioNo.setChecked(true);
    }

    /**
     * Called back by the loading-dose view. It removes the banner and then sets the date field
     * error to match the current starting doses.
     */
    @Override
    public void validateAndSave() {
      clearErrorLabel();
      // Same rule as the submit check: after a submit, with Yes chosen, a date not strictly after
      // the limit is an error.
      if(submitClicked && !binding.etNextDose.getText().isEmpty() && binding.radioYes.isChecked() && AppUtils.parseDate(binding.etNextDose.getText(), "MMMM dd, yyyy").getTime()<= binding.loadingDoseView.getMinDateForMaintenanceDose().getTime()) {
          binding.etNextDose.showError(
                  getString(R.string.risa_starting_dose_invalid_next_dose_error));
          AccessibilityUtils.setContentDescription(
                  binding.etNextDose.findViewById(R.id.value_container),
                  getString(R.string.editable) + binding.etNextDose.getErrorMessageText() + getString(R.string.accessibility_edit_text));
          AccessibilityUtils.setContentDescription(
                  binding.etNextDose,
                  getString(R.string.editable) + binding.etNextDose.getErrorMessageText());
          binding.etNextDose.findViewById(R.id.value_container).sendAccessibilityEvent(
                  AccessibilityEvent.TYPE_VIEW_FOCUSED);
          showErrorLabel();
      }  else if (submitClicked && binding.etNextDose.getText().isEmpty()){
          binding.etNextDose.showError(getString(R.string.enter_date_of_birth_error));
          AccessibilityUtils.setContentDescription(binding.etNextDose, getString(R.string.editable) + binding.etNextDose.getErrorMessageText() + getString(R.string.accessibility_edit_text));
          binding.etNextDose.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
          showErrorLabel();

      } else {
          // Reached also when no submit has happened yet, so a field error is cleared without any
          // check.
          binding.etNextDose.clearError();
          AccessibilityUtils.setContentDescription(binding.etNextDose, getString(R.string.editable) + getString(R.string.accessibility_edit_text));
          AccessibilityUtils.setContentDescription(
                  binding.etNextDose.findViewById(R.id.value_container),
                  getString(R.string.editable) + getString(R.string.accessibility_edit_text));
          binding.etNextDose.sendAccessibilityEvent(
                  AccessibilityEvent.TYPE_VIEW_FOCUSED);
      }
    }

    /**
     * Unlike validateAndSave, this shows the banner first in every case and never clears an
     * existing field error.
     */
    @Override
    public void validateBeforeSave() {
        showErrorLabel();
        // Same two error cases as validateAndSave; when neither holds, only the banner is shown.
        if(submitClicked && !binding.etNextDose.getText().isEmpty() && binding.radioYes.isChecked() && AppUtils.parseDate(binding.etNextDose.getText(), "MMMM dd, yyyy").getTime()<= binding.loadingDoseView.getMinDateForMaintenanceDose().getTime()) {
            binding.etNextDose.showError(
                    getString(R.string.risa_starting_dose_invalid_next_dose_error));
            AccessibilityUtils.setContentDescription(
                    binding.etNextDose.findViewById(R.id.value_container),
                    getString(R.string.editable) + binding.etNextDose.getErrorMessageText() + getString(R.string.accessibility_edit_text));
            AccessibilityUtils.setContentDescription(
                    binding.etNextDose,
                    getString(R.string.editable) + binding.etNextDose.getErrorMessageText());
            binding.etNextDose.findViewById(R.id.value_container).sendAccessibilityEvent(
                    AccessibilityEvent.TYPE_VIEW_FOCUSED);
        } else if(submitClicked && binding.etNextDose.getText().isEmpty()){
            binding.etNextDose.showError(getString(R.string.enter_date_of_birth_error));
            AccessibilityUtils.setContentDescription(binding.etNextDose, getString(R.string.editable) + binding.etNextDose.getErrorMessageText() + getString(R.string.accessibility_edit_text));
            binding.etNextDose.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            showErrorLabel();

        }
    }

    /**
     * Result of the registration run started in startInitialRegistration; closes the loading
     * dialog shown there.
     */
    @Override
    public void onSuccess(Object response, List errorList, String serviceName, boolean isSuccess) {
        LoadingDialogHelper.dismiss();
        // Only a successful result leaves the screen; a failure keeps the user's entries and shows
        // a dialog.
        if (isSuccess) {
            popBackStackSafely();
        } else {
            showInfoDialog();
        }
        // Reminders are rescheduled after either outcome, since the database was already written
        // before the service ran.
        ReminderScheduler.scheduleRemindersAsync(getContext());
    }

    /**
     * Same cleanup as a failed onSuccess.
     */
    @Override
    public void onError(String serviceName, List list) {
        LoadingDialogHelper.dismiss();
        showInfoDialog();
        ReminderScheduler.scheduleRemindersAsync(getContext());
    }

    /**
     * Returns getActivity().
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    /**
     * Sets the screen title and toolbar state; called from onResume and from each setupListeners
     * pass.
     */
    private void initViews(){
        setTitleAndShowBanner(getResources().getString(R.string.risa_medication_settings));
        setNavigationEnabled(true);
        setToolbarEnabled(false);
        showProgressBar();
    }
    /**
     * Removes the top error banner from rlParent; showErrorLabel below adds it.
     */
    private void clearErrorLabel() {
        AppUtils.removeTopBannerView(binding.rlParent);
    }

    private void showErrorLabel() {
        AppUtils.addTopBanner(
                getActivity(),
                null,
                binding.rlParent
        );
    }

    /**
     * Clears all date error states, then, when online, saves to the database, syncs or leaves, and
     * reports the answers.
     */
    private void submitForm() {
        binding.etNextDose.clearError();
        binding.etNextDose.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        AccessibilityUtils.setContentDescription(binding.etNextDose, getString(R.string.editable));
        AccessibilityUtils.setContentDescription(
                binding.etNextDose.findViewById(R.id.value_container),
                getString(R.string.editable) + getString(R.string.accessibility_edit_text));
        clearErrorLabel();
        // Offline, nothing is written and an error dialog is shown instead.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            AnalyticsTracker.trackPageInteraction("medication settings", "account", "settings", "", "save");
            // Doses and settings are written before hasUnsavedChanges runs. Its dose check rereads
            // the database, so it compares the newly written rows with the snapshot.
            saveLoadingDoses();
            saveDoseSettings();

            // With changes, the screen closes later in onSuccess; with none, it closes right away.
            if (hasUnsavedChanges()) {
                startInitialRegistration();
            } else {
                popBackStackSafely();
            }

            // Builds the answer summary, e.g. home and No give "receive injection|at home:receive
            // starting dose|no:next maintenance dose|" followed by the lowercased date.
            String mvaDetailsInMva = "";

            mvaDetailsInMva += "receive injection|";
            mvaDetailsInMva += binding.optionHome.isChecked() ? "at home" : "in office";
            mvaDetailsInMva += ":receive starting dose|";
            mvaDetailsInMva += binding.radioYes.isChecked() ? "yes" : "no";

            if (binding.radioYes.isChecked()) {
                // Reads the stored upcoming doses just saved. With exactly one, its date is added;
                // with exactly two, only the second date is added; other counts add nothing.
                List<LoadingDoseData> loadingDoses = LoadingDoseAccess.getUpcomingDoses(1);
                if (loadingDoses.size() == 1) {
                    mvaDetailsInMva = mvaDetailsInMva +
                            ":add starting dose|" +
                            AppUtils.formatDate(new Date(loadingDoses.get(0).getTimestamp()), "MMMM dd, yyyy").toLowerCase();
                }

                if (loadingDoses.size() == 2) {
                    mvaDetailsInMva = mvaDetailsInMva +
                            ":add another starting dose |" +
                            AppUtils.formatDate(new Date(loadingDoses.get(1).getTimestamp()), "MMMM dd, yyyy").toLowerCase();
                }
            }

            // The next dose date is always appended, taken from nextMaintenanceDoseMillis.
            mvaDetailsInMva = mvaDetailsInMva +
                    ":next maintenance dose|" +
                    AppUtils.formatDate(new Date(nextMaintenanceDoseMillis), "MMMM dd, yyyy").toLowerCase();

            AnalyticsTracker.trackFormStepWithMva(
                    getScreenName(),
                    "medication settings",
                    "medication",
                    "complete",
                    "",
                    "",
                    mvaDetailsInMva,
                    "form",
                    "Medical Reminder",
                    "primary"
                    );
        } else {
            showErrorDialog();
        }
    }

    /**
     * Shows a loading dialog that onSuccess or onError dismisses, and registers this fragment as
     * the service listener.
     */
    private void startInitialRegistration() {
        LoadingDialogHelper.show(getContext(), "");
        AppRegistrationService service = new AppRegistrationService(getContext(), false, 2) ;
        service.setListener(this);
        service.initiateRegistration();
    }

    /**
     * Syncs the starting-dose date fields with the stored rows by position, inserting, moving or
     * marking rows; setCount(0) is applied to every row it writes.
     */
    private void saveLoadingDoses() {
        // One access object is used for every write in this method.
        BaseDao loadingDoseAccess = new LoadingDoseAccess(DatabaseManager.getInstance().acquire());
        Date date = null;
        for (int i = 0; i < binding.loadingDoseView.getLoadingDoses().size(); i++) {
            // An empty or unparseable field gives null and takes the else branch below.
            date = AppUtils.parseDate(binding.loadingDoseView.getLoadingDoses().get(i).getText(), "MMMM dd, yyyy");

            if(date != null) {
                // A field beyond the stored rows becomes a new row, unless a row already exists at
                // that timestamp.
                if (savedLoadingDoses == null || i >= savedLoadingDoses.size()) {
                    LoadingDoseData doseData = new LoadingDoseData();
                    doseData.setTimestamp(date.getTime());
                    doseData.setCount(0);
                    if (!LoadingDoseAccess.hasDoseAt(date.getTime())) {
                        loadingDoseAccess.insertEntity(doseData);
                    }
                } else if (savedLoadingDoses.get(i).getTimestamp() != date.getTime()) {
                    // A stored row whose date changed is updated from a copy, so savedLoadingDoses
                    // keeps the original timestamp.
                    LoadingDoseData doseData = savedLoadingDoses.get(i).copy();
                    doseData.setTimestamp(date.getTime());
                    doseData.setCount(0);
                    loadingDoseAccess.updateEntity(doseData, "LoadingDoseId = " + doseData.getDoseAmount(), new String[]{});
                }
            } else {
                // Any unparseable field marks every stored row with dose index 1, changing
                // savedLoadingDoses entries in place.
                if (savedLoadingDoses != null) {
                    for (int x =0; x < savedLoadingDoses.size(); x++) {
                        savedLoadingDoses.get(x).setDoseIndex(1);
                        savedLoadingDoses.get(x).setCount(0);
                        loadingDoseAccess.updateEntity(savedLoadingDoses.get(x), "LoadingDoseId = " + savedLoadingDoses.get(x).getDoseAmount(), new String[]{});
                    }
                }
            }
        }

        // When the form has fewer fields than stored rows, the extra rows get dose index 1; e.g.
        // two stored and one field marks only the row at index 1.
        if (savedLoadingDoses != null && binding.loadingDoseView.getLoadingDoses().size() < savedLoadingDoses.size()) {
            for (int i =0; i < savedLoadingDoses.size(); i++) {
                if (i >= binding.loadingDoseView.getLoadingDoses().size()) {
                    savedLoadingDoses.get(i).setDoseIndex(1);
                    savedLoadingDoses.get(i).setCount(0);
                    loadingDoseAccess.updateEntity(savedLoadingDoses.get(i), "LoadingDoseId = " + savedLoadingDoses.get(i).getDoseAmount(), new String[]{});
                }
            }

        }
    }

    /**
     * Writes the location choice and method to the session and patient record, then the next dose
     * date and method to the first reminder.
     */
    private void saveDoseSettings() {
        PrescriptionDetails details = ViewState.getInstance().getAppSession();
        BaseDao baseDao = new PatientDao(DatabaseManager.getInstance().acquire());
        // The location option id is stored through setFax; setupListeners reads it back the same
        // way.
        details.setFax(binding.optionHome.isChecked() ?
                ConfigRepository.getReceiveInjectionAtHomeId() : ConfigRepository.getReceiveInjectionInOfficeId());
        ViewState.getInstance().getAppSession().setFax(details.getFax());

        // A method code of 0, as when resources were not parsed, leaves the session's last index
        // unchanged.
        if(selectedDoseValue > 0) {
            ViewState.getInstance().getAppSession().setLastIndex(selectedDoseValue);
        }
        baseDao.updateEntity(details, "HLinkPatientId = '" + details.getDrugName() + "'", new String[]{});

        // Takes the next dose date from TherapyState, where the picker and setupListeners put it.
        MedicationReminderDao.updateInjectionNextDoseDate(TherapyState.getInstance().getNextDoseDate());
        MedicationReminderDao medicationReminderDao = new MedicationReminderDao(DatabaseManager.getInstance().acquire());
        // Updates the first reminder row with the chosen method, then rereads it into ViewState so
        // the session matches the database.
        MedicationReminderData medicationReminderData = medicationReminderDao.getFirstReminder();
        medicationReminderData.setInjectionMethod(selectedDoseValue);
        medicationReminderDao.updateEntity(medicationReminderData, "", new String[]{});
        ViewState.getInstance().setTracker(medicationReminderDao.getFirstReminder());
    }

    /**
     * Runs once from onCreateView and again when settings arrive. It registers handlers, fills the
     * form from the database and settings, and records the snapshots used for change checks.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupListeners() {

        // Handlers are registered before the radios are set below, so filling the form also fires
        // onStartingDoseChanged and the analytics calls.
        binding.rgOption.setOnCheckedChangeListener(this::onInjectionLocationChanged);
        binding.startingDoseGroup.setOnCheckedChangeListener(this::onStartingDoseChanged);
        binding.loadingDoseView.setValidationListener(this, false);
        binding.btnNext.setOnClickListener(this);
        binding.etNextDose.setOnTouchListener(dateFieldTouchListener);
        binding.risaMedSyringeLayout.setOnClickListener(this);
        binding.risaMedPenLayout.setOnClickListener(this);

        AccessibilityUtils.setContentDescription(binding.risaMedSyringeLayout, getResources().getString(R.string.risa_prefilled_syringe) + "  " + getResources().getString(R.string.accessibility_button));
        AccessibilityUtils.setContentDescription(binding.risaMedPenLayout, getResources().getString(R.string.skyrizi_pen) + "  " + getResources().getString(R.string.accessibility_button));

        binding.rboptionOne.setOnClickListener(this);
        binding.rboptionTwo.setOnClickListener(this);
        initViews();
        // Loads the patient into the session when it is missing, since the next line reads it.
        if (ViewState.getInstance().getAppSession() == null) {
            PatientDao.loadPatient();
        }
        // The office option is chosen only when the stored value contains the in-office id; any
        // other value, including null, selects home.
        if (ViewState.getInstance().getAppSession().getFax() != null && ViewState.getInstance().getAppSession().getFax().contains(ConfigRepository.getReceiveInjectionInOfficeId())) {
            binding.optionOffice.setChecked(true);
            binding.optionHome.setChecked(false);
            savedInjectionLocation = ConfigRepository.getReceiveInjectionInOfficeId();
        } else {
            binding.optionOffice.setChecked(false);
            binding.optionHome.setChecked(true);
            savedInjectionLocation = ConfigRepository.getReceiveInjectionAtHomeId();
        }

        // Reads the upcoming doses on each pass; savedLoadingDoses is copied only on the first
        // pass that finds some, so later passes cannot replace the snapshot.
        loadingDoses = LoadingDoseAccess.getUpcomingDoses(1);

        if (!loadingDoses.isEmpty()) {
            if (savedLoadingDoses == null) {
                savedLoadingDoses = new ArrayList<>();
                for (LoadingDoseData doseData: loadingDoses) {
                    savedLoadingDoses.add(doseData.copy());
                }
            }
            // Clicks the add button size-1 times, e.g. three stored doses give two clicks. The
            // fill loop indexes loadingDoses by field position, so there must not be more fields
            // than doses.
            binding.loadingDoseView.reset();
            for (int x = 0; x < loadingDoses.size() - 1; x++) {
                binding.loadingDoseView.getAddLoadingDoseButton().performClick();
            }

            int x = 0;
            for (ValidatedEditText editText : binding.loadingDoseView.getLoadingDoses()) {
                editText.setText(AppUtils.formatMillis(loadingDoses.get(x).getTimestamp(), "MMMM dd, yyyy"));
                x++;
            }
            // Checking Yes runs onStartingDoseChanged, which shows the dose section and disables
            // No.
            binding.radioYes.setChecked(true);
        } else {
            binding.radioNo.setChecked(true);
        }

        // Only the second pass has settings. Its date and method become the form state and the
        // saved* snapshots.
        if(doseSettings != null) {
            if (doseSettings.getInjectionNextDate() != -1) {
                savedNextDoseText = AppUtils.formatDate(new Date(doseSettings.getInjectionNextDate()), "MMMM dd, yyyy");
                setNextDoseDate(doseSettings.getInjectionNextDate());
                // Puts the loaded date into TherapyState too, so saving without opening the picker
                // keeps it.
                TherapyState.getInstance().setNextDoseDate(doseSettings.getInjectionNextDate());
            }
            // Matches the stored method against the three parsed codes; any positive code that
            // matches neither pen nor one syringe is shown as two syringes.
            if (doseSettings.getInjectionMethod() > 0) {
                if (penDoseValue == doseSettings.getInjectionMethod()) {
                    savedSelectedDoseValue = selectedDoseValue = penDoseValue;
                    updateDoseOptionUi(true);
                } else if (syringeOneDoseValue == doseSettings.getInjectionMethod()) {
                    updateDoseOptionUi(false);
                    binding.rboptionTwo.setChecked(false);
                    binding.rboptionOne.setChecked(true);
                    savedSelectedDoseValue = selectedDoseValue = syringeOneDoseValue;
                } else {
                    updateDoseOptionUi(false);
                    binding.rboptionTwo.setChecked(true);
                    binding.rboptionOne.setChecked(false);
                    savedSelectedDoseValue = selectedDoseValue = syringeTwoDoseValue;
                }
            } else {
                // With no stored method, two syringes is preselected, but savedSelectedDoseValue
                // stays 0, so this default alone makes hasUnsavedChanges true.
                updateDoseOptionUi(false);
                binding.rboptionTwo.setChecked(true);
                binding.rboptionOne.setChecked(false);
                selectedDoseValue = syringeTwoDoseValue;
            }
        }
        // Marks section titles as headings for screen readers.
        AccessibilityUtils.setAsHeading(binding.injectionSetup);
        AccessibilityUtils.setAsHeading(binding.tvUseToInject);
        AccessibilityUtils.setAsHeading(binding.tvSetupLoadingDose);
        AccessibilityUtils.setAsHeading(binding.tvInjSetupQ2);
        AccessibilityUtils.setAsHeading(binding.tvDoseInformation);
        AccessibilityUtils.setContentDescription(binding.etNextDose, getString(R.string.editable) + getString(R.string.accessibility_edit_text));

        // With accessibility on, moves focus to the action bar so reading starts at the top of the
        // screen.
        if (AccessibilityUtils.isAccessibilityEnabled(requireContext()) && requireActivity().findViewById(R.id.layout_support_actionbar) != null)
            requireActivity().findViewById(R.id.layout_support_actionbar).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    /**
     * Decides whether submitForm must run the registration service; checks location, date text,
     * snapshot, method, dose count, each timestamp and deleted doses, in that order.
     */
    private boolean hasUnsavedChanges() {
       // Location counts as changed when the checked option's id differs, ignoring case, from the
       // one loaded.
       if (binding.optionHome.isChecked() && !ConfigRepository.getReceiveInjectionAtHomeId().equalsIgnoreCase(savedInjectionLocation)) {
           return true;
       } else if (binding.optionOffice.isChecked() && !ConfigRepository.getReceiveInjectionInOfficeId().equalsIgnoreCase(savedInjectionLocation)) {
           return true;
       } else if (!binding.etNextDose.getText().equalsIgnoreCase(savedNextDoseText)) {
           return true;
       }

       // Rereads the database, so this reflects what saveLoadingDoses just wrote.
       loadingDoses = LoadingDoseAccess.getUpcomingDoses(1);

       // No snapshot means no doses were stored at load; this counts as a change.
       if (savedLoadingDoses == null) {
           return true;
       }

        if (savedSelectedDoseValue != selectedDoseValue) {
            return true;
        }

       if (savedLoadingDoses.size() != loadingDoses.size()) {
           return true;
       }

       // Compares by position, so the same dates in a different order also count as a change.
       for (int x = 0; x < savedLoadingDoses.size(); x++) {
           if ((savedLoadingDoses.get(x).getTimestamp() != loadingDoses.get(x).getTimestamp())) {
               return true;
           }
       }

       // With everything else equal, the result depends only on whether LoadingDoseAccess reports
       // deleted doses.
       return LoadingDoseAccess.getHasDeletedDoses();
    }

    /**
     * Reports only the resulting location choice; nothing is saved until submit.
     */
    private void onInjectionLocationChanged(RadioGroup group, int checkedId) {
        AnalyticsTracker.trackFormStep(
                getScreenName(),
                "medication settings",
                "medication",
                "interaction",
                "receive injection",
                binding.optionHome.isChecked() ? "at home" : "in office",
                ""
        );
    }

    /**
     * Yes shows the dose section and disables No until onNoStartingDoseSelected enables it again;
     * No hides the section.
     */
    private void onStartingDoseChanged(RadioGroup group, int checkedId) {
        if (checkedId == binding.radioYes.getId()) {
            binding.llLoadingDose.setVisibility(View.VISIBLE);
            AppUtils.setViewEnabledRecursive(binding.radioNo, false);
        } else if (checkedId == binding.radioNo.getId()) {
            binding.llLoadingDose.setVisibility(View.GONE);
            // Turning starting doses off clears a date error only when a date is filled, since
            // only then could that error come from the starting-dose rule.
            if (!binding.etNextDose.getText().isEmpty()) {
                binding.etNextDose.clearError();
                binding.etNextDose.sendAccessibilityEvent(
                        AccessibilityEvent.TYPE_VIEW_FOCUSED);
                AccessibilityUtils.setContentDescription(binding.etNextDose, getString(R.string.editable) + getString(R.string.accessibility_edit_text));
                AccessibilityUtils.setContentDescription(
                        binding.etNextDose.findViewById(R.id.value_container),
                        getString(R.string.editable) + getString(R.string.accessibility_edit_text));
                clearErrorLabel();
            }
        }
        AnalyticsTracker.trackFormStep(
                getScreenName(),
                "medication settings",
                "medication",
                "interaction",
                "receive starting dose",
                binding.radioYes.isChecked() ? "yes" : "no",
                ""
        );
    }

    /**
     * Sets the field and its text only; callers update TherapyState themselves.
     */
    private void setNextDoseDate(long date) {
        nextMaintenanceDoseMillis = date;
        binding.etNextDose.setText(AppUtils.formatDate(new Date(nextMaintenanceDoseMillis), "MMMM dd, yyyy"));
    }

    /**
     * Page path shared by every form-step analytics call here.
     */
    private String getScreenName() {
        return AnalyticsTracker.buildPagePath(
                "medication settings",
                "account",
                "settings",
                ""
        );
    }

    /**
     * Swaps the pen and syringe images and their screen-reader labels to show the selection.
     */
    void updateDoseOptionUi(boolean showPen) {
        if (showPen) {
            binding.risaMedPenLayout.setImageResource(R.drawable.skyrizi_pen_selected);
            binding.risaMedSyringeLayout.setImageResource(R.drawable.ic_risa_prefilled_inactive);
            AccessibilityUtils.setContentDescription(binding.risaMedSyringeLayout, getResources().getString(R.string.risa_prefilled_syringe) + "  " + getResources().getString(R.string.accessibility_button));
            AccessibilityUtils.setContentDescription(binding.risaMedPenLayout, getResources().getString(R.string.skyrizi_pen) + getResources().getString(R.string.accessibility_button_selected));
            binding.risaMedSyringeTypeLayout.setVisibility(View.GONE);
        } else {
            binding.risaMedPenLayout.setImageResource(R.drawable.ic_skyrizi_pen_icon);
            binding.risaMedSyringeLayout.setImageResource(R.drawable.prefilled_syringe_selected);
            AccessibilityUtils.setContentDescription(binding.risaMedSyringeLayout, getResources().getString(R.string.risa_prefilled_syringe) + getResources().getString(R.string.accessibility_button_selected));
            AccessibilityUtils.setContentDescription(binding.risaMedPenLayout, getResources().getString(R.string.skyrizi_pen) + "  " + getResources().getString(R.string.accessibility_button));
            // The syringe-count options appear only when the loaded settings hold the two-syringe
            // code, not when the current click selects syringes.
            if(doseSettings != null && syringeTwoDoseValue == doseSettings.getInjectionMethod()){
                binding.risaMedSyringeTypeLayout.setVisibility(View.VISIBLE);
            }

            else{
                binding.risaMedSyringeTypeLayout.setVisibility(View.GONE);
                // When the count options are hidden, the loading-dose title gets a 32dp top margin
                // from dimension resources.
                ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, (int) getResources().getDimension(R.dimen.thirty_two_dp), 0, 0);
                binding.tvSetupLoadingDose.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Shows the loading dialog, which loadDoseSettingsFromService dismisses, and runs the
     * option-code parsing on a worker thread.
     */
    private void loadInBackground() {
        LoadingDialogHelper.show(getContext(), "");
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // Bound to the main looper so the follow-up work runs on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            loadDoseOptionValues(handler);
        });
        // shutdown lets the queued task finish and then ends the thread, since the executor is not
        // reused.
        executor.shutdown();
    }

    /**
     * Runs on the worker thread; writes the three code fields, then posts the settings load to the
     * main thread.
     */
    private void loadDoseOptionValues(Handler handler) {
        // getString needs an attached fragment; when detached the codes stay 0, but the settings
        // load is still posted.
        if(isAdded()) {
            penDoseValue = AppUtils.parseIntSafe(getString(R.string.one_skyrizi_pen));
            syringeOneDoseValue = AppUtils.parseIntSafe(getString(R.string.on_prefilled_syringe));
            syringeTwoDoseValue = AppUtils.parseIntSafe(getString(R.string.two_prefilled_syringes));
        }
        handler.post(() -> {
            loadDoseSettingsFromService();
        });
    }

    /**
     * Null data, or isVisible() returning false, leaves the screen as the first setupListeners pass built
     * it.
     */
    private void onDoseSettingsLoaded(MedicationReminderData data) {
        // Settings only apply while the fragment is visible, since setupListeners rewrites the
        // whole form.
        if(data!=null && isVisible()) {
            doseSettings = data;
            setupListeners();
        }
    }

    /**
     * Starts ReminderLoader, which reports through taskCallback, and dismisses the loading dialog
     * right after start() returns.
     */
    private void loadDoseSettingsFromService() {
        new ReminderLoader(taskCallback, getContext(), false).start();
        LoadingDialogHelper.dismiss();
    }

    /**
     * Creates the fragment with no arguments; everything it shows comes from the database and the
     * settings load.
     */
    public static DoseSettingsFragment newInstance() {
        return new DoseSettingsFragment();
    }

}
