/*
 * Drives the guardian registration form where the patient's name, birth date and gender are
 * entered and the user confirms guardianship. Every validation path goes through
 * validateAndSaveGender: it copies the checked radio label into the bound patient, then
 * validateAllFields refreshes each field's error UI, and saveIfValid writes the names and parsed
 * birth date back to the patient. A successful Continue tap opens RegistrationTermsFragment. After
 * the first Continue tap, gender, guardian and date changes re-run full validation so that error
 * markers follow the user's edits. Analytics events are sent for each field interaction.
 */
package com.dorviza.upadac.ui.fragments.registration;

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

import app.accessibility3.PersonalInfoAccessibility;
import app.analytics.TrackingFacade;
import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.PatientInfoBinding2;
import com.dorviza.patientapp.ui.common.DatePickerHelper;
import com.dorviza.patientapp.ui.common.DrugColor;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.patientapp.validator.EditTextValidator;
import com.dorviza.patientapp.validator.validationhelper.DateRangeValidator;
import com.dorviza.upadac.customview.UpadacAnimatedEditText;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class RegistrationStepFourFragment extends BaseUpadacFragment implements View.OnClickListener, UpadacAnimatedEditText.ValidationListener {

    /**
     * Created once in onCreateView and then reused, so the view tree survives the fragment's view
     * being recreated.
     */
    private PatientInfoBinding2 binding;
    /**
     * Set to true on any radio change and recomputed by updateGenderErrors from the patient's
     * status, which makes it one of the five conditions checked in isFormValid.
     */
    private boolean genderSelected;
    /**
     * Stays -1 until a date is picked, and then holds local midnight of that date;
     * showBirthDatePicker uses it to reopen the picker at the last choice.
     */
    private long selectedBirthDateMillis = -1;
    private DatePickerHelper birthDatePicker;
    /**
     * Set on the first Continue tap and never cleared here; from then on, edits trigger live
     * re-validation instead of waiting for the next submit.
     */
    private boolean submitAttempted;

    @SuppressLint("ClickableViewAccessibility")
    private final View.OnTouchListener touchListener = (v, event) -> onBirthDateTouched(v, event);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and setup run only the first time, so listeners and prefilled values are not
        // applied twice.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.patient_info, container, false);

            // The patient is bound only when session settings exist, and the later getPatient()
            // calls in validation rely on it being set.
            if (SessionAccess.hasSessionSettings())
                binding.setPatient(SessionAccess.getSessionSettings());

            setupViews();
        }
        return binding.getRoot();
    }

    private boolean isFormValid() {
        // All five must hold: date, first name and last name validated, a gender chosen, and the
        // guardian checkbox ticked.
        return (binding.etDob.isValidated() && binding.etFirstName.isValidated() && binding.etLastName.isValidated() && genderSelected && binding.chkCaregiverEligible.isChecked());
    }

    private String buildAnalyticsScreen(){
        return TrackingFacade.buildFullScreenName(Brand.RINVOQ,
                "registration (legal guardian) > form step #4", "registration", "", ""
        );
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupViews() {
        // Each id is passed back as sourceViewId in onResult, which is how name results are told
        // apart for analytics.
        binding.etDob.setListener(R.id.etDob, this);
        binding.etFirstName.setListener(R.id.etFirstName, this);
        binding.etLastName.setListener(R.id.etLastName, this);
        // The name fields' click listeners only feed the hint-based analytics branch in onClick.
        binding.etFirstName.setOnClickListener(this);
        binding.etLastName.setOnClickListener(this);

        AccessibilityHelper.markAsSpinner(binding.etDob);
        AccessibilityHelper.setDescription(binding.etDob, getString(R.string.edit_text_month_day_year));

        AccessibilityHelper.setDescription(binding.etFirstName, getString(R.string.first_name) + getString(R.string.update_name_msg));
        AccessibilityHelper.setDescription(binding.etLastName, getString(R.string.last_name) + getString(R.string.update_name_msg));

        binding.genderGroup.setOnCheckedChangeListener((group, checkedId) -> onGenderChanged(group, checkedId));
        // The date field opens a picker on touch rather than taking typed input.
        binding.etDob.setOnTouchListener(touchListener);
        binding.btnContinue.setOnClickListener(this);

        binding.chkCaregiverEligible.setOnCheckedChangeListener((buttonView, isChecked) -> onGuardianChecked(buttonView, isChecked));

        // Prefills the checkbox and names from the session; the date validator is installed only
        // when settings and a context are both present.
        if (SessionAccess.hasSessionSettings() && getContext() != null) {
            binding.chkCaregiverEligible.setChecked(SessionAccess.getSessionSettings().getVerified());
            binding.etFirstName.setText(SessionAccess.getSessionSettings().getFirstName());
            binding.etLastName.setText(SessionAccess.getSessionSettings().getLastName());

            // A last status code of 10674 selects the minor-age message with 12 as the last
            // DateRangeValidator argument, and any other code selects the general age message with
            // 2.
            if (SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().getLastStatusCode() == 10674) {
                applyNameValidation();
            } else {
                DateRangeValidator dr = new DateRangeValidator(getString(R.string.validation_age), null, null, 2);
                EditTextValidator ev = binding.etDob.getEditTextValidator();
                // The validator is initialized with a context before its rule is set, the same
                // order applyNameValidation uses.
                ev.initialize(getContext());
                ev.setValidator(dr);
            }
        }

        AccessibilityHelper.markAsHeading(binding.textViewLegalError);
    }

    /**
     * Clears every gender error marker right away, without waiting for the next validation pass.
     */
    private void onGenderChanged(RadioGroup group, int checkedId){
        resetInput(binding.etFirstName);
        binding.radioMale.setError(null);
        binding.radioFemale.setError(null);
        binding.radioMale.setButtonDrawable(R.drawable.ic_radio_button);
        binding.radioFemale.setButtonDrawable(R.drawable.ic_radio_button);
        binding.textGenderError.setVisibility(View.GONE);
        genderSelected = true;

        // Before the first submit the gender is only recorded on the patient at validation time;
        // afterwards a change revalidates the whole form, and the banner is removed once the form
        // passes.
        if (submitAttempted) {
            if (validateAndSaveGender()) {
                clearErrorHighlight();
            }
        }

        // Reports the choice by reading the radio states rather than checkedId.
        if(binding.radioMale.isChecked()){
            trackFieldInteraction("gender", "male");
        }else if(binding.radioFemale.isChecked()){
            trackFieldInteraction("gender", "female");
        }
    }

    /**
     * Ticking or unticking also revalidates after a submit, because the checkbox is one of the
     * isFormValid conditions.
     */
    private void onGuardianChecked(CompoundButton buttonView, boolean isChecked){
        resetInput(binding.etFirstName);
        if (submitAttempted) {
            if (validateAndSaveGender()) {
                clearErrorHighlight();
            }
        }

        // Only ticking is tracked; unticking sends no event.
        if(isChecked)
            trackFieldInteraction("just a couple more questions", "i am the child's legal guardian and am 18 years of age or older");
    }

    private boolean onBirthDateTouched(View v, MotionEvent event){
        // Returning true for every action consumes the whole gesture, so the field never handles
        // the touch itself; the picker opens only on ACTION_UP, once per tap.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            trackFieldInteraction("patient date of birth", "patient date of birth");
            showBirthDatePicker();
        }
        return true;
    }

    private void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        // Time fields are zeroed so the stored millis stand for the whole day; monthOfYear is
        // zero-based like Calendar.MONTH.
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        dateCalendar.set(Calendar.MONTH, monthOfYear);
        dateCalendar.set(Calendar.YEAR, year);
        dateCalendar.set(Calendar.HOUR_OF_DAY, 0);
        dateCalendar.set(Calendar.MINUTE, 0);
        dateCalendar.set(Calendar.SECOND, 0);
        dateCalendar.set(Calendar.MILLISECOND, 0);
        selectedBirthDateMillis = dateCalendar.getTimeInMillis();

        // Uses the same MM/dd/yyyy pattern that saveIfValid parses when it saves the birth date.
        String formattedDate = AppUtils.formatDate(new Date(selectedBirthDateMillis), "MM/dd/yyyy");
        binding.etDob.setText(formattedDate);

        // The date validator runs inside validateAllFields, so before the first submit a chosen
        // date is not checked.
        if (submitAttempted) {
            validateAllFields();
        }
    }

    private void trackFieldInteraction(String fieldLabel, String fieldText) {
        // fieldLabel and fieldText fill the two per-event slots, and the other arguments fix the
        // screen, step and form name.
        TrackingFacade.trackFormSubmit(Brand.RINVOQ, buildAnalyticsScreen(), "registration (legal guardian) > form step #4",
                "rinvoq - registration (legal guardian)",
                "step 4",
                "form-interaction",
                "registration",
                fieldLabel,
                fieldText, "", "", "", "", "registration", "sign up");
    }

    private void applyNameValidation() {
        // Installs the minor-age rule on the date field, replacing any validator set before.
        DateRangeValidator dr = new DateRangeValidator(getString(R.string.validation_minor_age), null, null, 12);
        EditTextValidator ev = binding.etDob.getEditTextValidator();
        ev.initialize(getContext());
        ev.setValidator(dr);
    }

    @Override
    public void onValidationChanged(boolean hasError) {
        // No direct validation updates are required for RegistrationStepFourFragment.
    }

    @Override
    public void onResult(int sourceViewId, boolean hasError) {
        if (hasError) {
            validateAndSaveGender();
        }

        if (sourceViewId == binding.etFirstName.getId()) {
            trackFieldInteraction("patient first name", "patient first name");
        }

        if (sourceViewId == binding.etLastName.getId()) {
            trackFieldInteraction("patient last name", "patient last name");
        }
    }

    @Override
    public void onFocusLost(boolean active, int optId) {
        if (!active) {
            validateAndSaveGender();
        }
    }

    @Override
    public void onRequired(int j) {

    }

    @Override
    public void onResume() {
        super.onResume();
        setHeaderTitle(getResources().getString(R.string.upa_create_account_header));
        setHeaderEnabled(true);
    }

    @Override
    public boolean handleBackPress() {
        if(getActivity()!=null && getActivity().findViewById(R.id.btnBottomSheet)!=null)
            clearErrorHighlight();

        return false;
    }

    private void showBirthDatePicker() {
        // Guards against stacking a second dialog when touches arrive while one is open.
        if (birthDatePicker != null && birthDatePicker.isShowing())
            return;

        resetInput(binding.etDob);

        // Default start date is January 1 of the year 18 years before the current one; if the
        // current year is Y, the picker opens at 1 January of Y−18.
        Calendar minCal = Calendar.getInstance();
        minCal.set(minCal.get(Calendar.YEAR) - 18, Calendar.JANUARY, 1);

        Calendar selectedDate;
        selectedDate = Calendar.getInstance();
        // A previously picked date wins over the default, so reopening shows the last choice.
        if (-1 != selectedBirthDateMillis)
            selectedDate.setTimeInMillis(selectedBirthDateMillis);
        else
            selectedDate.setTimeInMillis(minCal.getTimeInMillis());

        int year = selectedDate.get(Calendar.YEAR);
        int monthOfYear = selectedDate.get(Calendar.MONTH);
        int dayOfMonth = selectedDate.get(Calendar.DAY_OF_MONTH);

        birthDatePicker = new DatePickerHelper(this, dayOfMonth, monthOfYear, year, this::onDateSet);
        birthDatePicker.setVisible(true);
        // The current time is passed as the third argument to show.
        birthDatePicker.show(DrugColor.RINVOQ, null, Calendar.getInstance());
    }

    @Override
    public void onClick(View v) {
        if (v == binding.btnContinue) {
            trackFieldInteraction("save and continue", "save and continue");
            // Set before validating, so that later edits re-validate live even if this submit
            // fails.
            submitAttempted = true;

            if (validateAndSaveGender()) {
                RegistrationTermsFragment regTermFragment = RegistrationTermsFragment.newInstance(false);
                showFragment2(regTermFragment, true);
            } else {
                showFormErrors();
            }
        }
        // Name fields are matched by comparing their hint with each layout's hint, not by view id.
        if (v instanceof TextInputEditText) {
            TextInputEditText textInputEditText = (TextInputEditText) v;
            if (textInputEditText.getHint() != null && Objects.equals(textInputEditText.getHint(), binding.etFirstName.getTextInputLayout().getHint())) {
                trackFieldInteraction("patient first name", "patient first name");
            }else if (textInputEditText.getHint() != null && Objects.equals(textInputEditText.getHint(), binding.etLastName.getTextInputLayout().getHint())) {
                trackFieldInteraction("patient last name", "patient last name");
            }
        }
    }

    private boolean validateAllFields(){
        // Validation errors are announced before the fields are revalidated, when accessibility is
        // on.
        if (getContext() != null && AccessibilityHelper.isAccessibilityEnabled(getContext()))
            PersonalInfoAccessibility.Companion.announceValidationErrors(binding);

        // The three validate calls update each field's isValidated state, which isFormValid reads
        // next.
        binding.etDob.validate();
        binding.etLastName.validate();
        binding.etFirstName.validate();

        updateGenderErrors();
        updateGuardianCheckbox();

        // The caller's result comes from here, and saving happens only on success.
        return saveIfValid();
    }

    private void clearErrorHighlight(){
        AppUtils.removeTopBannerView(binding.rlParent);
    }

    private void updateGenderErrors(){
        // A null or empty patient status counts as no gender chosen, so the flag is reset to false
        // even after a radio event.
        if (binding.getPatient().getStatus() == null || binding.getPatient().getStatus().isEmpty()) {
            binding.textGenderError.setVisibility(View.VISIBLE);
            binding.radioMale.setButtonDrawable(R.drawable.ic_radio_button_error);
            binding.radioFemale.setButtonDrawable(R.drawable.ic_radio_button_error);
            genderSelected = false;
        } else {
            binding.textGenderError.setVisibility(View.GONE);
            genderSelected = true;
        }
    }

    private void showFormErrors(){
        AppUtils.addTopBanner(getActivity(), null, binding.rlParent);
    }

    private void updateGuardianCheckbox(){
        // INVISIBLE rather than GONE keeps the error row's space; ticking also marks the session
        // settings as verified.
        if (!binding.chkCaregiverEligible.isChecked() ) {
            binding.chkCaregiverEligible.setButtonDrawable(R.drawable.ic_checkbox_error);
            binding.llChkEligible.setVisibility(View.VISIBLE);
        } else {
            binding.chkCaregiverEligible.setButtonDrawable(R.drawable.ic_checkbox_factor);
            binding.llChkEligible.setVisibility(View.INVISIBLE);
            if (SessionAccess.hasSessionSettings()) {
                SessionAccess.getSessionSettings().setVerified(true);
            }
        }
    }

    private boolean validateAndSaveGender() {
        // Only copies a label when a radio is checked, so an earlier status stays until it is
        // overwritten.
        if (binding.radioMale.isChecked()) {
            binding.getPatient().setStatus(binding.radioMale.getText().toString());
        } else if (binding.radioFemale.isChecked()) {
            binding.getPatient().setStatus(binding.radioFemale.getText().toString());
        }

        return validateAllFields();
    }

    private boolean saveIfValid(){
        if (isFormValid()) {
            clearErrorHighlight();
            // Names and birth date reach the patient only when every check passes; the date text
            // is parsed back with the MM/dd/yyyy pattern.
            binding.getPatient().setFirstName(binding.etFirstName.getText());
            binding.getPatient().setLastName(binding.etLastName.getText());
            binding.getPatient().setBirthDate(AppUtils.parseDate(binding.etDob.getText(), "MM/dd/yyyy"));
            return true;
        } else {
            showFormErrors();
            return false;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // A screen view is sent each time the activity is created for this fragment.
        super.onActivityCreated(savedInstanceState);

        TrackingFacade.trackScreenView(Brand.RINVOQ,
                "registration (legal guardian) > form step #4", "registration", "", ""
        );
    }
}
