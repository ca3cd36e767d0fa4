/*
 * Drives an editable patient profile form held in an EditProfileBinding: it copies field text into
 * the binding's patient record and decides what to save or where to navigate next. The constructor
 * wires validation, touch and radio listeners and preloads the picker selections. Later events
 * arrive through those listeners, the pickers' dialogs and the postal lookup reply in onSuccess.
 * Saving runs submitProfile, which validates, diffs the record against the first stored patient
 * row into updatedProfile, checks ZIP and state with PostalCodeService, submits remotely and then
 * persists locally on a worker thread through ProfileSaver. A diagnosis change reuses the
 * validate, diff and verify steps but ends by opening another registration fragment or by
 * restoring the previous diagnosis, and outcomes reach the screen through ProfileFormListener.
 */
package com.dorviza.risa.presenter.profile;

import app.dialogs.AlertDialogBuilder;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.accessibility2.PatientFormAnnouncer;
import app.analytics.TrackingFacade;
import app.analytics.SkyriziAnalyticsKt;
import report.model.CodeValue;
import app.model.error.ErrorDetail;
import app.util3.GenderDialogKt;
import app.util3.TouchListenersKt;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.adapters.AnswerSpinnerAdapter;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.UsState;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.EditProfileBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.presenter.PatientFormPresenter;
import com.dorviza.patientapp.rebateportal.RebateResponseListener;
import com.dorviza.patientapp.task.StateLookup;
import com.dorviza.patientapp.ui.common.DatePickerHelper;
import com.dorviza.patientapp.ui.common.DrugColor;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.patientapp.validator.EditTextValidator;
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.patientapp.validator.validationhelper.DateRangeValidator;
import com.dorviza.risa.adapters.SymptomSpinnerAdapter;
import com.dorviza.risa.services.PostalCodeService;
import com.dorviza.risa.ui.common.MessageDialogBuilder;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.ui.fragments.registration.DeviceSelectionFragment;
import com.dorviza.risa.ui.fragments.registration.DiagnosisFragment;
import com.dorviza.risa.ui.fragments.registration.SavingsCardRegistrationFragment;
import com.dorviza.risa.ui.fragments.registration.TreatmentStartFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.PatientStatusUtils;
import com.dorviza.risa.utils.RisaUtils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import kotlin.Unit;

/**
 * Acts as its own validation, RadioGroup and lookup listener, so the fields and the
 * PostalCodeService all report back into this one object. The binding must already carry patient
 * data when constructed, because setupForm runs from the constructor, reads that data straight
 * away and also expects at least one stored patient row.
 */
public class ProfileFormPresenter
        extends PatientFormPresenter
        implements ValidatedEditText.ValidationListener, RadioGroup.OnCheckedChangeListener, RebateResponseListener {

    private static final String ALERT_TITLE_ID = "alertTitle";
    private static final String ANDROID_ID_PREFIX = "android:id/";

    private final Fragment fragment;
    private final EditProfileBinding binder;
    private final ProfileFormListener listener;
    private final BaseRisaFragment baseFragment;

    /**
     * Snapshot of the first stored patient row, assigned only in setupForm. collectProfileChanges
     * and needsVerification diff the edited record against it, so a diagnosis later written to the
     * database through selectDiagnosis still counts as a change relative to this snapshot.
     */
    private PrescriptionDetails originalProfile;
    /**
     * Rebuilt from scratch on every collectProfileChanges call. It holds only the fields that
     * differ from originalProfile, plus the paired infusion name and location, and it is the
     * object submitted remotely and handed to the next registration fragment.
     */
    private PrescriptionDetails updatedProfile;
    /**
     * Row preselected in the state picker. setupForm derives it with indexOfIgnoreCase over a
     * string array resource and the record's getDoseInstructions value, and onStateSelected keeps
     * it in step with the user's pick.
     */
    private int stateIndex = 0;
    /**
     * genderIndex follows the gender picker, while initialGenderIndex keeps the value found at
     * setup. collectProfileChanges includes the gender only when the two differ, so picking
     * another option and then the original one again counts as no change.
     */
    private int genderIndex = -1;
    private int initialGenderIndex = -1;
    private AlertDialog stateDialog;
    private AlertDialog diagnosisDialog;
    private DatePickerHelper datePickerDialog;
    /**
     * True from onDiagnosisPicked until proceedWithDiagnosis or a restore clears it. While it is
     * set, a verified postal lookup in onSuccess continues the diagnosis flow instead of
     * submitting the profile. The offline, rejected-ZIP and lookup-error paths restore the
     * previous diagnosis through reloadInfusionSelection.
     */
    private boolean awaitingVerification;
    /**
     * Set only by submitProfile and never reset. After the first save attempt, picking a birth
     * date or a state revalidates that field at once, so its error updates without another save.
     */
    private boolean saveRequested;
    private List<CodeValue> diagnosisOptions = null;
    private CodeValue selectedDiagnosis;
    /**
     * Code id of the shown diagnosis, or -1 until initDiagnosisSelection finds one. The blocking
     * rules in diagnosisTouchListener and the navigation branch in proceedWithDiagnosis read it.
     */
    private int diagnosisCodeId = -1;
    /**
     * List position of the shown diagnosis, or -1 when none matched. It preselects the picker row,
     * and a repeat tap on that row is ignored.
     */
    private int selectedDiagnosisIndex = -1;
    /**
     * Position shown before the latest pick, saved in onMedicationDialogConfirmed.
     * reloadInfusionSelection restores it, and proceedWithDiagnosis uses it to tell which
     * diagnosis the user came from.
     */
    private int pendingDiagnosisIndex = -1;
    /**
     * Position found at setup; reloadDiagnosisSelection restores it.
     */
    private int initialDiagnosisIndex = -1;
    private List<CodeValue> infusionLocations = null;
    private CodeValue selectedInfusionLocation;
    /**
     * Preselected row of the infusion location picker, -1 while the record's location matches no
     * option.
     */
    private int infusionLocationIndex = -1;
    private AlertDialog infusionLocationDialog;

    public ProfileFormPresenter(
            Fragment fragment,
            EditProfileBinding binder,
            ProfileFormListener listener,
            BaseRisaFragment baseFragment
    ) {
        super(binder.getRoot().getContext());
        this.fragment = fragment;
        this.binder = binder;
        this.listener = listener;
        this.baseFragment = baseFragment;

        // All wiring runs in the constructor, so the form is interactive and its pickers are
        // preloaded as soon as the presenter exists, including the patient row read through
        // PatientDao.
        setupForm();
    }

    /**
     * Handles the reply of the remote save started in startProfileSubmission. On success it shows
     * the loading dialog and hands local persistence to ProfileSaver, which dismisses the dialog
     * when done. On failure each error entry is handled in turn. With neither success nor any
     * error entry, the method does nothing.
     */
    private void handleSaveResult(List errorList, boolean isSuccess) {
        if (isSuccess) {
            LoadingDialogHelper.show(getContext(), "");
            // updatedProfile carries a full name only when collectProfileChanges found it
            // different, so a non-null value already means it changed. saveFormIfValid fills that
            // slot from the email field, so editing the email turns the stored
            // IS_FINGERPRINT_SETUP flag off.
            if (updatedProfile.getFullName() != null && !originalProfile.getFullName().equalsIgnoreCase(
                    updatedProfile.getFullName()
            )) {
                EncryptedPrefsManager.getInstance().putBoolean("IS_FINGERPRINT_SETUP", false);
            }
            // ProfileSaver writes the whole binding record, not only the changed fields kept in
            // updatedProfile, and it starts only after the remote side reported success.
            new ProfileSaver(binder, listener).start();
        } else if (errorList != null && !errorList.isEmpty()) {
            // Each entry is cast to ErrorDetail and its code is read directly, so entries must be
            // non-null ErrorDetail objects. The code string is compared against two fixed values.
            for (Object obj : errorList) {
                ErrorDetail err = (ErrorDetail) obj;
                if (err.getErrorCode().equalsIgnoreCase("54015")) {
                    RisaUtils.showRisaOkDialog(getContext(),
                            getContext().getString(2131953891),
                            getContext().getString(2131952634)
                    );
                    LoadingDialogHelper.dismiss();
                } else if (String.valueOf(54000).equals(err.getErrorCode())) {
                    binder.etEmail.showRequiredError();
                    LoadingDialogHelper.dismiss();
                } else {
                    // Called once per unmatched entry, so two unrecognised codes notify the
                    // listener twice. The dismiss after the loop covers the case where only this
                    // branch ran.
                    listener.onServiceError();
                }
            }
            LoadingDialogHelper.dismiss();
        }
    }

    /**
     * Finishes a diagnosis change that needs no device step. It writes the medication reminder
     * back with sync status 0, mirrors its injection method into the session's last index and
     * opens SavingsCardRegistrationFragment with updatedProfile. DiagnosisFragment's static
     * patientData is set to null before navigating.
     */
    private void openConfirmationScreen() {
        // getAppSession is dereferenced further down when the reminder has a nonzero injection
        // method; when no session is set, PatientDao.loadPatient runs first.
        if (ViewState.getInstance().getAppSession() == null) {
            PatientDao.loadPatient();
        }
        MedicationReminderDao dao = new MedicationReminderDao(DatabaseManager.getInstance().acquire());
        MedicationReminderData medicationReminderData;
        // The stored first reminder takes precedence over the ViewState tracker. getFirstReminder
        // runs twice, and the object from the second call is the one changed and re-inserted.
        if (dao.getFirstReminder() != null) {
            medicationReminderData = dao.getFirstReminder();
            medicationReminderData.setSyncStatus(0);
        } else {
            medicationReminderData = ViewState.getInstance().getTracker();
            medicationReminderData.setSyncStatus(0);
        }
        // The reminder object is obtained before this delete and inserted right after it, so the
        // chosen reminder, with its sync status reset to 0, is written back whatever rows the
        // delete removes.
        dao.deleteWhere("", new String[0]);
        dao.insert(medicationReminderData);
        if (medicationReminderData.getInjectionMethod() != 0) {
            ViewState.getInstance().getAppSession().setLastIndex(medicationReminderData.getInjectionMethod());
        }
        // updatedProfile carries the diagnosis only when it differs from the original, so the
        // current code is copied in before the next screen receives it.
        updatedProfile.setQuantityDispensed(binder.getPatientData().getQuantityDispensed());
        DiagnosisFragment.patientData = null;
        SavingsCardRegistrationFragment framgnet = SavingsCardRegistrationFragment.newInstanceWithIndicationSwitch(
                false,
                false,
                true
        );
        framgnet.setPatientData(updatedProfile);
        baseFragment.showFragment2(framgnet, true);
    }

    /**
     * Switches labels and sections on whether the ViewState session is linked. Linked shows the
     * caregiver block and hides the condition field; unlinked does the reverse. In the linked
     * branch tvInfo only gets new text and keeps its current visibility, while the unlinked branch
     * hides it and still sets its text. A missing session counts as unlinked.
     */
    private void updatePediatricVisibility() {
        if (ViewState.getInstance().getAppSession() != null && ViewState.getInstance().getAppSession().isLinked()) {
            binder.llCareGiver.setVisibility(View.VISIBLE);
            binder.etCondition.setVisibility(View.GONE);
            binder.tvYourInformation.setVisibility(View.VISIBLE);
            binder.tvInfo.setText(getContext().getString(2131953084));
            binder.tvGenderIdentity.setText(getContext().getString(2131952825));
        } else {
            binder.llCareGiver.setVisibility(View.GONE);
            binder.tvInfo.setVisibility(View.GONE);
            binder.tvYourInformation.setVisibility(View.GONE);
            binder.etCondition.setVisibility(View.VISIBLE);
            binder.tvInfo.setText(getContext().getString(2131953327));
            binder.tvGenderIdentity.setText(getContext().getString(2131952157));
        }
    }

    /**
     * Rebuilds the birth date rule from the session: a DateRangeValidator with 16 and one message
     * for linked sessions, and 18 with another message otherwise, with both middle arguments null.
     * It runs at setup and again in onDiagnosisPicked just before validation, so the birth date is
     * checked against the rule for the session as it is at that moment.
     */
    private void updateDateOfBirthValidator() {
        DateRangeValidator dateRangeValidator;
        if (ViewState.getInstance().getAppSession() != null && ViewState.getInstance()
                .getAppSession()
                .isLinked()) {
            dateRangeValidator = new DateRangeValidator(getContext().getString(2131953068),
                    null,
                    null,
                    16
            );
        } else {
            dateRangeValidator = new DateRangeValidator(getContext().getString(2131954058),
                    null,
                    null,
                    18
            );
        }
        // The field's validator is initialized with the context before the new rule is installed.
        EditTextValidator editTextValidator = binder.etDob.getEditTextValidator();
        editTextValidator.initialize(getContext());
        editTextValidator.setValidator(dateRangeValidator);
    }

    /**
     * Opens the diagnosis picker when a finger lifts off the condition field. Returning true for
     * every event consumes it, so the field's own onTouchEvent handling never runs.
     */
    @SuppressLint("ClickableViewAccessibility")
    private final View.OnTouchListener diagnosisTouchListener = new View.OnTouchListener() {

        // True when the current diagnosis has code 2 or 4 and the picked row's code is 6 or 3;
        // isBlockedByOtherDiagnosis covers the opposite direction. Example: with diagnosisCodeId
        // 2, picking code 6 shows the warning, while picking code 4 goes straight to
        // onDiagnosisPicked.
        private boolean isBlockedByDiagnosis(int which) {
            int codeId = diagnosisOptions.get(which).getCodeValueId();
            return (diagnosisCodeId == 2 || diagnosisCodeId == 4) && (codeId == 6 || codeId == 3);
        }

        // Mirror rule: the current code is 6 or 3 and the picked code is 2 or 4. For example,
        // moving from 3 to 4 shows the warning.
        private boolean isBlockedByOtherDiagnosis(int which) {
            int codeId = diagnosisOptions.get(which).getCodeValueId();
            return (diagnosisCodeId == 6 || diagnosisCodeId == 3) && (codeId == 2 || codeId == 4);
        }

        // Handles a tap on a picker row. A tap on the row already shown only closes the dialog.
        // Otherwise the current position is stored in pendingDiagnosisIndex before anything
        // changes, so a later restore, or the navigation choice in proceedWithDiagnosis, knows the
        // previous diagnosis. Moves between the two code groups first ask for confirmation.
        private void onMedicationDialogConfirmed(DialogInterface dialog, int which) {
            dialog.dismiss();
            if (selectedDiagnosisIndex != which) {
                if (diagnosisOptions != null) {
                    // Reports the picked row's value text as the condition. It is sent before any
                    // warning, so it is recorded even when the user then cancels.
                    SkyriziAnalyticsKt.trackPageFormStep(
                            "profile",
                            "profile",
                            "profile",
                            "interaction",
                            "form-interaction",
                            "condition",
                            diagnosisOptions.get(which).getValue(),
                            "",
                            "",
                            "",
                            ""
                    );
                }
                pendingDiagnosisIndex = selectedDiagnosisIndex;
                if (isBlockedByDiagnosis(which) || isBlockedByOtherDiagnosis(which)) {
                    showMedicationWarning(which);
                } else {
                    onDiagnosisPicked(which);
                }
            }
        }

        // Cancelling only records analytics. Nothing was applied yet, so the field, the indexes
        // and the record keep the previous diagnosis.
        private static void onMedicationDialogCancelled(DialogInterface dialog, int which) {
            SkyriziAnalyticsKt.trackPageLink("profile", "medication settings", "cancel");
        }

        // Applies the row captured when the warning was built (which), not the button index the
        // dialog passes.
        private void onMedicationOk(int which, DialogInterface dialog, int clickedIndex) {
            SkyriziAnalyticsKt.trackPageLink("profile", "medication settings", "ok");
            onDiagnosisPicked(which);
        }

        // The warning has an empty title and two buttons; only the positive one changes the
        // selection.
        private void showMedicationWarning(int which) {
            MessageDialogBuilder builder = new MessageDialogBuilder(
                    "",
                    fragment.requireContext().getString(2131953459)
            );
            builder.setNegativeButton(
                    fragment.requireContext().getString(2131953013),
                    (dialog, clickedIndex) -> onMedicationDialogCancelled(dialog, clickedIndex)
            );
            builder.setPositiveButton(
                    fragment.requireContext().getString(2131953031),
                    (dialog, clickedIndex) -> onMedicationOk(which, dialog, clickedIndex)
            );
            builder.show(getContext());
        }

        // Returns early while the dialog is already showing, so repeated taps do not stack
        // pickers. The row at selectedDiagnosisIndex is preselected, with no row checked when it
        // is -1. For accessibility, the window's decor view gets a content description made of two
        // joined strings and requests focus.
        private void showMedicationDialog() {
            if (diagnosisDialog != null && diagnosisDialog.isShowing()) return;
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
                    getContext(),
                    2132017155
            );
            SymptomSpinnerAdapter adapter = new SymptomSpinnerAdapter(
                    getContext(),
                    2131558713,
                    diagnosisOptions
            );
            dialogBuilder.setTitle(getContext().getString(2131954251));
            dialogBuilder.setSingleChoiceItems(
                    adapter,
                    selectedDiagnosisIndex,
                    this::onMedicationDialogConfirmed
            );
            diagnosisDialog = dialogBuilder.create();
            if (diagnosisDialog.getWindow() != null) {
                diagnosisDialog.getWindow().getDecorView().setContentDescription(getContext().getResources().getString(
                        2131951937) + getContext().getResources().getString(2131951989));
                diagnosisDialog.getWindow().getDecorView().requestFocus();
                diagnosisDialog.getWindow().getDecorView().setFocusable(true);
            }
            diagnosisDialog.show();
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Acts on ACTION_UP only, so one tap opens one picker. Before opening,
            // clearValidatedField is called on the first address field, as the other picker
            // openers here also do.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                SkyriziAnalyticsKt.trackPageLink("profile", "profile", "condition");
                clearValidatedField(binder.etAddress1);
                showMedicationDialog();
            }
            return true;
        }
    };

    /**
     * Precondition: diagnosisOptions is non-empty, which setupForm checks. The record's diagnosis
     * code is first resolved through AppUtils.findCodeItemById and then matched against the option
     * list to get a position. On API 24 and later the first match wins, and no match makes get(0)
     * throw. On older versions the last match wins, and no match leaves selectedDiagnosisIndex at
     * -1. Example: option codes [3, 6, 2] and stored code 6 give position 1.
     */
    private void initDiagnosisSelection() {
        selectedDiagnosis = AppUtils.findCodeItemById(binder.getPatientData().getQuantityDispensed());
        binder.etCondition.setText(selectedDiagnosis.getValue());
        diagnosisCodeId = selectedDiagnosis.getCodeValueId();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            List<CodeValue> findCodeList = diagnosisOptions.stream()
                    .filter(codeField -> matchesDiagnosisCode(codeField))
                    .collect(Collectors.toList());
            binder.etCondition.setText(findCodeList.get(0).getValue());
            diagnosisCodeId = findCodeList.get(0).getCodeValueId();
            selectedDiagnosis = findCodeList.get(0);
            binder.getPatientData().setQuantityDispensed(diagnosisCodeId);
            // indexOf on the copy returns the first element equal to the matched option, which is
            // its position in diagnosisOptions.
            selectedDiagnosisIndex = new ArrayList<>(diagnosisOptions).indexOf(selectedDiagnosis);
        } else {
            for (int i = 0; i < diagnosisOptions.size(); i++) {
                if (diagnosisOptions.get(i).getCodeValueId() == binder.getPatientData().getQuantityDispensed()) {
                    selectedDiagnosisIndex = i;
                    binder.etCondition.setText(diagnosisOptions.get(i).getValue());
                    diagnosisCodeId = diagnosisOptions.get(i).getCodeValueId();
                    selectedDiagnosis = diagnosisOptions.get(i);
                    binder.getPatientData().setQuantityDispensed(diagnosisCodeId);
                }
            }
        }
        // Snapshot used by reloadDiagnosisSelection; it is -1 when nothing matched on older API
        // levels.
        initialDiagnosisIndex = selectedDiagnosisIndex;
    }

    /**
     * Applies a diagnosis position everywhere: the field text, the code id, the binding record,
     * the ViewState session, and the patient table row whose HLinkPatientId equals the record's
     * getDrugName value. The index must be a valid position, so a caller passing -1 from an
     * unmatched setup would throw.
     */
    private void selectDiagnosis(int index) {
        selectedDiagnosisIndex = index;
        selectedDiagnosis = diagnosisOptions.get(index);
        binder.etCondition.setText(selectedDiagnosis.getValue());
        diagnosisCodeId = selectedDiagnosis.getCodeValueId();
        binder.getPatientData().setQuantityDispensed(diagnosisCodeId);
        if (ViewState.getInstance().getAppSession() != null) {
            ViewState.getInstance().getAppSession().setQuantityDispensed(diagnosisCodeId);
        }
        new PatientDao(DatabaseManager.getInstance().acquire()).update(
                binder.getPatientData(),
                "HLinkPatientId = ?",
                new String[]{String.valueOf(binder.getPatientData().getDrugName())}
        );
    }

    /**
     * Works like selectDiagnosis but leaves the session and the database alone. A pick under
     * verification therefore changes only the form and the binding record until the flow either
     * completes or restores the earlier position.
     */
    private void selectDiagnosisSilently(int index) {
        selectedDiagnosisIndex = index;
        selectedDiagnosis = diagnosisOptions.get(index);
        binder.etCondition.setText(selectedDiagnosis.getValue());
        diagnosisCodeId = selectedDiagnosis.getCodeValueId();
        binder.getPatientData().setQuantityDispensed(diagnosisCodeId);
    }

    /**
     * Checks isValidated on each field, and optional fields pass when empty; with patient consent
     * the caregiver names must also pass. isEmailConfirmed is not a pure check, since it can show
     * or clear the re-enter email error. Because of && short-circuiting, it runs only when every
     * earlier field is valid.
     */
    private boolean isFormValid() {
        if (hasPatientConsent()) {
            return binder.etAddress1.isValidated() && binder.etDob.isValidated() && binder.etCity.isValidated() && binder.etState.isValidated() && binder.etZip.isValidated() && binder.etPhone.isValidated() && binder.etFirstName.isValidated() && binder.etLastName.isValidated() && binder.etEmail.isValidated() && binder.etLastNameCareGiver.isValidated() && binder.etFirstNameCareGiver.isValidated() && binder.etReEnterEmail.isValidated() && this.isEmailConfirmed() && (binder.etDocName.getText().isEmpty() || binder.etDocName.isValidated()) && (binder.etDocPhone.getText().isEmpty() || binder.etDocPhone.isValidated()) && (binder.etPharmacyName.getText().isEmpty() || binder.etPharmacyName.isValidated()) && (binder.etPharmacyPhone.getText().isEmpty() || binder.etPharmacyPhone.isValidated()) && (binder.etInfusionName.getText().isEmpty() || binder.etInfusionName.isValidated()) && (binder.etInfusionPhone.getText().isEmpty() || binder.etInfusionPhone.isValidated());
        }
        return binder.etAddress1.isValidated() && binder.etDob.isValidated() && binder.etCity.isValidated() && binder.etState.isValidated() && binder.etZip.isValidated() && binder.etPhone.isValidated() && binder.etFirstName.isValidated() && binder.etLastName.isValidated() && binder.etEmail.isValidated() && binder.etReEnterEmail.isValidated() && this.isEmailConfirmed() && (binder.etDocName.getText().isEmpty() || binder.etDocName.isValidated()) && (binder.etDocPhone.getText().isEmpty() || binder.etDocPhone.isValidated()) && (binder.etPharmacyName.getText().isEmpty() || binder.etPharmacyName.isValidated()) && (binder.etPharmacyPhone.getText().isEmpty() || binder.etPharmacyPhone.isValidated()) && (binder.etInfusionName.getText().isEmpty() || binder.etInfusionName.isValidated()) && (binder.etInfusionPhone.getText().isEmpty() || binder.etInfusionPhone.isValidated());
    }

    /**
     * Precondition: infusionLocations is non-empty. A non-empty stored location is parsed as an
     * integer, so non-numeric text throws NumberFormatException; an empty one is looked up as -1.
     * The lookup result only sets the field text. The option list then decides the position: first
     * match on API 24 and later, last match before. With no match, infusionLocationIndex stays -1
     * and the text from the lookup remains.
     */
    private void initInfusionLocation() {
        if (binder.getPatientData().getAddressLine() != null) {
            int codeValueNameIndex;
            if (binder.getPatientData().getAddressLine().isEmpty()) {
                codeValueNameIndex = -1;
            } else {
                codeValueNameIndex = Integer.parseInt(binder.getPatientData().getAddressLine());
            }

            selectedInfusionLocation = AppUtils.findInjectionItemById(codeValueNameIndex);

            if (selectedInfusionLocation != null) {
                binder.etLocationType.setText(selectedInfusionLocation.getValue());
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            List<CodeValue> findCodeList = infusionLocations.stream()
                    .filter(list -> matchesInfusionLocation(list))
                    .collect(Collectors.toList());
            if (!findCodeList.isEmpty()) {
                binder.etLocationType.setText(findCodeList.get(0).getValue());
                selectedInfusionLocation = findCodeList.get(0);
                binder.getPatientData().setAddressLine(String.valueOf(findCodeList.get(0).getCodeValueId()));
                infusionLocationIndex = new ArrayList<>(infusionLocations)
                        .indexOf(selectedInfusionLocation);
            }
        } else {
            for (int i = 0; i < infusionLocations.size(); i++) {
                if (String.valueOf(infusionLocations.get(i).getCodeValueId()).equalsIgnoreCase(binder.getPatientData()
                        .getAddressLine())) {
                    infusionLocationIndex = i;
                    binder.etLocationType.setText(infusionLocations.get(i).getValue());
                    selectedInfusionLocation = infusionLocations.get(i);
                    binder.getPatientData().setAddressLine(String.valueOf(infusionLocations.get(i).getCodeValueId()));
                }
            }
        }
    }

    /**
     * Unlike the diagnosis path, this neither asks for confirmation nor writes the database. The
     * code id is kept as a string in the record's address line slot and, when a session exists, in
     * the session too. Analytics receives the option text lower-cased with the default locale.
     */
    private void selectInfusionLocation(int index) {
        infusionLocationIndex = index;
        selectedInfusionLocation = infusionLocations.get(index);
        binder.etLocationType.setText(selectedInfusionLocation.getValue());
        String lowerCase = selectedInfusionLocation.getValue()
                .toLowerCase(Locale.getDefault());
        AnalyticsTracker.trackFormStep(getAnalyticsScreen(),
                "profile",
                "profile",
                "interaction",
                "infusion location information",
                lowerCase,
                ""
        );
        binder.getPatientData().setAddressLine(String.valueOf(selectedInfusionLocation.getCodeValueId()));
        if (ViewState.getInstance().getAppSession() != null) {
            ViewState.getInstance().getAppSession().setAddressLine(String.valueOf(selectedInfusionLocation.getCodeValueId()));
        }
    }

    /**
     * Shows the infusion block only while PatientStatusUtils.isOnTreatment holds. The posted
     * updateFieldAccessibility runs later and can hide llInfusion again when the infusion phone is
     * empty.
     */
    private void updateInfusionVisibility() {
        if (PatientStatusUtils.isOnTreatment()) {
            binder.tvInfusionInfo.setVisibility(View.VISIBLE);
            binder.etInfusionName.setVisibility(View.VISIBLE);
            binder.etLocationType.setVisibility(View.VISIBLE);
            binder.etInfusionPhone.setVisibility(View.VISIBLE);
            binder.llInfusion.setVisibility(View.VISIBLE);
        } else {
            binder.tvInfusionInfo.setVisibility(View.GONE);
            binder.etInfusionName.setVisibility(View.GONE);
            binder.etLocationType.setVisibility(View.GONE);
            binder.etInfusionPhone.setVisibility(View.GONE);
            binder.llInfusion.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same touch pattern as the diagnosis field, but a pick is applied at once with no
     * warning or verification.
     */
    @SuppressLint("ClickableViewAccessibility")
    private final View.OnTouchListener infusionLocationTouchListener = new View.OnTouchListener() {
        private void onInfusionConfirmed(DialogInterface dialog, int which) {
            infusionLocationIndex = which;
            selectInfusionLocation(which);
            dialog.dismiss();
        }

        // The guard keeps a second picker from opening while one is showing. The preselected row
        // is infusionLocationIndex, with none checked when it is -1.
        private void showInfusionLocationPicker() {
            if (infusionLocationDialog != null && infusionLocationDialog.isShowing()) {
                return;
            }
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
                    getContext(),
                    2132017155
            );
            SymptomSpinnerAdapter adapter = new SymptomSpinnerAdapter(
                    getContext(),
                    2131558713,
                    infusionLocations
            );
            dialogBuilder.setTitle(getContext().getString(2131953705));
            dialogBuilder.setSingleChoiceItems(
                    adapter,
                    infusionLocationIndex,
                    this::onInfusionConfirmed
            );
            infusionLocationDialog = dialogBuilder.create();
            infusionLocationDialog.show();
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                clearValidatedField(binder.etInfusionName);
                showInfusionLocationPicker();
            }
            return true;
        }
    };

    /**
     * Takes the first row returned by selectAll with an empty argument. The raw cast requires the
     * DAO to return an ArrayList, and an empty result makes get(0) throw, so setupForm needs a
     * stored patient.
     */
    private void loadOriginalProfile() {
        originalProfile = (PrescriptionDetails) ((ArrayList) new PatientDao(DatabaseManager.getInstance().acquire())
                .selectAll("")).get(0);
    }

    /**
     * Order matters: the option lists are loaded before initDiagnosisSelection and
     * initInfusionLocation, which assume non-empty lists. The accessibility update is posted, so
     * it runs after the rest of setup, including updateInfusionVisibility.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupForm() {
        loadOriginalProfile();
        stateIndex = indexOfIgnoreCase(getContext().getResources().getStringArray(2130903055),
                binder.getPatientData().getDoseInstructions()
        );
        // Both start equal, so the gender counts as changed only after the picker moves
        // genderIndex. The gender option is kept in the record's email slot.
        genderIndex = initialGenderIndex = findGenderIndex(binder.getPatientData().getEmail());
        binder.etFirstName.setValidationListener(binder.etFirstName.getId(), this);
        binder.etLastName.setValidationListener(binder.etLastName.getId(), this);
        binder.etDob.setValidationListener(binder.etDob.getId(), this);
        binder.genderGroup.setOnCheckedChangeListener(this);
        binder.etAddress1.setValidationListener(binder.etAddress1.getId(), this);
        binder.etAddress2.setValidationListener(binder.etAddress2.getId(), this);
        binder.etCity.setValidationListener(binder.etCity.getId(), this);
        binder.etState.setValidationListener(binder.etState.getId(), this);
        binder.etZip.setValidationListener(binder.etZip.getId(), this);
        binder.etPhone.setValidationListener(binder.etPhone.getId(), this);
        binder.etEmail.setValidationListener(binder.etEmail.getId(), this);
        binder.etReEnterEmail.setValidationListener(binder.etReEnterEmail.getId(), this);
        binder.etDocPhone.setValidationListener(binder.etDocPhone.getId(), this);
        binder.etPharmacyPhone.setValidationListener(binder.etPharmacyPhone.getId(), this);
        binder.etInfusionPhone.setValidationListener(binder.etInfusionPhone.getId(), this);
        binder.etDob.setOnTouchListener(birthDateTouchListener);
        binder.etState.setOnTouchListener(stateTouchListener);
        AccessibilityHelper.markAsSpinner(binder.etState);
        AccessibilityHelper.markAsSpinner(binder.etCondition);
        AccessibilityHelper.setDescription(binder.etState, getContext().getString(2131954283));
        AccessibilityHelper.setDescription(binder.etCondition, getContext().getString(2131953940));
        binder.etCondition.setOnTouchListener(diagnosisTouchListener);
        binder.etLocationType.setOnTouchListener(infusionLocationTouchListener);
        binder.etAddress1.applyAlphanumericFilter();
        binder.etAddress2.applyAlphanumericFilter();
        binder.etGenderIdentity.setOnTouchListener(TouchListenersKt.createActionUpListener(() -> onGenderFieldTouched()));
        binder.etEmail.setupInfoToggle();
        binder.llToolTip.setOnClickListener(this::onHelpToggleClicked);
        // The indication type comes from the binding record's isLinked, whereas
        // updatePediatricVisibility and updateDateOfBirthValidator read isLinked from the
        // ViewState session.
        String indicationType = binder.getPatientData().isLinked() ? "PEDIATRIC" : "ADULT";
        diagnosisOptions = ConfigRepository.getRisaDiagnosisListForType(indicationType);
        infusionLocations = ConfigRepository.getInfusionLocationTypes();
        // Initial selections are skipped when a list is null or empty, which leaves the matching
        // indexes at -1.
        if (diagnosisOptions != null && !diagnosisOptions.isEmpty()) {
            initDiagnosisSelection();
        }
        if (infusionLocations != null && !infusionLocations.isEmpty()) {
            initInfusionLocation();
        }
        updateDateOfBirthValidator();
        scheduleAccessibilityUpdate();
        updatePediatricVisibility();
        updateInfusionVisibility();
        PatientFormAnnouncer.Companion.announcePatientFields(binder);
    }

    /**
     * Static because it only sends a fixed interaction event with the help label.
     */
    private static void trackGenderHelpClick() {
        TrackingFacade.trackInteraction(Brand.SKYRIZI,
                "profile",
                "",
                "",
                "",
                "",
                "",
                "",
                "guidehelpquestionmark: sex"
        );
    }

    /**
     * The picker preselects genderIndex, and its callback stores the chosen option text through
     * setEmail, the slot findGenderIndex reads at setup. toLowerCase here uses the default locale,
     * and the callback returns null because the Kotlin side expects Unit.
     */
    private void showGenderPicker() {
        GenderDialogKt.showGenderDialog(getContext(), getGenderOptions(), genderIndex, i -> {
            binder.getPatientData().setEmail(getGenderOptions().get(i));
            genderIndex = i;
            String lowerCase = getGenderOptions().get(i).toLowerCase();
            AnalyticsTracker.trackFormStep(getAnalyticsScreen(), "profile", "profile", "interaction", "gender identity", lowerCase, "");
            return null;
        });
    }

    /**
     * Drives a confirmed diagnosis change. The pick is applied only to the form, then the whole
     * form is validated and diffed. A false result, from an invalid form or from no difference to
     * originalProfile, restores the previous position. A changed state or ZIP goes through the
     * postal lookup, whose reply lands in onSuccess; anything else navigates at once. Example:
     * with original code 6 and shown code 2, picking 6 again with no other edit finds no
     * difference, so position for 2 is restored.
     */
    private void onDiagnosisPicked(int which) {
        awaitingVerification = true;
        selectDiagnosisSilently(which);
        updateDateOfBirthValidator();
        if (validateAndCollect()) {
            if (needsVerification()) {
                requestProfileVerification();
            } else {
                proceedWithDiagnosis(diagnosisCodeId);
            }
        } else {
            reloadInfusionSelection();
        }
    }

    /**
     * Accessibility users hear the error summary before the fields validate. Required fields are
     * always validated, optional ones only when they hold text, and the caregiver names only while
     * their section is visible. The result comes from saveFormIfValid, which also copies the text
     * into the record when the form passes.
     */
    private boolean validateAllFields() {
        if (AccessibilityHelper.isAccessibilityEnabled(getContext())) {
            PatientFormAnnouncer.Companion.announceValidationErrors(binder, isEmailConfirmed());
        }
        binder.etFirstName.validate();
        binder.etLastName.validate();
        binder.etAddress1.validate();
        binder.etDob.validate();
        binder.etCity.validate();
        binder.etState.validate();
        binder.etZip.validate();
        binder.etPhone.validate();
        binder.etEmail.validate();
        binder.etReEnterEmail.validate();
        if (!binder.etDocName.getText().isEmpty()) {
            binder.etDocName.validate();
        }
        if (!binder.etDocPhone.getText().isEmpty()) {
            binder.etDocPhone.validate();
        }
        if (!binder.etPharmacyName.getText().isEmpty()) {
            binder.etPharmacyName.validate();
        }
        if (!binder.etPharmacyPhone.getText().isEmpty()) {
            binder.etPharmacyPhone.validate();
        }
        if (!binder.etInfusionName.getText().isEmpty()) {
            binder.etInfusionName.validate();
        }
        if (!binder.etInfusionPhone.getText().isEmpty()) {
            binder.etInfusionPhone.validate();
        }
        if (binder.llCareGiver.getVisibility() == View.VISIBLE) {
            binder.etFirstNameCareGiver.validate();
            binder.etLastNameCareGiver.validate();
        }
        return saveFormIfValid();
    }

    private boolean validateForm() {
        return validateAllFields();
    }

    /**
     * Called after every focus or validation change as well as on save, so while the form is valid
     * the binding record follows the typed text. When the form is invalid, the record keeps the
     * last valid copy and the listener hears onValidationFailed.
     */
    private boolean saveFormIfValid() {
        if (isFormValid()) {
            listener.onValidationPassed();
            binder.getPatientData().setFirstName(binder.etFirstName.getText());
            binder.getPatientData().setLastName(binder.etLastName.getText());
            // Several slots do not match their field names. Email goes to setFullName, the address
            // lines to setDosageUnit and setBrandName, and the city to setMedicationName. The
            // state name, converted to a code by StateLookup, goes to setDoseInstructions, and the
            // ZIP to setPharmacyId. collectProfileChanges and needsVerification read these same
            // slots.
            binder.getPatientData().setFullName(binder.etEmail.getText());
            binder.getPatientData().setDosageUnit(binder.etAddress1.getText());
            binder.getPatientData().setBrandName(binder.etAddress2.getText());
            binder.getPatientData().setMedicationName(binder.etCity.getText());
            binder.getPatientData()
                    .setDoseInstructions(
                            StateLookup.findCodeByName(getContext(),
                                    binder.etState.getText()
                            )
                    );
            binder.getPatientData().setPharmacyId(binder.etZip.getText());
            // Parsed with MM/dd/yyyy, the same pattern onBirthDateSet writes, so text produced by
            // the picker parses back with a matching pattern.
            binder.getPatientData().setBirthDate(AppUtils.parseDate(binder.etDob.getText(), "MM/dd/yyyy"));
            binder.getPatientData().setFormattedPhone(binder.etPhone.getText());
            // Contacts follow the same pattern. Doctor name and phone go to setCity and setState,
            // pharmacy name and phone to setNotes and setSecondaryEmail, and infusion name and
            // phone to setPhoneNumber and setAlternatePhone.
            binder.getPatientData().setCity(binder.etDocName.getText());
            binder.getPatientData().setState(binder.etDocPhone.getText());
            binder.getPatientData().setNotes(binder.etPharmacyName.getText());
            binder.getPatientData().setPhoneNumber(binder.etInfusionName.getText());
            binder.getPatientData().setSecondaryEmail(binder.etPharmacyPhone.getText());
            binder.getPatientData().setAlternatePhone(binder.etInfusionPhone.getText());
            // The caregiver names are copied only with patient consent, matching the extra checks
            // in isFormValid.
            if (hasPatientConsent()) {
                binder.getPatientData().setPrimaryFirstName(binder.etFirstNameCareGiver.getText());
                binder.getPatientData().setPrimaryLastName(binder.etLastNameCareGiver.getText());
            }
            return true;
        }
        listener.onValidationFailed();
        return false;
    }

    /**
     * Posted to the pharmacy phone field's message queue, so the link and visibility work runs
     * after the current setup pass.
     */
    private void scheduleAccessibilityUpdate() {
        binder.etPharmacyPhone.post(this::updateFieldAccessibility);
    }

    private boolean matchesDiagnosisCode(CodeValue codeField) {
        return codeField.getCodeValueId() == binder.getPatientData().getQuantityDispensed();
    }

    private boolean matchesInfusionLocation(CodeValue codeField) {
        // The stored location is a string, so the code id is converted before an exact comparison.
        return String.valueOf(codeField.getCodeValueId()).equals(binder.getPatientData().getAddressLine());
    }

    /**
     * Both email fields must first pass their own validators, called with false; only then are the
     * texts compared with emailsMatch. A match clears an error left on the re-enter field, and a
     * mismatch sets a custom error there. A failing validator returns false without touching
     * either field's error.
     */
    private boolean isEmailConfirmed() {
        if (binder.etEmail.getEditTextValidator().validateShowingErrors(false) && binder.etReEnterEmail.getEditTextValidator()
                .validateShowingErrors(false)) {
            if (emailsMatch(binder.etEmail.getText(), binder.etReEnterEmail.getText())) {
                if (binder.etReEnterEmail.hasErrorText()) {
                    binder.etReEnterEmail.markValid();
                }
                return true;
            }
            binder.etReEnterEmail.showCustomError(getContext().getString(2131954049));
        }
        return false;
    }

    /**
     * Opens the date picker on finger lift and, like the other picker fields, consumes every
     * touch.
     */
    private final View.OnTouchListener birthDateTouchListener = new View.OnTouchListener() {

        // Starts from the current time, sets the picked day, month and year, and sets four further
        // fields to 0. It then stores the date in the record and shows it as MM/dd/yyyy. The month
        // is passed through as received, matching how showBirthDatePicker reads it from the same
        // calendar field index, so no offset is applied in either direction.
        private void onBirthDateSet(DatePickerDialog view, int year, int month, int day) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(5, day);
            calendar.set(2, month);
            calendar.set(1, year);
            calendar.set(11, 0);
            calendar.set(12, 0);
            calendar.set(13, 0);
            calendar.set(14, 0);
            binder.getPatientData().setBirthDate(new Date(calendar.getTimeInMillis()));
            String dateText = AppUtils.formatDate(new Date(calendar.getTimeInMillis()), "MM/dd/yyyy");
            binder.etDob.setText(dateText);
            if (isSaveRequested()) {
                binder.etDob.validate();
            }
        }

        // The guard stops a second picker from opening while one is visible. The picker starts on
        // the stored birth date, so the record must hold a non-null birth date before the first
        // tap.
        private void showBirthDatePicker() {
            if (datePickerDialog != null && datePickerDialog.isShowing()) {
                return;
            }
            clearValidatedField(binder.etAddress1);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(binder.getPatientData().getBirthDate().getTime());
            int year = calendar.get(1);
            int month = calendar.get(2);
            int day = calendar.get(5);
            datePickerDialog = new DatePickerHelper(fragment, day, month, year, this::onBirthDateSet);
            datePickerDialog.setVisible(true);
            datePickerDialog.show(DrugColor.SKYRIZI, null, Calendar.getInstance());
        }

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View view, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                AnalyticsTracker.trackPageInteraction("profile",
                        "account",
                        "profile",
                        "profile & doctor information",
                        "date of birth"
                );
                showBirthDatePicker();
            }
            return true;
        }
    };

    /**
     * Opens the state picker on finger lift and consumes every touch.
     */
    private final View.OnTouchListener stateTouchListener = new View.OnTouchListener() {

        // The field shows the state name at the picked position in StateLookup's list;
        // saveFormIfValid later turns that name back into a code. stateIndex is updated so the
        // next opening preselects this row.
        private void onStateSelected(DialogInterface dialog, int which) {
            binder.etState.setText(StateLookup.loadStates(getContext()).get(which).getName());
            binder.etState.sendAccessibilityEvent(8);
            if (isSaveRequested()) {
                binder.etState.validate();
            }
            stateIndex = which;
            dialog.dismiss();
        }

        // The window attributes are changed after show(). The current attributes are copied first,
        // so only the height differs. The height is the screen height divided by 1.75 and
        // truncated; for example, a 1920 pixel tall display gives 1097 pixels.
        private void showStatePicker() {
            if (stateDialog != null && stateDialog.isShowing()) {
                return;
            }
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
                    getContext(),
                    2132017155
            );
            AnswerSpinnerAdapter adapter = new AnswerSpinnerAdapter(
                    getContext(),
                    2131558713,
                    StateLookup.loadStates(getContext())
            );
            dialogBuilder.setTitle(getContext().getString(2131953706));
            dialogBuilder.setSingleChoiceItems(adapter, stateIndex, this::onStateSelected);
            stateDialog = dialogBuilder.create();
            stateDialog.show();
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            if (stateDialog.getWindow() != null && stateDialog.getWindow()
                    .getAttributes() != null) {
                lp.copyFrom(stateDialog.getWindow().getAttributes());
            }
            lp.height = (int)(getContext().getResources().getDisplayMetrics().heightPixels / 1.75);
            stateDialog.getWindow().setAttributes(lp);
        }

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View view, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                AnalyticsTracker.trackPageInteraction("profile", "account", "profile", "profile & doctor information", "state");
                clearValidatedField(binder.etAddress1);
                showStatePicker();
            }
            return true;
        }
    };

    /**
     * Builds updatedProfile field by field and returns true if any field differs, so false means
     * nothing needs saving. Strings compare ignoring case, and the fields read directly from
     * originalProfile must be non-null there, or the call throws. Example: a stored city
     * "springfield" and a typed "Springfield" is not a change.
     */
    private boolean collectProfileChanges() {
        updatedProfile = new PrescriptionDetails();
        boolean hasChanged = false;
        if (!originalProfile.getFirstName().equalsIgnoreCase(binder.getPatientData().getFirstName())) {
            updatedProfile.setFirstName(binder.getPatientData().getFirstName());
            hasChanged = true;
        }
        if (!originalProfile.getLastName().equalsIgnoreCase(binder.getPatientData().getLastName())) {
            updatedProfile.setLastName(binder.getPatientData().getLastName());
            hasChanged = true;
        }
        if (!originalProfile.getMedicationName()
                .equalsIgnoreCase(binder.getPatientData().getMedicationName())) {
            updatedProfile.setMedicationName(binder.getPatientData().getMedicationName());
            hasChanged = true;
        }
        if (!originalProfile.getDoseInstructions()
                .equalsIgnoreCase(binder.getPatientData().getDoseInstructions())) {
            updatedProfile.setDoseInstructions(binder.getPatientData().getDoseInstructions());
            hasChanged = true;
        }
        if (!originalProfile.getBirthDate().equals(binder.getPatientData().getBirthDate())) {
            updatedProfile.setBirthDate(binder.getPatientData().getBirthDate());
            hasChanged = true;
        }
        if (originalProfile.getQuantityDispensed() != binder.getPatientData().getQuantityDispensed()) {
            updatedProfile.setQuantityDispensed(binder.getPatientData().getQuantityDispensed());
            hasChanged = true;
        }
        if (!originalProfile.getDosageUnit().equalsIgnoreCase(binder.getPatientData().getDosageUnit())) {
            updatedProfile.setDosageUnit(binder.getPatientData().getDosageUnit());
            hasChanged = true;
        }
        if (binder.getPatientData().getBrandName() != null && !binder.getPatientData()
                .getBrandName()
                .equalsIgnoreCase(originalProfile.getBrandName())) {
            updatedProfile.setBrandName(binder.getPatientData().getBrandName());
            hasChanged = true;
        } else if (binder.getPatientData().getBrandName() != null && binder.getPatientData()
                .getBrandName()
                .isEmpty()) {
            updatedProfile.setBrandName(null);
        }
        // The main, doctor, pharmacy and infusion phones are compared after
        // AppUtils.stripPhoneFormatting on both sides, so only differences that survive that
        // stripping count.
        if (!AppUtils.stripPhoneFormatting(originalProfile.getFormattedPhone()).equalsIgnoreCase(
                AppUtils.stripPhoneFormatting(binder.getPatientData().getFormattedPhone())
        )) {
            updatedProfile.setFormattedPhone(binder.getPatientData().getFormattedPhone());
            hasChanged = true;
        }
        if (!originalProfile.getFullName().equalsIgnoreCase(binder.getPatientData().getFullName())) {
            updatedProfile.setFullName(binder.getPatientData().getFullName());
            hasChanged = true;
        }
        if (!originalProfile.getStatus().equalsIgnoreCase(binder.getPatientData().getStatus())) {
            updatedProfile.setStatus(binder.getPatientData().getStatus());
            hasChanged = true;
        }
        // Gender compares picker positions, not text, so an unchanged position never sends the
        // value.
        if (genderIndex != initialGenderIndex) {
            updatedProfile.setEmail(binder.getPatientData().getEmail());
            hasChanged = true;
        }
        if (!originalProfile.getPharmacyId().equalsIgnoreCase(binder.getPatientData().getPharmacyId())) {
            updatedProfile.setPharmacyId(binder.getPatientData().getPharmacyId());
            hasChanged = true;
        }
        if (!AppUtils.stripPhoneFormatting(originalProfile.getState()).equalsIgnoreCase(
                AppUtils.stripPhoneFormatting(binder.getPatientData().getState())
        )) {
            updatedProfile.setState(binder.getPatientData().getState());
            hasChanged = true;
        }
        if (!AppUtils.stripPhoneFormatting(originalProfile.getSecondaryEmail()).equalsIgnoreCase(
                AppUtils.stripPhoneFormatting(binder.getPatientData().getSecondaryEmail())
        )) {
            updatedProfile.setSecondaryEmail(binder.getPatientData().getSecondaryEmail());
            hasChanged = true;
        }
        // The doctor name, pharmacy name, infusion name and infusion location slots are compared
        // null-aware. A value that appears, disappears or differs ignoring case counts as a
        // change.
        if ((originalProfile.getCity() == null && binder.getPatientData().getCity() != null) || (originalProfile.getCity() != null && binder.getPatientData()
                .getCity() == null) || (originalProfile.getCity() != null && !originalProfile.getCity()
                .equalsIgnoreCase(binder.getPatientData().getCity()))) {
            updatedProfile.setCity(binder.getPatientData().getCity());
            hasChanged = true;
        }
        if ((originalProfile.getNotes() == null && binder.getPatientData().getNotes() != null) || (originalProfile.getNotes() != null && binder.getPatientData()
                .getNotes() == null) || (originalProfile.getNotes() != null && !originalProfile.getNotes()
                .equalsIgnoreCase(binder.getPatientData().getNotes()))) {
            updatedProfile.setNotes(binder.getPatientData().getNotes());
            hasChanged = true;
        }
        if (!AppUtils.stripPhoneFormatting(originalProfile.getAlternatePhone()).equalsIgnoreCase(
                AppUtils.stripPhoneFormatting(binder.getPatientData().getAlternatePhone())
        )) {
            updatedProfile.setAlternatePhone(binder.getPatientData().getAlternatePhone());
            hasChanged = true;
        }
        // Infusion name and location are always sent as a pair, so a change to either one also
        // puts the other into updatedProfile.
        if ((originalProfile.getPhoneNumber() == null && binder.getPatientData()
                .getPhoneNumber() != null) || (originalProfile.getPhoneNumber() != null && binder.getPatientData()
                .getPhoneNumber() == null) || (originalProfile.getPhoneNumber() != null && !originalProfile.getPhoneNumber()
                .equalsIgnoreCase(binder.getPatientData().getPhoneNumber()))) {
            updatedProfile.setPhoneNumber(binder.getPatientData().getPhoneNumber());
            updatedProfile.setAddressLine(binder.getPatientData().getAddressLine());
            hasChanged = true;
        }
        if ((originalProfile.getAddressLine() == null && binder.getPatientData()
                .getAddressLine() != null) || (originalProfile.getAddressLine() != null && binder.getPatientData()
                .getAddressLine() == null) || (originalProfile.getAddressLine() != null && !originalProfile.getAddressLine()
                .equalsIgnoreCase(binder.getPatientData().getAddressLine()))) {
            updatedProfile.setAddressLine(binder.getPatientData().getAddressLine());
            updatedProfile.setPhoneNumber(binder.getPatientData().getPhoneNumber());
            hasChanged = true;
        }
        // Caregiver names count only when consent is given and the original name is non-null. A
        // name entered where none was stored is not detected here.
        if (hasPatientConsent()) {
            if (originalProfile.getPrimaryFirstName() != null && !originalProfile.getPrimaryFirstName()
                    .equalsIgnoreCase(binder.getPatientData().getPrimaryFirstName())) {
                updatedProfile.setPrimaryFirstName(binder.getPatientData().getPrimaryFirstName());
                hasChanged = true;
            }
            if (originalProfile.getPrimaryLastName() != null && !originalProfile.getPrimaryLastName()
                    .equalsIgnoreCase(binder.getPatientData().getPrimaryLastName())) {
                updatedProfile.setPrimaryLastName(binder.getPatientData().getPrimaryLastName());
                hasChanged = true;
            }
        }
        return hasChanged;
    }

    /**
     * The listener is notified both by validateForm, through saveFormIfValid, and by this method,
     * so a pass or a failure is reported twice. A valid form still returns false when nothing
     * differs.
     */
    private boolean validateAndCollect() {
        if (validateForm()) {
            listener.onValidationPassed();
            return collectProfileChanges();
        }
        listener.onValidationFailed();
        return false;
    }

    /**
     * Offline, nothing is sent and the listener hears onNoConnection. Online, an
     * AlertDialogBuilder in mode 2 receives updatedProfile; its success reply goes to
     * handleSaveResult and its error reply to processServiceErrors.
     */
    private void startProfileSubmission() {
        if (NetworkUtils.isOnline(getContext())) {
            AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(getContext(), false, true);
            dialogBuilder.setListener(new BrandResponseListener() {
                @Override
                public void onSuccess(Object pojoData, List errorList, String flowStep, boolean success) {
                    handleSaveResult(errorList, success);
                }

                @Override
                public void onError(String flowStep, List errorList) {
                    processServiceErrors(errorList);
                }
            });
            dialogBuilder.setMode(2);
            dialogBuilder.show(updatedProfile, false);
        } else {
            listener.onNoConnection();
        }
    }

    /**
     * Null entries are skipped, and only the one matching code marks the email field; other codes
     * are ignored here. The loading dialog is dismissed even when the list is null.
     */
    private void processServiceErrors(List errorList) {
        if (errorList != null) {
            for (Object obj : errorList) {
                if (obj != null) {
                    ErrorDetail err = (ErrorDetail) obj;
                    if (String.valueOf(54000).equals(err.getErrorCode())) {
                        binder.etEmail.showRequiredError();
                    }
                }
            }
        }
        LoadingDialogHelper.dismiss();
    }

    // A changed state or ZIP code has to be checked by the postal code service first.
    private boolean needsVerification() {
        PrescriptionDetails prevDetails = originalProfile;
        // A null original state or ZIP never triggers the lookup, and comparisons ignore case.
        // Example: a stored ZIP slot "60601" and an edited "60602" returns true.
        return prevDetails != null && ((prevDetails.getDoseInstructions() != null && !prevDetails.getDoseInstructions()
                .equalsIgnoreCase(binder.getPatientData().getDoseInstructions())) || (prevDetails.getPharmacyId() != null && !prevDetails.getPharmacyId()
                .equalsIgnoreCase(binder.getPatientData().getPharmacyId())));
    }

    /**
     * The ZIP text and the state code go to the lookup with this presenter as listener, so the
     * reply arrives in onSuccess or onError. When offline, a pending diagnosis change is rolled
     * back before the listener is told.
     */
    private void requestProfileVerification() {
        if (NetworkUtils.isOnline(getContext())) {
            PostalCodeService service = new PostalCodeService(getContext());
            service.setListener(this);
            service.lookupPostalDataAsync(binder.etZip.getText(), binder.getPatientData().getDoseInstructions());
        } else {
            if (awaitingVerification) {
                reloadInfusionSelection();
            }
            listener.onNoConnection();
        }
    }

    /**
     * Publishes the binding record as the ViewState session and ends the pending flow. When the
     * new code is not 2 or 4, a previous position of 2 or 3 opens DeviceSelectionFragment, and any
     * other position opens the confirmation screen. Here pendingDiagnosisIndex is a list position,
     * while the other branch reads the code id at that position. When the new code is 2 or 4,
     * TreatmentStartFragment opens only if the previous code was neither, so moving between 2 and
     * 4 navigates nowhere.
     */
    private void proceedWithDiagnosis(int codeValueId) {
        ViewState.getInstance().setAppSession(binder.getPatientData());
        awaitingVerification = false;
        if (codeValueId != 2 && codeValueId != 4) {
            if (pendingDiagnosisIndex == 2 || pendingDiagnosisIndex == 3) {
                DeviceSelectionFragment fragment = DeviceSelectionFragment.newInstanceWithIndicationSwitch(true,
                        false,
                        true
                );
                fragment.setPatientData(updatedProfile);
                baseFragment.showFragment2(fragment, true);
            } else {
                openConfirmationScreen();
            }
        } else if (diagnosisOptions.get(pendingDiagnosisIndex).getCodeValueId() != 2 && diagnosisOptions.get(
                pendingDiagnosisIndex).getCodeValueId() != 4) {
            TreatmentStartFragment profileFragment = TreatmentStartFragment.newInstance(false, true);
            profileFragment.setPatientData(updatedProfile);
            baseFragment.showFragment2(profileFragment, true);
        }
        baseFragment.hideProgressBar();
    }

    /**
     * Public rollback to the diagnosis found at setup; it also persists that diagnosis through
     * selectDiagnosis.
     */
    public void reloadDiagnosisSelection() {
        awaitingVerification = false;
        selectDiagnosis(initialDiagnosisIndex);
    }

    /**
     * Restores and persists the diagnosis position saved in pendingDiagnosisIndex. The failure
     * paths of onDiagnosisPicked, requestProfileVerification, onSuccess and onError call it.
     */
    public void reloadInfusionSelection() {
        awaitingVerification = false;
        selectDiagnosis(pendingDiagnosisIndex);
    }

    /**
     * Runs once, posted from setupForm. Each contact label is linkified, and each container is
     * shown only when its phone field holds text. The infusion container is touched only while on
     * treatment; otherwise it keeps the GONE state set by updateInfusionVisibility.
     */
    private void updateFieldAccessibility() {
        RisaUtils.linkifyText(getContext(), binder.tvDocPhone, binder.tvDocPhone.getText().toString(), 1);
        RisaUtils.linkifyText(getContext(),
                binder.tvPharmacyPhone,
                binder.tvPharmacyPhone.getText().toString(),
                1
        );
        RisaUtils.linkifyText(getContext(),
                binder.tvInfusionPhone,
                binder.tvInfusionPhone.getText().toString(),
                1
        );
        if (binder.etPharmacyPhone.getText().isEmpty()) {
            binder.llPharmacy.setVisibility(View.GONE);
        } else {
            binder.llPharmacy.setVisibility(View.VISIBLE);
        }
        if (PatientStatusUtils.isOnTreatment()) {
            if (binder.etInfusionPhone.getText().isEmpty()) {
                binder.llInfusion.setVisibility(View.GONE);
            } else {
                binder.llInfusion.setVisibility(View.VISIBLE);
            }
        }
        if (binder.etDocPhone.getText().isEmpty()) {
            binder.llDoctor.setVisibility(View.GONE);
        } else {
            binder.llDoctor.setVisibility(View.VISIBLE);
        }
    }

    private boolean isSaveRequested() {
        return saveRequested;
    }

    /**
     * Opens the gender picker after clearing the address field's validated state; the null return
     * satisfies the Unit type of the Kotlin listener.
     */
    private Unit onGenderFieldTouched() {
        clearValidatedField(binder.etAddress1);
        showGenderPicker();
        return null;
    }

    /**
     * Every click is tracked, then the gender tooltip flips between visible and gone.
     */
    private void onHelpToggleClicked(View view) {
        trackGenderHelpClick();
        View helpView = binder.tvGenderToolTip;
        if (helpView.getVisibility() == View.VISIBLE) {
            helpView.setVisibility(View.GONE);
        } else {
            helpView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Validation runs only once the field has been validated before, and the address field's
     * validated state is cleared either way. isEmailConfirmed runs here and may run again inside
     * validateForm.
     */
    @Override
    public void onEditorAction2(int actionId, boolean isValidatedOnce) {
        if (isValidatedOnce) {
            isEmailConfirmed();
            validateForm();
        }
        clearValidatedField(binder.etAddress1);
    }

    @Override
    public void onValidationChanged(boolean validated) {
        // Each validation state change recopies the form into the record when the form is valid.
        saveFormIfValid();
    }

    @Override
    public void onValidationFailed(int viewId) {
    }

    @Override
    public void onFocusChanged(boolean hasFocus, int viewId) {
        // Copies the form first, then sends one form-step event for the field named by the id.
        // hasFocus is not read, so both gaining and losing focus are tracked. The id checks are
        // independent, and an id matching none of them sends nothing.
        saveFormIfValid();
        if (viewId == binder.etFirstName.getId()) {
            AnalyticsTracker.trackFormStep(getAnalyticsScreen(),
                    "profile",
                    "profile",
                    "interaction",
                    "first name",
                    "first name",
                    ""
            );
        }
        if (viewId == binder.etLastName.getId()) {
            AnalyticsTracker.trackFormStep(getAnalyticsScreen(),
                    "profile",
                    "profile",
                    "interaction",
                    "last name",
                    "last name",
                    ""
            );
        }
        if (viewId == binder.etAddress1.getId()) {
            AnalyticsTracker.trackFormStep(getAnalyticsScreen(),
                    "profile",
                    "profile",
                    "interaction",
                    "address line 1",
                    "address line 1",
                    ""
            );
        }
        if (viewId == binder.etAddress2.getId()) {
            AnalyticsTracker.trackFormStep(getAnalyticsScreen(),
                    "profile",
                    "profile",
                    "interaction",
                    "address line 2(optional)",
                    "address line 2(optional)",
                    ""
            );
        }
        if (viewId == binder.etCity.getId()) {
            AnalyticsTracker.trackFormStep(getAnalyticsScreen(), "profile", "profile", "interaction", "city", "city", "");
        }
        if (viewId == binder.etZip.getId()) {
            AnalyticsTracker.trackFormStep(getAnalyticsScreen(),
                    "profile",
                    "profile",
                    "interaction",
                    "zip code",
                    "zip code",
                    ""
            );
        }
        if (viewId == binder.etPhone.getId()) {
            AnalyticsTracker.trackFormStep(getAnalyticsScreen(),
                    "profile",
                    "profile",
                    "interaction",
                    "phone number",
                    "phone number",
                    ""
            );
        }
        if (viewId == binder.etEmail.getId()) {
            AnalyticsTracker.trackFormStep(getAnalyticsScreen(),
                    "profile",
                    "profile",
                    "interaction",
                    "email address",
                    "email address",
                    ""
            );
        }
        if (viewId == binder.etReEnterEmail.getId()) {
            AnalyticsTracker.trackFormStep(getAnalyticsScreen(),
                    "profile",
                    "profile",
                    "interaction",
                    "re-enter email address",
                    "re-enter email address",
                    ""
            );
        }
        if (viewId == binder.etFirstNameCareGiver.getId()) {
            AnalyticsTracker.trackFormStep(getAnalyticsScreen(),
                    "profile",
                    "profile",
                    "interaction",
                    "caregiver first name",
                    "caregiver first name",
                    ""
            );
        }
        if (viewId == binder.etLastNameCareGiver.getId()) {
            AnalyticsTracker.trackFormStep(getAnalyticsScreen(),
                    "profile",
                    "profile",
                    "interaction",
                    "caregiver last name",
                    "caregiver last name",
                    ""
            );
        }
        if (viewId == binder.etDocName.getId()) {
            AnalyticsTracker.trackFormStep(getAnalyticsScreen(),
                    "profile",
                    "profile",
                    "interaction",
                    "doctor's name",
                    "doctor's name",
                    ""
            );
        }
        if (viewId == binder.etDocPhone.getId()) {
            AnalyticsTracker.trackFormStep(getAnalyticsScreen(),
                    "profile",
                    "profile",
                    "interaction",
                    "doctor's phone number",
                    "doctor's phone number",
                    ""
            );
        }
        if (viewId == binder.etPharmacyName.getId()) {
            AnalyticsTracker.trackFormStep(getAnalyticsScreen(),
                    "profile",
                    "profile",
                    "interaction",
                    "pharmacy name (optional)",
                    "pharmacy name (optional)",
                    ""
            );
        }
        if (viewId == binder.etPharmacyPhone.getId()) {
            AnalyticsTracker.trackFormStep(getAnalyticsScreen(),
                    "profile",
                    "profile",
                    "interaction",
                    "pharmacy phone number (optional)",
                    "pharmacy phone number (optional)",
                    ""
            );
        }
        if (viewId == binder.etInfusionName.getId()) {
            AnalyticsTracker.trackFormStep(getAnalyticsScreen(),
                    "profile",
                    "profile",
                    "interaction",
                    "infusion location name (optional)",
                    "infusion location name (optional)",
                    ""
            );
        }
        if (viewId == binder.etInfusionPhone.getId()) {
            AnalyticsTracker.trackFormStep(getAnalyticsScreen(),
                    "profile",
                    "profile",
                    "interaction",
                    "infusion location phone number (optional)",
                    "infusion location phone number (optional)",
                    ""
            );
        }
    }

    /**
     * Every AnalyticsTracker.trackFormStep call in this class passes this composed screen name as
     * its first argument.
     */
    public String getAnalyticsScreen() {
        return TrackingFacade.buildFullScreenName(Brand.SKYRIZI, "profile", "account", "profile", "profile & doctor information");
    }

    /**
     * Public save entry. saveRequested is set first, so the pickers revalidate from now on. Any
     * change goes to the postal lookup whether or not state or ZIP changed. When no diagnosis
     * change is pending, the lookup's reply starts the remote submission; without changes, the
     * listener hears onNoChanges.
     */
    public void submitProfile() {
        saveRequested = true;
        if (validateForm()) {
            listener.onValidationPassed();
            AnalyticsTracker.trackPageInteraction("profile", "account", "profile", "profile & doctor information", "save");
            String gender = SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().isLinked() ? "gender" : "sex";
            String genderValue = binder.getPatientData().getStatus().toLowerCase();
            // The completion event joins "gender" or "sex" with the lower-cased status, so
            // getStatus must be non-null. For example, status "Female" with an unlinked session
            // gives "sex|female".
            AnalyticsTracker.trackFormStep(getAnalyticsScreen(), "profile", "profile", "complete", "", "", gender + "|" + genderValue);
            if (collectProfileChanges()) {
                requestProfileVerification();
            } else {
                listener.onNoChanges();
            }
        } else {
            listener.onValidationFailed();
        }
    }

    /**
     * Clears the male radio's error and resets the drawable on both buttons. It then sets the
     * status to "Female" or "Male" for the two known ids; any other id leaves the status
     * unchanged. The error text becomes INVISIBLE, which keeps its layout space.
     */
    @Override
    public void onCheckedChanged(RadioGroup view, @IdRes int id) {
        binder.radioMale.setError(null);
        clearValidatedField(binder.etAddress1);
        binder.radioMale.setButtonDrawable(2131231498);
        binder.radioFemale.setButtonDrawable(2131231498);
        String content = SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().isLinked() ? "gender" : "sex";
        if (id == R.id.radioFemale) {
            binder.radioFemale.setChecked(true);
            binder.getPatientData().setStatus("Female");
            AnalyticsTracker.trackFormStep(getAnalyticsScreen(),
                    "profile",
                    "profile",
                    "interaction",
                    content,
                    "female",
                    ""
            );
        } else if (id == R.id.radioMale) {
            binder.radioMale.setChecked(true);
            binder.getPatientData().setStatus("Male");
            AnalyticsTracker.trackFormStep(getAnalyticsScreen(),
                    "profile",
                    "profile",
                    "interaction",
                    content,
                    "male",
                    ""
            );
        }
        binder.textGenderError.setVisibility(View.INVISIBLE);
    }

    /**
     * Reply of the postal lookup started in requestProfileVerification. Only success with a
     * Boolean true counts as verified: a pending diagnosis change is revalidated and then
     * continued or rolled back; otherwise the profile is submitted. A false or non-Boolean value
     * marks the ZIP field and reports a validation failure. An unsuccessful call reports a service
     * error, and both of these cases roll back a pending diagnosis change.
     */
    @Override
    public void onSuccess(Object pojoData, Object errorList, String flowStep, boolean success) {
        if (success) {
            if (pojoData instanceof Boolean && ((Boolean)pojoData).booleanValue()) {
                if (awaitingVerification) {
                    if (validateAndCollect()) {
                        proceedWithDiagnosis(diagnosisCodeId);
                    } else {
                        awaitingVerification = false;
                        reloadInfusionSelection();
                    }
                } else {
                    startProfileSubmission();
                }
            } else {
                if (awaitingVerification) {
                    reloadInfusionSelection();
                }
                binder.etZip.showError(getContext().getString(2131954061));
                listener.onValidationFailed();
            }
        } else {
            if (awaitingVerification) {
                reloadInfusionSelection();
            }
            listener.onServiceError();
        }
        // Dismissed on every path, including right after startProfileSubmission begins;
        // handleSaveResult shows the loading dialog again when the save succeeds.
        LoadingDialogHelper.dismiss();
    }

    /**
     * On a lookup failure, rolls back a pending diagnosis change and reports a service error,
     * without the loading dialog dismissal that onSuccess performs.
     */
    @Override
    public void onError(String flowStep, Object error) {
        if (awaitingVerification) {
            reloadInfusionSelection();
        }
        listener.onServiceError();
    }

    /**
     * Outcome callbacks for the screen. onNoChanges also marks the end of a successful save, since
     * ProfileSaver sends it after the local write.
     */
    public interface ProfileFormListener {
        void onValidationPassed();

        void onValidationFailed();

        void onServiceError();

        void onNoChanges();

        void onNoConnection();
    }

    /**
     * Persists a successful save on a worker thread and reports back on the main thread. It holds
     * the record object the binding returned when this saver was constructed.
     */
    private static class ProfileSaver {
        private final EditProfileBinding binder;
        private final ProfileFormListener listener;
        private final PrescriptionDetails profile;

        ProfileSaver(EditProfileBinding binder, ProfileFormListener listener) {
            this.binder = binder;
            this.listener = listener;
            this.profile = binder.getPatientData();
        }

        /**
         * Runs on the main thread through the handler; the listener is told only when the binding
         * root still has a context.
         */
        private void notifySaveComplete() {
            LoadingDialogHelper.dismiss();
            if (binder.getRoot().getContext() != null) {
                listener.onNoChanges();
            }
        }

        /**
         * Runs in this order: the patient row keyed by getDrugName is updated, the last name is
         * copied into the delivery method slot, the record becomes the ViewState session, and the
         * first name is stored encrypted. Only then is completion posted to the main thread.
         */
        private void saveProfileInBackground(Handler handler) {
            SupportSQLiteDatabase db = DatabaseManager.getInstance().acquire();
            new PatientDao(db).update(profile, "HLinkPatientId = ?", new String[]{String.valueOf(profile.getDrugName())});
            profile.setDeliveryMethod(profile.getLastName());
            ViewState.getInstance().setAppSession(profile);
            EncryptedPrefsManager.getInstance().putEncryptedString("first_name", profile.getFirstName());
            handler.post(this::notifySaveComplete);
        }

        /**
         * Uses a fresh single-thread executor for each save. Calling shutdown right after execute
         * lets the queued task finish while accepting no more, so the thread ends once the save is
         * done.
         */
        public void start() {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Handler mainHandler = new Handler(Looper.getMainLooper());
            executor.execute(() -> saveProfileInBackground(mainHandler));
            executor.shutdown();
        }
    }
}
