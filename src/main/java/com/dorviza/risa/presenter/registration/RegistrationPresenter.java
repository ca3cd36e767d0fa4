/*
 * Runs the second registration form step. It wires validation, touch and click listeners onto the
 * address, state, date-of-birth, sex and gender-identity fields, copies their values into the
 * bound patient data, and reports each outcome to a PresenterListener. After onSaveClicked sets
 * submitAttempted, later changes to sex, date or state re-run validation. A valid save with
 * network starts an asynchronous postal-code lookup, and its onSuccess or onError callback ends
 * the flow and dismisses the loading dialog. Date of birth and sex are required only when the
 * ViewState profile is missing or not linked, and analytics events are sent as fields are touched
 * or edited.
 */
package com.dorviza.risa.presenter.registration;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.accessibility2.ProfileFormAccessibility;
import app.analytics.TrackingFacade;
import app.util3.GenderDialogKt;
import app.util3.TouchListenersKt;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.adapters.AnswerSpinnerAdapter;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.RegistrationFormBinding6;
import com.dorviza.patientapp.presenter.PatientFormPresenter;
import com.dorviza.patientapp.rebateportal.RebateResponseListener;
import com.dorviza.patientapp.task.StateLookup;
import com.dorviza.patientapp.ui.common.DatePickerHelper;
import com.dorviza.patientapp.ui.common.DrugColor;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.risa.services.PostalCodeService;
import com.google.android.material.textfield.TextInputEditText;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import kotlin.Unit;

public class RegistrationPresenter extends PatientFormPresenter implements ValidatedEditText.ValidationListener, RebateResponseListener, View.OnClickListener {
    private final Fragment fragment;
    private final RegistrationFormBinding6 binding;
    private final PresenterListener listener;

    /**
     * Kept so showDatePicker can return early instead of opening a second picker while one is
     * still showing.
     */
    private DatePickerHelper datePicker;
    /**
     * Row preselected in the state dialog: it starts at 0, setupViews sets it from the patient
     * data's stored state, and each choice in the dialog updates it.
     */
    private int selectedIndex = 0;
    /**
     * -1 means no gender identity has been chosen yet; the value is passed to the gender dialog as
     * its preselected row.
     */
    private int genderIndex = -1;
    /**
     * Set by onSaveClicked and never cleared here; once true, sex, date and state changes re-run
     * validation so errors update live.
     */
    private boolean submitAttempted;
    /**
     * Read by isFormComplete. Any radio change sets it to true, and updateSexError recomputes it
     * from the two buttons.
     */
    private boolean sexSelected;
    /**
     * Kept so a touch while the state dialog is open does not stack a second dialog.
     */
    private AlertDialog stateDialog;
    /**
     * -1 means no date has been picked; otherwise it holds local midnight of the chosen date,
     * which reopens the picker on that date.
     */
    private long birthDateMillis = -1;

    public RegistrationPresenter(Fragment _fragment, RegistrationFormBinding6 _binding, PresenterListener _listener) {
        super(_binding.getRoot().getContext());
        fragment = _fragment;
        binding = _binding;
        listener = _listener;
        // Must run after the three fields are assigned, because it dereferences binding and
        // registers this presenter as a listener.
        setupViews();
    }

    public interface PresenterListener {
        void onSaveRequested();
        void onInvalidForm();
        void onLocationPermissionNeeded();
        void onRequestFailed();
        void onRequestSucceeded();
    }

    /**
     * Delegates to validateAllFields, so checking validity also shows errors and writes the form
     * into the patient data through saveRegistration.
     */
    private boolean isFormValid() {
        return validateAllFields();
    }

    /**
     * Returns false and calls onInvalidForm when the form is incomplete or no patient data is
     * bound; otherwise it copies the field text into the patient data and returns true. It also
     * runs on every validation change and focus loss, so onInvalidForm can fire while the user is
     * still filling the form.
     */
    private boolean saveRegistration() {
        if (!isFormComplete() || binding.getPatientData() == null) {
            listener.onInvalidForm();
            return false;
        }

        // The state field shows a name, so StateLookup turns it into a code before it is stored.
        binding.getPatientData().setDoseInstructions(StateLookup.findCodeByName(getContext(), binding.stateEditText.getText()));
        binding.getPatientData().setDosageUnit(binding.address1EditText.getText());
        binding.getPatientData().setBrandName(binding.address2EditText.getText());
        binding.getPatientData().setMedicationName(binding.cityEditText.getText());
        binding.getPatientData().setDoseInstructions(StateLookup.findCodeByName(getContext(), binding.stateEditText.getText()));
        binding.getPatientData().setPharmacyId(binding.zipEditText.getText());

        // When neither radio button is checked, the stored status keeps its previous value.
        if (binding.maleRadioButton.isChecked()) {
            binding.getPatientData().setStatus(binding.maleRadioButton.getText().toString());
        } else if (binding.femaleRadioButton.isChecked()) {
            binding.getPatientData().setStatus(binding.femaleRadioButton.getText().toString());
        }

        // The birth date is parsed from the MM/dd/yyyy text only when the profile is missing or
        // unlinked, the same case in which the date field is required.
        if (ViewState.getInstance() == null || ViewState.getInstance().getProfile() == null || !ViewState.getInstance().getProfile().isLinked()) {
            binding.getPatientData().setBirthDate(AppUtils.parseDate(binding.dobEditText.getText(), "MM/dd/yyyy"));
        }

        return true;
    }

    private boolean isFormComplete() {
        if (ViewState.getInstance() == null || ViewState.getInstance().getProfile() == null || !ViewState.getInstance().getProfile().isLinked()) {
            return binding.address1EditText.isValidated()
                    && binding.cityEditText.isValidated()
                    && binding.stateEditText.isValidated()
                    && binding.zipEditText.isValidated() && binding.dobEditText.isValidated() && sexSelected;
        } else {
            return binding.address1EditText.isValidated() && binding.cityEditText.isValidated() && binding.stateEditText.isValidated() && binding.zipEditText.isValidated();
        }
    }

    /**
     * Builds the analytics screen name, choosing the legal-guardian or patient wording from
     * whether the ViewState profile is linked.
     */
    private String formStepName() {
        var isMinor = ViewState.getInstance() != null && ViewState.getInstance().getProfile() != null && ViewState.getInstance().getProfile().isLinked();
        final var screenName = isMinor ? "registration (legal guardian) > form step #2" : "registration (patient) > form step #2";
        final var sectionName = "registration";
        return TrackingFacade.buildFullScreenName(Brand.SKYRIZI, screenName, sectionName, "", "");
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupViews() {
        bindValidatedFields();

        // Touches on the state field are consumed and open a chooser dialog, so the field is not
        // typed into.
        binding.stateEditText.setOnTouchListener(stateTouchListener);

        AccessibilityHelper.markAsSpinner(binding.stateEditText);
        AccessibilityHelper.markAsSpinner(binding.genderIdentityEditText);
        AccessibilityHelper.setDescription(binding.stateEditText, getContext().getResources().getString(R.string.state_abbv_check_state));
        AccessibilityHelper.setDescription(binding.genderIdentityEditText, getContext().getResources().getString(R.string.gender_optional));
        binding.genderIdentityEditText.setOnTouchListener(TouchListenersKt.createActionUpListener(this::onStateClicked));

        // Finds the stored state in the states array by a case-insensitive match, so the dialog
        // opens on the current choice.
        if (binding.getPatientData() != null) {
            selectedIndex = indexOfIgnoreCase(getContext().getResources().getStringArray(R.array.states), binding.getPatientData().getDoseInstructions());

            // A linked patient hides the date-of-birth and both gender views, which matches
            // isFormComplete skipping those checks in the linked case.
            if (binding.getPatientData().isLinked()) {
                binding.dobEditText.setVisibility(View.GONE);
                binding.genderLayout.setVisibility(View.GONE);
                binding.genderIdentityLayout.setVisibility(View.GONE);
            } else {
                binding.dobEditText.setVisibility(View.VISIBLE);
                binding.genderLayout.setVisibility(View.VISIBLE);
                binding.genderIdentityLayout.setVisibility(View.VISIBLE);
            }
        }

        binding.address1EditText.applyAlphanumericFilter();
        binding.address2EditText.applyAlphanumericFilter();

        binding.toolTipLayout.setOnClickListener(this::toggleSexHelp);
        binding.genderRadioGroup.setOnCheckedChangeListener(this::onSexChanged);
        binding.dobEditText.setOnTouchListener(dobTouchListener);
    }

    /**
     * Returns null as the Unit value that the Kotlin touch-listener callback expects.
     */
    private Unit onStateClicked() {
        clearValidatedField(binding.address1EditText);
        showGenderDialog();
        return null;
    }

    /**
     * Toggles the sex help tooltip. When it becomes visible with accessibility on, focus moves to
     * it and a focus event is sent so a screen reader reads it out.
     */
    private void toggleSexHelp(View v) {
        trackSexHelp();
        final var tooltipView = binding.genderToolTipText;
        if (tooltipView.getVisibility() == View.VISIBLE) {
            tooltipView.setVisibility(View.GONE);
        } else {
            tooltipView.setVisibility(View.VISIBLE);
            if (AccessibilityHelper.isAccessibilityEnabled(getContext())) {
                tooltipView.requestFocus();
                tooltipView.setFocusable(true);
                tooltipView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        }
    }

    /**
     * Marks sex as chosen and clears any error styling. If a submit was already attempted and the
     * whole form now validates, it asks the listener to save again, so fixing the last error
     * resubmits without a second tap.
     */
    private void onSexChanged(RadioGroup group1, int checkedId) {
        clearValidatedField(binding.dobEditText);
        binding.maleRadioButton.setError(null);
        binding.femaleRadioButton.setError(null);

        if (binding.maleRadioButton.isChecked()) {
            trackEvent("sex", "male");
        } else if (binding.femaleRadioButton.isChecked()) {
            trackEvent("sex", "female");
        }

        // Restores the normal button drawable, replacing the error drawable that updateSexError
        // sets.
        binding.maleRadioButton.setButtonDrawable(R.drawable.radio_button_selector2);
        binding.femaleRadioButton.setButtonDrawable(R.drawable.radio_button_selector2);
        binding.genderErrorText.setVisibility(View.GONE);
        sexSelected = true;
        if (submitAttempted && isFormValid()) {
            listener.onSaveRequested();
        }
    }
    @SuppressLint("ClickableViewAccessibility")
    private final View.OnTouchListener dobTouchListener = this::onDobTouch;
    private boolean onDobTouch(View v, MotionEvent m) {
        if (m.getAction() == MotionEvent.ACTION_UP) {
            trackEvent("date of birth", "date of birth");
            showDatePicker();
        }
        return true;
    }

    /**
     * m is passed straight into Calendar.MONTH, so it is zero-based: y=1990, m=4, d=12 gives local
     * midnight of 05/12/1990. Clearing the time fields keeps the stored millis stable for a given
     * day.
     */
    private void onDateSet(DatePickerDialog v, int y, int m, int d) {
        final var cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, d);
        cal.set(Calendar.MONTH, m);
        cal.set(Calendar.YEAR, y);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        // Store the DOB
        birthDateMillis = cal.getTimeInMillis();
        final String formattedDate = AppUtils.formatDate(new Date(birthDateMillis), "MM/dd/yyyy");
        binding.dobEditText.setText(formattedDate);

        // After the first submit, re-validates everything, which also saves the new date into the
        // patient data.
        if (submitAttempted) {
            validateAllFields();
        }
    }
    private final View.OnTouchListener stateTouchListener = new View.OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent m) {
            if (m.getAction() == MotionEvent.ACTION_UP) {
                trackEvent("state", "state");
                clearValidatedField(binding.address1EditText);
                showStateDialog();
            }
            return true;
        }

        // Reads the outer submitAttempted flag from inside the anonymous listener.
        private boolean isSubmitted() {
            return submitAttempted;
        }

        private void showStateDialog() {
            if (stateDialog != null && stateDialog.isShowing()) {
                return;
            }

            final var builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogStyle);
            final var adapter = new AnswerSpinnerAdapter(getContext(), R.layout.spinner_row_white, StateLookup.loadStates(getContext()));

            builder.setTitle(getContext().getString(R.string.state));
            // On a choice, shows the state's name, re-validates only after a submit attempt,
            // remembers the row for the next opening and closes the dialog.
            builder.setSingleChoiceItems(adapter, selectedIndex, (dialog, which) -> {
                binding.stateEditText.setText(StateLookup.loadStates(getContext()).get(which).getName());
                if (isSubmitted()) {
                    binding.stateEditText.validate();
                }
                selectedIndex = which;
                dialog.dismiss();
            });
            stateDialog = builder.create();
            stateDialog.show();

            // Labels the dialog window and moves focus to it so screen readers announce the state
            // list.
            if (stateDialog != null && stateDialog.getWindow() != null) {
                stateDialog.getWindow().getDecorView().setContentDescription(getContext().getResources().getString(R.string.state_dialog));
                stateDialog.getWindow().getDecorView().requestFocus();
                stateDialog.getWindow().getDecorView().setFocusable(true);
            }

            // Copies the current window attributes and shrinks only the height: a 2400 px tall
            // display gives 2400 / 1.75 = 1371 px.
            final var layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(stateDialog.getWindow().getAttributes());
            final var metrics = getContext().getResources().getDisplayMetrics();

            if (metrics != null) {
                layoutParams.height = (int) ((float) metrics.heightPixels / 1.75);
                stateDialog.getWindow().setAttributes(layoutParams);
            }
        }
    };

    /**
     * Stores the chosen option text into the patient data, remembers the row for the next opening
     * and tracks it in lower case. Returns null for the Kotlin callback.
     */
    private Integer onGenderSelected(Integer index) {
        if (binding != null && binding.getPatientData() != null) {
            binding.getPatientData().setEmail(getGenderOptions().get(index));
        }
        genderIndex=index;
        trackEvent("gender identity", getGenderOptions().get(index).toLowerCase(Locale.US));
        return null;
    }

    /**
     * Only label and linkName vary per field; every other analytics value is fixed for this step,
     * apart from the guardian or patient wording.
     */
    private void trackEvent(String label, String linkName) {
        var isMinor = ViewState.getInstance() != null && ViewState.getInstance().getProfile() != null && ViewState.getInstance().getProfile().isLinked();
        final var screenName = formStepName();
        final var formName = isMinor ? "registration (legal guardian) > form step #2" : "registration (patient) > form step #2";
        final var siteSection = "skyrizi - " + (isMinor ? "registration (legal guardian)" : "registration (patient)");
        final var formType = "step 2";
        final var event = "form-interaction";
        final var eventLabel = "registration";
        final var cta = "";
        final var ctaPlacement = "";
        final var targetUrl = "";
        final var formFieldErrors = "";
        final var accountButtonLabel = "registration";
        final var accountActionType = "sign up";
        TrackingFacade.trackFormSubmit(Brand.SKYRIZI, screenName, formName, siteSection, formType, event, eventLabel, label, linkName, cta, ctaPlacement, targetUrl, formFieldErrors, accountButtonLabel, accountActionType);
    }

    /**
     * Decides guardian versus patient from SessionAccess session settings rather than the
     * ViewState profile used by trackEvent.
     */
    private static void trackSexHelp() {
        final var isMinor = SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().isLinked();
        final var formName = isMinor ? "registration (legal guardian) > form step #2" : "registration (patient) > form step #2";
        final var cta = "guidehelpquestionmark: sex";
        TrackingFacade.trackInteraction(Brand.SKYRIZI, formName, "", "", "", "", "", "", cta);
    }

    private void bindValidatedFields() {
        binding.address1EditText.setValidationListener(binding.address1EditText.getId(), this);
        binding.address2EditText.setValidationListener(binding.address2EditText.getId(), this);
        binding.cityEditText.setValidationListener(binding.cityEditText.getId(), this);
        binding.stateEditText.setValidationListener(binding.stateEditText.getId(), this);
        binding.zipEditText.setValidationListener(binding.zipEditText.getId(), this);
        binding.address1EditText.setOnClickListener(this);
        binding.cityEditText.setOnClickListener(this);
        binding.stateEditText.setOnClickListener(this);
        binding.zipEditText.setOnClickListener(this);
        binding.dobEditText.setValidationListener(R.id.et_dob, this);
    }

    /**
     * Returns early if the picker is already showing. Otherwise it opens on the previously picked
     * date, or on January 1 eighteen years before the current year.
     */
    private void showDatePicker() {
        if (datePicker != null && datePicker.isShowing()) {
            return;
        }
        clearValidatedField(binding.dobEditText);
        final var minDate = Calendar.getInstance();
        // Month 0 is January; the time of day stays at the current time because only year, month
        // and day are set.
        minDate.set(minDate.get(Calendar.YEAR) - 18, 0, 1);
        final var defaultDate = Calendar.getInstance();

        if (-1 != birthDateMillis) {
            defaultDate.setTimeInMillis(birthDateMillis);
        } else {
            defaultDate.setTimeInMillis(minDate.getTimeInMillis());
        }

        final int year = defaultDate.get(Calendar.YEAR);
        final int month = defaultDate.get(Calendar.MONTH);
        final int day = defaultDate.get(Calendar.DAY_OF_MONTH);

        // The picked date is routed through onDateSet, which stores the millis and fills the
        // field.
        datePicker = new DatePickerHelper(fragment, day, month, year, (dialog, mYear, mMonth, mDay) -> onDateSet(dialog, mYear, mMonth, mDay));
        datePicker.setVisible(true);
        datePicker.show(DrugColor.SKYRIZI, null, Calendar.getInstance());
    }
    private void showGenderDialog(){
        GenderDialogKt.showGenderDialog(getContext(), getGenderOptions(), genderIndex ,this::onGenderSelected );
    }

    /**
     * Runs every field's validation so all errors show together. Date of birth and sex are checked
     * only when no profile exists or the profile is not a minor.
     */
    private boolean validateAllFields() {
        // All four address checks run unconditionally, so every error is shown even when an
        // earlier field has already failed.
        binding.address1EditText.validate();
        binding.cityEditText.validate();
        binding.stateEditText.validate();
        binding.zipEditText.validate();

        if (ViewState.getInstance() == null || ViewState.getInstance().getProfile() == null || !ViewState.getInstance().getProfile().isLinked()) {
            binding.dobEditText.validate();
            // Runs before saveRegistration so the sexSelected flag that isFormComplete reads is up
            // to date.
            updateSexError();
        }

        if (AccessibilityHelper.isAccessibilityEnabled(getContext())) {
            // Announces the current errors only when accessibility is enabled.
            ProfileFormAccessibility.Companion.announceErrors(binding);
        }

        // The result is saveRegistration's, so it is also false when no patient data is bound, and
        // a true result means the values were already written.
        return saveRegistration();
    }

    /**
     * With neither button checked, shows the error text, switches both buttons to the error
     * drawable and clears sexSelected; otherwise hides the error and sets it.
     */
    private void updateSexError() {
        if (!binding.maleRadioButton.isChecked() && !binding.femaleRadioButton.isChecked()) {
            binding.genderErrorText.setVisibility(View.VISIBLE);
            binding.maleRadioButton.setButtonDrawable(R.drawable.radio_error_button);
            binding.femaleRadioButton.setButtonDrawable(R.drawable.radio_error_button);
            sexSelected = false;
        } else {
            binding.genderErrorText.setVisibility(View.GONE);
            sexSelected = true;
        }
    }

    public void onSaveClicked(final View v) {
        // Set before the id check, so later edits re-validate from this point on.
        submitAttempted = true;
        if (v.getId() == R.id.btn_save) {
            clearValidatedField(binding.address1EditText);
            trackEvent("save and continue", "save and continue");
            // A valid form triggers onSaveRequested before any network check; an invalid one
            // triggers onInvalidForm.
            if (isFormValid()) {
                listener.onSaveRequested();

                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    listener.onLocationPermissionNeeded();
                    return;
                }

                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    // The lookup sends the zip text and the stored state code, and its result
                    // comes back through onSuccess or onError. The patient data is non-null here
                    // because isFormValid returned true.
                    final var postalCodeService = new PostalCodeService(getContext());
                    postalCodeService.setListener(this);
                    postalCodeService.lookupPostalDataAsync(binding.zipEditText.getText(), binding.getPatientData().getDoseInstructions());
                } else {
                    listener.onLocationPermissionNeeded();
                }
            } else {
                listener.onInvalidForm();
            }
        }
    }

    @Override
    public void onValidationChanged(boolean isValid) {
        saveRegistration();
    }

    @Override
    public void onEditorAction2(int fieldId, boolean action) {
        clearValidatedField(binding.address1EditText);
        if (fieldId == binding.address1EditText.getId()) {
            trackEvent("address line 1", "address line 1");
        } else if (fieldId == binding.address2EditText.getId()) {
            trackEvent("address line 2 (optional)", "address line 2 (optional)");
        } else if (fieldId == binding.cityEditText.getId()) {
            trackEvent("city", "city");
        } else if (fieldId == binding.zipEditText.getId()) {
            trackEvent("zip code", "zip code");
        }
    }

    @Override
    public void onValidationFailed(int fieldId) {

    }


    @Override
    public void onSuccess(Object response, Object error, String requestName, boolean success) {
        if (success) {
            if (response instanceof Boolean && (Boolean) response) {
                if (listener != null) listener.onRequestSucceeded();
            } else {
                ProfileFormAccessibility.Companion.focusZipCode(binding);
                binding.zipEditText.showError(getContext().getString(R.string.registration_zip_error));
                listener.onInvalidForm();
            }
        } else {
            listener.onRequestFailed();
        }

        LoadingDialogHelper.dismiss();
    }

    @Override
    public void onError(String requestName, Object error) {
        listener.onRequestFailed();
        LoadingDialogHelper.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v instanceof TextInputEditText) {
            final var editText = (TextInputEditText) v;

            if (editText.getHint() != null && Objects.equals(editText.getHint(), binding.address1EditText.getTextInputLayout().getHint())) {
                trackEvent("address line 1", "address line 1");
            } else if (editText.getHint() != null && Objects.equals(editText.getHint(), binding.address2EditText.getTextInputLayout().getHint())) {
                trackEvent("address line 2 (optional)", "address line 2 (optional)");
            } else if (editText.getHint() != null && Objects.equals(editText.getHint(), binding.cityEditText.getTextInputLayout().getHint())) {
                trackEvent("city", "city");
            } else if (editText.getHint() != null && Objects.equals(editText.getHint(), binding.zipEditText.getTextInputLayout().getHint())) {
                trackEvent("zip code", "zip code");
            }
        }
    }

    @Override
    public void onFocusChanged(boolean focus, int fieldId) {
        if(!focus){
            saveRegistration();
        }
    }
}
