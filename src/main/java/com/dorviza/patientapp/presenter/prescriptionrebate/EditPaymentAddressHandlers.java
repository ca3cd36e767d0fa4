/*
 * Drives an editable contact form: it loads the stored patient profile, attaches validation
 * listeners to each field and reports form validity to a RebateDetailsListener. Submitting
 * validates every required field and compares the entries with the loaded profile. After the user
 * confirms, it either saves directly or first calls a remote email check or a postal-code lookup.
 * Those asynchronous results return through the onSuccess and onError overloads, which save, flag
 * a field, or report a service error. The loaded profile, the submitted flag and the initial and
 * selected indices are shared across these steps.
 */
package com.dorviza.patientapp.presenter.prescriptionrebate;

import app.accessibility.PersonalInfoAccessibility;
import app.account.api.EmailCheckService;
import app.model.error.ErrorDetail;
import app.store.PharmacyInsuranceStore;
import app.util3.Logger;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.adapters.AnswerSpinnerAdapter;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.UsState;
import com.dorviza.patientapp.databinding.EditPaymentAddressBinding2;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.presenter.PatientFormPresenter;
import com.dorviza.patientapp.rebateportal.RebateResponseListener;
import com.dorviza.patientapp.task.StateLookup;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import com.dorviza.patientapp.utils.AnalyticsTracker;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.risa.services.PostalCodeService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * handling for editing patient address.
 */
public class EditPaymentAddressHandlers extends PatientFormPresenter
        implements ValidatedEditText.ValidationListener, BrandResponseListener, RebateResponseListener {
    private static final String ALERT_TITLE_KEY = "alertTitle";

    private final RebateDetailsListener listener;
    /**
     * Set on the first submit; from then on, a state picked in the dialog is validated straight
     * away.
     */
    private boolean submitted;
    private final EditPaymentAddressBinding2 binding;
    /**
     * First patient row read from the database at setup; hasChanges and the save decisions compare
     * field text against it.
     */
    private PrescriptionDetails profile;
    /**
     * Kept so that a second tap on the state field does not open another dialog while one is still
     * showing.
     */
    private AlertDialog dialog;
    /**
     * Index of the patient data's dose-instruction value in the string array looked up at setup; a
     * later difference from selectedIndex counts as a change.
     */
    private int initialIndex = 0;
    /**
     * Checked row of the state dialog; it starts equal to initialIndex and is updated each time
     * the user picks an entry.
     */
    private int selectedIndex = 0;

    public EditPaymentAddressHandlers(EditPaymentAddressBinding2 binding, RebateDetailsListener listener) {
        super(binding.getRoot().getContext());
        this.binding = binding;
        this.listener = listener;
        setupView();
    }

    /**
     * Offline, nothing is sent and the listener gets onNoNetwork; online, a loading dialog is
     * shown before the email check starts.
     */
    private void sendVerificationEmail() {
        if (NetworkUtils.isOnline(getContext())) {
            LoadingDialogHelper.show(getContext(), "");
            EmailCheckService emailService = new EmailCheckService(getContext(), false);
            emailService.checkEmail(binding.etEmail.getText(), false);
            emailService.setListener(this);
        } else {
            listener.onNoNetwork();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupView() {
        loadProfile();
        // Any failure while finding the index, such as the binding having no patient data, is only
        // logged and leaves both indices at 0.
        try {
            String[] array = getContext().getResources().getStringArray(R.array.medication_dose_instruction_type);
            initialIndex = indexOfIgnoreCase(array, binding.getPatientData().getDoseInstructions());
            selectedIndex = initialIndex;
        } catch (Exception e) {
            Logger.log(e.getMessage());
        }

        AccessibilityHelper.markAsHeading(binding.tvTitle);
        binding.etFirstName.setValidationListener(binding.etFirstName.getId(), this);
        binding.etLastName.setValidationListener(binding.etLastName.getId(), this);
        binding.etAddress1.setValidationListener(binding.etAddress1.getId(), this);
        binding.etAddress2.setValidationListener(binding.etAddress2.getId(), this);
        binding.etCity.setValidationListener(binding.etCity.getId(), this);
        binding.etState.setValidationListener(binding.etState.getId(), this);
        binding.etZip.setValidationListener(binding.etZip.getId(), this);
        binding.etPhone.setValidationListener(binding.etPhone.getId(), this);
        binding.etEmail.setValidationListener(binding.etState.getId(), this);

        // The state field takes its value from a chooser dialog opened on touch, not from typed
        // input.
        binding.etState.setOnTouchListener(dropdownTouchListener);

        binding.etAddress1.applyAlphanumericFilter();
        binding.etAddress2.applyAlphanumericFilter();

        PersonalInfoAccessibility.Companion.setupAccessibility(binding);
    }

    /**
     * Each of the eight listed fields must report validated; etAddress2 is not part of this check.
     */
    private boolean allFieldsValid() {
        return binding.etAddress1.isValidated() && binding.etCity.isValidated() && binding.etState.isValidated()
                && binding.etZip.isValidated() && binding.etPhone.isValidated() && binding.etFirstName.isValidated()
                && binding.etLastName.isValidated() && binding.etEmail.isValidated();
    }

    @Override
    public void onValidationChanged(boolean validated) {
        notifyValidation();
    }

    @Override
    public void onEditorAction2(int action, boolean isFinal) {
        if (isFinal) {
            validateAll();
        }
        clearValidatedField(binding.etAddress1);
    }

    @Override
    public void onValidationFailed(int id) {

    }

    /**
     * Announces validation for accessibility first, then runs validate on each required field in
     * turn, and finally reports the combined result to the listener and returns it.
     */
    private boolean validateAll() {
        if (AccessibilityHelper.isAccessibilityEnabled(getContext())) {
            PersonalInfoAccessibility.Companion.announceValidation(binding);
        }

        binding.etFirstName.validate();
        binding.etLastName.validate();
        binding.etAddress1.validate();
        binding.etCity.validate();
        binding.etState.validate();
        binding.etZip.validate();
        binding.etPhone.validate();
        binding.etEmail.validate();

        return notifyValidation();
    }

    private boolean validateForSubmit() {
        return validateAll();
    }

    /**
     * Both outcomes are pushed to the listener, so every focus or validation change re-sends the
     * whole form's state, not just on submit.
     */
    private boolean notifyValidation() {
        if (allFieldsValid()) {
            listener.onValidated();
            return true;
        } else {
            listener.onValidationFailed();
            return false;
        }
    }

    @Override
    public void onFocusChanged(boolean hasFocus, int id) {
        notifyValidation();
    }

    /**
     * Consumes every touch on the state field, so the field never receives touch input itself.
     */
    private final View.OnTouchListener dropdownTouchListener = new View.OnTouchListener() {
        private void showStateDialog() {
            // Returns early while a dialog is open, so repeated taps do not stack dialogs.
            if (dialog != null && dialog.isShowing()) {
                return;
            }

            final AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme);
            AnswerSpinnerAdapter adapter = new AnswerSpinnerAdapter(getContext(),
                    R.layout.item_answer_spinner,
                    StateLookup.loadStates(getContext()));

            builder.setTitle(getContext().getString(R.string.edit_contact_select_title));
            builder.setSingleChoiceItems(adapter,
                    selectedIndex,
                    (dialog, item) -> {
                        binding.etState.setText(StateLookup.loadStates(getContext()).get(item).getName());
                        // Before the first submit the field is not validated here, so no error
                        // shows until the user has tried to save.
                        if (isSubmitted()) {
                            binding.etState.validate();
                        }
                        selectedIndex = item;
                        dialog.dismiss();
                    });
            dialog = builder.create();
            dialog.show();

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // Starts from the dialog's current window attributes when available, so the only thing
            // overridden is the height.
            if (dialog.getWindow() != null && dialog.getWindow().getAttributes() != null) {
                layoutParams.copyFrom(dialog.getWindow().getAttributes());
            }
            // Sets the dialog height to the screen height divided by 1.75, about 57 percent; for
            // example, a 1920-pixel screen gives (int)1097.14 = 1097 pixels.
            layoutParams.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels / 1.75);
            dialog.getWindow().setAttributes(layoutParams);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Down and move events are consumed with no action, so the dialog opens once per tap,
            // on release.
            if (event.getAction() != MotionEvent.ACTION_UP)
                return true;

            clearValidatedField(binding.etAddress1);
            showStateDialog();

            return true;
        }
    };

    private void loadProfile() {
        // Takes the first patient row; an empty result makes get(0) throw
        // IndexOutOfBoundsException.
        profile = (PrescriptionDetails) ((ArrayList) new PatientDao(DatabaseManager.getInstance().acquire()).selectAll("")).get(0);
    }

    /**
     * Each check yields true on a mismatch and otherwise carries the earlier result forward, so
     * once true the result stays true. Text is compared ignoring case; the phone is compared after
     * stripping formatting on both sides, and the state after converting the shown name to its
     * code.
     */
    private boolean hasChanges() {
        boolean hasChanges = false;
        hasChanges = !profile.getFirstName().equalsIgnoreCase(binding.etFirstName.getText()) ? true : hasChanges;
        hasChanges = !profile.getLastName().equalsIgnoreCase(binding.etLastName.getText()) ? true : hasChanges;
        hasChanges = !profile.getMedicationName().equalsIgnoreCase(binding.etCity.getText()) ? true : hasChanges;
        hasChanges = !profile.getDoseInstructions().equalsIgnoreCase(StateLookup.findCodeByName(getContext(), binding.etState.getText())) ? true : hasChanges;
        // Birth date, and later status, are compared only when the binding carries patient data;
        // status is also skipped when the profile's status is null.
        if (binding.getPatientData() != null) {
            hasChanges = !profile.getBirthDate().equals(binding.getPatientData().getBirthDate()) ? true : hasChanges;
        }
        boolean address1Check = !profile.getDosageUnit().equalsIgnoreCase(binding.etAddress1.getText()) ? true : hasChanges;
        boolean address2Check;
        // A null stored second line counts as a change only when the field now has non-empty text;
        // otherwise the two values are compared ignoring case.
        if (profile.getBrandName() == null && binding.etAddress2.getText() != null && !binding.etAddress2.getText().isEmpty()) {
            address2Check = true;
        } else if (profile.getBrandName() != null && !profile.getBrandName().equalsIgnoreCase(binding.etAddress2.getText())) {
            address2Check = true;
        } else {
            address2Check = false;
        }
        hasChanges = address1Check || address2Check;

        boolean phoneCheck = !AppUtils.stripPhoneFormatting(profile.getFormattedPhone())
                .equalsIgnoreCase(AppUtils.stripPhoneFormatting(binding.etPhone.getText())) ? true : hasChanges;
        hasChanges = phoneCheck;
        hasChanges = !profile.getFullName().equalsIgnoreCase(binding.etEmail.getText()) ? true : hasChanges;
        if (binding.getPatientData() != null) {
            hasChanges = profile.getStatus() != null && !profile.getStatus().equalsIgnoreCase(binding.getPatientData().getStatus()) ?
                    true : hasChanges;
        }
        hasChanges = !profile.getPharmacyId().equalsIgnoreCase(binding.etZip.getText()) ? true : hasChanges;
        // Picking a different dialog entry than the loaded index counts as a change even when
        // every text field matches.
        hasChanges = initialIndex != selectedIndex ? true : hasChanges;
        return hasChanges;
    }

    private boolean isSubmitted() {
        return submitted;
    }

    /**
     * Sets submitted before validating. With no changes it reports success without saving.
     * Otherwise, on confirmation, a changed email goes to the remote email check; an unchanged zip
     * and selection save at once; anything else goes to the postal-code lookup.
     */
    public void onSubmitClicked(final View view) {
        submitted = true;
        if (validateForSubmit()) {
            listener.onValidated();
            if (!hasChanges()) {
                listener.onSaveSucceeded();
            } else {
                final MessageDialogBuilder builder = new MessageDialogBuilder();
                builder.setMessage(getContext().getString(R.string.edit_contact_info_confirm));
                builder.setCancelable(false);
                builder.setPositiveButton(getContext().getString(R.string.edit_contact_info_save), (dialog, which) -> {
                    if (!profile.getFullName().equalsIgnoreCase(binding.etEmail.getText())) {
                        sendVerificationEmail();
                    } else if (profile.getPharmacyId().equalsIgnoreCase(binding.etZip.getText())
                            && initialIndex == selectedIndex) {
                        saveProfile();
                        listener.onSaveSucceeded();
                    } else {
                        requestVerification();
                    }
                });

                builder.show(getContext());
            }
        } else {
            listener.onValidationFailed();
        }
    }

    /**
     * Copies field text into the binding's patient data and replaces the stored copy, saving the
     * state as its code. The changed flag and the analytics event are recorded even when there is
     * no patient data to copy.
     */
    private void saveProfile() {
        if (binding != null && binding.getPatientData() != null) {
            binding.getPatientData().setFirstName(binding.etFirstName.getText());
            binding.getPatientData().setLastName(binding.etLastName.getText());
            binding.getPatientData().setFullName(binding.etEmail.getText());

            binding.getPatientData().setDosageUnit(binding.etAddress1.getText());
            binding.getPatientData().setBrandName(binding.etAddress2.getText());
            binding.getPatientData().setMedicationName(binding.etCity.getText());
            binding.getPatientData().setDoseInstructions(StateLookup.findCodeByName(getContext(), binding.etState.getText()));
            binding.getPatientData().setPharmacyId(binding.etZip.getText());
            binding.getPatientData().setFormattedPhone(binding.etPhone.getText());
            PharmacyInsuranceStore.replacePatientData(binding.getPatientData());
        }
        PharmacyInsuranceStore.setPatientDataChanged(true);
        AnalyticsTracker.trackEditPaymentAddress();
    }

    @Override
    public void onError(String serviceName, Object error) {
        listener.onServiceError();
    }

    @Override
    public void onSuccess(Object data, Object error, String requestId, boolean isSuccess) {
        // A successful call whose data is Boolean true saves and finishes. Any other data,
        // including false or null, puts an error on the zip field and reports failed validation.
        // The loading dialog is dismissed after every branch.
        if (!isSuccess) {
            listener.onServiceError();
        } else {
            if (data instanceof Boolean && (Boolean) data) {
                saveProfile();
                listener.onSaveSucceeded();
            } else {
                if (AccessibilityHelper.isAccessibilityEnabled(getContext())) {
                    PersonalInfoAccessibility.Companion.announceError(binding);
                }

                binding.etZip.showError(getContext().getString(R.string.br_error_55205));
                listener.onValidationFailed();
            }
        }
        LoadingDialogHelper.dismiss();
    }

    private void requestVerification() {
        PostalCodeService postalCodeService = new PostalCodeService(getContext());
        postalCodeService.setListener(this);
        // Sends the zip text and the code for the shown state name; the result comes back through
        // this object's listener callbacks.
        postalCodeService.lookupPostalDataAsync(binding.etZip.getText(), StateLookup.findCodeByName(getContext(), binding.etState.getText()));
    }

    @Override
    public void onSuccess(Object data, List errors, String requestId, boolean isSuccess) {
        LoadingDialogHelper.dismiss();
        if (isSuccess) {
            AppUtils.showMessageDialog(getContext(), getContext().getString(R.string.edit_contact_info_invalid_email));
        } else {
            if (errors != null && !errors.isEmpty()) {
                Iterator<ErrorDetail> errorIter = errors.iterator();
                while (errorIter.hasNext()) {
                    ErrorDetail detail = errorIter.next();
                    if (String.valueOf(55003).equals(detail.getErrorCode())) {
                        if (profile.getPharmacyId().equalsIgnoreCase(binding.etZip.getText()) && initialIndex == selectedIndex) {
                            saveProfile();
                            listener.onSaveSucceeded();
                        } else {
                            requestVerification();
                        }
                        return;
                    } else if (String.valueOf(54000).equals(detail.getErrorCode())) {
                        binding.etEmail.showRequiredError();
                        return;
                    }
                }
            }
            listener.onServiceError();
        }
    }

    @Override
    public void onError(String serviceName, List errors) {
        LoadingDialogHelper.dismiss();
        if (errors != null) {
            Iterator<ErrorDetail> errorIter = errors.iterator();
            while (errorIter.hasNext()) {
                ErrorDetail detail = errorIter.next();
                if (detail == null) {
                    continue;
                } else if (String.valueOf(54000).equals(detail.getErrorCode())) {
                    binding.etEmail.showRequiredError();
                    return;
                }
            }
        }

        listener.onServiceError();
    }

    /**
     * Implemented by the host screen; onValidated and onValidationFailed can fire on each focus or
     * validation change, not only on submit.
     */
    public interface RebateDetailsListener {
        void onValidated();

        void onValidationFailed();

        void onServiceError();

        void onSaveSucceeded();

        void onNoNetwork();
    }
}
