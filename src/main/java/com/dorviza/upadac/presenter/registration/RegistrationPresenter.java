/*
 * Drives the address step of registration: it wires up the address, state, birth date, sex and
 * gender identity controls, validates them, copies valid values into the binding's patient and
 * reports outcomes through RegistrationListener. Validation runs through refreshAndValidate, which
 * calls validate() on each required field and then saveRegistrationData, whose result gates the
 * save path. Once onSaveClick sets the submitted flag, later picks of state, birth date or sex
 * re-run validation immediately. A valid save starts an async postal lookup that calls back into
 * onSuccess or onError. When the session settings report a linked account, birth date and sex are
 * left out of validation.
 */
package com.dorviza.upadac.presenter.registration;

import app.accessibility3.AddressFormAccessibility;

import app.analytics.TrackingFacade;

import app.util3.GenderDialogKt;

import app.util3.TouchListenersKt;

import android.annotation.SuppressLint;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.adapters.AnswerSpinnerAdapter;
import com.dorviza.patientapp.data.UsState;
import com.dorviza.patientapp.databinding.RegistrationAddressBinding;
import com.dorviza.patientapp.presenter.PatientFormPresenter;
import com.dorviza.patientapp.rebateportal.RebateResponseListener;
import com.dorviza.patientapp.task.StateLookup;
import com.dorviza.patientapp.ui.common.DatePickerHelper;
import com.dorviza.patientapp.ui.common.DrugColor;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.risa.services.PostalCodeService;
import com.dorviza.upadac.customview.UpadacAnimatedEditText;
import com.google.android.material.textfield.TextInputEditText;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class RegistrationPresenter extends PatientFormPresenter implements UpadacAnimatedEditText.ValidationListener, RebateResponseListener {
    /**
     * Index of the state list entry preselected in the state dialog; seeded in setupViews from the
     * patient's state and updated on each pick.
     */
    private int selectedGenderIndex = 0;
    /**
     * Last state dialog built, kept so a second tap while it is showing does not open another one.
     */
    private AlertDialog alert;
    private DatePickerHelper datePickerHelper;
    /**
     * Last position chosen in the gender identity dialog, -1 until a choice is made, passed back
     * so the dialog reopens on that choice.
     */
    private int selectedGenderPosition = -1;
    /**
     * Millis of the last picked birth date at local midnight, or -1 if none, in which case the
     * picker opens on its default date.
     */
    private long selectedBirthDateMillis = -1;
    private final RegistrationAddressBinding binding;
    private final RegistrationListener listener;
    /**
     * Host passed to the birth date picker; null until setFragment is called.
     */
    private Fragment fragment;
    /**
     * Set by the first onSaveClick and never cleared; once true, picks in the state, birth date
     * and sex controls validate immediately.
     */
    private boolean submitted;
    /**
     * True once a sex radio button is checked; isAllFieldsValid requires it only for non-linked
     * sessions.
     */
    private boolean genderSelected;

    /**
     * The touch listener fields are initialized before this body runs, so setupViews can attach
     * them; the binding's patient should already be bound because setupViews reads it once for the
     * initial state index and field visibility.
     */
    public RegistrationPresenter(RegistrationAddressBinding binding, RegistrationListener listener) {
        super(binding.getRoot().getContext());
        this.binding = binding;
        this.listener = listener;

        setupViews();
    }

    private boolean refreshAndValidate() {
        binding.address1Edit.validate();
        binding.cityEdit.validate();
        binding.stateEdit.validate();
        binding.zipEdit.validate();
        // Birth date and sex count only when the session is not linked; updateSexButtons also
        // recomputes genderSelected here.
        if (SessionAccess.hasSessionSettings() && !SessionAccess.getSessionSettings().isLinked()) {
            binding.dobEdit.validate();
            updateSexButtons();
        }
        // Errors are announced after every validate() call, so the announcement covers the full
        // set.
        if (AccessibilityHelper.isAccessibilityEnabled(getContext())) {
            AddressFormAccessibility.Companion.announceErrors(binding);
        }
        return saveRegistrationData();
    }

    /**
     * When neither button is checked, shows the sex error and sets both buttons' drawable;
     * otherwise hides the error. In both cases genderSelected is made to match the radio state.
     */
    private void updateSexButtons() {
        if (!(binding.maleRadio.isChecked() || binding.femaleRadio.isChecked())) {
            binding.genderErrorText.setVisibility(View.VISIBLE);
            binding.maleRadio.setButtonDrawable(2131231467);
            binding.femaleRadio.setButtonDrawable(2131231467);
            genderSelected = false;
        } else {
            binding.genderErrorText.setVisibility(View.GONE);
            genderSelected = true;
        }
    }

    /**
     * Runs the full validate-then-save pass; used by the sex change handler and onSaveClick.
     */
    private boolean checkFormAfterUpdate() {
        return refreshAndValidate();
    }

    /**
     * Copies form values into the binding's patient only when every required field is valid,
     * notifying the listener before returning the result; the patient must be non-null here. The
     * state's display name is turned into a code with StateLookup.findCodeByName and stored
     * through setDoseInstructions, which onSaveClick later reads back for the postal lookup.
     */
    private boolean saveRegistrationData() {
        if (isAllFieldsValid()) {
            listener.onFormValid();
            binding.getPatient().setDoseInstructions(StateLookup.findCodeByName(getContext(), binding.stateEdit.getText()));
            binding.getPatient().setDosageUnit(binding.address1Edit.getText());
            binding.getPatient().setBrandName(binding.address2Edit.getText());
            binding.getPatient().setMedicationName(binding.cityEdit.getText());
            binding.getPatient().setDoseInstructions(StateLookup.findCodeByName(getContext(), binding.stateEdit.getText()));
            binding.getPatient().setPharmacyId(binding.zipEdit.getText());

            // Parsed with the same MM/dd/yyyy pattern that onBirthDateSet formats with, so a
            // picked date round-trips.
            if (SessionAccess.hasSessionSettings() && !SessionAccess.getSessionSettings().isLinked()) {
                binding.getPatient().setBirthDate(AppUtils.parseDate(binding.dobEdit.getText(), "MM/dd/yyyy"));
            }

            return true;
        } else {
            listener.onFormInvalid();
            return false;
        }
    }

    /**
     * Reads the flags left by the last validate() calls rather than validating again; a linked
     * session needs only the four address fields, otherwise birth date and a sex choice are
     * required too.
     */
    private boolean isAllFieldsValid() {
        if (SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().isLinked()) {
            return binding.address1Edit.isValidated()
                    && binding.cityEdit.isValidated()
                    && binding.stateEdit.isValidated()
                    && binding.zipEdit.isValidated();
        } else {
            return binding.address1Edit.isValidated() &&
                    binding.cityEdit.isValidated() &&
                    binding.stateEdit.isValidated() &&
                    binding.zipEdit.isValidated() &&
                    binding.dobEdit.isValidated() &&
                    genderSelected;
        }
    }

    /**
     * Linked sessions are labelled as the legal guardian flow, all others as the patient flow.
     */
    private String getAnalyticsScreenName() {
        boolean isLegalGuardian = SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().isLinked();
        return TrackingFacade.buildFullScreenName(Brand.RINVOQ,
                (isLegalGuardian ?
                        "registration (legal guardian) > form step #2" :
                        "registration (patient) > form step #2"), "registration", "", "");
    }

    /**
     * onFormValid and onFormInvalid can fire many times as fields change; onNoNetwork,
     * onRequestFailed and onAddressVerified come only from the save path and its postal lookup.
     */
    public interface RegistrationListener {
        void onFormValid();

        void onFormInvalid();

        void onNoNetwork();

        void onRequestFailed();

        void onAddressVerified();
    }

    /**
     * Attached to the state field; returning true consumes every touch event, so the field's own
     * touch handling never runs and the state can only be set through the dialog.
     */
    private final View.OnTouchListener genderTouchListener = new View.OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Acting only on ACTION_UP opens the dialog once per tap rather than on every move
            // event.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                trackFieldInteraction("state", "state");
                // Clear error when touched.
                clearAnimatedField(binding.address1Edit);

                showGenderDialog();
            }
            return true;
        }

        private boolean isFormSubmitted() {
            return submitted;
        }

        // The adapter and the click handler each call StateLookup.loadStates, and the handler
        // indexes its list by which, so both loads must return the same order.
        private void showGenderDialog() {
            if (alert != null && alert.isShowing()) {
                return;
            }

            AlertDialog.Builder adb = new AlertDialog.Builder(getContext(), 2132017155);
            AnswerSpinnerAdapter adapter = new AnswerSpinnerAdapter(getContext(), 2131558713, StateLookup.loadStates(getContext()));

            adb.setTitle(getContext().getString(2131953706));
            // selectedGenderIndex preselects the current entry; e.g. after index 4 is picked, the
            // next dialog opens with index 4 checked.
            adb.setSingleChoiceItems(adapter, selectedGenderIndex, (dialog, which) -> {
                UsState selectedGender = StateLookup.loadStates(getContext()).get(which);
                binding.stateEdit.setText(selectedGender.getName());
                // Before the first save a pick only fills the field; afterwards it also
                // re-validates the state field so its error updates at once.
                if (isFormSubmitted()) {
                    binding.stateEdit.validate();
                }
                selectedGenderIndex = which;
                dialog.dismiss();
            });

            alert = adb.create();
            // Gives the dialog's root view a content description built from two string resources
            // and moves focus to it for accessibility services.
            if (alert.getWindow() != null) {
                alert.getWindow().getDecorView().setContentDescription(getContext().getResources().getString(2131953706) + getContext().getResources().getString(2131951680));
                alert.getWindow().getDecorView().requestFocus();
                alert.getWindow().getDecorView().setFocusable(true);
            }

            alert.show();
            // Copies the shown window's attributes and overrides only the height, set to the
            // display height divided by 1.75; e.g. a 1750-pixel display gives a 1000-pixel dialog,
            // with the int cast dropping any fraction.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(alert.getWindow().getAttributes());
            final DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
            if (displayMetrics != null) {
                layoutParams.height = (int) (displayMetrics.heightPixels / 1.75);
                alert.getWindow().setAttributes(layoutParams);
            }
        }
    };

    /**
     * Runs once from the constructor to attach listeners, seed the state index and show or hide
     * the birth date and sex controls.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupViews() {
        // Setup validation listeners for the form fields.
        attachValidators();

        // State touch listener for full field.
        binding.stateEdit.setOnTouchListener(genderTouchListener);

        // Gender identity touch listener.
        binding.genderIdentityEdit.setOnTouchListener(TouchListenersKt.createActionUpListener(
            () -> {
                clearAnimatedField(binding.address1Edit);
                showGenderPicker();
                return null;
            }
        ));

        if (binding.getPatient() != null) {
            // The index comes from a string array resource, matched case-insensitively against the
            // patient's stored state.
            String[] states = getContext().getResources().getStringArray(2130903055);
            selectedGenderIndex = indexOfIgnoreCase(states, binding.getPatient().getState());
            // Visibility follows the patient's own linked flag, while validation follows the
            // session settings' flag.
            if (binding.getPatient().isLinked()) {
                binding.dobEdit.setVisibility(View.GONE);
                binding.registrationInfoText2.setVisibility(View.GONE);
                binding.genderLayout.setVisibility(View.GONE);
            } else {
                binding.dobEdit.setVisibility(View.VISIBLE);
                binding.registrationInfoText2.setVisibility(View.VISIBLE);
                binding.genderLayout.setVisibility(View.VISIBLE);
            }
        }
        // Each tap flips the sex help text between shown and gone and records an analytics
        // interaction.
        binding.toolTipLayout.setOnClickListener(view -> {
            trackSexHelpClick();
            // Toggle whether the sex help text shows.
            View toolTipText = binding.genderToolTipText;
            if (toolTipText.getVisibility() == View.VISIBLE) {
                toolTipText.setVisibility(View.GONE);
            } else {
                toolTipText.setVisibility(View.VISIBLE);
            }
        });

        binding.address1Edit.setupHelpToggle();
        binding.address2Edit.setupHelpToggle();

        // Setup handling for clearing the sex selection errors.
        binding.genderGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            // Any change clears the errors on the birth date field and both radio buttons, then
            // stores the checked button's label on the patient through setStatus.
            clearAnimatedField(binding.dobEdit);
            binding.maleRadio.setError(null);
            binding.femaleRadio.setError(null);

            // Set gender.
            if (binding.getPatient() != null) {
                if (binding.maleRadio.isChecked()) {
                    trackFieldInteraction("sex", "male");
                    binding.getPatient().setStatus(binding.maleRadio.getText().toString());
                } else if (binding.femaleRadio.isChecked()) {
                    trackFieldInteraction("sex", "female");
                    binding.getPatient().setStatus(binding.femaleRadio.getText().toString());
                }
            }

            // Both buttons get the same drawable back, replacing the one updateSexButtons sets
            // when neither is checked.
            binding.maleRadio.setButtonDrawable(2131231794);
            binding.femaleRadio.setButtonDrawable(2131231794);
            binding.genderErrorText.setVisibility(View.GONE);
            genderSelected = true;
            // After a save attempt, a sex choice re-runs full validation, so a form held back only
            // by the missing sex can become valid without another save.
            if (submitted) {
                if (checkFormAfterUpdate()) {
                    listener.onFormValid();
                }
            }
        });

        // Setup birth date click handling.
        binding.dobEdit.setOnTouchListener(birthDateTouchListener);

        // Setup accessibility
        AddressFormAccessibility.Companion.setupAccessibility(binding);
    }

    /**
     * Consumes every touch on the birth date field and opens the picker only on ACTION_UP, so the
     * date is set only through the picker.
     */
    @SuppressLint("ClickableViewAccessibility")
    private final View.OnTouchListener birthDateTouchListener = (v, event) -> {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            onBirthDateFieldTouched();
        }
        return true;
    };

    private void onBirthDateFieldTouched() {
        trackFieldInteraction("date of birth","date of birth");
        showBirthDatePicker();
    }

    /**
     * monthOfYear is zero-based like Calendar.MONTH; e.g. year Y, month 4, day 12 yields the text
     * 05/12/Y.
     */
    private void onBirthDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        Calendar dateOfBirth = Calendar.getInstance();
        dateOfBirth.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        dateOfBirth.set(Calendar.MONTH, monthOfYear);
        dateOfBirth.set(Calendar.YEAR, year);
        // Zeroing the time fields makes the stored millis mark the start of the day, so reopening
        // the picker lands on that same day.
        dateOfBirth.set(Calendar.HOUR_OF_DAY, 0);
        dateOfBirth.set(Calendar.MINUTE, 0);
        dateOfBirth.set(Calendar.SECOND, 0);
        dateOfBirth.set(Calendar.MILLISECOND, 0);
        selectedBirthDateMillis = dateOfBirth.getTimeInMillis();
        String birthDate = AppUtils.formatDate(new Date(selectedBirthDateMillis), "MM/dd/yyyy");
        binding.dobEdit.setText(birthDate);
        // A picked date re-runs full validation only after a save attempt.
        if (submitted) {
            refreshAndValidate();
        }
    }

    /**
     * Called by the gender identity dialog with the chosen position. It stores that option on the
     * patient via setEmail, remembers the position for the next opening, tracks the option
     * lowercased with Locale.US, and always returns null.
     */
    @SuppressWarnings("UnusedReturnValue")
    private Integer onGenderSelected(Integer position) {
        if (binding.getPatient() != null) {
            binding.getPatient().setEmail(getGenderOptions().get(position));
        }
        selectedGenderPosition = position;
        String genderValue = getGenderOptions().get(position).toLowerCase(Locale.US);
        onGenderFieldTouched(genderValue);
        return null;
    }

    private void onGenderFieldTouched(String fieldValue) {
        trackFieldInteraction("gender identity", fieldValue);
    }

    /**
     * Sends each field interaction as a form-submit event, choosing the flow label the same way
     * getAnalyticsScreenName does and passing the field name and value through unchanged.
     */
    private void trackFieldInteraction(String fieldName, String fieldValue) {
        boolean isLegalGuardian = SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().isLinked();
        TrackingFacade.trackFormSubmit(Brand.RINVOQ,
                getAnalyticsScreenName(),
                (isLegalGuardian ?
                        "registration (legal guardian) > form step #2" :
                        "registration (patient) > form step #2"),
                ("rinvoq - " + (isLegalGuardian ? "registration (legal guardian)" : "registration (patient)")),
                "step 2", "form-interaction",
                "registration", fieldName, fieldValue, "",
                "", "", "", "registration", "sign up");
    }

    /**
     * Static because it reads only the session settings; records the sex help icon click under the
     * current flow label.
     */
    private static void trackSexHelpClick() {
        boolean isLegalGuardian = SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().isLinked();
        TrackingFacade.trackInteraction(Brand.RINVOQ,
                (isLegalGuardian ?
                    "registration (legal guardian) > form step #2" :
                    "registration (patient) > form step #2"),
                "", "", "", "", "", "", "guidehelpquestionmark: sex");
    }

    /**
     * Registers this presenter as validation listener for five fields, each keyed by an id later
     * passed back to onResult; the birth date field uses a fixed id instead of its getId().
     */
    private void attachValidators() {
        binding.address1Edit.setListener(binding.address1Edit.getId(), this);
        binding.cityEdit.setListener(binding.cityEdit.getId(), this);
        binding.stateEdit.setListener(binding.stateEdit.getId(), this);
        binding.zipEdit.setListener(binding.zipEdit.getId(), this);
        binding.dobEdit.setListener(2131362466, this);

        // Clear the click listeners of the address fields.
        binding.address1Edit.setOnClickListener(null);
        // Click listeners are removed from the address, city and zip fields; state and birth date
        // keep their touch listeners.
        binding.address2Edit.setOnClickListener(null);
        binding.cityEdit.setOnClickListener(null);
        binding.zipEdit.setOnClickListener(null);
    }

    private void showBirthDatePicker() {
        // Returns early while a picker is already showing, so repeated taps open only one.
        if (datePickerHelper != null && datePickerHelper.isShowing()) {
            return;
        }

        // Clear error when touched.
        clearAnimatedField(binding.dobEdit);

        // The first time the birthdate picker is displayed, default the selected
        // date to January 1st, 18 years ago; otherwise default the date
        // to the last date selected by the user.
        final Calendar defaultDate = Calendar.getInstance();
        // Keeps the current time of day; e.g. in year N the picker opens on January 1 of N-18
        // unless a date was picked earlier.
        defaultDate.set(defaultDate.get(Calendar.YEAR) - 18, Calendar.JANUARY, 1);
        final Calendar selectedDate = Calendar.getInstance();
        if (-1L != selectedBirthDateMillis) {
            selectedDate.setTimeInMillis(selectedBirthDateMillis);
        } else {
            selectedDate.setTimeInMillis(defaultDate.getTimeInMillis());
        }

        int initialYear = selectedDate.get(Calendar.YEAR);
        int initialMonth = selectedDate.get(Calendar.MONTH);
        int initialDay = selectedDate.get(Calendar.DAY_OF_MONTH);
        // The chosen date comes back through onBirthDateSet.
        datePickerHelper = new DatePickerHelper(fragment, initialDay, initialMonth, initialYear, this::onBirthDateSet);
        datePickerHelper.setVisible(true);
        datePickerHelper.show(DrugColor.RINVOQ, null, Calendar.getInstance());
    }

    /**
     * Opens the gender identity list with the last position checked; a choice comes back through
     * onGenderSelected.
     */
    private void showGenderPicker() {
        GenderDialogKt.showGenderDialog(getContext(), getGenderOptions(), selectedGenderPosition, this::onGenderSelected);
    }

    /**
     * A validity change in any field re-runs saveRegistrationData, so the listener hears
     * onFormValid or onFormInvalid after each change and the patient is updated whenever the form
     * is valid.
     */
    @Override
    public void onValidationChanged(boolean valid) {
        saveRegistrationData();
    }

    @Override
    public void onResult(int id, boolean mIsValidatedOnce) {
        // Clear error when touched.
        clearAnimatedField(binding.address1Edit);

        if (id == (binding.address1Edit.getId())) {
            trackFieldInteraction("address line 1", "address line 1");
        } else if (id == (binding.address2Edit.getId())) {
            trackFieldInteraction("address line 2 (optional)", "address line 2 (optional)");
        } else if (id == (binding.cityEdit.getId())) {
            trackFieldInteraction("city", "city");
        } else if (id == (binding.zipEdit.getId())) {
            trackFieldInteraction("zip code", "zip code");
        }
    }

    @Override
    public void onRequired(int id) {
    }

    /**
     * A failed postal lookup notifies the listener and dismisses the loading dialog.
     */
    @Override
    public void onError(String message, Object error) {
        listener.onRequestFailed();
        LoadingDialogHelper.dismiss();
    }

    /**
     * A Boolean true status verifies the address; any other status on a successful request shows a
     * zip error and marks the form invalid; isSuccess false counts as a failed request. The
     * loading dialog is dismissed in every case.
     */
    @Override
    public void onSuccess(Object status, Object obj, String taskTag, boolean isSuccess) {
        if (isSuccess) {
            if (status instanceof Boolean && (Boolean) status) {
                if (listener != null) {
                    listener.onAddressVerified();
                }
            } else {
                // Accessibility errors are cleared before the zip field shows its error message.
                AddressFormAccessibility.Companion.clearErrors(binding);
                binding.zipEdit.showErrorNoValidate(getContext().getString(2131954061));
                listener.onFormInvalid();
            }
        } else {
            listener.onRequestFailed();
        }
        LoadingDialogHelper.dismiss();
    }

    /**
     * Saving on focus loss keeps the patient in step with the form as the user leaves each field.
     */
    @Override
    public void onFocusLost(final boolean hasFocus, final int viewId) {
        if (!hasFocus) {
            saveRegistrationData();
        }
    }

    public void onSaveClick(final View v) {
        // Set before the id check, so later edits validate live even when v is not the save
        // button.
        submitted = true;
        if (v.getId() == R.id.btn_save) {
            clearAnimatedField(binding.address1Edit);
            trackFieldInteraction("save and continue", "save and continue");

            // Validation must run first: it copies the zip and the state code into the patient,
            // and the lookup reads the state code back from there. The lookup result arrives
            // asynchronously in onSuccess or onError because this presenter is its listener.
            if (checkFormAfterUpdate()) {
                listener.onFormValid();
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    if (NetworkUtils.isNetworkAvailable(getContext())) {
                        PostalCodeService postalService = new PostalCodeService(getContext());
                        postalService.setListener(this);
                        postalService.lookupPostalDataAsync(binding.zipEdit.getText(), binding.getPatient().getDoseInstructions());
                    } else {
                        listener.onNoNetwork();
                    }
                } else {
                    listener.onNoNetwork();
                }
            } else {
                listener.onFormInvalid();
            }
        }
        // Text input clicks are tracked by matching the view's hint against each address field's
        // layout hint; a view with no hint or any other hint is not tracked.
        if (v instanceof TextInputEditText) {
            TextInputEditText tv = ((TextInputEditText) v);
            if ((tv.getHint() != null) && Objects.equals(tv.getHint(), binding.address1Edit.getTextInputLayout().getHint())) {
                trackFieldInteraction("address line 1","address line 1");
            }
            else if ((tv.getHint() != null) && Objects.equals(tv.getHint(), binding.address2Edit.getTextInputLayout().getHint())) {
                trackFieldInteraction("address line 2 (optional)","address line 2 (optional)");
            }
            else if ((tv.getHint() != null) && Objects.equals(tv.getHint(), binding.cityEdit.getTextInputLayout().getHint())) {
                trackFieldInteraction("city","city");
            }
            else if ((tv.getHint() != null) && Objects.equals(tv.getHint(), binding.zipEdit.getTextInputLayout().getHint())) {
                trackFieldInteraction("zip code","zip code");
            }
        }
    }

    /**
     * Supplies the fragment that showBirthDatePicker passes to DatePickerHelper.
     */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
