/*
 * Legal-guardian step four: collects the child's birth date through a date picker, first and last
 * name, gender and a guardian-consent checkbox, and writes them into the shared session bound from
 * ViewState. Focus loss, editor actions, gender and consent changes all lead into saveAndValidate,
 * which copies the checked radio text into the session status and runs validateForm; that ends in
 * saveFormData, which either stores the names and parsed date and hides the banner, or shows the
 * banner. submitAttempted, set by the Continue button, lets gender, consent and date changes
 * revalidate only after a first submit. A valid submit opens the terms screen with fromDrugSwitch
 * false.
 */
package com.dorviza.patientapp.ui.fragments.registration;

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

import app.accessibility.RegistrationFormAccessibility;
import app.analytics.TrackingFacade;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.PatientDetailsBinding2;
import com.dorviza.patientapp.ui.common.DatePickerHelper;
import com.dorviza.patientapp.ui.common.DrugColor;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.validator.EditTextValidator;
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.patientapp.validator.validationhelper.DateRangeValidator;
import com.google.android.material.textfield.TextInputEditText;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class RegistrationStep4Fragment extends BaseFragment
        implements View.OnClickListener, ValidatedEditText.ValidationListener {


	/**
	 * Kept across view recreation, so initForm runs only on the first inflation and the listeners
	 * are not registered twice.
	 */
	private PatientDetailsBinding2 binding;

	private DatePickerHelper datePicker;

	/**
	 * Set true by any radio change and recomputed from the session status by validateGender;
	 * isFormValid requires it.
	 */
	private boolean genderSelected;

	/**
	 * -1 means no date has been picked, and showDatePicker then presets the default date;
	 * otherwise it holds local midnight of the picked day.
	 */
	private long birthDateMillis = -1;

	/**
	 * False until Continue is first pressed; until then, gender, consent and date changes do not
	 * run the full validation.
	 */
	private boolean submitAttempted;

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {
		if (binding == null) {
			binding = DataBindingUtil.inflate(inflater, R.layout.fragment_registration_couple_more_questions_caregiver, container, false);
			binding.setPatientData(ViewState.getInstance().getAppSession());
			initForm();
		}

		return binding.getRoot();
	}

	private boolean isFormValid() {
		// All five conditions must hold; validateForm calls validate() on the three text fields
		// before this is reached through saveFormData.
		return binding.etDob.isValidated() && binding.etFirstName.isValidated() && binding.etLastName.isValidated() && genderSelected
			&& binding.chkCaregiverEligible.isChecked();
	}
	
	private String getScreenTrackingId() {
		return TrackingFacade.buildFullScreenName(Brand.HUMIRA, "registration (legal guardian) > form step #4", "registration", "", "");
	}

	@SuppressLint("ClickableViewAccessibility")
	private void initForm() {
		// Each field registers this fragment with its own id, so onEditorAction2 and
		// onFocusChanged can tell which field reported.
		binding.etDob.setValidationListener(R.id.et_dob, this);
		binding.etFirstName.setValidationListener(R.id.et_first_name, this);
		binding.etLastName.setValidationListener(R.id.et_last_name, this);
		binding.etFirstName.setOnClickListener(this);
		binding.etLastName.setOnClickListener(this);
		AccessibilityHelper.markAsCheckBox(binding.chkCaregiverEligible);
		binding.genderGroup.setOnCheckedChangeListener((radioGroup, i) -> onGenderChanged(radioGroup, i));
		// The listener is a field initializer, so it already exists when initForm runs from
		// onCreateView.
		binding.etDob.setOnTouchListener(touchListener);
		binding.btnContinue.setOnClickListener(this);
		binding.chkCaregiverEligible.setOnCheckedChangeListener((compoundButton, b) -> onGuardianChanged(compoundButton, b));

		if (ViewState.getInstance().getAppSession() != null && getContext() != null) {
			// we restored values on field initialization (in function onCreateView())
			binding.chkCaregiverEligible.setChecked(ViewState.getInstance().getAppSession().getVerified());
			binding.etFirstName.setText(ViewState.getInstance().getAppSession().getFirstName());
			binding.etLastName.setText(ViewState.getInstance().getAppSession().getLastName());

			// Labels are matched case-insensitively as substrings, testing days supply and max
			// refills together and in the order ninety, forty-five, thirty; a code text containing
			// both the ninety and thirty labels therefore gets the ninety-days validator. Null
			// texts skip their test.
			String days = AppUtils.getCodeText(ViewState.getInstance().getAppSession().getDaysSupply());
			String refills = AppUtils.getCodeText(ViewState.getInstance().getAppSession().getMaxRefills());
			if ((days != null && days.toLowerCase().contains(getContext().getString(R.string.ninety_days).toLowerCase())) ||
				(refills != null && refills.toLowerCase().contains(getContext().getString(R.string.ninety_days).toLowerCase()))) {
				applyMaxLength12Validator();
			} else if ((days != null && days.toLowerCase().contains(getContext().getString(R.string.forty_five_days).toLowerCase())) ||
				(refills != null && refills.toLowerCase().contains(getContext().getString(R.string.forty_five_days).toLowerCase()))) {
				applyMaxLength6Validator();
			} else if ((days != null && days.toLowerCase().contains(getContext().getString(R.string.thirty_days).toLowerCase())) ||
				(refills != null && refills.toLowerCase().contains(getContext().getString(R.string.thirty_days).toLowerCase()))) {
				applyMaxLength5Validator();
			} else {
				// Fallback when neither text contains any of the three labels; it is wired like
				// the applyMaxLength helpers but uses the age_requirement message.
				DateRangeValidator validator = new DateRangeValidator(getString(R.string.age_requirement), null, null, 2);
				EditTextValidator editTextValidator = binding.etDob.getEditTextValidator();
				editTextValidator.initialize(getContext());
				editTextValidator.setValidator(validator);
			}
		}
		AccessibilityHelper.markAsHeading(binding.tvCoupleMoreQuestions);
		AccessibilityHelper.setDescription(binding.etDob, getString(R.string.kid_age_details) + getString(R.string.accessibility_required_text));
		AccessibilityHelper.setDescription(binding.etFirstName, getString(R.string.kid_first_name) + getString(R.string.accessibility_required_text));
		AccessibilityHelper.setDescription(binding.etLastName, getString(R.string.kid_last_name) + getString(R.string.accessibility_required_text));
	}

	private void onGenderChanged(final RadioGroup radioGroup, int id) {
		// Choosing a gender clears the gender error styling at once, before any revalidation.
		clearValidation(binding.etFirstName);
		binding.radioMale.setError(null);
		binding.radioFemale.setError(null);
		binding.radioMale.setButtonDrawable(R.drawable.ic_radio_default);
		binding.radioFemale.setButtonDrawable(R.drawable.ic_radio_default);
		binding.textGenderError.setVisibility(View.GONE);
		genderSelected = true;
		if (binding.getPatientData() != null) {
			if (binding.radioMale.isChecked()) {
				trackFieldInteraction("gender", "male");
			} else if (binding.radioFemale.isChecked()) {
				trackFieldInteraction("gender", "female");
			}
		}
		// Before the first submit, a change only clears errors; after it, a fully valid form also
		// drops the banner, while an invalid one shows it again through saveFormData.
		if (submitAttempted && saveAndValidate()) {
			hideError();
		}
	}

	private void onGuardianChanged(final CompoundButton compoundButton, final boolean b) {
		// Revalidation here reads the checkbox's new state, since the listener fires after the
		// change.
		clearValidation(binding.etFirstName);
		if (submitAttempted && saveAndValidate()) {
			hideError();
		}
		// Only checking the box is tracked; unchecking sends no event.
		if (b) {
			trackFieldInteraction("just a couple more questions", "i am the child's legal guardian and am 18 years of age or older");
		}
	}

    /**
     * Catch and process "touch to open date picker" event
     *
     * @param v view
     * @param event MotionEvent
     * @return result
     */
	@SuppressLint("ClickableViewAccessibility")
	private boolean onDateTouch(final View v, final MotionEvent event) {
		// Acting only on ACTION_UP opens one picker per tap; returning true consumes every event,
		// so the field's own touch handling never runs.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			trackFieldInteraction("patient date of birth", "patient date of birth");
			showDatePicker();
		}
		return true;
	}

    /**
     * Stores the picked date and shows it in the date of birth field
     */
	private void onDateSet(final DatePickerDialog view, final int year, final int month, final int dayOfMonth) {
		// Months from the picker are zero-based, so a pick of 5 March 2010 arrives as year 2010,
		// month 2, day 5 and is stored as local midnight of that day.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		calendar.set(Calendar.MONTH, month);
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		birthDateMillis = calendar.getTimeInMillis();
		// saveFormData parses this text back with the same MM/dd/yyyy pattern, so the two must
		// stay in step.
		String date = AppUtils.formatDate(new Date(birthDateMillis), "MM/dd/yyyy");
		binding.etDob.setText(date);
		// Before the first submit the date is only shown, not validated.
		if (submitAttempted) {
			validateForm();
		}
	}

	private void trackFieldInteraction(String firstStr, String secondStr) {
		// Every field interaction is sent as a form event on the step 4 screen, with firstStr and
		// secondStr as the two interaction labels.
		TrackingFacade.trackFormSubmit(
				Brand.HUMIRA,
				getScreenTrackingId(),
				"registration (legal guardian) > form step #4",
				"humira - registration (legal guardian)",
				"step 4",
				"form-interaction",
				"registration",
				firstStr,
				secondStr,
				"",
				"",
				"",
				"",
				"registration",
				"sign up"
		);
	}

    /** Adds the date of birth validator used for the ninety days option.
     */
	private void applyMaxLength12Validator() {
		// Same wiring as the other two helpers; only the message and the last constructor argument
		// differ.
		DateRangeValidator validator = new DateRangeValidator(getString(R.string.age_requirement_365), null, null, 12);
		EditTextValidator editTextValidator = binding.etDob.getEditTextValidator();
		editTextValidator.initialize(getContext());
		editTextValidator.setValidator(validator);
	}

    /** Adds the date of birth validator used for the forty five days option.
     */
	private void applyMaxLength6Validator() {
		DateRangeValidator validator = new DateRangeValidator(getString(R.string.age_requirement_180), null, null, 6);
		EditTextValidator editTextValidator = binding.etDob.getEditTextValidator();
		editTextValidator.initialize(getContext());
		editTextValidator.setValidator(validator);
	}

    /** Adds the date of birth validator used for the thirty days option.
     */
	private void applyMaxLength5Validator() {
		DateRangeValidator validator = new DateRangeValidator(getString(R.string.age_requirement_150), null, null, 5);
		EditTextValidator editTextValidator = binding.etDob.getEditTextValidator();
		editTextValidator.initialize(getContext());
		editTextValidator.setValidator(validator);
	}

    /**
     * Opens the date picker, preset to the chosen birth date or else to January 1st
     * eighteen years ago
     */
	private void showDatePicker() {
		// ignore the touch while the date picker is already showing
		if (datePicker != null && datePicker.isShowing()) {
			// A second touch would otherwise build a new helper and replace the reference to the
			// open one.
			return;
		}
		// Clears any old date error so it is not shown behind the picker.
		clearValidation(binding.etDob);

		final Calendar maxDate = Calendar.getInstance();
		// set(year, month, day) changes only those fields, so if the current year is Y this is 1
		// January of Y minus 18 at the current time of day.
		maxDate.set(maxDate.get(Calendar.YEAR) - 18, 0, 1);

		final Calendar date = Calendar.getInstance();
		// Reopening the picker after a pick starts from the chosen date rather than the default.
		if (-1 != birthDateMillis) {
			date.setTimeInMillis(birthDateMillis);
		} else {
			date.setTimeInMillis(maxDate.getTimeInMillis());
		}
		int year = date.get(Calendar.YEAR);
		int month = date.get(Calendar.MONTH);
		int dayOfMonth = date.get(Calendar.DAY_OF_MONTH);

		// The helper is built with this fragment and the preset day, month and year, and routes
		// the chosen date to onDateSet.
		datePicker = new DatePickerHelper(this, dayOfMonth, month, year, (view, year1, monthOfYear, dayOfMonth1) -> onDateSet(view, year1, monthOfYear, dayOfMonth1));
		datePicker.setVisible(true);

		datePicker.show(DrugColor.HUMIRA, null, Calendar.getInstance());
	}

    /**
     * Validate form data, show validation errors, save valid data
     *
     * @return true if form data is valid
     */
	private boolean validateForm() {
		// Accessibility setup runs on every validation, before the fields are checked.
		RegistrationFormAccessibility.Companion.setupPatientDetailsAccessibility(binding);

		// Each field validates separately, in the order date, last name, first name, so every
		// field shows its own error even when an earlier one fails.
		binding.etDob.validate();
		binding.etLastName.validate();
		binding.etFirstName.validate();

		validateGender();
		validateGuardianConsent();

		// validate and save data
		return saveFormData();
	}

    /**
     * Highlight gender status selection, if not selected
     */
	private void validateGender() {
		// Reads the session status, not the radio buttons; saveAndValidate copies the checked
		// button's text there first, but when reached from onDateSet the status is whatever the
		// session already holds.
		if (binding.getPatientData().getStatus() != null && !binding.getPatientData().getStatus().isEmpty()) {
			binding.textGenderError.setVisibility(View.GONE);
			genderSelected = true;
		} else {
			binding.textGenderError.setVisibility(View.VISIBLE);
			binding.radioMale.setButtonDrawable(R.drawable.ic_radio_error);
			binding.radioFemale.setButtonDrawable(R.drawable.ic_radio_error);
			genderSelected = false;
		}
	}

    /**
     * Highlight guardian consent status, if not checked
     */
	private void validateGuardianConsent() {
		if (!binding.chkCaregiverEligible.isChecked()) {
			binding.chkCaregiverEligible.setButtonDrawable(R.drawable.ic_checkbox_error);
			binding.textViewLegalError.setVisibility(View.VISIBLE);
		} else {
			binding.chkCaregiverEligible.setButtonDrawable(R.drawable.ic_radio_selected);
			binding.textViewLegalError.setVisibility(View.INVISIBLE);
			// Only the checked state is written to the session.
			ViewState.getInstance().getAppSession().setVerified(true);
		}
	}

    /**
     * Store the selected gender radio button value in the patient data and validate the form
     *
     * @return true if form data is valid
     */
	private boolean saveAndValidate() {
		// The status is the button's displayed label; with neither button checked the status is
		// left as it was.
		if (binding.radioMale.isChecked()) {
			binding.getPatientData().setStatus(binding.radioMale.getText().toString());
		} else if (binding.radioFemale.isChecked()) {
			binding.getPatientData().setStatus(binding.radioFemale.getText().toString());
		}

		return validateForm();
	}

    /**
     * Save form data
     *
     * @return true if form data is valid
     */
	private boolean saveFormData() {
		if (isFormValid()) {
			hideError();
			binding.getPatientData().setFirstName(binding.etFirstName.getText());
			binding.getPatientData().setLastName(binding.etLastName.getText());
			// Parsed with the same pattern onDateSet used to format the text.
			binding.getPatientData().setBirthDate(AppUtils.parseDate(binding.etDob.getText(), "MM/dd/yyyy"));
			return true;
		} else {
			showError();
			return false;
		}
	}

    /**
     * Hide top banner which informed about form error
     */
	private void hideError() {
		AppUtils.removeTopBannerView(binding.rlParent);
	}

    /**
     * Show top banner which informed about form error
     */
	private void showError() {
		AppUtils.addTopBanner(getActivity(), null, binding.rlParent);
	}

    @Override
    public void onValidationChanged(boolean isValidated) {
        // nothing now
    }

    @Override
    public void onEditorAction2(int viewId, boolean updateErrors) {
        // Only when the validator asks for updated errors is the whole form revalidated.
        if (updateErrors) {
            saveAndValidate();
        }
        // Tracking depends only on which field fired, not on the validation result.
        if (viewId == binding.etFirstName.getId()) {
            trackFieldInteraction("patient first name", "patient first name");
        }
        if (viewId == binding.etLastName.getId()) {
            trackFieldInteraction("patient last name", "patient last name");
        }
    }

    @Override
    public void onValidationFailed(int resourceId) {
        // nothing now
    }

    @Override
	public void onResume() {
        super.onResume();
        setToolbarTitleAndRefresh(getResources().getString(R.string.sign_up));
        setNavigationEnabled(true);
    }

    @Override
    public boolean isEligibleForRebate() {
        if(getActivity() != null && getActivity().findViewById(R.id.cl_hero_section) != null) {
            hideError();
        }
        // True only when the activity's online error layout is not visible; that layout must exist
        // in the activity, since the lookup result is used without a null check.
        return getActivity() != null && getActivity().findViewById(R.id.online_error_layout).getVisibility() != View.VISIBLE;
    }

    @Override
    public void onClick(View v) {
        if (v == binding.btnContinue) {
            trackFieldInteraction("save and continue", "save and continue");
            // Set before validating, so later field changes revalidate even when this submit
            // fails.
            submitAttempted = true;
            if (saveAndValidate()) {
                showFragment2(RegistrationTermsFragment.newInstance(false), true);
            } else {
                showError();
            }
        }
        // The name fields are told apart by matching their hint against each TextInputLayout's
        // hint.
        if (v instanceof TextInputEditText) {
            TextInputEditText editText = (TextInputEditText) v;
            if (editText.getHint() != null && Objects.equals(editText.getHint(), binding.etFirstName.getTextInputLayout().getHint())) {
                trackFieldInteraction("patient first name","patient first name");
            } else if (editText.getHint() != null && Objects.equals(editText.getHint(), binding.etLastName.getTextInputLayout().getHint())) {
                trackFieldInteraction("patient last name","patient last name");
            }
        }
    }

    @Override
    public void onFocusChanged(boolean hasFocus, int viewId) {
        // Losing focus validates the whole form, so the banner can appear before any submit.
        if (!hasFocus) {
            saveAndValidate();
        }
    }

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Tracked once per fragment instance; this step always uses the legal-guardian page name.
		TrackingFacade.trackScreenView(Brand.HUMIRA, "registration (legal guardian) > form step #4", "registration", "", "");
	}

	/**
	 * Routes touches on the date field to onDateTouch.
	 */
	final private View.OnTouchListener touchListener = (v, event) -> onDateTouch(v, event);
}
