/*
 * Runs the second registration setup step: the user says whether treatment has already started,
 * picks a start date in a date picker dialog, and, for a linked session whose profile type id does
 * not match the fixed value, also picks a form and, for oral solution, a dose. The chosen date
 * lives in the static selectedDateMillis, which every instance shares; -1 means nothing is chosen.
 * The touch listeners build dialogs whose shared positiveListener clamps the date, writes the
 * field and calls updateSubmitButton. The next button runs onClick, which validates the form and
 * then calls proceedToNext. When the step started from a drug switch, proceedToNext fills static
 * pending objects on RegistrationStep3Fragment; otherwise it writes a reminder record through
 * saveRecord. Either way it then opens SetupStepThreeFragment, and most user actions also send
 * analytics events through TrackingFacade.
 */
package com.dorviza.upadac.ui.fragments.registration;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.analytics.TrackingFacade;
import app.store.TherapyState;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.database.BaseDao;
import com.dorviza.patientapp.databinding.OralSolutionSetupBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.ui.common.DatePickerDialogBuilder;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.utils.AppHelperUtils;
import com.dorviza.upadac.utils.FingerprintAuthHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Implements View.OnClickListener so the next button registered in initViews sends its clicks to
 * onClick.
 */
public class RinvoqSetupStepTwoFragment extends BaseUpadacFragment implements View.OnClickListener {
    /**
     * Static, so a date picked here survives when the fragment is recreated. It is reset to -1 by
     * resetSelectedDate and whenever the started/not-started radio group changes. The positive
     * button writes it, and buildTreatmentRecord and proceedToNext read it.
     */
    private static long selectedDateMillis = -1;
    /**
     * Inflated once in onCreateView and read by every listener; it stays null until then, which is
     * why updateSubmitButton checks for null.
     */
    private OralSolutionSetupBinding binding;
    /**
     * Replaced each time a dialog opens, so positiveListener always reads the picker of the newest
     * dialog.
     */
    private DatePickerDialogBuilder datePickerHelper;
    /**
     * Read from the "FROM_DRUG_SWITCH" argument in initViews; it picks the branch in proceedToNext
     * and the navigation setting in configureViews.
     */
    private boolean fromDrugSwitch;
    /**
     * Cached root view, so a second onCreateView call returns the same tree without inflating
     * again or rerunning initViews.
     */
    private View rootView;
    /**
     * Cancel button of both pickers; it only closes the dialog and leaves selectedDateMillis
     * unchanged.
     */
    private final DialogInterface.OnClickListener dismissListener = (dialog, which) -> dismissDialog(dialog, which);

    /**
     * Handles the Set button for both pickers. It normalizes the picked day to local midnight,
     * clamps it by which answer is checked, then updates the field, the accessibility text,
     * analytics and the banner.
     */
    private final DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            DatePicker datePicker = datePickerHelper.getDatePicker();
            datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);

            // The calendar starts at the current moment, and then its date fields are replaced.
            // Zeroing hour through millisecond below makes the result midnight of the picked day
            // in the default time zone.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
            calendar.set(Calendar.MONTH, datePicker.getMonth());
            calendar.set(Calendar.YEAR, datePicker.getYear());
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            // "Already taking": the result is kept within [minimum, now]. Example: picking today
            // gives today's midnight, which is below now, so it is kept as is; a day before the
            // minimum becomes the minimum itself.
            if (binding.yesRadioButton.isChecked()) {
                // Same minimum as the started-date picker: the fixed start date when isPremiumUser
                // holds and oral solution is checked, otherwise the getDate2019AugMillis value.
                long minDateMillis = (AppHelperUtils.isPremiumUser() && binding.oralSolutionRadioButton.isChecked())
                        ? AppUtils.getFixedStartDateMillis()
                        : AppUtils.getDate2019AugMillis();
                if (calendar.getTimeInMillis() < minDateMillis) {
                    selectedDateMillis = minDateMillis;
                } else {
                    selectedDateMillis = Math.min(calendar.getTimeInMillis(), System.currentTimeMillis());
                }
            } else {
                // "Not yet taking": the result is never earlier than the current moment. Midnight
                // tomorrow is kept, while a past or same-day midnight becomes the current time in
                // milliseconds.
                selectedDateMillis = Math.max(calendar.getTimeInMillis(), System.currentTimeMillis());
            }

            // The field shows the capitalized text, while analytics receives the same text in
            // lower case.
            String formattedDate = AppUtils.formatDate(new Date(selectedDateMillis), "MMM dd, yyyy");
            binding.startDateEditText.setText(AppHelperUtils.capitalize(formattedDate));
            binding.startDateEditText.resetError();
            // resetError cleared any error, so the description goes back to the form without an
            // error message.
            AccessibilityHelper.setDescription(
                    binding.startDateEditText,
                    getString(R.string.rpf_description) + getString(R.string.rpf_empty_description)
            );
            
            // The analytics field name follows the answer, matching the name each touch listener
            // tracks.
            String fieldName = binding.yesRadioButton.isChecked() 
                    ? "treatment start date" 
                    : "plan to start treatment";
            trackFormField(fieldName, formattedDate.toLowerCase(Locale.getDefault()));
            
            // Removes the top banner only if the whole form is now complete; the dialog closes
            // afterwards either way.
            updateSubmitButton();
            dialog.dismiss();
        }
    };

    /**
     * Attached to the date field while "yes" is checked. Returning true consumes every touch, so
     * the field itself never handles touches; only ACTION_UP opens the picker.
     */
    private final View.OnTouchListener startDateTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.performClick();
                showDatePicker();
            }
            return true;
        }

        private void showDatePicker() {
            trackInteraction("treatment start date");
            // Stops a second dialog from opening while the current picker is still on screen.
            if (datePickerHelper != null && datePickerHelper.getDatePicker().isShown())
                return;

            // createDatePicker comes from the base class. Focus on the picker's children is
            // blocked so its values can only be changed through the picker controls.
            DatePicker datePicker = createDatePicker();

            datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);

            Calendar calendar = Calendar.getInstance();
            // Allowed range: the minimum chosen as in positiveListener, up to the current moment.
            long maxDate = System.currentTimeMillis();
            long minDate = AppHelperUtils.isPremiumUser() && binding.oralSolutionRadioButton.isChecked() ?
                    AppUtils.getFixedStartDateMillis() :
                    AppUtils.getDate2019AugMillis();
            datePicker.setMinDate(minDate);
            datePicker.setMaxDate(maxDate);

            // Opens on the previous choice if there is one, otherwise on today. A value of -1
            // fails the > 0 test.
            if (selectedDateMillis > 0) {
                calendar.setTimeInMillis(selectedDateMillis);
            } else {
                calendar.setTimeInMillis(maxDate);
            }

            datePicker.updateDate(
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));

            // The builder wraps this picker and shows it as an AlertDialog. Both buttons are then
            // tinted dark blue.
            datePickerHelper = new DatePickerDialogBuilder(datePicker);
            datePickerHelper.setPositiveButton(getResources().getString(R.string.rcf_set_text),
                    positiveListener);
            datePickerHelper.setNegativeButton(getResources().getString(R.string.common_cancel_text),
                    dismissListener);
            AlertDialog alertDlg = datePickerHelper.show(getActivity());

            if (getContext() != null) {
                alertDlg.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(getContext(), R.color.dark_blue_color));
            }
            alertDlg.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(getContext(), R.color.dark_blue_color));

        }
    };
    /**
     * Attached to the date field while "no" is checked. It allows future dates only and otherwise
     * mirrors startDateTouchListener.
     */
    private final View.OnTouchListener planDateTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                showDatePicker();
                v.performClick();
            }
            return true;
        }

        private void showDatePicker() {
            trackInteraction("plan to start treatment");
            if (datePickerHelper != null && datePickerHelper.getDatePicker().isShown())
                return;

            DatePicker datePicker = createDatePicker();
            datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);

            Calendar calendar = Calendar.getInstance();
            // The lower bound is the same time of day tomorrow. Example: at 15:00 today, minDate
            // is 15:00 tomorrow.
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            long minDate = calendar.getTime().getTime();

            // Opens on the previous choice if one exists, otherwise on tomorrow.
            if (-1 != selectedDateMillis) {
                calendar.setTimeInMillis(selectedDateMillis);
            } else {
                calendar.setTimeInMillis(minDate);
            }
            datePicker.updateDate(
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
            // The minimum is set five seconds before minDate, after the date is already set, so
            // tomorrow can be picked and today and earlier cannot.
            datePicker.setMinDate(minDate - 5000);

            datePickerHelper = new DatePickerDialogBuilder(datePicker);
            datePickerHelper.setPositiveButton(getResources().getString(R.string.rcf_set_text), positiveListener);

            datePickerHelper.setNegativeButton(getResources().getString(R.string.common_cancel_text), dismissListener);
            AlertDialog alertDlg = datePickerHelper.show(getActivity());
            if (getContext() != null) {
                alertDlg.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(getContext(), R.color.dark_blue_color));
                alertDlg.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(getContext(), R.color.dark_blue_color));
            }
        }
    };

    /**
     * Clears the shared date so the next instance starts with an empty field.
     */
    public static void resetSelectedDate() {
        selectedDateMillis = -1;
    }

    /**
     * Builds the analytics page name for the current setup role.
     */
    private String getScreenName() {
        // The user counts as a guardian only when the ViewState instance, its session and its
        // linked flag are all present and true; any null in that chain means patient.
        boolean isGuardian = ViewState.getInstance() != null &&
                ViewState.getInstance().getAppSession() != null &&
                ViewState.getInstance().getAppSession().isLinked();
        
        String roleScreen = isGuardian ? "setup (legal guardian) > form step #2" : "setup (patient) > form step #2";
        
        // Screen name from the brand constant, the role-specific step label and "setup"; the two
        // extra parts are empty.
        return TrackingFacade.buildFullScreenName(
            Brand.RINVOQ,
            roleScreen,
            "setup",
            "",
            ""
        );
    }

    /**
     * Builds the record that saveRecord inserts. It reads TherapyState's frequency, so saveRecord
     * sets that first.
     */
    @NonNull
    private MedicationReminderData buildTreatmentRecord() {
        MedicationReminderData record = new MedicationReminderData();
        record.setFrequency(TherapyState.getInstance().getFrequency());
        // Start, next and last-dose dates all get the same selected date, with -1 if none was
        // picked.
        record.setInjectionStartDate(selectedDateMillis);
        record.setInjectionNextDate(selectedDateMillis);
        record.setInjectionLastDoseDate(selectedDateMillis);
        record.setSyncStatus(0);
        // The dosage type is 1 for "already taking" and 0 otherwise.
        if (binding.yesRadioButton.isChecked()) {
            record.setDosageType(1);
        } else
            record.setDosageType(0);

        // The reminder name is always set; notes hold the dose label only when oral solution is
        // checked.
        if(binding.oralSolutionRadioButton.isChecked()){
            record.setReminderName(getRoleText());
            record.setNotes(getDoseText());
        } else {
            record.setReminderName(getRoleText());
        }

        return record;
    }

    /**
     * Returns the ConfigRepository dosage label for the first checked dose button, tried in the
     * order 3, 4, 6 ml and then unsure; it returns an empty string if none is checked.
     */
    private String getDoseText() {
        if (binding.oralSolution3mlRadioButton.isChecked()) {
            return ConfigRepository.getDosageLevelLabel(binding.oralSolution3mlRadioButton.getText().toString());
        }
        if (binding.oralSolution4mlRadioButton.isChecked()) {
            return ConfigRepository.getDosageLevelLabel(binding.oralSolution4mlRadioButton.getText().toString());
        }
        if (binding.oralSolution6mlRadioButton.isChecked()) {
            return ConfigRepository.getDosageLevelLabel(binding.oralSolution6mlRadioButton.getText().toString());
        }

        if (binding.oralSolutionUnsureRadioButton.isChecked()) {
            return ConfigRepository.getDosageLevelLabel(binding.oralSolutionUnsureRadioButton.getText().toString());
        }

        return "";
    }

    /**
     * Uses the oral solution button's text when it is checked, and otherwise the tablet button's
     * text even if neither is checked.
     */
    private String getRoleText() {
         if(binding.oralSolutionRadioButton.isChecked()){
             return ConfigRepository.getRinvoqMoaLabel(binding.oralSolutionRadioButton.getText().toString());

         }

         return ConfigRepository.getRinvoqMoaLabel(binding.tabletRadioButton.getText().toString());
    }

    /**
     * Fixed analytics values for the checked dose; the empty string, when none is checked, makes
     * the q3 listener skip tracking.
     */
    private String getDoseValue() {
        if (binding.oralSolution3mlRadioButton.isChecked()) {
            return "3ml";
        }
        if (binding.oralSolution4mlRadioButton.isChecked()) {
            return "4ml";
        }
        if (binding.oralSolution6mlRadioButton.isChecked()) {
            return "6ml";
        }

        if (binding.oralSolutionUnsureRadioButton.isChecked()) {
            return "unsure";
        }

        return "";
    }

    /**
     * Only ever removes the banner, and only once canProceed passes; showErrorDialog is the one
     * that adds it.
     */
    private void updateSubmitButton() {
        if (binding != null) {
            if (canProceed()) {
                AppUtils.removeTopBannerView(binding.parentLayout);
            }
        }

    }

    /**
     * Adds the top error banner to the parent layout; updateSubmitButton removes it again.
     */
    private void showErrorDialog() {
        AppUtils.addTopBanner(getActivity(), null, binding.parentLayout);
    }

    /**
     * Runs from initViews and again on every onResume. After a drug switch navigation is always
     * on; otherwise it is on only when biometrics are available and fingerprint is not yet set up.
     */
    private void configureViews() {
        setHeaderTitle(getResources().getString(R.string.rcf_toolbar_text));

        if (fromDrugSwitch) {
            setNavigationEnabled(true);
        } else {
            setNavigationEnabled(FingerprintAuthHelper.isBiometricAvailable(getActivity())
                    && !FingerprintAuthHelper.isFingerprintSetup()
            );
        }
        setHeaderEnabled(true);
    }

    /**
     * Runs once per instance from onCreateView. It reads arguments and session flags, sets
     * question texts, wires every listener, and checks "yes" by default.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {

        if (getArguments() != null) {
            fromDrugSwitch = getArguments()
                    .getBoolean("FROM_DRUG_SWITCH");
        }

        // Here the guardian flag comes from SessionAccess, while the analytics helpers read the
        // linked flag through ViewState.
        boolean isGuardian = SessionAccess.hasSessionSettings()
                && SessionAccess.getSessionSettings().isLinked();
        // Compared against a fixed profile type id; without session settings this is false.
        boolean isPediatric =
                SessionAccess.hasSessionSettings()
                        && SessionAccess.getSessionSettings().getProfileTypeId() == 10674;

        String question1Text = String.format(getString(R.string.rostfs_taking_general_text),
                getString(
                        isGuardian ? R.string.rostfs_patient_text : R.string.common_you_text));

        binding.setupQ1TextView.setText(question1Text);

        String dateTitle = String.format(getString(R.string.ostfs_date_take_new_treatment_void_text),
                getString(isGuardian ? R.string.common_their_text : R.string.common_your_text));
        binding.dateTitleTextView.setText(dateTitle);

        // The form and dose questions appear only for a linked session whose profile type id does
        // not match. canProceed and onClick check them only while this layout is visible.
        if (isGuardian && !isPediatric) {
            linkify(binding.setupUnsureTextView, "1.800.555.0100", false, true);
            binding.setupQ1TextView.setText(R.string.ostfs_q1_guardian_text);
            binding.newIndicationLayout.setVisibility(View.VISIBLE);
        } else {
            binding.newIndicationLayout.setVisibility(View.GONE);
        }

        binding.startDateEditText.setOnTouchListener(startDateTouchListener);
        AccessibilityHelper.setDescription(binding.startDateEditText, getString(R.string.rpf_description) + getString(R.string.rpf_empty_description));


        // Changing the answer discards the selected date and clears the field. It swaps the touch
        // listener so "yes" opens the past-date picker and "no" the future-date picker, and it
        // retitles the date question.
        binding.startingDateRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            trackInteraction("taking rinvoq");
            // Inside the listener the radio buttons already show the new choice, so the tracked
            // value matches it.
            trackFormField("taking rinvoq", binding.yesRadioButton.isChecked() ? "yes" : "no");
            binding.oralSolutionLayout.setVisibility(View.VISIBLE);
            selectedDateMillis = -1;
            if (checkedId == R.id.yes_radio_button) {
                binding.startDateEditText.setText("");
                binding.dateTitleTextView.setText(String.format(getString(R.string.ostfs_date_take_new_treatment_void_text),
                        getString(isGuardian ? R.string.common_their_text : R.string.common_your_text)));
                binding.startDateEditText.setOnTouchListener(startDateTouchListener);
                binding.startDateEditText.resetError();
                AccessibilityHelper.setDescription(binding.startDateEditText, getString(R.string.rpf_description) + getString(R.string.rpf_empty_description));
                updateSubmitButton();
            } else if (checkedId == R.id.no_radio_button) {
                binding.startDateEditText.setText("");

                if (isGuardian && !isPediatric) {
                    binding.dateTitleTextView.setText(getString(R.string.rostfs_new_indication_title_text));
                } else {
                    binding.dateTitleTextView.setText(String.format(getString(R.string.ostfs_date_start_new_treatment_void_text),
                            getString(isGuardian ? R.string.common_your_child_text : R.string.ostfs_you_text)));
                }

                binding.startDateEditText.setOnTouchListener(planDateTouchListener);
                binding.startDateEditText.resetError();
                AccessibilityHelper.setDescription(binding.startDateEditText, getString(R.string.rpf_description) + getString(R.string.rpf_empty_description));

                AccessibilityHelper.markAsHeading(binding.titleTextView);
                updateSubmitButton();
            }
        });

        // Form question. Choosing either option restores the normal button drawables and hides the
        // q2 error.
        binding.q2ChildTakeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            binding.oralSolutionRadioButton.setButtonDrawable(R.drawable.ic_default_radiobutton_on);
            binding.tabletRadioButton.setButtonDrawable(R.drawable.ic_default_radiobutton_on);
            trackInteraction("rinvoq for your child");
            trackFormField("rinvoq for your child", checkedId == R.id.oral_solution_radio_button ? "oral solution" : "tablet");
            updateSubmitButton();
            binding.q2ErrorTextView.setVisibility(View.GONE);
            AccessibilityHelper.setDescription(binding.prescribedChildLayout, requireContext().getString(R.string.ostfs_childs_prescription_description));
            if (checkedId == R.id.oral_solution_radio_button) {
                // The oral solution picker may use the fixed start date as its minimum. The field
                // is emptied when the stored date falls before it, which includes -1 for no date.
                if (selectedDateMillis < AppUtils.getFixedStartDateMillis()) {
                    binding.startDateEditText.setText("");
                    AppUtils.removeTopBannerView(binding.parentLayout);
                }
                binding.startingDoseLayout.setVisibility(View.VISIBLE);
            } else if (checkedId == R.id.tablet_radio_button) {
                // clearCheck makes RadioGroup call the q3 listener with -1, which hides the unsure
                // text and skips dose tracking because getDoseValue is empty.
                binding.q3ChildTakeGroup.clearCheck();
                binding.startingDoseLayout.setVisibility(View.GONE);
            }
        });

        // Dose question: any change clears the error styling, shows the unsure text only for the
        // unsure option, and tracks the dose only while the dose layout is visible.
        binding.q3ChildTakeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            updateSubmitButton();
            binding.q2ErrorTextView.setVisibility(View.GONE);
            AccessibilityHelper.setDescription(binding.prescribedChildLayout, requireContext().getString(R.string.ostfs_childs_prescription_description));
            binding.oralSolutionErrorTextView.setVisibility(View.GONE);

            AccessibilityHelper.setDescription(binding.startingDoseLayout, binding.setupQ3TextView.getText().toString());

            binding.oralSolution3mlRadioButton.setButtonDrawable(R.drawable.ic_default_radiobutton_on);
            binding.oralSolution4mlRadioButton.setButtonDrawable(R.drawable.ic_default_radiobutton_on);
            binding.oralSolution6mlRadioButton.setButtonDrawable(R.drawable.ic_default_radiobutton_on);
            binding.oralSolutionUnsureRadioButton.setButtonDrawable(R.drawable.ic_default_radiobutton_on);

            if (checkedId == R.id.oral_solution_unsure_radio_button) {
                binding.setupUnsureTextView.setVisibility(View.VISIBLE);
            } else {
                binding.setupUnsureTextView.setVisibility(View.GONE);
            }

            if (!getDoseValue().isEmpty() && binding.startingDoseLayout.getVisibility() == View.VISIBLE) {
                trackInteraction("child prescribed dose");
                trackFormField("child prescribed dose", getDoseValue());
            }

        });

        // Clicks on the next button reach onClick.
        binding.nextButton.setOnClickListener(this);

        // If this changes the group's checked button, the listener above runs and sets
        // selectedDateMillis to -1 before the restore check below.
        binding.yesRadioButton.setChecked(true);

        configureViews();

        // Shows a date kept from an earlier instance, formatted like the dialog's output but not
        // capitalized.
        if (selectedDateMillis != -1) {
            String selectedDate = AppUtils.formatDate(new Date(selectedDateMillis), "MMM dd, yyyy");
            binding.startDateEditText.setText(selectedDate);
        }

        // The title is shown and marked as a heading under the same condition that shows
        // newIndicationLayout.
        if (isGuardian && !isPediatric) {
            binding.titleTextView.setVisibility(View.VISIBLE);
            AccessibilityHelper.markAsHeading(binding.titleTextView);
        }

        AccessibilityHelper.markAsHeading(binding.setupQ1TextView);
    }

    /**
     * Backs dismissListener; the button index is ignored.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Called only after onClick has validated the form. After a drug switch it writes priority and
     * a new pending reminder with frequency 1 into RegistrationStep3Fragment's static fields;
     * otherwise it sets the session priority and saves to the database. Either path then opens
     * step three with the same flag.
     */
    private void proceedToNext() {
        if (fromDrugSwitch) {
            RegistrationStep3Fragment.pendingPatient.setPriority(binding.yesRadioButton.isChecked() ?
                    1 : 0);
            RegistrationStep3Fragment.pendingUser = new MedicationReminderData();
            RegistrationStep3Fragment.pendingUser.setFrequency(1);
            RegistrationStep3Fragment.pendingUser.setInjectionStartDate(selectedDateMillis);
            RegistrationStep3Fragment.pendingUser.setInjectionNextDate(selectedDateMillis);
            RegistrationStep3Fragment.pendingUser.setInjectionLastDoseDate(selectedDateMillis);
        } else {
            if (SessionAccess.hasSessionSettings()) {
                SessionAccess.getSessionSettings().setPriority(binding.yesRadioButton.isChecked() ? 1 : 0);
            }
            saveRecord();
        }

        showFragment2(SetupStepThreeFragment
                .newInstance(fromDrugSwitch), true);
    }

    /**
     * The flag goes into the arguments under the key that initViews reads.
     */
    public static RinvoqSetupStepTwoFragment newInstance(boolean isFromDrugSwitch) {
        RinvoqSetupStepTwoFragment fragment = new RinvoqSetupStepTwoFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("FROM_DRUG_SWITCH", isFromDrugSwitch);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The screen view is tracked here, once per fragment creation, not each time the view is
     * rebuilt.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Track screen view
        boolean isGuardian = ViewState.getInstance() != null &&
                ViewState.getInstance().getAppSession() != null &&
                ViewState.getInstance().getAppSession().isLinked();
        
        String roleScreen = isGuardian ? "setup (legal guardian) > form step #2" : "setup (patient) > form step #2";
        
        TrackingFacade.trackScreenView(
            Brand.RINVOQ,
            roleScreen,
            "setup",
            "",
            ""
        );
    }

    /**
     * Helper method to track form field interactions
     */
    private void trackFormField(String fieldName, String value) {
        // The guardian test matches getScreenName's. Both the screen path and the role label
        // change with it, and getScreenName recomputes it.
        boolean isGuardian = ViewState.getInstance() != null &&
                ViewState.getInstance().getAppSession() != null &&
                ViewState.getInstance().getAppSession().isLinked();
        
        String roleScreen = isGuardian ? "setup (legal guardian) > form step #2" : "setup (patient) > form step #2";
        String roleLabel = isGuardian ? "setup (legal guardian)" : "setup (patient)";
        
        TrackingFacade.trackFormSubmit(
            Brand.RINVOQ,
            getScreenName(),
            roleScreen,
            "rinvoq - " + roleLabel,
            "step 2",
            "form-interaction",
            "setup",
            fieldName,
            value,
            "",
            "",
            "",
            "",
            "registration",
            "sign up"
        );
    }

    /**
     * Helper method to track general interactions
     */
    private void trackInteraction(String interactionName) {
        // The interaction name fills three slots of the event; the other role-independent values
        // are fixed.
        boolean isGuardian = ViewState.getInstance() != null &&
                ViewState.getInstance().getAppSession() != null &&
                ViewState.getInstance().getAppSession().isLinked();
        
        String roleScreen = isGuardian ? "setup (legal guardian) > form step #2" : "setup (patient) > form step #2";
        
        TrackingFacade.trackComponentInteraction(
            Brand.RINVOQ,
            roleScreen,
            "",
            "",
            "",
            "setup",
            "internal",
            "link",
            interactionName,
            interactionName,
            interactionName
        );
    }

    /**
     * If session settings are missing, PatientDao.loadPatient runs first. TherapyState gets
     * frequency 1 and the start date before buildTreatmentRecord reads them.
     */
    private void saveRecord() {
        if (SessionAccess.getSessionSettings() == null) {
            PatientDao.loadPatient();
        }

        TherapyState.getInstance().setFrequency(1);
        TherapyState.getInstance().setInjectionStartDate(selectedDateMillis);

        MedicationReminderData record = buildTreatmentRecord();

        // The delete call runs before the insert, using an empty where clause and no arguments.
        BaseDao<MedicationReminderData> dao = new MedicationReminderDao(DatabaseManager.getInstance().acquire());
        dao.deleteWhere("", new String[0]);
        // The session profile copies dosage type, reminder name and dose notes only when
        // insertEntity returns a positive value and a session exists.
        if (dao.insertEntity(record) > 0 && SessionAccess.hasSession()) {
            SessionAccess.getSessionProfile().setDosageType(record.getDosageType());
            SessionAccess.getSessionProfile().setReminderName(getRoleText());
            SessionAccess.getSessionProfile().setNotes(getDoseText());
        }
    }

    /**
     * Requires a non-empty date with either answer checked. If newIndicationLayout is visible, it
     * also needs tablet, or oral solution plus a checked dose. Example: visible layout, oral
     * solution and no dose gives false, so the banner stays.
     */
    private boolean canProceed() {
        return
                ((binding.noRadioButton.isChecked() && !binding.startDateEditText.getText().isEmpty()) ||
                        (binding.yesRadioButton.isChecked() && !binding.startDateEditText.getText().isEmpty())) &&


                        (binding.newIndicationLayout.getVisibility() == View.GONE ||
                                (binding.newIndicationLayout.getVisibility() == View.VISIBLE &&
                                        binding.tabletRadioButton.isChecked()) ||

                                (binding.newIndicationLayout.getVisibility() == View.VISIBLE &&
                                        binding.oralSolutionRadioButton.isChecked() &&
                                        !binding.tabletRadioButton.isChecked() &&
                                        binding.q3ChildTakeGroup.getCheckedRadioButtonId() != -1));
    }

    /**
     * Shows the banner, and when the date field is empty, also the inline error, the description
     * with the error text, and an accessibility focus event.
     */
    private void showFieldError() {
        if (
                (binding.noRadioButton.isChecked() && binding.startDateEditText.getText().isEmpty()) ||
                        (binding.yesRadioButton.isChecked() && binding.startDateEditText.getText().isEmpty())
        ) {
            showErrorDialog();
            if (binding.startDateEditText.getText().isEmpty()) {
                binding.startDateEditText.showError(getString(R.string.ostfs_select_date_error_text));
                AccessibilityHelper.setDescription(binding.startDateEditText, getString(R.string.rpf_description) + binding.startDateEditText.getErrorMessageText() + getString(R.string.rpf_empty_description));
                binding.startDateEditText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        }
    }

    /**
     * Later calls return the cached root, so listeners and field contents persist and initViews
     * does not run twice.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            return rootView;
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.upadac_fragment_initial_setup, container, false);
        initViews();
        rootView = binding.getRoot();
        return rootView;
    }

    /**
     * Reapplies the header and navigation settings each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        configureViews();
    }

    /**
     * Returns true when the activity exists and the top notification view is not visible.
     * Otherwise it tries to remove the banner through updateSubmitButton and returns false.
     */
    @Override
    public boolean handleBackPress() {
        if (getActivity() != null && getActivity().findViewById(R.id.ui_notification_top_view).getVisibility() != View.VISIBLE) {
            return true;
        }
        updateSubmitButton();
        return false;
    }

    /**
     * Checks in order: wrong view id or no activity shows the banner, then the click is tracked as
     * "next". Next come neither answer checked, a missing form, a missing dose, a present date,
     * and finally a missing date. Example: visible layout with tablet checked skips both form
     * branches and proceeds if a date is set.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.fragment_footer_button) {
            showErrorDialog();
            return;
        }

        if (getActivity() == null) {
            showErrorDialog();
            return;
        }

        trackFormField("next", "next");

        // Reached only when neither answer is checked; it proceeds if the field still holds text,
        // otherwise it shows the date error.
        if (!binding.noRadioButton.isChecked() && !binding.yesRadioButton.isChecked()) {
            if (!binding.startDateEditText.getText().isEmpty()) {
                binding.startDateEditText.resetError();
                AccessibilityHelper.setDescription(binding.startDateEditText, getString(R.string.rpf_description) + getString(R.string.rpf_empty_description));

                updateSubmitButton();
                proceedToNext();
            } else {
                showErrorDialog();
                binding.startDateEditText.showError(getString(R.string.ostfs_select_date_error_text));
                AccessibilityHelper.setDescription(binding.startDateEditText, getString(R.string.rpf_description) + binding.startDateEditText.getErrorMessageText() + getString(R.string.rpf_empty_description));
                binding.startDateEditText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        } else if (binding.newIndicationLayout.getVisibility() == View.VISIBLE &&
                (
                        !binding.oralSolutionRadioButton.isChecked() &&
                        !binding.tabletRadioButton.isChecked()
                )) {
            // Visible layout with no form chosen: error text and error drawables on both options,
            // focus and description on the question, then showFieldError for the date.
            showErrorDialog();

            binding.q2ErrorTextView.setVisibility(View.VISIBLE);
            binding.oralSolutionRadioButton.setButtonDrawable(R.drawable.ic_default_treatment_radio_button);
            binding.tabletRadioButton.setButtonDrawable(R.drawable.ic_default_treatment_radio_button);

            binding.prescribedChildLayout.requestFocus();
            binding.prescribedChildLayout.setFocusable(true);
            binding.prescribedChildLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            AccessibilityHelper.setDescription(binding.prescribedChildLayout, requireContext().getString(R.string.ostfs_childs_prescription_description) + requireContext().getString(R.string.ostfs_required_selection_error_text));

            showFieldError();

        } else if (
                binding.newIndicationLayout.getVisibility() == View.VISIBLE &&
                        binding.oralSolutionRadioButton.isChecked() &&
                        !binding.tabletRadioButton.isChecked() &&
                        binding.q3ChildTakeGroup.getCheckedRadioButtonId() == -1
        ) {
            // Oral solution without a dose: the q2 error is cleared, and the dose error, error
            // drawables and required-selection description are shown, then showFieldError runs.
            showErrorDialog();

            binding.q2ErrorTextView.setVisibility(View.GONE);
            AccessibilityHelper.setDescription(binding.prescribedChildLayout, requireContext().getString(R.string.ostfs_childs_prescription_description));

            binding.oralSolutionErrorTextView.setVisibility(View.VISIBLE);
            binding.oralSolution3mlRadioButton.setButtonDrawable(R.drawable.ic_default_treatment_radio_button);
            binding.oralSolution4mlRadioButton.setButtonDrawable(R.drawable.ic_default_treatment_radio_button);
            binding.oralSolution6mlRadioButton.setButtonDrawable(R.drawable.ic_default_treatment_radio_button);
            binding.oralSolutionUnsureRadioButton.setButtonDrawable(R.drawable.ic_default_treatment_radio_button);

            AccessibilityHelper.setDescription(binding.startingDoseLayout, binding.setupQ3TextView.getText().toString() + getString(R.string.ostfs_required_selection_error_text));
            binding.startingDoseLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);

            showFieldError();

        } else if (
                (binding.noRadioButton.isChecked() && !binding.startDateEditText.getText().isEmpty()) ||
                        (binding.yesRadioButton.isChecked() && !binding.startDateEditText.getText().isEmpty())

        ) {

            // Date present and no pending form or dose error: the field error is cleared, the
            // banner removed if possible, and the step advances.
            binding.startDateEditText.resetError();
            AccessibilityHelper.setDescription(binding.startDateEditText, getString(R.string.rpf_description) + getString(R.string.rpf_empty_description));

            updateSubmitButton();
            proceedToNext();
        } else {
            // Only a missing date is left, so the banner and inline date error are shown.
            showErrorDialog();

            if (binding.startDateEditText.getText().isEmpty()) {
                binding.startDateEditText.showError(getString(R.string.ostfs_select_date_error_text));
                AccessibilityHelper.setDescription(binding.startDateEditText, getString(R.string.rpf_description) + binding.startDateEditText.getErrorMessageText() + getString(R.string.rpf_empty_description));
                binding.startDateEditText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        }
    }
}
