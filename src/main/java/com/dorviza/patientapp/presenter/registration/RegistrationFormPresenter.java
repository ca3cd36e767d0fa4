/*
 * Drives the second registration step: address, city, state and zip, plus date of birth, sex and
 * gender identity when the session is not linked. Touch listeners open a state list dialog, a date
 * picker and a gender dialog, and each writes its choice back into the bound fields and
 * registration data. Validation runs validateFields, then saveFormData, then isFormValid; the
 * outcome goes to FormCallback, and valid field text is copied into the registration data. The
 * first onSaveClick sets submitAttempted, after which picker and radio changes re-validate at
 * once. A valid submit with network starts a postal-code lookup whose result returns through
 * onSuccess or onError.
 */
package com.dorviza.patientapp.presenter.registration;

import app.accessibility.RegistrationFormAccessibility;

import app.util3.GenderDialogKt;
import app.util3.TouchListenersKt;

import app.analytics.TrackingFacade;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.adapters.AnswerSpinnerAdapter;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.RegistrationFormBinding3;
import com.dorviza.patientapp.presenter.PatientFormPresenter;
import com.dorviza.patientapp.rebateportal.RebateResponseListener;
import com.dorviza.patientapp.task.StateLookup;
import com.dorviza.patientapp.ui.common.DatePickerHelper;
import com.dorviza.patientapp.ui.common.DrugColor;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.risa.services.PostalCodeService;
import com.google.android.material.textfield.TextInputEditText;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import kotlin.Unit;

public class RegistrationFormPresenter extends PatientFormPresenter implements
        ValidatedEditText.ValidationListener,
        RebateResponseListener,
        RadioGroup.OnCheckedChangeListener,
        View.OnClickListener {

    /**
     * Holds both the input views and the registration data object that saveFormData writes into
     * and bindViews reads from.
     */
    private final RegistrationFormBinding3 binding;
    private final FormCallback listener;
    private final Fragment fragment;
    /**
     * Index of the state row checked in the state dialog; onStateSelected sets it, and bindViews
     * sets it by matching the stored state code against R.array.state_code_lists.
     */
    private int genderIndex = 0;
    /**
     * Stays -1 until a gender identity is picked; it is passed to the gender dialog as the
     * preselected index.
     */
    private int genderPickerSelection = -1;
    private boolean isLegalGuardian;
    /**
     * Set by onSaveClick and never cleared here; once true, picking a state, a date or a sex
     * re-validates immediately instead of waiting for the next submit.
     */
    private boolean submitAttempted;
    private DatePickerHelper datePickerDialog;
    /**
     * -1 means no date picked yet, which makes showDatePicker open on January 1 eighteen years
     * before the current year.
     */
    private long dateOfBirthMillis = -1L;
    /**
     * Required by isFormValid only for unlinked sessions; onCheckedChanged sets it true and
     * updateSexRadioState recomputes it from the stored status.
     */
    private boolean hasSexSelected;
    /**
     * Kept so a second tap while the state dialog is open does not stack another one.
     */
    private AlertDialog genderDialog;
    /**
     * Becomes true the first time validateFields runs for an unlinked session and then stays true
     * for later announcements.
     */
    private boolean shouldAnnounceErrors = false;

    /**
     * Returning true from onTouch consumes every touch event, so the field's own touch handling
     * does not run and the list dialog is the only way to fill it.
     */
    private final View.OnTouchListener stateTouchListener = new View.OnTouchListener() {

        // Whether the user has already tried to submit the form
        private boolean isSubmitAttempted() {
            boolean isSubmitAttempted = submitAttempted;
            return isSubmitAttempted;
        }

        // Writes the name at position which in StateLookup.loadStates, so the dialog adapter and
        // this lookup must use the same list order.
        private void onStateSelected(DialogInterface dialog, int which) {
            binding.etState.setText(StateLookup.loadStates(getContext()).get(which).getName());
            if (isSubmitAttempted()) {
                // Validating only after a submit attempt keeps errors hidden while the user fills
                // the form the first time.
                binding.etState.validate();

                // Update content description for state selected field
                AccessibilityHelper.setDescription(binding.etState,
                        getContext().getString(R.string.state_selected));
            }

            // Update the selected index
            genderIndex = which;
            // The single-choice dialog does not close on its own, so it is dismissed after the
            // choice is stored.
            dialog.dismiss();
        }

        private void showStatePicker() {
            if (genderDialog != null && genderDialog.isShowing()) {
                // Dialog is already showing, no need to proceed
                return;
            }

            AlertDialog.Builder builder =
                    new AlertDialog.Builder(getContext(), R.style.CustomAlertDialogTheme);
            AnswerSpinnerAdapter adapter = new AnswerSpinnerAdapter(
                    getContext(),
                    R.layout.admin_spinner_item3,
                    StateLookup.loadStates(getContext())
            );

            builder.setTitle(getContext().getString(R.string.select_state));

            // genderIndex is the row shown as checked, so reopening the dialog highlights the
            // previous choice.
            builder.setSingleChoiceItems(
                    adapter,
                    genderIndex,
                    (dialog, which) -> onStateSelected(dialog, which)
            );

            genderDialog = builder.create();
            genderDialog.show();
            // Attributes are copied from the already shown window so only the height changes; for
            // a 1920-pixel-tall screen the height becomes 1920 / 1.75, truncated to 1097 pixels.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(genderDialog.getWindow().getAttributes());

            DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
            if (displayMetrics != null) {
                int alertDialogHeight = (int) (displayMetrics.heightPixels / 1.75);
                layoutParams.height = alertDialogHeight;
                genderDialog.getWindow().setAttributes(layoutParams);
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Acting only on ACTION_UP opens one dialog per tap rather than one for the press and
            // one for the release.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                trackInteraction("state", "state");
                clearValidatedField(binding.etAddress1);
                showStatePicker();
            }
            return true;
        }
    };

    @SuppressLint("ClickableViewAccessibility")
    private final View.OnTouchListener dateOfBirthTouchListener = (v, event) ->
            onDateOfBirthTouch(v, event);

    /**
     * bindViews runs here, so the binding's registration data must already be set for
     * isLegalGuardian, the state index and field visibility to be initialised; otherwise they keep
     * their defaults.
     */
    public RegistrationFormPresenter(Fragment fragment, FormCallback listener, RegistrationFormBinding3 binding) {
        super(binding.getRoot().getContext());
        this.binding = binding;
        this.listener = listener;
        this.fragment = fragment;

        bindViews();
    }

    /**
     * Check whether all required fields are valid
     */
    private boolean isFormValid() {
        // Sex and Date of Birth are required only if user is not linked
        if (ViewState.getInstance().getAppSession() == null || !ViewState.getInstance().getAppSession().isLinked()) {
            // A missing session counts as unlinked, so six conditions must hold; a linked session
            // needs only the four address checks below.
            return binding.etAddress1.isValidated() && binding.etCity.isValidated() && binding.etState.isValidated() && binding.etZip.isValidated() && hasSexSelected && binding.etDob.isValidated();
        }

        return binding.etAddress1.isValidated() && binding.etCity.isValidated() && binding.etState.isValidated() && binding.etZip.isValidated();
    }

    /**
     * Screen name for analytics
     */
    private String getScreenName() {
        // The screen name differs between the legal guardian and patient flows, chosen by
        // isLegalGuardian.
        return TrackingFacade.buildFullScreenName(
                Brand.HUMIRA,
                isLegalGuardian ? "registration (legal guardian) > form step #2" : "registration (patient) > form step #2",
                "registration",
                "",
                ""
        );
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindViews() {
        // Validation listeners are registered before the touch listeners so every validated field
        // reports to this presenter from the start.
        registerValidatedFields();
        binding.etState.setOnTouchListener(stateTouchListener);
        binding.etDob.setOnTouchListener(dateOfBirthTouchListener);

        binding.etGenderIdentity.setOnTouchListener(
                TouchListenersKt.createActionUpListener(this::onGenderFieldTouched)
        );

        binding.genderGroup.setOnCheckedChangeListener(this);

        if (binding.getRegistrationData() != null) {
            // Visibility and analytics labels follow the registration data's isLinked, while
            // validation and saving check the ViewState session's isLinked instead.
            this.isLegalGuardian = binding.getRegistrationData().isLinked();
            // The state code is stored in the DoseInstructions slot and matched case-insensitively
            // against the resource code list.
            String statesCode = binding.getRegistrationData().getDoseInstructions();
            String[] internalCodes = getContext().getResources().getStringArray(R.array.state_code_lists);
            genderIndex = indexOfIgnoreCase(internalCodes, statesCode);

            // The gender identity text is kept in the Email slot, the same slot onGenderSelected
            // writes to.
            String genderIdentity = binding.getRegistrationData().getEmail();
            binding.etGenderIdentity.setText(genderIdentity);

            // Show/Hide Gender and Date of Birth fields based on linked state
            if (binding.getRegistrationData().isLinked()) {
                // Linked users skip date of birth, sex and gender identity, matching the shorter
                // check in isFormValid.
                binding.etDob.setVisibility(View.GONE);
                binding.llGender.setVisibility(View.GONE);
                binding.llGenderIdentity.setVisibility(View.GONE);
            } else {
                binding.etDob.setVisibility(View.VISIBLE);
                binding.llGender.setVisibility(View.VISIBLE);
                binding.llGenderIdentity.setVisibility(View.VISIBLE);
            }
        }

        // Only the two address lines get the alphanumeric filter; city and zip keep their own
        // input rules.
        binding.etAddress1.applyAlphanumericFilter();
        binding.etAddress2.applyAlphanumericFilter();
    }

    /**
     * Handles a tap on the gender identity field.
     */
    private Unit onGenderFieldTouched() {
        clearValidatedField(binding.etAddress1);
        // The Unit result is required by the Kotlin touch helper's callback type.
        showGenderPicker();
        return null;
    }

    /**
     * OnTouchListener for the date of birth field.
     */
    private boolean onDateOfBirthTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            trackInteraction("date of birth", "date of birth");
            showDatePicker();
        }
        return true;
    }

    /**
     * OnClickListener for the sex tooltip toggle.
     */
    private void toggleSexHelp(View v) {
        TrackingFacade.trackInteraction(
                Brand.HUMIRA,
                isLegalGuardian ? "registration (legal guardian) > form step #2" : "registration (patient) > form step #2",
                "",
                "",
                "",
                "",
                "",
                "",
                "guidehelpquestionmark: sex"
        );
        View tip = binding.tvGenderToolTip;
        // When the tip appears it takes focus and sends a TYPE_VIEW_FOCUSED event so a screen
        // reader moves to it; hiding it sends nothing.
        if (tip.getVisibility() == View.VISIBLE) {
            tip.setVisibility(View.GONE);
        } else {
            tip.setVisibility(View.VISIBLE);
            tip.requestFocus();
            tip.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    /**
     * Called when a date of birth is picked.
     */
    private void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Starts from the current time and overwrites day, month and year; monthOfYear is
        // zero-based like Calendar.MONTH.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        selectedDate.set(Calendar.MONTH, monthOfYear);
        selectedDate.set(Calendar.YEAR, year);
        // Zeroing the time of day stores local midnight, so reopening the picker lands on the same
        // calendar day.
        selectedDate.set(Calendar.HOUR_OF_DAY, 0);
        selectedDate.set(Calendar.MINUTE, 0);
        selectedDate.set(Calendar.SECOND, 0);
        selectedDate.set(Calendar.MILLISECOND, 0);
        dateOfBirthMillis = selectedDate.getTimeInMillis();
        // The MM/dd/yyyy pattern must match the one saveFormData uses to parse the field back into
        // a birth date.
        String formattedDate = AppUtils.formatDate(new Date(dateOfBirthMillis), "MM/dd/yyyy");
        binding.etDob.setText(formattedDate);
        // Before any submit attempt a picked date is only shown, not validated or saved.
        if (submitAttempted) validateFields();
    }

    /**
     * Called when a gender identity is picked.
     */
    private Integer onGenderSelected(Integer index) {
        if (binding != null && binding.getRegistrationData() != null) {
            // The chosen option is stored in the Email slot, which bindViews later reads back into
            // the field.
            binding.getRegistrationData().setEmail(getGenderOptions().get(index));
        }
        // Remembered so the next gender dialog opens with this option preselected.
        genderPickerSelection = index;
        binding.etGenderIdentity.setText(getGenderOptions().get(index));
        // Lower-cased with Locale.US so the analytics label does not change with the device
        // locale.
        String gender = getGenderOptions().get(index).toLowerCase(Locale.US);
        trackInteraction("gender identity", gender);
        return null;
    }

    /**
     * Reports a form interaction under this step's screen name; the legal guardian or patient
     * label is chosen by isLegalGuardian.
     */
    private void trackInteraction(String component, String name) {
        TrackingFacade.trackFormSubmit(
                Brand.HUMIRA,
                getScreenName(),
                isLegalGuardian ? "registration (legal guardian) > form step #2" : "registration (patient) > form step #2",
                "humira - " + (isLegalGuardian ? "registration (legal guardian)" : "registration (patient)"),
                "step 2",
                "form-interaction",
                "registration",
                component,
                name,
                "",
                "",
                "",
                "",
                "registration",
                "sign up"
        );
    }

    private void registerValidatedFields() {
        // Each field registers with its own view id, which onEditorAction2 and onFocusChanged
        // receive back.
        binding.etAddress1.setValidationListener(binding.etAddress1.getId(), this);
        binding.etCity.setValidationListener(binding.etCity.getId(), this);
        binding.etState.setValidationListener(binding.etState.getId(), this);
        binding.etZip.setValidationListener(binding.etZip.getId(), this);
        binding.etDob.setValidationListener(binding.etDob.getId(), this);

        binding.etAddress1.setOnClickListener(null);
        binding.etAddress2.setOnClickListener(null);
        binding.etCity.setOnClickListener(null);
        binding.etZip.setOnClickListener(null);

        // The tooltip toggle is the only click listener set here.
        binding.llToolTip.setOnClickListener(v -> toggleSexHelp(v));
    }

    private void showDatePicker() {
        // Guards against a second picker while one is already showing.
        if (datePickerDialog != null && datePickerDialog.isShowing()) {
            // Dialog is already showing, no need to proceed
            return;
        }

        clearValidatedField(binding.etDob);

        // To calculate the maximum date field
        Calendar maxDate = Calendar.getInstance();
        // With current year Y this becomes January 1 of Y minus 18; here it serves only as the
        // initial date, not as a limit passed to the picker.
        maxDate.set(maxDate.get(Calendar.YEAR) - 18, Calendar.JANUARY, 1);

        // Default date to show is the max date
        Calendar defaultDate = Calendar.getInstance();
        // A previously picked date takes precedence so the picker reopens on it.
        if (-1L != dateOfBirthMillis) {
            defaultDate.setTimeInMillis(dateOfBirthMillis);
        } else {
            defaultDate.setTimeInMillis(maxDate.getTimeInMillis());
        }

        int year = defaultDate.get(Calendar.YEAR);
        int month = defaultDate.get(Calendar.MONTH);
        int day = defaultDate.get(Calendar.DAY_OF_MONTH);

        // DatePickerHelper takes day, month and year in that order; month is zero-based, as read
        // from Calendar.
        datePickerDialog = new DatePickerHelper(
                fragment,
                day,
                month,
                year,
                (view, y, m, d) -> onDateSet(view, y, m, d));
        datePickerDialog.setVisible(true);

        datePickerDialog.show(DrugColor.HUMIRA, null, Calendar.getInstance());
    }

    private void showGenderPicker() {
        GenderDialogKt.showGenderDialog(getContext(),
                getGenderOptions(),
                genderPickerSelection,
                index -> onGenderSelected(index));
    }

    /**
     * Each field is validated so its error shows, then the result of saveFormData is returned,
     * which also calls onFormValid or onFormInvalid.
     */
    private boolean validateFields() {
        binding.etAddress1.validate();
        binding.etCity.validate();
        binding.etState.validate();
        binding.etZip.validate();

        // Validate Gender and Date of Birth only if user is not linked
        if (ViewState.getInstance().getAppSession() == null || !ViewState.getInstance().getAppSession().isLinked()) {
            binding.etDob.validate();
            updateSexRadioState();
            shouldAnnounceErrors = true;
        }

        // Post accessibility announcements after form validation
        if (AccessibilityHelper.isAccessibilityEnabled(getContext())) {
            // Check errors on all fields and post announcements
            RegistrationFormAccessibility.Companion.announceFieldErrors(
                    binding, shouldAnnounceErrors
            );
        }

        return saveFormData();
    }

    private void updateSexRadioState() {
        // A null or empty status means no radio was chosen; both radios get the error drawable
        // until onCheckedChanged restores them.
        if (binding.getRegistrationData().getStatus() == null || binding.getRegistrationData().getStatus().isEmpty()) {
            // Show error message and highlight radio buttons
            binding.textGenderError.setVisibility(View.VISIBLE);
            binding.radioMale.setButtonDrawable(R.drawable.error_custom_radio_selected);
            binding.radioFemale.setButtonDrawable(R.drawable.error_custom_radio_selected);

            hasSexSelected = false;
        } else {
            binding.textGenderError.setVisibility(View.GONE);
            hasSexSelected = true;
        }
    }

    private boolean validateForSubmit() {
        return validateFields();
    }

    /**
     * Save form data to registration data
     */
    private boolean saveFormData() {
        // An invalid form reports onFormInvalid and copies nothing, so registration data keeps its
        // last valid values.
        if (!isFormValid()) {
            listener.onFormInvalid();
            return false;
        }
        if (binding.getRegistrationData() != null) {

            // onFormValid fires before the values are copied into the registration data.
            listener.onFormValid();

            // Each field goes into the registration data slot that bindViews and onSaveClick read
            // back, so these pairings must stay consistent.
            binding.getRegistrationData().setDosageUnit(binding.etAddress1.getText());
            binding.getRegistrationData().setBrandName(binding.etAddress2.getText());
            binding.getRegistrationData().setMedicationName(binding.etCity.getText());

            // The shown state name is turned back into its code, which onSaveClick then sends with
            // the zip for lookup.
            String stateCode = StateLookup.findCodeByName(getContext(), binding.etState.getText());
            binding.getRegistrationData().setDoseInstructions(stateCode);

            binding.getRegistrationData().setPharmacyId(binding.etZip.getText());
            // Set Date of Birth only if user is not linked
            if (ViewState.getInstance().getAppSession() == null || !ViewState.getInstance().getAppSession().isLinked()) {
                binding.getRegistrationData().setBirthDate(AppUtils.parseDate(binding.etDob.getText(), "MM/dd/yyyy"));
            }
            return true;
        }
        // Without registration data the form is reported invalid even when every field passed
        // validation.
        listener.onFormInvalid();
        return false;
    }

    @Override
    public void onValidationChanged(final boolean isValidated) {
        // Every change in a field's validity re-saves, so FormCallback receives a valid or invalid
        // call on each change.
        saveFormData();
    }

    @Override
    public void onEditorAction2(int nextViewId, boolean isValidated) {
        // Matches the id against the four text fields; ids not listed here send no analytics
        // event.
        if (nextViewId == binding.etAddress1.getId()) {
            trackInteraction("address line 1", "address line 1");
        } else if (nextViewId == binding.etAddress2.getId()) {
            trackInteraction("address line 2 (optional)", "address line 2 (optional)");
        } else if (nextViewId == binding.etCity.getId()) {
            trackInteraction("city", "city");
        } else if (nextViewId == binding.etZip.getId()) {
            trackInteraction("zip code", "zip code");
        }
        clearValidatedField(binding.etAddress1);
    }

    @Override
    public void onValidationFailed(int viewId) {

    }

    @Override
    public void onSuccess(Object data, Object requestDetails, String requestTag, boolean isSuccess) {
        if (isSuccess) {
            if (data instanceof Boolean && (Boolean) data) {
                if (listener != null) {
                    listener.onZipCodeVerified();
                }
            } else {
                binding.etZip.clearFocus();
                // The error announcement is prepared before the error is shown on the zip field.
                RegistrationFormAccessibility.Companion.prepareErrorAnnouncement(binding);
                // Sets an error for the etZip field with a specific message
                binding.etZip.showError(getContext().getString(R.string.invalid_zip_code));
                listener.onFormInvalid();
            }
        } else {
            listener.onServiceError();
        }
        // Every path through this method dismisses the loading dialog.
        LoadingDialogHelper.dismiss();
    }

    public void onSaveClick(final View view) {
        // Set before the button id check, so every call, whichever view it carries, turns on
        // immediate re-validation.
        submitAttempted = true;

        if (view.getId() == R.id.btn_continue) {
            trackInteraction("save and continue", "save and continue");
            clearValidatedField(binding.etAddress1);
            // Validation also saves the form, so the state code used for the lookup below is the
            // one just stored.
            if (!validateForSubmit()) {
                listener.onFormInvalid();
                return;
            }
            listener.onFormValid();

            // The lookup reports back to this presenter through onSuccess or onError because it is
            // registered as the listener.
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                PostalCodeService postalCodeService = new PostalCodeService(getContext());
                postalCodeService.setListener(this);
                postalCodeService.lookupPostalDataAsync(binding.etZip.getText(), binding.getRegistrationData().getDoseInstructions());
            } else {
                listener.onNetworkUnavailable();
            }
        }
    }

    @Override
    public void onError(String requestTag, Object error) {

        listener.onServiceError();
    }

    @Override
    public void onFocusChanged(boolean hasFocus, int viewId) {
        // Save the form once a field loses focus
        if (!hasFocus) {
            // Saving on focus loss keeps the registration data current and sends FormCallback a
            // validity update per field left.
            saveFormData();
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int selectedId) {
        // Any change in the radio group counts as a selection, even for an id other than the two
        // radios handled below.
        hasSexSelected = true;
        clearValidatedField(binding.etDob);
        // Reset errors and drawables
        binding.radioMale.setError(null);
        binding.radioFemale.setError(null);
        binding.radioMale.setButtonDrawable(R.drawable.bg_gender_radio_button);
        binding.radioFemale.setButtonDrawable(R.drawable.bg_gender_radio_button);
        binding.textGenderError.setVisibility(View.GONE);

        if (binding.getRegistrationData() != null) {
            if (selectedId == R.id.radio_male) {
                // The radio's visible label text is stored as the status that updateSexRadioState
                // checks.
                binding.getRegistrationData().setStatus(binding.radioMale.getText().toString());
                trackInteraction("sex", "male");
            } else if (selectedId == R.id.radio_female) {
                binding.getRegistrationData().setStatus(binding.radioFemale.getText().toString());
                trackInteraction("sex", "female");
            }
        }

        // Real-time re-validation if submit was already attempted
        if (submitAttempted && validateFields()) {
            listener.onFormValid();
        }
    }

    @Override
    public void onClick(View view) {
        // Fields are identified by comparing hint text with each layout's hint, so changing a hint
        // stops its analytics event.
        if (view instanceof TextInputEditText) {
            TextInputEditText editTextField = (TextInputEditText) view;
            if (editTextField.getHint() != null && Objects.equals(editTextField.getHint(), binding.etAddress1.getTextInputLayout().getHint())) {
                trackInteraction("address line 1", "address line 1");
            } else if (editTextField.getHint() != null && Objects.equals(editTextField.getHint(), binding.etAddress2.getTextInputLayout().getHint())) {
                trackInteraction("address line 2 (optional)", "address line 2 (optional)");
            } else if (editTextField.getHint() != null && Objects.equals(editTextField.getHint(), binding.etCity.getTextInputLayout().getHint())) {
                trackInteraction("city", "city");
            } else if (editTextField.getHint() != null && Objects.equals(editTextField.getHint(), binding.etZip.getTextInputLayout().getHint())) {
                trackInteraction("zip code", "zip code");
            }
        }
    }

    /**
     * Callback interface for registration form events
     */
    public interface FormCallback {

        void onFormValid();

        void onFormInvalid();

        void onNetworkUnavailable();

        void onServiceError();

        void onZipCodeVerified();
    }
}
