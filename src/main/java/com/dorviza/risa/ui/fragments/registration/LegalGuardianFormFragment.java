/*
 * Collects a legal guardian's input (birth date from a picker, first and last name, a gender radio
 * choice and an eligibility checkbox) and, when the form passes, copies it into the bound patient
 * data before opening the terms step. Radio, checkbox, focus, editor and continue events go
 * through saveFieldsAndValidate, which copies the checked radio label into the bound status and
 * then calls validateAll. validateAll refreshes every error visual and ends in submitIfValid,
 * which writes names and birth date only when isFormValid holds. The saveAttempted flag gates live
 * revalidation: before the first continue tap, changes only clear errors and send tracking events,
 * and after it every change revalidates. The binding is inflated once and kept across view
 * recreation.
 */
package com.dorviza.risa.ui.fragments.registration;

import app.accessibility2.ProfileFormAccessibility;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.compose.Brand;
import app.analytics.TrackingFacade;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.databinding.CaregiverFormBinding;
import com.dorviza.patientapp.ui.common.DatePickerHelper;
import com.dorviza.patientapp.ui.common.DrugColor;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.patientapp.validator.EditTextValidator;
import com.dorviza.patientapp.validator.validationhelper.DateRangeValidator;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class LegalGuardianFormFragment extends BaseRisaFragment implements View.OnClickListener, ValidatedEditText.ValidationListener {

    /**
     * Inflated once in onCreateView and then reused; the listener and validation methods read it
     * without null checks, so none of them may run before the first onCreateView.
     */
    private CaregiverFormBinding binding;

    // Used to keep track if the user is confirming their gender
    private boolean genderSelected;

    // Used to keep track of if the user tried to save at least once.
    private boolean saveAttempted;
    /**
     * Kept in a field so the same instance is passed to setOnTouchListener; the lint suppression
     * covers a touch handler that never calls performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    private final View.OnTouchListener touchListener = this::onBirthDateTouched;

    /**
     * Picked birth date at local midnight in epoch milliseconds; -1 means nothing has been picked
     * yet and makes the picker open on its default date.
     */
    private long birthDateMillis = -1L;
    /**
     * Last picker created, checked in showBirthDatePicker so that repeated taps do not stack
     * dialogs.
     */
    private DatePickerHelper datePickerDialog;

    /** Returns true if all necessary data is present, else return false. */
    private boolean isFormValid() {
        // Reads flags left by earlier validate calls and by validateGender; it runs no validation
        // itself, so callers must validate the fields first, as validateAll does before
        // submitIfValid.
        return binding.dobEditText.isValidated()
                && binding.firstNameEditText.isValidated()
                && binding.lastNameEditText.isValidated()
                && genderSelected
                && binding.caregiverEligibleCheckBox.isChecked();
    }

    /**
     * Uses the same step label as the screen view in onCreate, combined into the full screen name
     * sent with every field interaction event.
     */
    private String getTrackingScreenName() {
        return TrackingFacade.buildFullScreenName(Brand.SKYRIZI, "registration (legal guardian) > form step #4",
                "registration", "", "");
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindListeners() {
        // Each field reports back to this fragment tagged with its view id, which later arrives as
        // resId in the ValidationListener callbacks.
        binding.dobEditText.setValidationListener(R.id.dob_edit_text, this);
        binding.firstNameEditText.setValidationListener(R.id.first_name_edit_text, this);
        binding.lastNameEditText.setValidationListener(R.id.last_name_edit_text, this);
        binding.genderRadioGroup.setOnCheckedChangeListener((radioGroup, i) -> onGenderChanged(radioGroup, i));
        binding.dobEditText.setOnTouchListener(touchListener);
        binding.continueButton.setOnClickListener(this);
        binding.caregiverEligibleCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onGuardianChecked(buttonView, isChecked));

        // Populate the form with linked account info, if present
        PrescriptionDetails linkedAccount = SessionAccess.hasSession() ? SessionAccess.getSessionSettings() : null;
        // Prefills the form only when session settings exist and getContext() is non-null. On this path
        // only, the extra birth date rule from setupNameValidators is also added.
        if (linkedAccount != null && getContext() != null) {
            // setChecked may fire onGuardianChecked before the names are filled; saveAttempted is
            // still false at that point, so the callback only validates and sends a tracking
            // event.
            binding.caregiverEligibleCheckBox.setChecked(linkedAccount.getVerified());
            binding.firstNameEditText.setText(linkedAccount.getFirstName());
            binding.lastNameEditText.setText(linkedAccount.getLastName());
            setupNameValidators();
        }

    }

    private void onGenderChanged(RadioGroup radioGroup, int i) {

        validateField(binding.firstNameEditText);

        //making the radio button error cross disappear
        binding.maleRadioButton.setError(null);
        binding.femaleRadioButton.setError(null);
        // Both buttons get the normal drawable back, replacing the fail drawable that
        // validateGender puts on both.
        binding.maleRadioButton.setButtonDrawable(R.drawable.ic_as_radio_on);
        binding.femaleRadioButton.setButtonDrawable(R.drawable.ic_as_radio_on);
        binding.genderErrorText.setVisibility(View.GONE);

        // Set on any check change without reading which button is checked; validateGender later
        // recomputes it from the bound status.
        genderSelected = true;

        // After the first continue tap, the choice is copied into the bound data and the whole
        // form is revalidated; the banner is removed on success, and on failure submitIfValid has
        // already shown it.
        if (saveAttempted && saveFieldsAndValidate()) {
            hideErrorBanner();
        }
        // Anything other than a checked male button is reported as female, including the case
        // where neither button is checked.
        String gender = binding.maleRadioButton.isChecked()
                ? "male"
                : "female";
        trackFieldInteraction("gender", gender);
    }

    private void onGuardianChecked(CompoundButton buttonView, boolean isChecked) {
        validateField(binding.firstNameEditText);

        // Same rule as for gender: live revalidation only after a save was attempted.
        if (saveAttempted && saveFieldsAndValidate()) {
            hideErrorBanner();
        }
        trackFieldInteraction("just a couple more questions", "i am the child's legal guardian and am 18 years of age or older");
    }

    private boolean onBirthDateTouched(View view, MotionEvent motionEvent) {
        // Acts only on finger lift, so one tap opens at most one picker; returning true consumes
        // every event, so the text field's own touch handling never runs.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            trackFieldInteraction("patient date of birth", "patient date of birth");
            showBirthDatePicker();
        }
        return true;
    }

    private void onBirthDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Starts from now and overwrites the date fields; monthOfYear goes straight into
        // Calendar.MONTH, so it must be zero-based, e.g. year 2000, month 4, day 9 gives May 9,
        // 2000.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.YEAR, year);

        // Remove time portion of the calendar
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // The zeroed time keeps the stored value at local midnight, so reopening the picker lands
        // on the same day.
        birthDateMillis = calendar.getTimeInMillis();

        // The text must match the MM/dd/yyyy pattern that submitIfValid parses back into the bound
        // birth date.
        String formattedDate = AppUtils.formatDate(new Date(birthDateMillis), "MM/dd/yyyy");
        binding.dobEditText.setText(formattedDate);

        // Calls validateAll directly, so unlike the other change handlers it does not first copy
        // the gender choice into the bound status.
        if(saveAttempted) {
            validateAll(); // perform validations instantly.
        }
    }

    private void trackFieldInteraction(String fieldName, String fieldValue) {
        // Every interaction is sent as a form-interaction event for step 4; only the field name
        // and value vary between callers.
        TrackingFacade.trackFormSubmit(Brand.SKYRIZI,
                getTrackingScreenName(),
                "registration (legal guardian) > form step #4",
                "skyrizi - registration (legal guardian)",
                "step 4",
                "form-interaction",
                "registration",
                fieldName,
                fieldValue,
                "", "", "",
                "",
                "registration",
                "sign up");
    }

    private void setupNameValidators() {
        // Hands the birth date field's EditTextValidator a DateRangeValidator built from the
        // date_range_error message, two null arguments and 16; this runs only on the prefill path
        // in bindListeners.
        DateRangeValidator futureDateValidator = new DateRangeValidator(
                getString(R.string.date_range_error),
                null,
                null,
                16);
        EditTextValidator editTextValidator = binding.dobEditText.getEditTextValidator();
        // initialize must run before setValidator; bindListeners calls this method only when
        // getContext() is non-null.
        editTextValidator.initialize(getContext());
        editTextValidator.setValidator(futureDateValidator);
    }

    private void showBirthDatePicker() {

        // A picker that is already showing blocks a second one.
        if(datePickerDialog != null && datePickerDialog.isShowing()) {
            return;
        }
        validateField(binding.dobEditText);

        // Display a Date Picker Dialog
        Calendar currentYearCal = Calendar.getInstance();
        // The default opening date is January 1 eighteen years before the current year, e.g. in
        // year Y the picker opens on January 1 of Y minus 18.
        currentYearCal.set(currentYearCal.get(Calendar.YEAR) - 18, Calendar.JANUARY, 1);

        Calendar calendar = Calendar.getInstance();
        // User already selected a birthday, set the calendar to it
        if (-1L != birthDateMillis) {
            calendar.setTimeInMillis(birthDateMillis);
        }
        // User did not select a birthday yet
        else {
            calendar.setTimeInMillis(currentYearCal.getTimeInMillis());
        }

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // The picker opens on the chosen or default day, and its result goes to onBirthDateSet.
        this.datePickerDialog = new DatePickerHelper(this, day, month, year,
                (v, y, m, d) -> this.onBirthDateSet(v, y, m, d));
        datePickerDialog.setVisible(true);
        datePickerDialog.show(DrugColor.SKYRIZI, null, Calendar.getInstance());
    }

    /**
     * Iterates through all form fields to ensure they contain values and are validated.
     * Updates UI elements to notify the user if fields are incomplete or incorrect.
     *
     * @return True if validation is successful else false
     */
    private boolean validateAll() {

        ProfileFormAccessibility.Companion.layoutAccessibility(binding);
        // validate the entered fields
        binding.dobEditText.validate();
        binding.firstNameEditText.validate();
        binding.lastNameEditText.validate();

        // Validation logic for gender selection.
        validateGender();

        // Validation logic for 'Guardian eligibility' checkbox.
        updateGuardianCheckbox();

        // Check if the form is valid and proceed to submission if it is.
        return submitIfValid();
    }

    private void validateGender() {
        // Gender counts as chosen only when the bound data has a non-empty status, and with no
        // bound data it always fails; the status is written only by saveFieldsAndValidate, so a
        // radio choice not yet copied there still fails here.
        if (binding.getPatientData() == null || binding.getPatientData().getStatus() == null || binding.getPatientData().getStatus().isEmpty()) {
            binding.genderErrorText.setVisibility(View.VISIBLE);
            binding.maleRadioButton.setButtonDrawable(R.drawable.ic_as_radio_off_fail);
            binding.femaleRadioButton.setButtonDrawable(R.drawable.ic_as_radio_off_fail);
            genderSelected = false;
        } else {
            binding.genderErrorText.setVisibility(View.GONE);
            genderSelected = true;
        }
    }

    private void updateGuardianCheckbox() {
        // An unchecked box shows the error drawable and text; once the box is checked, the error
        // text becomes INVISIBLE rather than GONE, so it keeps its space in the layout.
        if (!binding.caregiverEligibleCheckBox.isChecked()) {
            binding.caregiverEligibleCheckBox.setButtonDrawable(R.drawable.ic_as_checkbox_off_error);
            binding.legalErrorText.setVisibility(View.VISIBLE);
        } else {
            binding.caregiverEligibleCheckBox.setButtonDrawable(R.drawable.ic_as_checkbox_on);
            binding.legalErrorText.setVisibility(View.INVISIBLE);

            // Set verified status to the patient session settings.
            if (SessionAccess.hasSession() && SessionAccess.hasSessionSettings()) {
                SessionAccess.getSessionSettings().setVerified(true);
            }
        }
    }

    private boolean saveFieldsAndValidate() {

        if (binding.getPatientData() == null) {
            // No patient data is bound, so there is no status to copy.
        } else if (binding.maleRadioButton.isChecked()) {
            binding.getPatientData().setStatus(binding.maleRadioButton.getText().toString());
        } else if (binding.femaleRadioButton.isChecked()) {
            binding.getPatientData().setStatus(binding.femaleRadioButton.getText().toString());
        }

        return validateAll();
    }

    private boolean submitIfValid() {
        // The bound data is used without a null check; this holds because submitIfValid runs only
        // after validateGender, which clears genderSelected when no data is bound, so isFormValid
        // is false.
        if(isFormValid()) {
            hideErrorBanner();
            binding.getPatientData().setFirstName(binding.firstNameEditText.getText());
            binding.getPatientData().setLastName(binding.lastNameEditText.getText());
            // Reads the date back from the field text in the same pattern that onBirthDateSet
            // writes.
            binding.getPatientData().setBirthDate(AppUtils.parseDate(binding.dobEditText.getText(), "MM/dd/yyyy"));

            return true;
        }
        // Runs on every failed pass, including the live revalidations after the first continue
        // tap.
        showErrorBanner();

        return false;
    }

    private void hideErrorBanner() {
        AppUtils.removeTopBannerView(binding.parentLayout);
    }

    private void showErrorBanner() {
        AppUtils.addTopBanner(getActivity(), null, binding.parentLayout);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The null check keeps one binding, one prefill and one set of listeners across view
        // recreation, so bindListeners runs once per fragment instance.
        if(binding == null) {

            // Inflate the fragment layout
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_caregiver_skyrizi, container, false);
            // Without a session no patient data is bound, and the gender check can then never
            // pass.
            if (SessionAccess.hasSession()) {
                binding.setPatientData(SessionAccess.getSessionSettings());
            }

            bindListeners();
        }
        return binding.getRoot();
    }

    /**
     * Left empty; field validity is read through isValidated in isFormValid instead.
     */
    @Override
    public void onValidationChanged(boolean isValidated) {

    }

    /**
     * Editor actions revalidate only when the field reports it was validated before, so a first
     * editor action shows no form-wide errors.
     */
    @Override
    public void onEditorAction2(int resId, boolean mIsValidatedOnce) {

        // Perform the validation
        if (mIsValidatedOnce)
            saveFieldsAndValidate();
    }

    @Override
    public boolean onBackPressed() {
        // Removes the banner only if the activity currently holds a top_banner2 view; the result
        // is always false.
        if (getActivity() != null && (getActivity().findViewById(R.id.top_banner2) != null)) {
            hideErrorBanner();
        }
        return false;
    }

    @Override
    public void onValidationFailed(int resId) {

    }

    @Override
    public void onResume() {
        super.onResume();

        String caregiverOrParentName = getResources().getString(2131954209);
        setTitleAndShowBanner(caregiverOrParentName);

        setToolbarEnabled(true);
    }

    @Override
    public void onClick(View v) {
        // Continue sets saveAttempted before validating, which switches on live revalidation in
        // every listener from then on.
        if (v == binding.continueButton) {
            trackFieldInteraction("save and continue", "save and continue");
            saveAttempted = true;
            // Save and validate form answers
            if (saveFieldsAndValidate()) {
                // On success, navigate to the next step
                showFragment2(RegistrationTermsFragment.newInstance(false), true);
            } else {
                // On failure, show error banner
                showErrorBanner();
            }
        }
        // Clicks on text fields are told apart by comparing their hint with each name field's
        // layout hint.
        if(v instanceof TextInputEditText) {
            TextInputEditText editText = ((TextInputEditText)v);

            if(editText.getHint() != null && Objects.equals(editText.getHint(), binding.firstNameEditText.getTextInputLayout().getHint())) {
                trackFieldInteraction("patient first name", "patient first name");
            } else if(editText.getHint() != null && Objects.equals(editText.getHint(), binding.lastNameEditText.getTextInputLayout().getHint())) {
                trackFieldInteraction("patient last name", "patient last name");
            }
        }
    }

    @Override
    public void onFocusChanged(boolean hasFocus, int resId) {
        // Losing focus on any field saves and revalidates the whole form, once a save has been
        // attempted.
        if (!hasFocus && saveAttempted) {
            saveFieldsAndValidate();
        }

        // Name fields send a tracking event on both gaining and losing focus.
        if(resId == binding.firstNameEditText.getId()) {
            trackFieldInteraction("patient first name", "patient first name");
        }
        if(resId == binding.lastNameEditText.getId()) {
            trackFieldInteraction("patient last name", "patient last name");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The screen view is sent once per fragment creation, not on each resume.
        TrackingFacade.trackScreenView(Brand.SKYRIZI, "registration (legal guardian) > form step #4", "registration", "", "");
    }
}
