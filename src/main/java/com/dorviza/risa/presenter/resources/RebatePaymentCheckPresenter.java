/*
 * Runs the form for sending a rebate payment as a check: it loads the first stored patient record,
 * wires validation listeners to the fields, and reports the form's state to the host through
 * PaymentCheckListener. On save it validates the fields and compares them with the stored record,
 * and it asks for confirmation only when something differs. The confirmation then takes one of
 * three paths: an email check when the email differs, a postal code lookup when zip or state
 * changed, or a direct save into PharmacyInsuranceStore. Service results come back through the
 * onSuccess and onError callbacks. Those callbacks share the account, selectedIndex and
 * initialIndex fields with the rest of the flow.
 */
package com.dorviza.risa.presenter.resources;

import app.accessibility2.FormAccessibilityHelper;
import app.account.api.EmailCheckService;
import app.model.error.ErrorDetail;
import app.store.PharmacyInsuranceStore;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.adapters.AnswerSpinnerAdapter;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.UsState;
import com.dorviza.patientapp.databinding.EditPaymentAddressBinding3;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.presenter.PatientFormPresenter;
import com.dorviza.patientapp.rebateportal.RebateResponseListener;
import com.dorviza.patientapp.task.StateLookup;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.risa.services.PostalCodeService;
import com.dorviza.risa.ui.common.MessageDialogBuilder;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.RisaUtils;

import java.util.ArrayList;
import java.util.List;

public class RebatePaymentCheckPresenter extends PatientFormPresenter implements ValidatedEditText.ValidationListener, BrandResponseListener, RebateResponseListener {
    /**
     * Callbacks the host implements; onValid and onInvalid fire on every validation pass, focus
     * change and save attempt, and onInputRequired is the offline branch of the email check.
     */
    public interface PaymentCheckListener {
        /**
         * called when user input is acceptable
         */
        void onValid();

        /**
         * called when user input is not acceptable
         */
        void onInvalid();

        /**
         * called when service returns error
         */
        void onServiceError();

        /**
         * called when payment info is saved
         */
        void onPaymentSaved();

        /**
         * called when there is no network connection
         */
        void onInputRequired();
    }

    /**
     * Set true on the first save attempt; from then on, picking a state re-validates the state
     * field at once.
     */
    private boolean edited;
    /**
     * First patient row read in loadSession; hasChanges and the confirm and result handlers
     * compare the form against it.
     */
    private PrescriptionDetails account;
    /**
     * Position in the state list currently picked in the state dialog; the dialog also uses it to
     * preselect its row.
     */
    private int selectedIndex = 0;
    /**
     * State position captured at setup; when it differs from selectedIndex the state counts as
     * changed, which forces a postal code lookup before saving.
     */
    private int initialIndex = 0;
    /**
     * State picker dialog, kept so that a second tap while it is showing does not open another.
     */
    private AlertDialog dialog;

    private static final String ALERT_TITLE = "alertTitle";
    private final EditPaymentAddressBinding3 binding;
    private final PaymentCheckListener listener;

    /**
     * setUpView runs from here and reads binding.getPatientData(), so the binding must already
     * carry patient data when it is passed in.
     */
    public RebatePaymentCheckPresenter(EditPaymentAddressBinding3 binder, final PaymentCheckListener listener) {
        super(binder.getRoot().getContext());

        binding = binder;
        this.listener = listener;

        setUpView();
    }

    /**
     * Only these eight fields are required; address2Field is neither checked here nor validated in
     * validateAll.
     */
    private boolean allFieldsValid() {
        return binding.address1Field.isValidated() && binding.cityField.isValidated() &&
                binding.stateField.isValidated() && binding.zipField.isValidated() && binding.phoneField.isValidated() &&
                binding.firstNameField.isValidated() && binding.lastNameField.isValidated() && binding.emailField.isValidated();
    }

    /**
     * The loading dialog shown here is dismissed in the onSuccess and onError handlers that take
     * an error list; offline, nothing is sent and the host gets onInputRequired.
     */
    private void confirmPaymentCheck() {
        if (NetworkUtils.isOnline(getContext())) {
            LoadingDialogHelper.show(getContext(), "");
            EmailCheckService service = new EmailCheckService(getContext(), false);
            service.checkEmail(binding.emailField.getText(), false);
            service.setListener(this);
        } else {
            listener.onInputRequired();
        }
    }

    /**
     * Loads the stored account and wires listeners on the form fields.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setUpView() {
        // Both indexes start at the position of the patient's stored state code in the short state
        // array, so the state reads as unchanged until the user picks another one.
        loadSession();
        selectedIndex = initialIndex = indexOfIgnoreCase(getContext().getResources().getStringArray(R.array.states_short_array),
                binding.getPatientData().getDoseInstructions());

        binding.firstNameField.setValidationListener(binding.firstNameField.getId(), this);
        binding.lastNameField.setValidationListener(binding.lastNameField.getId(), this);
        binding.address1Field.setValidationListener(binding.address1Field.getId(), this);
        binding.address2Field.setValidationListener(binding.address2Field.getId(), this);
        binding.cityField.setValidationListener(binding.cityField.getId(), this);
        binding.stateField.setValidationListener(binding.stateField.getId(), this);
        binding.zipField.setValidationListener(binding.zipField.getId(), this);
        binding.phoneField.setValidationListener(binding.phoneField.getId(), this);
        binding.emailField.setValidationListener(binding.stateField.getId(), this);

        AccessibilityHelper.markAsHeading(binding.titleText);

        // The state field opens a picker on touch instead of taking typed input.
        binding.stateField.setOnTouchListener(stateTouchListener);
        binding.address1Field.applyAlphanumericFilter();
        binding.address2Field.applyAlphanumericFilter();
        FormAccessibilityHelper.Companion.setupFormAccessibility(binding);
    }

    /**
     * Returns true as soon as any pair differs; most text comparisons ignore case, and phone
     * numbers are compared after stripping formatting, so "(555) 123-4567" and "5551234567" count
     * as equal. A null stored value for address2 counts as unchanged while the field is empty. A
     * state pick also counts as a change through the index comparison.
     */
    private boolean hasChanges() {
        return !account.getFirstName().equalsIgnoreCase(binding.firstNameField.getText()) ||
                !account.getLastName().equalsIgnoreCase(binding.lastNameField.getText()) ||
                !account.getMedicationName().equalsIgnoreCase(binding.cityField.getText()) ||
                !account.getDoseInstructions().equalsIgnoreCase(binding.stateField.getText()) ||
                !account.getBirthDate().equals(binding.getPatientData().getBirthDate()) ||
                !account.getDosageUnit().equalsIgnoreCase(binding.address1Field.getText()) ||
                (account.getBrandName() == null && binding.address2Field.getText() != null && !binding.address2Field.getText().isEmpty()) ||
                (account.getBrandName() != null && !account.getBrandName().equalsIgnoreCase(binding.address2Field.getText())) ||
                !AppUtils.stripPhoneFormatting(account.getFormattedPhone()).equalsIgnoreCase(AppUtils.stripPhoneFormatting(binding.phoneField.getText())) ||
                !account.getFullName().equalsIgnoreCase(binding.emailField.getText()) ||
                !account.getStatus().equalsIgnoreCase(binding.getPatientData().getStatus()) ||
                !account.getPharmacyId().equalsIgnoreCase(binding.zipField.getText()) || initialIndex != selectedIndex;
    }

    /**
     * @return true once the user has tried to save the form
     */
    private boolean isEdited() {
        return edited;
    }

    /**
     * Email is checked first because the email check's result handler also decides between the
     * lookup and the save. With the same email, an unchanged zip and an unchanged state index the
     * data is saved directly; otherwise the zip is checked against the state.
     */
    private void onConfirmClicked(DialogInterface dialog, int whichButton) {
        AnalyticsTracker.trackPageInteraction("send payment as check:confirm", "resources", "prescription rebate", "no account", "ok");
        //if email doesn't match, hit check email endpoint to see if it return error.
        if (!account.getFullName().equalsIgnoreCase(binding.emailField.getText())) {
            confirmPaymentCheck();
        } else if (account.getPharmacyId().equalsIgnoreCase(binding.zipField.getText()) && initialIndex == selectedIndex) {
            savePaymentInfo();
            listener.onPaymentSaved();
        } else {
            lookupPostalCode();
        }
    }

    /**
     * Takes row 0 of selectAll, so an empty table throws IndexOutOfBoundsException, and the cast
     * expects the DAO to return an ArrayList.
     */
    private void loadSession() {
        PatientDao dao = new PatientDao(DatabaseManager.getInstance().acquire());
        ArrayList<PrescriptionDetails> pat = (ArrayList<PrescriptionDetails>) dao.selectAll("");
        account = pat.get(0);
    }

    /**
     * Copies every form field into the binding's patient data, converting the displayed state name
     * back to its code. It then replaces the stored data and flags it as changed.
     */
    private void savePaymentInfo() {
        binding.getPatientData().setFirstName(binding.firstNameField.getText());
        binding.getPatientData().setLastName(binding.lastNameField.getText());
        binding.getPatientData().setFullName(binding.emailField.getText());
        binding.getPatientData().setDosageUnit(binding.address1Field.getText());
        binding.getPatientData().setBrandName(binding.address2Field.getText());
        binding.getPatientData().setMedicationName(binding.cityField.getText());
        binding.getPatientData().setDoseInstructions(StateLookup.findCodeByName(getContext(), binding.stateField.getText()));
        binding.getPatientData().setPharmacyId(binding.zipField.getText());
        binding.getPatientData().setFormattedPhone(binding.phoneField.getText());
        PharmacyInsuranceStore.replacePatientData(binding.getPatientData());
        PharmacyInsuranceStore.setPatientDataChanged(true);
    }

    /**
     * Validates all input fields.
     *
     * @return true if valid, false otherwise
     */
    private boolean validateAll() {
        // The accessibility announcement is made before the fields validate, and each field's
        // validate call may raise the validation callbacks.
        if (AccessibilityHelper.isAccessibilityEnabled(getContext())) {
            FormAccessibilityHelper.Companion.announceValidation(binding);
        }
        binding.firstNameField.validate();
        binding.lastNameField.validate();
        binding.address1Field.validate();
        binding.cityField.validate();
        binding.stateField.validate();
        binding.zipField.validate();
        binding.phoneField.validate();
        binding.emailField.validate();
        // The final state is read again through notifyValidation, so the host is told the overall
        // result even if no field changed its state.
        return notifyValidation();
    }

    /**
     * validate all input fields.
     *
     * @return true if valid, false otherwise
     */
    private boolean validate() {
        return validateAll();
    }

    /**
     * Checks the validation state of all input fields and notifies the listener.
     *
     * @return true if valid, false otherwise
     */
    private boolean notifyValidation() {
        // Reports the current state of every field whenever it is called, so the host may get
        // repeated onValid or onInvalid calls.
        boolean isValid = allFieldsValid();
        if (isValid) {
            listener.onValid();
        } else {
            listener.onInvalid();
        }
        return isValid;
    }

    /**
     * Re-checks the form when a field's validation state changes.
     *
     * @param flag the field's validation state.
     */
    @Override
    public void onValidationChanged(boolean flag) {
        notifyValidation();
    }

    @Override
    public void onEditorAction2(int id, boolean validateOnce) {
        // Runs a full validation only when the field asks for it; the address1 field is cleared on
        // every call.
        if (validateOnce) {
            validateAll();
        }
        clearValidatedField(binding.address1Field);
    }

    @Override
    public void onValidationFailed(int id) {
        //do nothing
    }

    /**
     * Handles the result of a brand API call.
     *
     * @param response    returned object.
     * @param errorList   errors returned by the service, if any.
     * @param serviceName the name of service.
     * @param isSuccess   true if the call succeeded.
     */
    @Override
    public void onSuccess(Object response, List errorList, String serviceName, boolean isSuccess) {
        // A successful email check does not save; it only shows an OK dialog with the not-found
        // message. On failure the errors are scanned in order, and the first one with code 55003
        // or 54000 decides the outcome. Any other list, empty or null, ends in onServiceError.
        LoadingDialogHelper.dismiss();
        if (isSuccess) {
            RisaUtils.showRisaOkDialog(getContext(), "", getContext().getString(R.string.not_found_response_from_server));
        } else {
            if (errorList != null && ! errorList.isEmpty()) {
                for (Object error : errorList) {
                    // Expects every list element to be an ErrorDetail; any other type throws
                    // ClassCastException.
                    ErrorDetail errorDetail = (ErrorDetail) error;
                    if (String.valueOf(55003).equals(errorDetail.getErrorCode())) {
                        // Same zip and state rule as onConfirmClicked: a changed zip or state
                        // index triggers the postal lookup, otherwise the data is saved directly.
                        if (!account.getPharmacyId().equalsIgnoreCase(binding.zipField.getText()) || initialIndex != selectedIndex) {
                            lookupPostalCode();
                        } else {
                            savePaymentInfo();
                            listener.onPaymentSaved();
                        }
                        return;
                    } else if (String.valueOf(54000).equals(errorDetail.getErrorCode())) {
                        // Code 54000 is shown on the email field instead of being reported as a
                        // service error.
                        binding.emailField.showRequiredError();
                        return;
                    }
                }
            }
            listener.onServiceError();
        }
    }

    /**
     * Handles the result of the postal code lookup.
     *
     * @param response    returned object.
     * @param error       the error, if any.
     * @param serviceName the name of service.
     * @param isSuccess   true if the call succeeded.
     */

    @Override
    public void onSuccess(Object response, Object error, String serviceName, boolean isSuccess) {
        // Only a Boolean true response saves. A false or non-Boolean response marks the zip field
        // with the invalid-zip error and calls onInvalid. The loading dialog is dismissed after
        // each branch.
        if (isSuccess) {
            if ((response instanceof Boolean) && (Boolean) response) {
                savePaymentInfo();
                listener.onPaymentSaved();
            } else {
                if (AccessibilityHelper.isAccessibilityEnabled(getContext())) {
                    FormAccessibilityHelper.Companion.announceServiceError(binding);
                }
                binding.zipField.showError(getContext().getString(R.string.zip_invalid_error));
                listener.onInvalid();
            }
        } else {
            listener.onServiceError();
        }
        LoadingDialogHelper.dismiss();
    }

    /**
     * Validates the form and asks to confirm changes before saving them.
     *
     * @param view The view.
     */
    public void onSaveClicked(final View view) {
        // Set before validating so that later state picks re-validate even if this attempt fails.
        edited = true;
        AnalyticsTracker.trackPageInteraction("send payment as check: edit", "resources", "prescription rebate", "no account", "update");
        if (validate()) {
            listener.onValid();
            // With nothing changed the host is told the payment is saved without writing anything
            // or showing a dialog.
            if (hasChanges()) {
                MessageDialogBuilder mdb = new MessageDialogBuilder();
                mdb.setMessage(getContext().getString(R.string.save_confirm_msg));
                mdb.setCancellable(false);
                // The dialog cannot be cancelled, and only the confirm button leads on to
                // onConfirmClicked.
                mdb.setPositiveButton(getContext().getString(R.string.confirm), this::onConfirmClicked);
                mdb.show(getContext());
                AnalyticsTracker.trackRisaPage("send payment as check:confirm", "resources", "prescription rebate", "no account");
            } else {
                listener.onPaymentSaved();
            }
        } else {
            listener.onInvalid();
        }
    }

    /**
     * Respond to errors during service call.
     *
     * @param serviceName the name of service.
     * @param error       the error.
     */
    @Override
    public void onError(String serviceName, Object error) {
        // Covers the error callback that carries a single error object; it reports a service error
        // without inspecting the error.
        listener.onServiceError();
    }

    /**
     * Re-checks the form when a field gains or loses focus.
     *
     * @param hasFocus true if gaining focus, false otherwise.
     */
    @Override
    public void onFocusChanged(boolean hasFocus, int id) {
        notifyValidation();
    }

    /**
     * Respond to errors during service call.
     *
     * @param serviceName the name of service.
     * @param errors      the list of errors.
     */
    @Override
    public void onError(String serviceName, List errors) {
        // Skips null entries and reacts only to code 54000, which is shown on the email field; any
        // other outcome, including a null list, ends in onServiceError.
        LoadingDialogHelper.dismiss();
        if (errors != null) {
            for (Object error : errors) {
                if (error != null) {
                    ErrorDetail errorDetail = (ErrorDetail) error;
                    if (String.valueOf(54000).equals(errorDetail.getErrorCode())) {
                        binding.emailField.showRequiredError();
                        return;
                    }
                }
            }
        }
        listener.onServiceError();
    }

    /**
     * Turns the state field into a tap target that opens a single-choice state dialog; the chosen
     * position is written back to selectedIndex.
     */
    private final View.OnTouchListener stateTouchListener = new View.OnTouchListener() {
        private void onStateSelected(DialogInterface dialog, final int item) {
            // The text is taken from StateLookup.loadStates at the chosen position, so the
            // dialog's list and this lookup must keep the same order.
            binding.stateField.setText(StateLookup.loadStates(getContext()).get(item).getName());
            if (isEdited()) {
                binding.stateField.validate();
            }
            // Stored after setting the text so that the next dialog preselects this row and
            // hasChanges sees the new state.
            selectedIndex = item;
            dialog.dismiss();
        }

        private void showStateDialog() {

            // don't open a second dialog while one is showing
            if (dialog != null && dialog.isShowing()) {
                return;
            }

            AlertDialog.Builder stateBuilder = new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme);

            AnswerSpinnerAdapter tempAdapter = new AnswerSpinnerAdapter(getContext(), R.layout.design_layout_spinner_checked_item,
                    StateLookup.loadStates(getContext()));

            stateBuilder.setTitle(getContext().getString(R.string.state));
            // Preselects selectedIndex, which starts at the stored state's position.
            stateBuilder.setSingleChoiceItems(tempAdapter, selectedIndex, (dialog, item) -> onStateSelected(dialog, item));
            dialog = stateBuilder.create();
            dialog.show();
            // Attributes are copied from the shown window so that only the height changes; they
            // can only be read and applied after show().
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            if (dialog.getWindow() != null && dialog.getWindow().getAttributes() != null) {
                params.copyFrom(dialog.getWindow().getAttributes());
            }
            int pixels = getContext().getResources().getDisplayMetrics().heightPixels;
            // Dialog height is the screen height divided by 1.75, truncated; for example, 1920 px
            // gives 1097 px.
            params.height = (int)(pixels/1.75);
            dialog.getWindow().setAttributes(params);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Acting only on ACTION_UP opens one dialog per tap. Returning true for every event
            // consumes the touch, so the field's own touch handling does not run.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                clearValidatedField(binding.address1Field);
                AnalyticsTracker.trackPageInteraction("send payment as check: edit", "resources", "prescription rebate", "no account", "state");
                showStateDialog();
            }
            return true;
        }
    };

    /**
     * Sends the zip text and the state code derived from the displayed name; the result comes back
     * to this presenter through the onSuccess callback that takes a single error object.
     */
    private void lookupPostalCode() {
        PostalCodeService service = new PostalCodeService(getContext());
        service.setListener(this);
        service.lookupPostalDataAsync(binding.zipField.getText(), StateLookup.findCodeByName(getContext(), binding.stateField.getText()));
    }
}
