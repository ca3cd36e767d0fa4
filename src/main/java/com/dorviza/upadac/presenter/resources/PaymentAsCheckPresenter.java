/*
 * Drives an edit form of name, address, city, state, zip, phone and email fields bound through
 * EditPaymentAddressBinding, using the first stored PrescriptionDetails row as the baseline.
 * onSubmitClicked validates the fields and checks hasUnsavedChanges. If anything differs it asks
 * for confirmation, and onSaveConfirmed then runs an email check, runs a postal code lookup, or
 * saves straight away. Both services report back to this object through the overloaded onSuccess
 * and onError methods. Those methods end by saving through saveFormData or by calling a
 * PaymentPresenterListener method. The patient snapshot, the two picker indexes and the
 * submitRequested flag are shared across these steps.
 */
package com.dorviza.upadac.presenter.resources;

import app.accessibility3.FormAccessibility;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import app.ui.dialog.ThemedDialogBuilder;
import app.account.api.EmailCheckService;
import app.model.error.ErrorDetail;
import app.store.PharmacyInsuranceStore;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.adapters.AnswerSpinnerAdapter;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.databinding.EditPaymentAddressBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.presenter.PatientFormPresenter;
import com.dorviza.patientapp.rebateportal.RebateResponseListener;
import com.dorviza.patientapp.task.StateLookup;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.risa.services.PostalCodeService;
import com.dorviza.upadac.R;
import com.dorviza.upadac.customview.UpadacAnimatedEditText;
import com.dorviza.upadac.utils.AnalyticsTracker;
import com.dorviza.upadac.utils.AppHelperUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the validation listener of the form fields and as the listener handed to
 * EmailCheckService and PostalCodeService.
 */
public class PaymentAsCheckPresenter extends PatientFormPresenter implements UpadacAnimatedEditText.ValidationListener,
        BrandResponseListener, RebateResponseListener {
    /**
     * Set to true on the first submit and not reset in this class; after that, picking a state
     * revalidates the state field at once.
     */
    private boolean submitRequested;
    /**
     * Position chosen in the state picker. If it differs from initialIndex, the form counts as
     * changed and a confirmed save goes through the postal code lookup.
     */
    private int selectedIndex = 0;
    /**
     * Kept so that a tap while the picker is showing does not open a second one.
     */
    private AlertDialog dialog;
    /**
     * Baseline for change detection, filled once by loadPatient during construction.
     */
    private PrescriptionDetails patient;
    private EditPaymentAddressBinding binding;
    private final PaymentPresenterListener listener;

    /**
     * Picker position at load time, not changed after initView.
     */
    private int initialIndex = 0;

    public PaymentAsCheckPresenter(EditPaymentAddressBinding binder,
                                   PaymentPresenterListener listener) {
        super(binder.getRoot().getContext());
        this.binding = binder;
        this.listener = listener;
        // Runs after binding is assigned, since initView reads it.
        initView();
    }

    /**
     * Every field except etAddress2 must report validated.
     */
    private boolean isFormFilled() {
        return binding.etAddress1.isValidated() && binding.etCity.isValidated() &&
                binding.etState.isValidated() && binding.etZip.isValidated() &&
                binding.etPhone.isValidated() && binding.etFirstName.isValidated() &&
                binding.etLastName.isValidated() && binding.etEmail.isValidated();
    }

    /**
     * Checks the email field text with EmailCheckService behind a loading dialog, and the outcome
     * comes back through the listener methods. Without a network connection nothing is sent and
     * the host is asked to retry.
     */
    private void startImageCapture() {
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            LoadingDialogHelper.show(getContext(), "");

            EmailCheckService service = new EmailCheckService(getContext(), false);
            service.checkEmail(binding.etEmail.getText(), false);
            service.setListener(this);
        } else {
            listener.onRetry();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {

        // Must come before any change comparison, all of which read patient.
        loadPatient();

        // The starting picker position is where the bound patient's dose instructions sit in the
        // dose_instruction_display array, matched ignoring case. Both indexes start equal, so an
        // untouched picker counts as unchanged.
        String[] instructions = getContext().getResources().getStringArray(R.array.dose_instruction_display);
        int index = indexOfIgnoreCase(instructions, binding.getPatient().getDoseInstructions());
        selectedIndex = index;
        initialIndex = index;

        binding.etFirstName.setListener(binding.etFirstName.getId(), this);
        binding.etLastName.setListener(binding.etLastName.getId(), this);
        binding.etAddress1.setListener(binding.etAddress1.getId(), this);
        binding.etAddress2.setListener(binding.etAddress2.getId(), this);
        binding.etCity.setListener(binding.etCity.getId(), this);
        binding.etState.setListener(binding.etState.getId(), this);
        binding.etZip.setListener(binding.etZip.getId(), this);
        binding.etPhone.setListener(binding.etPhone.getId(), this);

        binding.etEmail.setListener(binding.etState.getId(), this);
        // The state field opens a picker instead of taking typed input.
        binding.etState.setOnTouchListener(dropdownTouchListener);
        binding.etAddress1.setAlphanumericInput();
        binding.etAddress2.setAlphanumericInput();

        AccessibilityHelper.markAsHeading(binding.tvTitle);

        FormAccessibility.Companion.setupAccessibility(binding);

    }

    /**
     * A field counts as changed only when the stored value is non-null and differs from the field
     * ignoring case. For example, a stored first name "Ann" with field text "ann" is unchanged,
     * while "Anne" is a change.
     */
    private boolean hasUnsavedChanges() {
        boolean changed = false;

        //compare all fields with patient data. Set change flag if a field has value and is different from patient data.
        if (hasValue(patient.getFirstName()) && !patient.getFirstName().equalsIgnoreCase(binding.etFirstName.getText())) {
            changed = true;
        }
        if (hasValue(patient.getLastName()) && !patient.getLastName().equalsIgnoreCase(binding.etLastName.getText())) {
            changed = true;
        }
        if (hasValue(patient.getMedicationName()) && !patient.getMedicationName().equalsIgnoreCase(binding.etCity.getText())) {
            changed = true;
        }
        // The state field shows a name, so it is turned into a code before it is compared with the
        // stored value.
        if (hasValue(patient.getDoseInstructions()) && !patient.getDoseInstructions().equalsIgnoreCase(StateLookup.findCodeByName(getContext(), binding.etState.getText()))) {
            changed = true;
        }
        // Birth date and status are compared with the bound patient object, not with a text field.
        if (patient.getBirthDate() != null && !patient.getBirthDate().equals(binding.getPatient().getBirthDate())) {
            changed = true;
        }
        if (hasValue(patient.getDosageUnit()) && !patient.getDosageUnit().equalsIgnoreCase(binding.etAddress1.getText())) {
            changed = true;
        }
        // Only for etAddress2 does a null stored value still count: null with non-empty text is a
        // change, while null with empty text is not.
        if (patient.getBrandName() == null && (binding.etAddress2.getText() != null && !binding.etAddress2.getText().isEmpty()) ||
                (patient.getBrandName() != null && !patient.getBrandName().equalsIgnoreCase(binding.etAddress2.getText()))) {
            changed = true;
        }
        // Both phone values have their formatting stripped before comparing.
        if (!AppUtils.stripPhoneFormatting(patient.getFormattedPhone()).equalsIgnoreCase(AppUtils.stripPhoneFormatting(binding.etPhone.getText()))) {
            changed = true;
        }

        if (hasValue(patient.getFullName()) && !patient.getFullName().equalsIgnoreCase(binding.etEmail.getText())) {
            changed = true;
        }

        if (hasValue(patient.getStatus()) && !patient.getStatus().equalsIgnoreCase(binding.getPatient().getStatus())) {
            changed = true;
        }

        if (hasValue(patient.getPharmacyId()) && !patient.getPharmacyId().equalsIgnoreCase(binding.etZip.getText())) {
            changed = true;
        }

        // A picker move counts as a change regardless of the text comparisons above.
        if (initialIndex != selectedIndex) {
            changed = true;
        }

        return changed;
    }

    /**
     * Only null counts as missing; an empty stored string still takes part in the comparisons.
     */
    private boolean hasValue(String value) {
        return value != null;
    }

    private boolean isSubmitted() {
        return submitRequested;
    }

    /**
     * On finger lift it logs the tap, clears the animated state of etAddress1 and opens the state
     * picker. Returning true consumes every touch event, so the field's own touch handling does
     * not run.
     */
    @SuppressLint("ClickableViewAccessibility")
    private final View.OnTouchListener dropdownTouchListener = (v, event) -> {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            AnalyticsTracker.trackLink("send payment as check: edit", "resources", "prescription rebate", "no account", "state");
            clearAnimatedField(binding.etAddress1);
            showStatePicker();
        }
        return true;
    };

    /**
     * Takes the name at the chosen position from StateLookup.loadStates, the same list the picker
     * adapter shows, so the index maps to the tapped row.
     */
    private void onStateSelected(DialogInterface dialog, int index) {
        binding.etState.setText(StateLookup.loadStates(getContext()).get(index).getName());
        if (isSubmitted()) binding.etState.validate();
        selectedIndex = index;
        dialog.dismiss();
    }

    /**
     * The list preselects selectedIndex. The current window attributes are copied so that only the
     * height changes: on a screen 1920 pixels tall, 1920 / 1.75 = 1097.14, which truncates to
     * 1097.
     */
    private void showStatePicker() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogWrapSafe);
        AnswerSpinnerAdapter adapter = new AnswerSpinnerAdapter(
                getContext(), R.layout.row_answer_spinner, StateLookup.loadStates(getContext()));

        builder.setTitle(getContext().getString(R.string.select_state));
        builder.setSingleChoiceItems(adapter, selectedIndex, this::onStateSelected);

        dialog = builder.create();
        dialog.show();

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        if (dialog.getWindow() != null && dialog.getWindow().getAttributes() != null) {
            lp.copyFrom(dialog.getWindow().getAttributes());
        }
        lp.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels / 1.75);
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Branches in priority order. A changed email runs the email check, a changed zip or picker
     * position runs the postal code lookup, and otherwise the form is saved and the host is told
     * at once. For example, with only the state changed, submitRebateCheck runs.
     */
    private void onSaveConfirmed(DialogInterface dialog, int which) {
        AnalyticsTracker.trackLink("send payment as check:confirm", "resources", "prescription rebate", "no account", "ok");
        if ((patient.getFullName() != null && !patient.getFullName().equalsIgnoreCase(binding.etEmail.getText()))) {
            startImageCapture();
        } else if (((patient.getPharmacyId() != null && !patient.getPharmacyId().equalsIgnoreCase(binding.etZip.getText()))) || initialIndex != selectedIndex) {
            submitRebateCheck();
        } else {
            saveFormData();
            listener.onSaved();
        }
    }

    /**
     * Takes the first row that selectAll returns. The table must hold at least one row and
     * selectAll must return an ArrayList, or construction throws.
     */
    private void loadPatient() {
        PatientDao dao = new PatientDao(DatabaseManager.getInstance().acquire());
        patient = (PrescriptionDetails) ((ArrayList) dao.selectAll("")).get(0);
    }

    /**
     * Copies each field into the bound patient object, storing the state as a code rather than its
     * shown name. It then hands the object to PharmacyInsuranceStore and flags the data as
     * changed.
     */
    private void saveFormData() {
        binding.getPatient().setFirstName(binding.etFirstName.getText());
        binding.getPatient().setLastName(binding.etLastName.getText());
        binding.getPatient().setFullName(binding.etEmail.getText());

        binding.getPatient().setDosageUnit(binding.etAddress1.getText());
        binding.getPatient().setBrandName(binding.etAddress2.getText());
        binding.getPatient().setMedicationName(binding.etCity.getText());
        binding.getPatient().setDoseInstructions(StateLookup.findCodeByName(getContext(), binding.etState.getText()));
        binding.getPatient().setPharmacyId(binding.etZip.getText());
        binding.getPatient().setFormattedPhone(binding.etPhone.getText());

        PharmacyInsuranceStore.replacePatientData(binding.getPatient());
        PharmacyInsuranceStore.setPatientDataChanged(true);
    }

    /**
     * Validates every field except etAddress2, then reports the combined result to the host.
     */
    private boolean validateAll() {
        if (AccessibilityHelper.isAccessibilityEnabled(getContext())) {
            FormAccessibility.Companion.prepareValidation(binding);
        }
        binding.etFirstName.validate();
        binding.etLastName.validate();
        binding.etAddress1.validate();
        binding.etCity.validate();
        binding.etState.validate();
        binding.etZip.validate();
        binding.etPhone.validate();
        binding.etEmail.validate();
        return notifyValidationResult();
    }

    private boolean validate() {
        return validateAll();
    }

    /**
     * Each call tells the host onValid or onInvalid, so repeated field events repeat these
     * callbacks.
     */
    private boolean notifyValidationResult() {
        if (isFormFilled()) {
            listener.onValid();
            return true;
        } else {
            listener.onInvalid();
            return false;
        }
    }

    /**
     * Ignores the flag it is passed and recomputes from all fields.
     */
    @Override
    public void onValidationChanged(boolean validated) {
        notifyValidationResult();
    }

    /**
     * Once a field has been validated, any later result from it revalidates the whole form.
     */
    @Override
    public void onResult(int id, boolean isValidatedOnce) {
        if (isValidatedOnce) {
            validateAll();
        }
        clearAnimatedField(binding.etAddress1);
    }

    @Override
    public void onRequired(int id) {
    }

    /**
     * A true status shows the alert_check_image_consumed_error alert and calls no host method.
     * Otherwise the first error with code 55003 or 54000 decides the outcome, and an empty, null
     * or unmatched error list ends in onFailure.
     */
    @Override
    public void onSuccess(Object response, List errors, String responseType, boolean status) {
        LoadingDialogHelper.dismiss();
        if (status) {
            AppHelperUtils.buildAlertDialog(getContext(), "", getContext().getString(R.string.alert_check_image_consumed_error));

        } else {
            boolean isErrorHandled = false;
            if (errors != null && !errors.isEmpty()) {
                for (ErrorDetail error : (List<ErrorDetail>) errors) {
                    if (String.valueOf(55003).equals(error.getErrorCode())) {
                        // Here the stored zip is compared with the etZip text, as in
                        // onSaveConfirmed.
                        if ((hasValue(patient.getPharmacyId()) && !patient.getPharmacyId().equalsIgnoreCase(binding.etZip.getText())) || selectedIndex != initialIndex) {
                            submitRebateCheck();
                        } else {
                            saveFormData();
                            listener.onSaved();
                        }
                        isErrorHandled = true;
                        break;
                    } else if (String.valueOf(54000).equals(error.getErrorCode())) {
                        isErrorHandled = true;
                        binding.etEmail.showRequiredError();
                        break;
                    }
                }
            }
            if (!isErrorHandled) {
                listener.onFailure();
            }
        }
    }

    /**
     * Only a true status with a Boolean true result saves. Any other successful result shows the
     * zip as invalid without rerunning validation. The loading dialog is dismissed after every
     * branch.
     */
    @Override
    public void onSuccess(Object success, Object error, String type, boolean status) {
        if (status) {
            if (success instanceof Boolean && (boolean) success) {
                saveFormData();
                listener.onSaved();
            } else {
                if (AccessibilityHelper.isAccessibilityEnabled(getContext())) {
                    FormAccessibility.Companion.announceError(binding);
                }
                binding.etZip.showErrorNoValidate(getContext().getString(R.string.zip_invalid));
                listener.onInvalid();
            }
        } else {
            listener.onFailure();
        }
        LoadingDialogHelper.dismiss();
    }

    @Override
    public void onFocusLost(boolean hasFocus, int id) {
        notifyValidationResult();
    }

    /**
     * Marks the form as submitted so that later state picks revalidate. If nothing differs from
     * the stored data, the host is told it is saved without anything being written. Otherwise a
     * non-cancellable dialog with only a yes button leads to onSaveConfirmed.
     */
    public void onSubmitClicked(final View view) {
        AnalyticsTracker.trackLink("send payment as check: edit", "resources", "prescription rebate", "no account", "update");

        submitRequested = true;
        if (validate()) {
            listener.onValid();
            if (hasUnsavedChanges()) {
                ThemedDialogBuilder builder = new ThemedDialogBuilder();
                builder.setMessage(getContext().getString(R.string.alert_prp_device_confirm_change));
                builder.setCancellable(false);
                builder.setPositiveButton(getContext().getString(R.string.alert_yes), this::onSaveConfirmed);
                builder.show(getContext());
                AnalyticsTracker.trackScreen("send payment as check:confirm", "resources", "prescription rebate", "no account");
            } else {
                listener.onSaved();
            }
        } else {
            listener.onInvalid();
        }
    }

    /**
     * Null entries are skipped. The first entry with code 54000 marks the email field as required
     * and returns without calling onFailure.
     */
    @Override
    public void onError(String responseType, List data) {
        LoadingDialogHelper.dismiss();

        if (data != null) {
            for (Object obj : data) {
                if (obj != null) {
                    ErrorDetail error = (ErrorDetail) obj;
                    if (String.valueOf(54000).equals(error.getErrorCode())) {
                        binding.etEmail.showRequiredError();
                        return;
                    }
                }
            }
        }

        listener.onFailure();
    }

    /**
     * The single-object error form always ends in onFailure.
     */
    @Override
    public void onError(String responseType, Object error) {
        listener.onFailure();
    }

    /**
     * Looks up the zip text together with the state code, and the answer comes back to this
     * presenter's listener methods.
     */
    private void submitRebateCheck() {

        PostalCodeService service = new PostalCodeService(getContext());
        service.setListener(this);
        service.lookupPostalDataAsync(binding.etZip.getText(), StateLookup.findCodeByName(getContext(), binding.etState.getText()));

    }

    /**
     * onValid and onInvalid follow validation. onSaved ends a save, or a submit with no changes.
     * onFailure ends a failed request, and onRetry is called when there is no network for the
     * email check.
     */
    public interface PaymentPresenterListener {
        void onValid();

        void onInvalid();

        void onFailure();

        void onSaved();

        void onRetry();
    }
}
